/*
 * Maps JpushMessageBean objects to rows of the JPUSH_MESSAGE_BEAN table for greenDAO. createTable
 * and dropTable manage the schema, bindValues writes an entity's fields into an insert or update
 * statement, and readKey and readEntity rebuild objects from a cursor. Column position is the
 * shared contract: Properties ordinals 0 to 9, the CREATE TABLE column order, statement parameters
 * 1 to 10 and cursor offsets 0 to 9 must all line up. Adding or moving a field means changing all
 * of them together. After an insert, updateKeyAfterInsert copies the new row id into the entity.
 */
package com.jaldavo.stosilkbag.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldavo.stosilkbag.greendao.bean.JpushMessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JPUSH_MESSAGE_BEAN".
*/
public class JpushMessageBeanDao extends AbstractDao<JpushMessageBean, Long> {

    public static final String TABLENAME = "JPUSH_MESSAGE_BEAN";

    /**
     * Properties of entity JpushMessageBean.
    */
    public static class Properties {
        /**
         * Key maps to the _id column and is the only primary-key property. The other properties
         * use upper-case forms of their field names as column names.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property IsRead = new Property(3, boolean.class, "isRead", false, "IS_READ");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        /**
         * Id is an ordinary text column, not the primary key, and several rows may hold the same
         * value.
         */
        public final static Property Id = new Property(6, String.class, "id", false, "ID");
        public final static Property MeetingId = new Property(7, String.class, "meetingId", false, "MEETING_ID");
        public final static Property Uuid = new Property(8, String.class, "uuid", false, "UUID");
        public final static Property Url = new Property(9, String.class, "url", false, "URL");
    }


    public JpushMessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public JpushMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // on every database open without failing on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a NULL key gets a fresh row
        // id, and ids of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"JPUSH_MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"CONTENT\" TEXT," + // 2: content
                "\"IS_READ\" INTEGER NOT NULL ," + // 3: isRead
                "\"TYPE\" TEXT," + // 4: type
                "\"USER_ID\" TEXT," + // 5: userId
                "\"ID\" TEXT," + // 6: id
                "\"MEETING_ID\" TEXT," + // 7: meetingId
                "\"UUID\" TEXT," + // 8: uuid
                "\"URL\" TEXT);"); // 9: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JPUSH_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JpushMessageBean entity) {
        // Clearing comes first because null fields are skipped rather than bound. If the statement
        // were reused, a skipped slot would otherwise keep the previous entity's value. Once
        // cleared, an unbound parameter is written as SQL NULL.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        // Parameter numbers are 1-based, one more than the Properties ordinal: key is ordinal 0
        // and parameter 1. A null key leaves parameter 1 NULL, so SQLite assigns the row id.
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // SQLite has no boolean type, so the flag is written as 1 or 0. readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(4, entity.getIsRead() ? 1L: 0L);
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(7, id);
        }
 
        String meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindString(8, meetingId);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(9, uuid);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JpushMessageBean entity) {
        // Binds the same values as the DatabaseStatement overload above, but on the platform
        // SQLiteStatement. The two overloads must be changed together.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getIsRead() ? 1L: 0L);
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(7, id);
        }
 
        String meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindString(8, meetingId);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(9, uuid);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's values start in the cursor row. It is 0 for
        // plain queries and larger when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public JpushMessageBean readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull, so a NULL key stays null instead of being read as 0.
        // time and isRead come from NOT NULL columns and are read directly.
        JpushMessageBean entity = new JpushMessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.getLong(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getShort(offset + 3) != 0, // isRead
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // meetingId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uuid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JpushMessageBean entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructing
        // readEntity. The two readers must stay in step.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsRead(cursor.getShort(offset + 3) != 0);
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMeetingId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUuid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(JpushMessageBean entity, long rowId) {
        // Copies the row id SQLite assigned into the entity. For example, after an insert that got
        // row 42, a later update or delete of the same object targets row 42.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JpushMessageBean entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JpushMessageBean entity) {
        // entity must not be null here. A non-null key marks the entity as already stored.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates of stored entities, matched by their key.
        return true;
    }
    
}
