/*
 * Lazily builds one process-wide greenDAO DaoMaster over a writable database named DB_NAME and
 * hands out its DaoSession. refreshDaoSession swaps in a fresh session on the same master.
 */
package com.jaldavo.stosilkbag.greendao;

import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.greendao.gen.DaoMaster;
import com.jaldavo.stosilkbag.greendao.gen.DaoSession;

public class DatabaseManager {

    private static DatabaseManager instance;
    private static final String DB_NAME = "stoExpress3_db_1.4";
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private DatabaseManager() {
        if (instance == null) {
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // changes, so stored rows are lost on upgrade.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(STOApplication.getInstance(), DB_NAME, null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
            daoSession = daoMaster.newSession();
        }
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Replaces the shared session, but DAOs already taken from the previous session, such as those
     * cached by helper classes, keep using it.
     */
    public DaoSession refreshDaoSession() {
        daoSession = daoMaster.newSession();
        return daoSession;
    }
}
