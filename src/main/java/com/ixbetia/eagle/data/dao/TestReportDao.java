/*
 * Maps TestReport objects to the test_report SQLite table through greenDAO's AbstractDao. Eleven
 * columns must line up across four places: the Properties ordinals, the createTable column order,
 * the bind indexes in both bindValues overloads (ordinal + 1) and the readEntity cursor offsets
 * (offset + ordinal). A change to any column means editing all four. After an insert,
 * updateKeyAfterInsert copies SQLite's row id into the entity's _id, and readKey, getKey and
 * hasKey work from that value.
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
 * DAO for table "test_report".
 */
public class TestReportDao extends AbstractDao<TestReport, Long> {

    /**
     * The table name is written out again inside the createTable and dropTable SQL, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "test_report";

    /**
     * Properties of entity TestReport; ordinals match the CREATE order and the cursor offsets.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name.
         * Only _id carries the primary-key flag.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Version = new Property(2, String.class, "version", false, "VERSION");
        public final static Property Swing_count = new Property(3, Integer.class, "swing_count", false, "SWING_COUNT");
        public final static Property Featured_metric = new Property(4, String.class, "featured_metric", false, "FEATURED_METRIC");
        public final static Property Client_created = new Property(5, Long.class, "client_created", false, "CLIENT_CREATED");
        public final static Property Client_hour = new Property(6, String.class, "client_hour", false, "CLIENT_HOUR");
        public final static Property Test_report_data = new Property(7, String.class, "test_report_data", false, "TEST_REPORT_DATA");
        public final static Property User_id = new Property(8, Long.class, "user_id", false, "USER_ID");
        public final static Property Sport_type = new Property(9, Integer.class, "sport_type", false, "SPORT_TYPE");
        /**
         * Score is held as a Float and stored in a REAL column. It is bound with bindDouble and
         * read back with getFloat, so a REAL with more precision than a float is rounded when
         * read.
         */
        public final static Property Score = new Property(10, Float.class, "score", false, "SCORE");
    }

    public TestReportDao(DaoConfig config) {
        super(config);
    }

    public TestReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL gains IF NOT EXISTS and does nothing when test_report
        // already exists. With false, an existing table makes the statement fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here defines the ordinals: _ID is 0 and SCORE is 10. _ID
        // autoincrements, so SQLite assigns it when no value is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"test_report\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER ," + // 1: id
                "\"VERSION\" TEXT ," + // 2: version
                "\"SWING_COUNT\" INTEGER ," + // 3: swing_count
                "\"FEATURED_METRIC\" TEXT ," + // 4: featured_metric
                "\"CLIENT_CREATED\" INTEGER ," + // 5: client_created
                "\"CLIENT_HOUR\" TEXT ," + // 6: client_hour
                "\"TEST_REPORT_DATA\" TEXT ," + // 7: test_report_data
                "\"USER_ID\" INTEGER ," + // 8: user_id
                "\"SPORT_TYPE\" INTEGER ," + // 9: sport_type
                "\"SCORE\" REAL);"); // 10: score
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "test_report", which succeeds even
        // when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"test_report\"";
        db.execSQL(sql);
    }

    /**
     * Each bind index is the property ordinal plus one. For example, sport_type has ordinal 9 and
     * binds to index 10, and score has ordinal 10 and binds to index 11.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TestReport entity) {
        // Clearing resets all eleven parameters to NULL first. A field skipped below as null is
        // then stored as NULL instead of reusing a value bound for an earlier entity.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id leaves parameter 1 NULL, which lets SQLite generate the key on insert.
            stmt.bindLong(1, _id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }

        Integer swing_count = entity.getSwing_count();
        if (swing_count != null) {
            // The Integer count is unboxed and widened to long for bindLong.
            stmt.bindLong(4, swing_count);
        }

        String featured_metric = entity.getFeatured_metric();
        if (featured_metric != null) {
            stmt.bindString(5, featured_metric);
        }

        Long client_created = entity.getClient_created();
        if (client_created != null) {
            stmt.bindLong(6, client_created);
        }

        String client_hour = entity.getClient_hour();
        if (client_hour != null) {
            stmt.bindString(7, client_hour);
        }

        String test_report_data = entity.getTest_report_data();
        if (test_report_data != null) {
            stmt.bindString(8, test_report_data);
        }

        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(9, user_id);
        }

        Integer sport_type = entity.getSport_type();
        if (sport_type != null) {
            stmt.bindLong(10, sport_type);
        }

        Float score = entity.getScore();
        if (score != null) {
            // The Float is widened to double for bindDouble. A float always widens exactly, so
            // nothing is lost on the way in.
            stmt.bindDouble(11, score);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, applied to a raw SQLiteStatement. Any
     * change to one overload must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TestReport entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(3, version);
        }

        Integer swing_count = entity.getSwing_count();
        if (swing_count != null) {
            stmt.bindLong(4, swing_count);
        }

        String featured_metric = entity.getFeatured_metric();
        if (featured_metric != null) {
            stmt.bindString(5, featured_metric);
        }

        Long client_created = entity.getClient_created();
        if (client_created != null) {
            stmt.bindLong(6, client_created);
        }

        String client_hour = entity.getClient_hour();
        if (client_hour != null) {
            stmt.bindString(7, client_hour);
        }

        String test_report_data = entity.getTest_report_data();
        if (test_report_data != null) {
            stmt.bindString(8, test_report_data);
        }

        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(9, user_id);
        }

        Integer sport_type = entity.getSport_type();
        if (sport_type != null) {
            stmt.bindLong(10, sport_type);
        }

        Float score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(11, score);
        }
    }

    /**
     * The rowId comes from the insert. Writing it into _id means a later update or delete of the
     * same object finds its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(TestReport entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * Null-safe: a null entity yields null. hasKey below instead throws NullPointerException when
     * given null.
     */
    @Override
    public Long getKey(TestReport entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TestReport entity) {
        return entity.get_id() != null;
    }

    /**
     * True lets greenDAO refresh an existing TestReport in place through the three-argument
     * readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column at offset + 0, returning null rather than 0 for SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * The values are passed by position to the TestReport constructor. Offsets 1, 5 and 8 are all
     * Long, and several are String, so a mismatch in order still compiles. Every column is checked
     * with isNull, so SQL NULL becomes Java null rather than 0 or 0.0.
     */
    @Override
    public TestReport readEntity(Cursor cursor, int offset) {
        TestReport entity = new TestReport(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10)
        );
        return entity;
    }

    /**
     * Sets every field, including setting a field to null for a NULL column, so all eleven values
     * come from the current row.
     */
    @Override
    public void readEntity(Cursor cursor, TestReport entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSwing_count(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFeatured_metric(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClient_created(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setClient_hour(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTest_report_data(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUser_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setSport_type(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setScore(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
    }
}
