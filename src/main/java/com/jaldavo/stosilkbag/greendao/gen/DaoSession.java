/*
 * Holds one RegionDao and one JpushMessageBeanDao for a single session. Each DAO gets its own
 * clone of the table config from DaoMaster, so sessions share table metadata but keep separate
 * identity caches.
 */
package com.jaldavo.stosilkbag.greendao.gen;

import com.jaldavo.stosilkbag.greendao.bean.JpushMessageBean;
import com.jaldavo.stosilkbag.greendao.bean.Region;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final RegionDao regionDao;
    private final JpushMessageBeanDao jpushMessageBeanDao;

    private final DaoConfig regionDaoConfig;
    private final DaoConfig jpushMessageBeanDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone is what gives this session a private identity scope; initIdentityScope must
        // run on the copy before the DAO is built from it.
        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(type);

        jpushMessageBeanDaoConfig = daoConfigMap.get(JpushMessageBeanDao.class).clone();
        jpushMessageBeanDaoConfig.initIdentityScope(type);

        regionDao = new RegionDao(regionDaoConfig, this);
        jpushMessageBeanDao = new JpushMessageBeanDao(jpushMessageBeanDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic entity methods can find the
        // right table.
        registerDao(Region.class, regionDao);
        registerDao(JpushMessageBean.class, jpushMessageBeanDao);
    }
    
    /**
     * Empties both identity caches, so the next load reads rows from the database instead of
     * returning cached instances.
     */
    public void clearCaches() {
        regionDaoConfig.clearIdentityScope();
        jpushMessageBeanDaoConfig.clearIdentityScope();
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    public JpushMessageBeanDao getJpushMessageBeanDao() {
        return jpushMessageBeanDao;
    }

}
