/*
 * Maps ConnHistory to the conn_history table using the sensor address as a string primary key. The
 * greenDAO base class calls bindValues to write an entity into an insert or update statement, and
 * the readEntity and readKey methods to rebuild entities from query cursors. Every method relies
 * on the same fixed column order: ADDRESS, NAME, TIME, CALIBRATION_TIME, CALIB_INFO. Changing a
 * column means changing the Properties, the CREATE statement, both bindValues methods and both
 * readEntity methods together.
 */
package com.ixbetia.ble.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "conn_history", keyed by the sensor address.
 */
public class ConnHistoryDao extends AbstractDao<ConnHistory, String> {

    public static final String TABLENAME = "conn_history";

    /**
     * Properties of entity ConnHistory; ordinals match the CREATE order and the cursor offsets.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and the true flag marks ADDRESS as the primary
         * key.
         */
        public final static Property Address = new Property(0, String.class, "address", true, "ADDRESS");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property Calibration_time = new Property(3, long.class, "calibration_time", false, "CALIBRATION_TIME");
        public final static Property Calib_info = new Property(4, String.class, "calib_info", false, "CALIB_INFO");
    }

    public ConnHistoryDao(DaoConfig config) {
        super(config);
    }

    public ConnHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the call does nothing on an existing table instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME and CALIBRATION_TIME are NOT NULL, which is why they are read and bound as plain
        // longs without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"conn_history\" (" +
                "\"ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + // 0: address
                "\"NAME\" TEXT," + // 1: name
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"CALIBRATION_TIME\" INTEGER NOT NULL ," + // 3: calibration_time
                "\"CALIB_INFO\" TEXT);"); // 4: calib_info
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"conn_history\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConnHistory entity) {
        // Clearing first means a null name or calib_info is stored as NULL instead of keeping a
        // value bound by an earlier use of the same statement.
        stmt.clearBindings();
        // Bind indexes are 1-based, so column ordinal n binds at position n+1.
        stmt.bindString(1, entity.getAddress());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getCalibration_time());
        String calibInfo = entity.getCalib_info();
        if (calibInfo != null) {
            stmt.bindString(5, calibInfo);
        }
    }

    /**
     * Does the same job for a raw Android statement; the two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConnHistory entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getAddress());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getCalibration_time());
        String calibInfo = entity.getCalib_info();
        if (calibInfo != null) {
            stmt.bindString(5, calibInfo);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(ConnHistory entity, long rowId) {
        // The key is the address, not the SQLite row id, so the row id passed in is ignored.
        return entity.getAddress();
    }

    @Override
    public String getKey(ConnHistory entity) {
        return entity != null ? entity.getAddress() : null;
    }

    @Override
    public boolean hasKey(ConnHistory entity) {
        // An entity counts as keyed as soon as its address is set; nothing else is checked.
        return entity.getAddress() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ConnHistory readEntity(Cursor cursor, int offset) {
        // Starting at offset lets these columns sit anywhere in a wider cursor. Text columns are
        // null-checked, and the two NOT NULL columns are read directly.
        return new ConnHistory(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2),
            cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)
        );
    }

    @Override
    public void readEntity(Cursor cursor, ConnHistory entity, int offset) {
        // Refreshes an existing instance in place, column by column, in the same order as the
        // constructor above.
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setCalibration_time(cursor.getLong(offset + 3));
        entity.setCalib_info(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }
}
