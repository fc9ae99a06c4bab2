/*
 * Maps Region objects to the TABLE_BASE_DATA_REGION SQLite table. The Properties ordinals fix the
 * column order. createTable and dropTable manage the schema, bindValues writes an entity into a
 * prepared statement, and readKey and readEntity turn a cursor row back into an object. The key is
 * the caller-supplied String ID, declared NOT NULL, so an entity needs its id set before insert.
 * DaoMaster calls the static schema methods, and DaoSession builds the instance with its own
 * config.
 */
package com.jaldavo.stosilkbag.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldavo.stosilkbag.greendao.bean.Region;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE_BASE_DATA_REGION".
*/
public class RegionDao extends AbstractDao<Region, String> {

    public static final String TABLENAME = "TABLE_BASE_DATA_REGION";

    /**
     * Properties of entity Region.
    */
    public static class Properties {
        /**
         * Each ordinal is also the cursor offset and, plus one, the bind index: fullName has
         * ordinal 2, so it is read at offset + 2 and bound at index 3. The true argument marks id
         * as the primary key.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property code = new Property(1, String.class, "code", false, "CODE");
        public final static Property fullName = new Property(2, String.class, "fullName", false, "FULL_NAME");
        public final static Property layer = new Property(3, String.class, "layer", false, "LAYER");
        public final static Property parentId = new Property(4, String.class, "parentId", false, "PARENT_ID");
        public final static Property enabled = new Property(5, String.class, "enabled", false, "ENABLED");
        public final static Property deletionStateCode = new Property(6, String.class, "deletionStateCode", false, "DELETION_STATE_CODE");
        public final static Property modifiedOn = new Property(7, String.class, "modifiedOn", false, "MODIFIED_ON");
    }


    public RegionDao(DaoConfig config) {
        super(config);
    }
    
    public RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and its index, so a call with true on an existing
        // database creates nothing and raises no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order must match the Properties ordinals, the bindValues indexes and the
        // readEntity offsets; moving one column without the others shifts every field. Every
        // column is TEXT, so values are stored exactly as the strings given.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_BASE_DATA_REGION\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"FULL_NAME\" TEXT," + // 2: fullName
                "\"LAYER\" TEXT," + // 3: layer
                "\"PARENT_ID\" TEXT," + // 4: parentId
                "\"ENABLED\" TEXT," + // 5: enabled
                "\"DELETION_STATE_CODE\" TEXT," + // 6: deletionStateCode
                "\"MODIFIED_ON\" TEXT);"); // 7: modifiedOn
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TABLE_BASE_DATA_REGION_ID" +
                " ON \"TABLE_BASE_DATA_REGION\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's index with it; with ifExists false, dropping a missing table
        // throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_BASE_DATA_REGION\"";
        db.execSQL(sql);
    }
    
    @Override
    protected final void bindValues(DatabaseStatement statement, Region entity) {
        // Clearing first sets every parameter to NULL, so a null field that is skipped below is
        // stored as SQL NULL and does not keep a value bound for an earlier entity.
        statement.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // SQLite bind indexes start at 1, so ordinal 0 is bound at 1.
            statement.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            statement.bindString(2, code);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            statement.bindString(3, fullName);
        }
 
        String layer = entity.getLayer();
        if (layer != null) {
            statement.bindString(4, layer);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            statement.bindString(5, parentId);
        }
 
        String enabled = entity.getEnabled();
        if (enabled != null) {
            statement.bindString(6, enabled);
        }
 
        String deletionStateCode = entity.getDeletionStateCode();
        if (deletionStateCode != null) {
            statement.bindString(7, deletionStateCode);
        }
 
        String modifiedOn = entity.getModifiedOn();
        if (modifiedOn != null) {
            statement.bindString(8, modifiedOn);
        }
    }

    /**
     * Same binding for a raw Android SQLiteStatement; a column added to one overload must be added
     * to the other, or that path stores NULL for it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Region entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(3, fullName);
        }
 
        String layer = entity.getLayer();
        if (layer != null) {
            stmt.bindString(4, layer);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(5, parentId);
        }
 
        String enabled = entity.getEnabled();
        if (enabled != null) {
            stmt.bindString(6, enabled);
        }
 
        String deletionStateCode = entity.getDeletionStateCode();
        if (deletionStateCode != null) {
            stmt.bindString(7, deletionStateCode);
        }
 
        String modifiedOn = entity.getModifiedOn();
        if (modifiedOn != null) {
            stmt.bindString(8, modifiedOn);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // id has ordinal 0, so the key sits at the entity's starting offset in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Region readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before getString so SQL NULL becomes Java null; the
        // argument order must follow the column order.
        Region entity = new Region( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fullName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // layer
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // parentId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // enabled
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deletionStateCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // modifiedOn
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Region entity, int offset) {
        // Overwrites every field of an existing instance, id included, so the object ends up
        // matching the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFullName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLayer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnabled(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeletionStateCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setModifiedOn(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Region entity, long rowId) {
        // rowId is not used because the key is the String id and not SQLite's rowid; the id the
        // entity already holds is returned unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(Region entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write changes back with UPDATE statements.
        return true;
    }
    
    @Override
    public boolean hasKey(Region entity) {
        // Calls getId directly, so entity must not be null here, unlike in getKey.
        return entity.getId() != null;
    }


}
