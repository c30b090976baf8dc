/*
 * Maps CollectionStatus objects to and from the COLLECTION_STATUS SQLite table for greenDAO's
 * AbstractDao, keyed by the Long _id. createTable and dropTable are static, so DaoMaster can build
 * or clear the schema before any DAO instance exists. On writes, bindValues fills statement
 * parameters 1 and 2 from the entity; on reads, readKey and readEntity take columns offset+0 and
 * offset+1 from a cursor. After an insert, updateKeyAfterInsert writes the new row id back into
 * the entity, so later updates and deletes can find the row by key.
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
 * DAO for table COLLECTION_STATUS.
 */
public class CollectionStatusDao extends AbstractDao<CollectionStatus, Long> {

    public static final String TABLENAME = "COLLECTION_STATUS";

    /**
     * Properties of entity CollectionStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals match the cursor offsets used below, and each bind index is the ordinal
         * plus one.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        /**
         * Declared as INTEGER in the table because SQLite has no boolean column type.
         */
        public final static Property Collection_is_complete = new Property(1, Boolean.class, "collection_is_complete", false, "COLLECTION_IS_COMPLETE");
    }


    public CollectionStatusDao(DaoConfig config) {
        super(config);
    }

    public CollectionStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does not throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _ID lets SQLite assign the key when the entity's _id is null and so
        // left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_STATUS\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"COLLECTION_IS_COMPLETE\" INTEGER);"); // 1: collection_is_complete
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_STATUS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectionStatus entity) {
        // The statement is reused, and null fields are skipped below; without clearing, a skipped
        // parameter would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Boolean collection_is_complete = entity.getCollection_is_complete();
        if (collection_is_complete != null) {
            // Boolean.TRUE binds 1L and Boolean.FALSE binds 0L to parameter 2.
            stmt.bindLong(2, collection_is_complete ? 1L: 0L);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement, so the two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectionStatus entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Boolean collection_is_complete = entity.getCollection_is_complete();
        if (collection_is_complete != null) {
            stmt.bindLong(2, collection_is_complete ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the index of this entity's first column, so the entity's columns can start
        // anywhere in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CollectionStatus readEntity(Cursor cursor, int offset) {
        CollectionStatus entity = new CollectionStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0 // collection_is_complete
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollectionStatus entity, int offset) {
        // Fills an existing entity in place instead of allocating a new one, with the same null
        // and nonzero rules as the constructor path.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCollection_is_complete(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CollectionStatus entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite rowid is the _ID value, so the entity now
        // carries its stored key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CollectionStatus entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CollectionStatus entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows an existing row to be rewritten by its key.
        return true;
    }

}
