/*
 * Maps ActionFeeds objects to rows of the ACTION_FEEDS SQLite table through greenDAO, keyed by a
 * nullable Long ID. Writes go through bindValues, which copies the five fields into statement
 * parameters 1 to 5. Reads go through readEntity and readKey, which take cursor columns from a
 * given offset in the same order. The Properties ordinals, the CREATE TABLE column order, the bind
 * indices and the cursor offsets all follow one order, so adding or moving a column means changing
 * all four together. After an insert, updateKeyAfterInsert stores the new row id back into the
 * entity.
 */
package com.ixbetia.eagle.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

public class ActionFeedsDao extends AbstractDao<ActionFeeds, Long> {

    public static final String TABLENAME = "ACTION_FEEDS";

    /**
     * Properties of entity ActionFeeds.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, as the true flag marks; each ordinal equals the offset
         * that readEntity adds for that field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Feed_object_type = new Property(2, Integer.class, "feed_object_type", false, "FEED_OBJECT_TYPE");
        public final static Property Feed_object_id = new Property(3, Long.class, "feed_object_id", false, "FEED_OBJECT_ID");
        public final static Property Create_time = new Property(4, Long.class, "create_time", false, "CREATE_TIME");
    }


    public ActionFeedsDao(DaoConfig config) {
        super(config);
    }

    public ActionFeedsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "ACTION_FEEDS", so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_FEEDS\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: user_id
                "\"FEED_OBJECT_TYPE\" INTEGER," + // 2: feed_object_type
                "\"FEED_OBJECT_ID\" INTEGER," + // 3: feed_object_id
                "\"CREATE_TIME\" INTEGER);"); // 4: create_time
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_FEEDS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionFeeds entity) {
        // The statement is reused across entities, so clearing first makes every field skipped
        // below as null bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns a fresh row id to the INTEGER
        // PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        Integer feed_object_type = entity.getFeed_object_type();
        if (feed_object_type != null) {
            // The Integer widens to long here, and readEntity reads it back with getInt.
            stmt.bindLong(3, feed_object_type);
        }
 
        Long feed_object_id = entity.getFeed_object_id();
        if (feed_object_id != null) {
            stmt.bindLong(4, feed_object_id);
        }
 
        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(5, create_time);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionFeeds entity) {
        // Binds exactly as the DatabaseStatement overload above but for Android's SQLiteStatement,
        // so any change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        Integer feed_object_type = entity.getFeed_object_type();
        if (feed_object_type != null) {
            stmt.bindLong(3, feed_object_type);
        }
 
        Long feed_object_id = entity.getFeed_object_id();
        if (feed_object_id != null) {
            stmt.bindLong(4, feed_object_id);
        }
 
        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(5, create_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the ID column; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ActionFeeds readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; for offset 3, user_id
        // comes from column 4 and create_time from column 7.
        ActionFeeds entity = new ActionFeeds(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // feed_object_type
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // feed_object_id
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // create_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActionFeeds entity, int offset) {
        // Overwrites every field of the given entity, setting a field to null wherever its column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFeed_object_type(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFeed_object_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCreate_time(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ActionFeeds entity, long rowId) {
        // rowId is the id SQLite assigned on insert; writing it into the entity lets later updates
        // and deletes of that object find its row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ActionFeeds entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ActionFeeds entity) {
        // Unlike getKey, this reads entity without a null check, so entity must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true marks ActionFeeds as changeable in place, matching the setter-based
        // readEntity overload above.
        return true;
    }
    
}
