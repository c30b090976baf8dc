/*
 * Maps DrillHistory objects to rows of DRILL_HISTORY for greenDAO's AbstractDao. The base class
 * calls bindValues to fill insert and update statements, readEntity to build or refill objects
 * from a cursor, and the key methods to track the autoincrement _id. Every column is nullable and
 * every field is a boxed type, so each value is null-checked both when binding and when reading.
 * As a result, a missing value survives a save and reload as null rather than turning into 0.
 * Throughout, Property ordinal n is cursor column offset + n and statement parameter n + 1.
 */
package com.ixbetia.eagle.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "DRILL_HISTORY".
*/
public class DrillHistoryDao extends AbstractDao<DrillHistory, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DRILL_HISTORY";

    /**
     * Properties of entity DrillHistory.
     */
    public static class Properties {
        /**
         * drill_status and sport_type are Integer while the other non-key fields are Long; all of
         * them are stored in INTEGER columns.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Drill_id = new Property(1, Long.class, "drill_id", false, "DRILL_ID");
        public final static Property Drill_status = new Property(2, Integer.class, "drill_status", false, "DRILL_STATUS");
        public final static Property Updated_at = new Property(3, Long.class, "updated_at", false, "UPDATED_AT");
        public final static Property Planhistory_local_id = new Property(4, Long.class, "planhistory_local_id", false, "PLANHISTORY_LOCAL_ID");
        public final static Property User_id = new Property(5, Long.class, "user_id", false, "USER_ID");
        public final static Property Sport_type = new Property(6, Integer.class, "sport_type", false, "SPORT_TYPE");
    }


    public DrillHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public DrillHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // No column besides _ID carries a constraint, so any field may be stored as NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRILL_HISTORY\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"DRILL_ID\" INTEGER," + // 1: drill_id
                "\"DRILL_STATUS\" INTEGER," + // 2: drill_status
                "\"UPDATED_AT\" INTEGER," + // 3: updated_at
                "\"PLANHISTORY_LOCAL_ID\" INTEGER," + // 4: planhistory_local_id
                "\"USER_ID\" INTEGER," + // 5: user_id
                "\"SPORT_TYPE\" INTEGER);"); // 6: sport_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; without it, dropping an absent table
        // fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRILL_HISTORY\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings sets every parameter to NULL before the guarded binds, so each null field is
     * written as NULL. For example, an entity with only drill_id = 5 set binds parameter 2 alone,
     * and SQLite assigns _id on insert.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DrillHistory entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long drill_id = entity.getDrill_id();
        if (drill_id != null) {
            stmt.bindLong(2, drill_id);
        }
 
        Integer drill_status = entity.getDrill_status();
        if (drill_status != null) {
            // Integer values are widened through bindLong and read back with getInt.
            stmt.bindLong(3, drill_status);
        }
 
        Long updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(4, updated_at);
        }
 
        Long planhistory_local_id = entity.getPlanhistory_local_id();
        if (planhistory_local_id != null) {
            stmt.bindLong(5, planhistory_local_id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(6, user_id);
        }
 
        Integer sport_type = entity.getSport_type();
        if (sport_type != null) {
            stmt.bindLong(7, sport_type);
        }
    }

    /**
     * Must stay identical to the DatabaseStatement overload; this one binds Android's
     * SQLiteStatement directly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DrillHistory entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long drill_id = entity.getDrill_id();
        if (drill_id != null) {
            stmt.bindLong(2, drill_id);
        }
 
        Integer drill_status = entity.getDrill_status();
        if (drill_status != null) {
            stmt.bindLong(3, drill_status);
        }
 
        Long updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(4, updated_at);
        }
 
        Long planhistory_local_id = entity.getPlanhistory_local_id();
        if (planhistory_local_id != null) {
            stmt.bindLong(5, planhistory_local_id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(6, user_id);
        }
 
        Integer sport_type = entity.getSport_type();
        if (sport_type != null) {
            stmt.bindLong(7, sport_type);
        }
    }

    /**
     * Returns null for a NULL key column, so an unsaved row is not read as id 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DrillHistory readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because reading a NULL column through getLong
        // or getInt yields a primitive, not null. offset shifts all seven reads when this table's
        // columns do not start at cursor index 0.
        DrillHistory entity = new DrillHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // drill_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // drill_status
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // updated_at
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // planhistory_local_id
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // user_id
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // sport_type
        );
        return entity;
    }
     
    /**
     * Overwrites every field of the given object, _id included, so any column that is NULL in the
     * row becomes null on the object.
     */
    @Override
    public void readEntity(Cursor cursor, DrillHistory entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDrill_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDrill_status(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUpdated_at(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPlanhistory_local_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUser_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSport_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /**
     * Stores the new row's id on the entity, so getKey returns it for later updates and deletes.
     */
    @Override
    protected final Long updateKeyAfterInsert(DrillHistory entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DrillHistory entity) {
        // Returns null for a null entity as well as for one that was never inserted.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, since it calls get_id directly.
     */
    @Override    
    
    public boolean hasKey(DrillHistory entity) {
        return entity.get_id() != null;
    }
           

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
