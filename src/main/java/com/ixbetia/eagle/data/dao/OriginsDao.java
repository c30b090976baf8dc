/*
 * Maps Origins objects to the origins table through greenDAO's AbstractDao, with ID as the
 * autoincrement key. Values go out by binding into prepared statements and come back through
 * readKey and readEntity at the same positions, 0 to 2. After an insert, the generated row id is
 * copied into the entity's id. All three columns allow NULL, so every field is bound or read
 * behind a null check.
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
 * DAO for table "origins".
 */
public class OriginsDao extends AbstractDao<Origins, Long> {

    public static final String TABLENAME = "origins";

    /**
     * Properties of entity Origins; ordinals match the CREATE order and the cursor offsets.
     */
    public static class Properties {
        /**
         * Id is the primary key (fourth argument true) and maps to column ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Swing_id = new Property(1, Long.class, "swing_id", false, "SWING_ID");
        public final static Property Origin = new Property(2, String.class, "origin", false, "ORIGIN");
    }

    public OriginsDao(DaoConfig config) {
        super(config);
    }

    public OriginsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is NOT NULL, because each one maps to a boxed or String field that may be
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"origins\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SWING_ID\" INTEGER ," + // 1: swing_id
                "\"ORIGIN\" TEXT);"); // 2: origin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"origins\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Origins entity) {
        // Cleared first so that a null swing_id or origin is written as NULL instead of keeping a
        // value from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Index 1 holds column ordinal 0. Leaving id unbound when it is null lets SQLite
            // assign the next AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }

        Long swing_id = entity.getSwing_id();
        if (swing_id != null) {
            stmt.bindLong(2, swing_id);
        }

        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(3, origin);
        }
    }

    /**
     * Mirrors the DatabaseStatement binding; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Origins entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long swing_id = entity.getSwing_id();
        if (swing_id != null) {
            stmt.bindLong(2, swing_id);
        }

        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(3, origin);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Origins entity, long rowId) {
        // After an insert, id holds the new row id, so hasKey becomes true and getKey returns that
        // id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Origins entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Origins entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the ID column within this entity's part of the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Origins readEntity(Cursor cursor, int offset) {
        // Each read, including getString, is guarded by isNull, so a NULL column becomes a Java
        // null.
        Origins entity = new Origins(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Origins entity, int offset) {
        // Overwrites all three fields of an existing entity from the cursor, at the same offsets
        // as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSwing_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrigin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }
}
