/*
 * Runs the greenDAO schema for the two tables, Region and JpushMessageBean. The static
 * createAllTables and dropAllTables run each DAO's table DDL, and the OpenHelper classes open the
 * SQLite file at SCHEMA_VERSION and build the tables. A DaoMaster built on the opened database
 * registers both DAO classes so newSession can pass their configs to a DaoSession. The order is
 * helper, then database, then DaoMaster, then session. newDevSession does all four with the
 * development helper, which discards every row on upgrade.
 */
package com.jaldavo.stosilkbag.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    
    /**
     * Passed to both the helper and AbstractDaoMaster; raising it makes an existing database go
     * through onUpgrade, which DevOpenHelper handles by wiping all tables.
     */
    public static final int SCHEMA_VERSION = 2;

    /**
     * onCreate passes false, so running this against a database that already has either table
     * fails instead of being skipped.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        RegionDao.createTable(db, ifNotExists);
        JpushMessageBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        RegionDao.dropTable(db, ifExists);
        JpushMessageBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it supplies only onCreate; a subclass must decide how onUpgrade
     * migrates.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped before onCreate runs because onCreate creates without IF NOT
            // EXISTS and would fail on tables that still exist.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Creates a session on a database opened by {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // The database is opened writable and upgraded if needed, so any version change through
        // this path loses all stored rows.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering builds each DAO's DaoConfig into daoConfigMap; DaoSession looks each one up
        // and clones it, so an unregistered DAO gives a null from get and a NullPointerException
        // there.
        registerDaoClass(RegionDao.class);
        registerDaoClass(JpushMessageBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key for this session only.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
