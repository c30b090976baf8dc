/*
 * Maps SwingCountInfo objects to the SWING_COUNT_INFO SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long _id. createTable and dropTable issue the DDL. bindValues writes an
 * entity's five values into an insert or update statement, and the readEntity methods turn a
 * cursor row back into an entity. All of these share one column order: the Properties ordinal, the
 * bind index minus one and the cursor offset refer to the same column. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.ixbetia.eagle.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * DAO for table "SWING_COUNT_INFO".
 */
public class SwingCountInfoDao extends AbstractDao<SwingCountInfo, Long> {

    public static final String TABLENAME = "SWING_COUNT_INFO";

    /**
     * Properties of entity SwingCountInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 must line up with the cursor offsets in readEntity and with bind indexes
         * 1 to 5. For example, Date is ordinal 2, is read at offset + 2 and is bound at index 3.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Swing_count = new Property(3, long.class, "swing_count", false, "SWING_COUNT");
        public final static Property Favoriate_swing_count = new Property(4, long.class, "favoriate_swing_count", false, "FAVORIATE_SWING_COUNT");
    };


    public SwingCountInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SwingCountInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SWING_COUNT_INFO\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"DATE\" TEXT NOT NULL ," + // 2: date
                "\"SWING_COUNT\" INTEGER NOT NULL ," + // 3: swing_count
                "\"FAVORIATE_SWING_COUNT\" INTEGER NOT NULL );"); // 4: favoriate_swing_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SWING_COUNT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SwingCountInfo entity) {
        // Clearing first matters when _id is null: slot 1 is then left unbound and reads as NULL
        // rather than the previous entity's key, so SQLite assigns a new _ID.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindString(3, entity.getDate());
        stmt.bindLong(4, entity.getSwing_count());
        stmt.bindLong(5, entity.getFavoriate_swing_count());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SwingCountInfo entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUser_id());
        // Android's bindString throws IllegalArgumentException for null, so an entity with a null
        // date fails here before the NOT NULL column is reached.
        stmt.bindString(3, entity.getDate());
        stmt.bindLong(4, entity.getSwing_count());
        stmt.bindLong(5, entity.getFavoriate_swing_count());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, which matches the test hasKey makes on the
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SwingCountInfo readEntity(Cursor cursor, int offset) {
        SwingCountInfo entity = new SwingCountInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // user_id
            cursor.getString(offset + 2), // date
            cursor.getLong(offset + 3), // swing_count
            cursor.getLong(offset + 4) // favoriate_swing_count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SwingCountInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setDate(cursor.getString(offset + 2));
        entity.setSwing_count(cursor.getLong(offset + 3));
        entity.setFavoriate_swing_count(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SwingCountInfo entity, long rowId) {
        // rowId is the SQLite row id, which equals the _ID value for an INTEGER PRIMARY KEY
        // column, so the entity ends up with the key the database stored.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SwingCountInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SwingCountInfo entity) {
        // Unlike getKey, this has no null check, so a null entity throws NullPointerException.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
