/*
 * Maps GPSLocation objects to the gps_location SQLite table for greenDAO's AbstractDao. Writes go
 * through bindValues, which puts fields into statement parameters 1 to 4, and reads go through
 * readEntity, which takes cursor columns offset+0 to offset+3. Both rely on position, not name, so
 * the CREATE order, the Properties ordinals, the bind indexes and the cursor offsets must stay in
 * step. After an insert, updateKeyAfterInsert copies the new row id into the entity.
 */
package com.ixbetia.eagle.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "gps_location".
 */
public class GPSLocationDao extends AbstractDao<GPSLocation, Long> {

    public static final String TABLENAME = "gps_location";

    /**
     * Properties of entity GPSLocation; ordinals match the CREATE order and the cursor offsets.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Lat = new Property(1, Double.class, "lat", false, "LAT");
        public final static Property Lon = new Property(2, Double.class, "lon", false, "LON");
        public final static Property Client_create = new Property(3, Long.class, "client_create", false, "CLIENT_CREATE");
    }

    public GPSLocationDao(DaoConfig config) {
        super(config);
    }

    public GPSLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists; with
        // false, SQLite raises an error in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"gps_location\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"LAT\" REAL ," + // 1: lat
                "\"LON\" REAL ," + // 2: lon
                "\"CLIENT_CREATE\" INTEGER);"); // 3: client_create
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"gps_location\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GPSLocation entity) {
        // Clearing first matters because a compiled statement may be reused between entities: a
        // parameter skipped below for a null field stays unbound and is written as NULL, not as
        // the previous entity's value.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id leaves parameter 1 unbound, so AUTOINCREMENT assigns a fresh row id on
            // insert.
            stmt.bindLong(1, _id);
        }

        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(2, lat);
        }

        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(3, lon);
        }

        Long client_create = entity.getClient_create();
        if (client_create != null) {
            stmt.bindLong(4, client_create);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GPSLocation entity) {
        // Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // change together so both write paths store identical columns.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(2, lat);
        }

        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(3, lon);
        }

        Long client_create = entity.getClient_create();
        if (client_create != null) {
            stmt.bindLong(4, client_create);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(GPSLocation entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it makes hasKey true, so a later
        // save updates this row instead of inserting a copy.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GPSLocation entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GPSLocation entity) {
        // greenDAO's save uses this to choose between insert and update; only a null _id counts as
        // no key.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, as in a joined query; a NULL
        // key becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GPSLocation readEntity(Cursor cursor, int offset) {
        GPSLocation entity = new GPSLocation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GPSLocation entity, int offset) {
        // Refreshes an existing object in place from the same column positions as the constructor
        // form, overwriting every field including _id.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLat(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLon(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setClient_create(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }
}
