/*
 * Maps NonSensorTestHistory objects to rows of the six-column NON_SENSOR_TEST_HISTORY table
 * through greenDAO's AbstractDao. createTable and dropTable manage the schema. The two bindValues
 * overloads write an entity's fields as statement parameters, and readKey and the readEntity
 * methods read them back from a cursor. The Property ordinals 0 to 5, the CREATE TABLE column
 * order, the bind indices 1 to 6 and the cursor offsets must all agree. A null field is written as
 * NULL and a NULL column is read back as null, and the id SQLite assigns on insert is copied into
 * _id.
 */
package com.ixbetia.eagle.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * DAO for table "NON_SENSOR_TEST_HISTORY".
 */
public class NonSensorTestHistoryDao extends AbstractDao<NonSensorTestHistory, Long> {

    public static final String TABLENAME = "NON_SENSOR_TEST_HISTORY";

    /**
     * Properties of entity NonSensorTestHistory, referencing its column names.
     */
    public static class Properties {
        /**
         * Ordinals here run 0 to 5 and bind indices 1 to 6, and only _id is the key.
         * total_ball_count and featured_ball_count are Integer in Java but are stored in INTEGER
         * columns like the Long fields.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Training_test_id = new Property(1, Long.class, "training_test_id", false, "TRAINING_TEST_ID");
        public final static Property Total_ball_count = new Property(2, Integer.class, "total_ball_count", false, "TOTAL_BALL_COUNT");
        public final static Property Featured_ball_count = new Property(3, Integer.class, "featured_ball_count", false, "FEATURED_BALL_COUNT");
        public final static Property User_id = new Property(4, Long.class, "user_id", false, "USER_ID");
        public final static Property Test_at = new Property(5, Long.class, "test_at", false, "TEST_AT");
    }


    public NonSensorTestHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public NonSensorTestHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, which makes a repeated call
        // harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _ID uses INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL key on insert is replaced by a
        // fresh row id that is not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"NON_SENSOR_TEST_HISTORY\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"TRAINING_TEST_ID\" INTEGER," + // 1: training_test_id
                "\"TOTAL_BALL_COUNT\" INTEGER," + // 2: total_ball_count
                "\"FEATURED_BALL_COUNT\" INTEGER," + // 3: featured_ball_count
                "\"USER_ID\" INTEGER," + // 4: user_id
                "\"TEST_AT\" INTEGER);"); // 5: test_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NON_SENSOR_TEST_HISTORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NonSensorTestHistory entity) {
        // Clearing first leaves every parameter NULL, so unbound null fields cannot inherit values
        // from an earlier use of the statement. A null _id therefore reaches SQLite as NULL and a
        // new id is assigned.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long training_test_id = entity.getTraining_test_id();
        if (training_test_id != null) {
            stmt.bindLong(2, training_test_id);
        }
 
        Integer total_ball_count = entity.getTotal_ball_count();
        if (total_ball_count != null) {
            // Integer counts are widened to long for bindLong.
            stmt.bindLong(3, total_ball_count);
        }
 
        Integer featured_ball_count = entity.getFeatured_ball_count();
        if (featured_ball_count != null) {
            stmt.bindLong(4, featured_ball_count);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(5, user_id);
        }
 
        Long test_at = entity.getTest_at();
        if (test_at != null) {
            stmt.bindLong(6, test_at);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NonSensorTestHistory entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement, so both must change
        // together.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long training_test_id = entity.getTraining_test_id();
        if (training_test_id != null) {
            stmt.bindLong(2, training_test_id);
        }
 
        Integer total_ball_count = entity.getTotal_ball_count();
        if (total_ball_count != null) {
            stmt.bindLong(3, total_ball_count);
        }
 
        Integer featured_ball_count = entity.getFeatured_ball_count();
        if (featured_ball_count != null) {
            stmt.bindLong(4, featured_ball_count);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(5, user_id);
        }
 
        Long test_at = entity.getTest_at();
        if (test_at != null) {
            stmt.bindLong(6, test_at);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the entity's block, at offset itself; NULL gives
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NonSensorTestHistory readEntity(Cursor cursor, int offset) {
        // Reads six consecutive columns from offset in Property order; with offset 2, for example,
        // user_id comes from column 6. Checking isNull first maps NULL to null instead of a
        // number.
        NonSensorTestHistory entity = new NonSensorTestHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // training_test_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // total_ball_count
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // featured_ball_count
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // user_id
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // test_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NonSensorTestHistory entity, int offset) {
        // Overwrites all six fields of the given entity, so NULL columns clear values it already
        // held.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTraining_test_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTotal_ball_count(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFeatured_ball_count(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUser_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTest_at(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NonSensorTestHistory entity, long rowId) {
        // Copies the inserted row id into _id so the object carries its key from then on, and
        // returns the same value.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NonSensorTestHistory entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NonSensorTestHistory entity) {
        // Reads entity without a null check, so a null argument throws. An entity not yet inserted
        // has no _id and gives false.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Lets AbstractDao change these objects in place, as updateKeyAfterInsert and the
        // three-argument readEntity do.
        return true;
    }
    
}
