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
     * Field initializers run inside the constructor, so creating the instance opens the database
     * through DatabaseManager.
     */
    protected DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
    private RegionDao regionDao = daoSession.getRegionDao();

    /**
     * Lazy singleton; the lock is taken only while the instance is still missing.
     */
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
        getDao().b(regions);
    }

    public boolean insertRegion(Region region){
        // true only when the returned value is greater than 0.
        return getDao().g(region) > 0L;
    }

    public void clearRegions(){
        // The finally block makes db.b() run even when getDao().l() throws; db.d() is reached only
        // when it does not.
        Database db = getDao().r();
        db.a();
        try{
            getDao().l();
            db.d();
        }finally{
            db.b();
        }
    }

    public void deleteOutdatedRegions(){
        // The values '1' and '0' are literals, so no caller input enters this SQL.
        String sql = "DELETE FROM " + regionDao.d() + " WHERE " + RegionDao.Properties.g.e + " = '1' OR " + RegionDao.Properties.f.e + " = '0'";
        regionDao.r().a(sql);
    }

    public String getLatestModifiedOn(){
        // Returns an empty string when no rows match, so callers never get null from the empty
        // case.
        List<Region> list = regionDao.m().b(RegionDao.Properties.h).a(1).g();
        if (list != null && !list.isEmpty()){
            return list.get(0).getModifiedOn();
        } else{
            return "";
        }
    }

    public List<Region> queryPublicRegions(){
        return regionDao.m().where(RegionDao.Properties.d.a((Object) "2"), new WhereCondition[0]).a(RegionDao.Properties.b).g();
    }

    public List<Region> queryRegionsByParent(String parentCode){
        return regionDao.m().where(
                RegionDao.Properties.e.a((Object) parentCode),
                new WhereCondition[]{
                        RegionDao.Properties.f.a((Object) "1")
                }).a(RegionDao.Properties.b).g();

    }

    public List<Region> queryRegionsByCodes(String... codes){
        List<Region> list = null;
        // Null or empty codes return null, not an empty list.
        if (codes != null && codes.length != 0){
            StringBuilder code = new StringBuilder();
            // Builds a quoted comma list: codes "11" and "a'b" give '11','a''b'; a null element
            // becomes 'null' via String.valueOf.
            for (int i = 0; i < codes.length; i++){
                if (i != 0){
                    code.append(",");
                }
                // 转义单引号，防止拼接SQL被注入
                code.append("'" + String.valueOf(codes[i]).replace("'", "''") + "'");
            }
            // The IN list is raw SQL, so the quote doubling above is all that keeps each code a
            // literal.
            list = regionDao.m().where(
                    new WhereCondition.StringCondition(
                            RegionDao.Properties.b.e + " IN (" + code.toString() + ")"),
                    new WhereCondition[0]).g();
        }

        return list;
    }

    public Region queryRegionByCode(String code){
        return regionDao.m().where(RegionDao.Properties.b.a((Object) code), new WhereCondition[0]).m();
    }

    /**
     * Subclasses may override this; saveRegions, insertRegion and clearRegions use it, while the
     * other methods use regionDao directly.
     */
    protected AbstractDao<Region, String> getDao(){
        return this.regionDao;
    }
}
