/*
 * Maps NonSensorTestReport objects to the non_sensor_test_report SQLite table through greenDAO's
 * AbstractDao, keyed by the _ID column. Entities go out by binding into prepared statements and
 * come back by reading cursor rows, and after an insert the generated row id is copied into the
 * entity. Every step relies on one shared column order, 0 to 10. The Properties ordinals, the
 * CREATE statement, the 1-based bind indexes and the cursor offsets all encode it, so adding or
 * moving a column means changing all of them together.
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
 * DAO for table "non_sensor_test_report".
 */
public class NonSensorTestReportDao extends AbstractDao<NonSensorTestReport, Long> {

    public static final String TABLENAME = "non_sensor_test_report";

    /**
     * Properties of entity NonSensorTestReport; ordinals match the CREATE order and the cursor offsets.
     */
    public static class Properties {
        /**
         * Only _id is flagged as the primary key (fourth argument true). Id below is an ordinary
         * column despite its name.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property User_id = new Property(2, Long.class, "user_id", false, "USER_ID");
        public final static Property Training_test_id = new Property(3, Long.class, "training_test_id", false, "TRAINING_TEST_ID");
        public final static Property Primary_sport = new Property(4, Integer.class, "primary_sport", false, "PRIMARY_SPORT");
        public final static Property Test_times = new Property(5, int.class, "test_times", false, "TEST_TIMES");
        public final static Property Highest_score = new Property(6, float.class, "highest_score", false, "HIGHEST_SCORE");
        public final static Property Latest_score = new Property(7, float.class, "latest_score", false, "LATEST_SCORE");
        public final static Property Latest_test_at = new Property(8, long.class, "latest_test_at", false, "LATEST_TEST_AT");
        public final static Property Total_ball_count = new Property(9, int.class, "total_ball_count", false, "TOTAL_BALL_COUNT");
        public final static Property Featured_ball_count = new Property(10, int.class, "featured_ball_count", false, "FEATURED_BALL_COUNT");
    }

    public NonSensorTestReportDao(DaoConfig config) {
        super(config);
    }

    public NonSensorTestReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns 0 to 4 allow NULL to match the boxed fields. Columns 5 to 10 are NOT NULL to
        // match the primitive fields, which always have a value to bind.
        db.execSQL("CREATE TABLE " + constraint + "\"non_sensor_test_report\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER ," + // 1: id
                "\"USER_ID\" INTEGER ," + // 2: user_id
                "\"TRAINING_TEST_ID\" INTEGER ," + // 3: training_test_id
                "\"PRIMARY_SPORT\" INTEGER ," + // 4: primary_sport
                "\"TEST_TIMES\" INTEGER NOT NULL ," + // 5: test_times
                "\"HIGHEST_SCORE\" REAL NOT NULL ," + // 6: highest_score
                "\"LATEST_SCORE\" REAL NOT NULL ," + // 7: latest_score
                "\"LATEST_TEST_AT\" INTEGER NOT NULL ," + // 8: latest_test_at
                "\"TOTAL_BALL_COUNT\" INTEGER NOT NULL ," + // 9: total_ball_count
                "\"FEATURED_BALL_COUNT\" INTEGER NOT NULL);"); // 10: featured_ball_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"non_sensor_test_report\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NonSensorTestReport entity) {
        // Clearing first matters because a null field is simply left unbound. Without
        // clearBindings, a reused statement would keep the previous entity's value instead of
        // writing NULL.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // Bind indexes are 1-based, so column ordinal n is bound at n + 1. A null _id is left
            // unbound, so AUTOINCREMENT chooses the key on insert.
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

        Long training_test_id = entity.getTraining_test_id();
        if (training_test_id != null) {
            stmt.bindLong(4, training_test_id);
        }

        Integer primary_sport = entity.getPrimary_sport();
        if (primary_sport != null) {
            stmt.bindLong(5, primary_sport);
        }
        // The remaining fields are primitives and are always bound. The two float scores are
        // widened to double.
        stmt.bindLong(6, entity.getTest_times());
        stmt.bindDouble(7, entity.getHighest_score());
        stmt.bindDouble(8, entity.getLatest_score());
        stmt.bindLong(9, entity.getLatest_test_at());
        stmt.bindLong(10, entity.getTotal_ball_count());
        stmt.bindLong(11, entity.getFeatured_ball_count());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement. Keep the
     * two identical so both statement paths write the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NonSensorTestReport entity) {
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

        Long training_test_id = entity.getTraining_test_id();
        if (training_test_id != null) {
            stmt.bindLong(4, training_test_id);
        }

        Integer primary_sport = entity.getPrimary_sport();
        if (primary_sport != null) {
            stmt.bindLong(5, primary_sport);
        }
        stmt.bindLong(6, entity.getTest_times());
        stmt.bindDouble(7, entity.getHighest_score());
        stmt.bindDouble(8, entity.getLatest_score());
        stmt.bindLong(9, entity.getLatest_test_at());
        stmt.bindLong(10, entity.getTotal_ball_count());
        stmt.bindLong(11, entity.getFeatured_ball_count());
    }

    @Override
    protected final Long updateKeyAfterInsert(NonSensorTestReport entity, long rowId) {
        // Copies the generated row id onto the entity so that getKey and hasKey see it afterwards.
        // For example, a first insert into an empty AUTOINCREMENT table gets rowId 1, and get_id()
        // then returns 1.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NonSensorTestReport entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NonSensorTestReport entity) {
        // Requires a non-null entity. Returns true once _id is set, for example after
        // updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and _ID sits at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NonSensorTestReport readEntity(Cursor cursor, int offset) {
        // Columns 0 to 4 are checked with isNull so that SQL NULL becomes a Java null. Columns 5
        // to 10 are NOT NULL and are read directly into primitives.
        NonSensorTestReport entity = new NonSensorTestReport(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
            cursor.getInt(offset + 5),
            cursor.getFloat(offset + 6),
            cursor.getFloat(offset + 7),
            cursor.getLong(offset + 8),
            cursor.getInt(offset + 9),
            cursor.getInt(offset + 10)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NonSensorTestReport entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor path and
        // overwriting every field, including the key.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTraining_test_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPrimary_sport(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTest_times(cursor.getInt(offset + 5));
        entity.setHighest_score(cursor.getFloat(offset + 6));
        entity.setLatest_score(cursor.getFloat(offset + 7));
        entity.setLatest_test_at(cursor.getLong(offset + 8));
        entity.setTotal_ball_count(cursor.getInt(offset + 9));
        entity.setFeatured_ball_count(cursor.getInt(offset + 10));
    }
}
