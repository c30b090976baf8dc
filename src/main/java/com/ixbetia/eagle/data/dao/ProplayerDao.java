/*
 * Maps Proplayer objects to a two-column proplayer table through greenDAO: _id at ordinal 0 and
 * purchase_state at ordinal 1. Binding, reading and the CREATE statement must all keep that order.
 * Proplayer fields outside these two are never touched here.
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
 * DAO for table "proplayer".
 */
public class ProplayerDao extends AbstractDao<Proplayer, Long> {

    public static final String TABLENAME = "proplayer";

    /**
     * Properties of entity Proplayer; ordinals match the CREATE order and the cursor offsets.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Purchase_state = new Property(1, Integer.class, "purchase_state", false, "PURCHASE_STATE");
    }

    public ProplayerDao(DaoConfig config) {
        super(config);
    }

    public ProplayerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so calling it on an existing table is a no-op. The
        // table has only the key and purchase_state columns.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"proplayer\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"PURCHASE_STATE\" INTEGER);"); // 1: purchase_state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"proplayer\"";
        db.execSQL(sql);
    }

    /**
     * Binds _id to index 1 and purchase_state to index 2 after clearing, so a null field becomes
     * NULL rather than the previous entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Proplayer entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Integer purchase_state = entity.getPurchase_state();
        if (purchase_state != null) {
            stmt.bindLong(2, purchase_state);
        }
    }

    /**
     * Same two bindings for a raw SQLiteStatement; keep it in step with the other overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Proplayer entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Integer purchase_state = entity.getPurchase_state();
        if (purchase_state != null) {
            stmt.bindLong(2, purchase_state);
        }
    }

    /**
     * Copies the assigned row id into _id; for example, row 3 makes get_id() return 3.
     */
    @Override
    protected final Long updateKeyAfterInsert(Proplayer entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Proplayer entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, since it calls get_id() without a check.
     */
    @Override
    public boolean hasKey(Proplayer entity) {
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads offsets 0 and 1 into the two-argument constructor, so every unmapped field of the
     * result is null.
     */
    @Override
    public Proplayer readEntity(Cursor cursor, int offset) {
        Proplayer entity = new Proplayer(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1)
        );
        return entity;
    }

    /**
     * Overwrites only _id and purchase_state; the object's other fields keep whatever values they
     * already had.
     */
    @Override
    public void readEntity(Cursor cursor, Proplayer entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPurchase_state(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
    }
}
