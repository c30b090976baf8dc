/*
 * Persists PlanHistory objects in plan_history through greenDAO, covering nine columns and leaving
 * the in-memory drill list aside. Field ordinal n, CREATE column n, bind index n+1 and cursor
 * offset n must all refer to the same field. Any change to one of the four must be made in all of
 * them.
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
 * DAO for table "plan_history".
 */
public class PlanHistoryDao extends AbstractDao<PlanHistory, Long> {

    public static final String TABLENAME = "plan_history";

    /**
     * Properties of entity PlanHistory; ordinals match the CREATE order and the cursor offsets.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property User_id = new Property(2, Long.class, "user_id", false, "USER_ID");
        public final static Property Plan_id = new Property(3, Long.class, "plan_id", false, "PLAN_ID");
        public final static Property Plan_status = new Property(4, Integer.class, "plan_status", false, "PLAN_STATUS");
        public final static Property Sport_type = new Property(5, Integer.class, "sport_type", false, "SPORT_TYPE");
        public final static Property Client_created = new Property(6, Long.class, "client_created", false, "CLIENT_CREATED");
        public final static Property Client_hour = new Property(7, Long.class, "client_hour", false, "CLIENT_HOUR");
        public final static Property Finished_at = new Property(8, Long.class, "finished_at", false, "FINISHED_AT");
    }

    public PlanHistoryDao(DaoConfig config) {
        super(config);
    }

    public PlanHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so repeat calls do no harm. The Integer fields
        // plan_status and sport_type share INTEGER storage with the Long ones.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"plan_history\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER ," + // 1: id
                "\"USER_ID\" INTEGER ," + // 2: user_id
                "\"PLAN_ID\" INTEGER ," + // 3: plan_id
                "\"PLAN_STATUS\" INTEGER ," + // 4: plan_status
                "\"SPORT_TYPE\" INTEGER ," + // 5: sport_type
                "\"CLIENT_CREATED\" INTEGER ," + // 6: client_created
                "\"CLIENT_HOUR\" INTEGER ," + // 7: client_hour
                "\"FINISHED_AT\" INTEGER);"); // 8: finished_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true lets dropping an absent table pass without error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"plan_history\"";
        db.execSQL(sql);
    }

    /**
     * Clearing first matters because null fields are skipped and a reused statement would
     * otherwise keep stale values. For example, with _id null, id 5 and user_id null, only
     * parameter 2 is bound to 5, while 1 and 3 stay NULL and _id is auto-assigned. Integer fields
     * are widened to long by bindLong.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PlanHistory entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(3, user_id);
        }

        Long plan_id = entity.getPlan_id();
        if (plan_id != null) {
            stmt.bindLong(4, plan_id);
        }

        Integer plan_status = entity.getPlan_status();
        if (plan_status != null) {
            stmt.bindLong(5, plan_status);
        }

        Integer sport_type = entity.getSport_type();
        if (sport_type != null) {
            stmt.bindLong(6, sport_type);
        }

        Long client_created = entity.getClient_created();
        if (client_created != null) {
            stmt.bindLong(7, client_created);
        }

        Long client_hour = entity.getClient_hour();
        if (client_hour != null) {
            stmt.bindLong(8, client_hour);
        }

        Long finished_at = entity.getFinished_at();
        if (finished_at != null) {
            stmt.bindLong(9, finished_at);
        }
    }

    /**
     * Same bindings for a raw SQLiteStatement; keep both overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlanHistory entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(3, user_id);
        }

        Long plan_id = entity.getPlan_id();
        if (plan_id != null) {
            stmt.bindLong(4, plan_id);
        }

        Integer plan_status = entity.getPlan_status();
        if (plan_status != null) {
            stmt.bindLong(5, plan_status);
        }

        Integer sport_type = entity.getSport_type();
        if (sport_type != null) {
            stmt.bindLong(6, sport_type);
        }

        Long client_created = entity.getClient_created();
        if (client_created != null) {
            stmt.bindLong(7, client_created);
        }

        Long client_hour = entity.getClient_hour();
        if (client_hour != null) {
            stmt.bindLong(8, client_hour);
        }

        Long finished_at = entity.getFinished_at();
        if (finished_at != null) {
            stmt.bindLong(9, finished_at);
        }
    }

    /**
     * Copies the assigned row id into _id. For example, an insert into row 12 leaves get_id()
     * returning 12, and the id column is left untouched.
     */
    @Override
    protected final Long updateKeyAfterInsert(PlanHistory entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity instead of throwing; the key is always _id, never id.
     */
    @Override
    public Long getKey(PlanHistory entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity directly, so callers must pass a non-null object.
     */
    @Override
    public boolean hasKey(PlanHistory entity) {
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reads the _id column at offset+0, returning null when it is SQL NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new object from nine consecutive columns starting at offset. Offsets 4 and 5 are
     * read with getInt to match their Integer fields. The result always has a null
     * drill_histories.
     */
    @Override
    public PlanHistory readEntity(Cursor cursor, int offset) {
        PlanHistory entity = new PlanHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8)
        );
        return entity;
    }

    /**
     * Overwrites the nine column fields in place and leaves drill_histories as it was.
     */
    @Override
    public void readEntity(Cursor cursor, PlanHistory entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPlan_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPlan_status(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSport_type(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setClient_created(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setClient_hour(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setFinished_at(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }
}
