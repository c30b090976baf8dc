/*
 * Maps RoundSwing objects to the two-column SQLite table "round_swings" through greenDAO's
 * AbstractDao. _id has ordinal 0 and swing_id ordinal 1; they are bound at indexes 1 and 2 and
 * read at offset and offset + 1. After an insert, updateKeyAfterInsert copies the assigned row id
 * into the entity, and getKey and hasKey then report it.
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
 * DAO for table "round_swings".
*/
public class RoundSwingDao extends AbstractDao<RoundSwing, Long> {

    public static final String TABLENAME = "round_swings";

    /**
     * Properties of entity RoundSwing.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Swing_id = new Property(1, Long.class, "swing_id", false, "SWING_ID");
    }


    public RoundSwingDao(DaoConfig config) {
        super(config);
    }
    
    public RoundSwingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " lets creation run against an existing table without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"round_swings\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"SWING_ID\" INTEGER);"); // 1: swing_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists turns dropping a missing table into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"round_swings\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoundSwing entity) {
        // Clearing first makes sure a null swing_id is written as NULL rather than as a value
        // bound for an earlier entity.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long swing_id = entity.getSwing_id();
        if (swing_id != null) {
            stmt.bindLong(2, swing_id);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's statement type; both must bind the same
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RoundSwing entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long swing_id = entity.getSwing_id();
        if (swing_id != null) {
            stmt.bindLong(2, swing_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RoundSwing readEntity(Cursor cursor, int offset) {
        // Both columns are nullable, so each SQL NULL becomes a Java null.
        RoundSwing entity = new RoundSwing(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // swing_id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RoundSwing entity, int offset) {
        // Refills an existing instance using the same offsets as the constructor form above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSwing_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RoundSwing entity, long rowId) {
        // Copies the assigned row id into the entity so that later updates and deletes can find
        // the row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RoundSwing entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoundSwing entity) {
        // Requires a non-null entity, unlike getKey; false means the entity has not been inserted.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
