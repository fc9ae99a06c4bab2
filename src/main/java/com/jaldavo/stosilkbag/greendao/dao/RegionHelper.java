/*
 * Singleton wrapper over the greenDAO RegionDao, taken from DatabaseManager's session when the
 * instance is first built. It bulk-saves and clears rows, removes rows flagged as deleted or
 * disabled with raw SQL, reports the newest modifiedOn value, and queries regions by layer, parent
 * or code, sorted by code.
 */
package com.jaldavo.stosilkbag.greendao.dao;

import com.jaldavo.stosilkbag.greendao.DatabaseManager;
import com.jaldavo.stosilkbag.greendao.bean.Region;
import com.jaldavo.stosilkbag.greendao.gen.DaoSession;
import com.jaldavo.stosilkbag.greendao.gen.RegionDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 地址数据库查询操作类
 */
public class RegionHelper{

    private static RegionHelper instance;
    /**
     * Field initialisers run in the constructor, so the session and the DAO are fixed at the first
     * getInstance call, and a later refreshDaoSession does not reach this helper.
     */
    protected DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
    private RegionDao regionDao = daoSession.getRegionDao();

    public static RegionHelper getInstance(){
        if (instance == null){
            synchronized (RegionHelper.class){
                if (instance == null){
                    instance = new RegionHelper();
                }
            }
        }
        return instance;
    }

    public void saveRegions(List<Region> regions){
        // insertOrReplaceInTx writes the whole list in one transaction, replacing rows that have
        // the same key.
        getDao().insertOrReplaceInTx(regions);
    }

    public boolean insertRegion(Region region){
        // insertOrReplace returns the row id, and any value above 0 is reported as success.
        return getDao().insertOrReplace(region) > 0L;
    }

    public void clearRegions(){
        // The finally block makes endTransaction() run even when deleteAll() throws; setTransactionSuccessful() is reached only
        // when it does not.
        Database db = getDao().getDatabase();
        db.beginTransaction();
        try{
            getDao().deleteAll();
            db.setTransactionSuccessful();
        }finally{
            db.endTransaction();
        }
    }

    public void deleteOutdatedRegions(){
        // Both columns are compared with quoted text, so rows match on the stored strings '1' and
        // '0'; a row is removed when either condition holds.
        String sql = "DELETE FROM " + regionDao.getTablename() + " WHERE " + RegionDao.Properties.deletionStateCode.columnName + " = '1' OR " + RegionDao.Properties.enabled.columnName + " = '0'";
        regionDao.getDatabase().execSQL(sql);
    }

    public String getLatestModifiedOn(){
        // Rows are sorted on the stored modifiedOn value, so text values sort lexically; with no
        // rows the method returns an empty string.
        List<Region> list = regionDao.queryBuilder().orderDesc(RegionDao.Properties.modifiedOn).limit(1).list();
        if (list != null && !list.isEmpty()){
            return list.get(0).getModifiedOn();
        } else{
            return "";
        }
    }

    public List<Region> queryPublicRegions(){
        return regionDao.queryBuilder().where(RegionDao.Properties.layer.eq("2")).orderAsc(RegionDao.Properties.code).list();
    }

    public List<Region> queryRegionsByParent(String parentCode){
        return regionDao.queryBuilder().where(
                RegionDao.Properties.parentId.eq(parentCode),
                RegionDao.Properties.enabled.eq("1")).orderAsc(RegionDao.Properties.code).list();

    }

    /**
     * Builds a quoted IN list: the codes ("11", "a'b") become "<code column> IN ('11','a''b')".
     * Null or empty codes return null rather than a list, and a null element turns into the text
     * null.
     */
    public List<Region> queryRegionsByCodes(String... codes){
        List<Region> list = null;
        if (codes != null && codes.length != 0){
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < codes.length; i++){
                if (i != 0){
                    code.append(",");
                }
                // 转义单引号，防止拼接SQL被注入
                code.append("'" + String.valueOf(codes[i]).replace("'", "''") + "'");
            }
            list = regionDao.queryBuilder().where(
                    new WhereCondition.StringCondition(
                            RegionDao.Properties.code.columnName + " IN (" + code.toString() + ")")).list();
        }

        return list;
    }

    public Region queryRegionByCode(String code){
        // unique() returns null when no row matches and throws when more than one row does.
        return regionDao.queryBuilder().where(RegionDao.Properties.code.eq(code)).unique();
    }

    protected AbstractDao<Region, String> getDao(){
        return this.regionDao;
    }
}
