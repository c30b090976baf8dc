/*
 * Maps DaySummary objects to rows of the DAY_SUMMARY table for greenDAO's AbstractDao. The base
 * class calls bindValues to fill prepared insert and update statements and the two readEntity
 * methods to build or refill objects from query cursors. readKey, getKey, hasKey and
 * updateKeyAfterInsert handle the nullable _id key. Column positions are shared by every part:
 * Properties ordinal n is cursor column offset + n and statement parameter n + 1. Adding, removing
 * or reordering a column therefore means changing createTable, Properties, both bindValues and
 * both readEntity together.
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
 * DAO for table "DAY_SUMMARY".
*/
public class DaySummaryDao extends AbstractDao<DaySummary, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DAY_SUMMARY";

    /**
     * Properties of entity DaySummary.
     */
    public static class Properties {
        /**
         * The first argument is the column position that readEntity reads as offset + ordinal.
         * Only _id is marked as primary key, and it is the only boxed Long, so a summary that has
         * not been saved yet can have no id.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Avg_speed = new Property(2, float.class, "avg_speed", false, "AVG_SPEED");
        public final static Property Swing_count = new Property(3, long.class, "swing_count", false, "SWING_COUNT");
        public final static Property Swing_date = new Property(4, long.class, "swing_date", false, "SWING_DATE");
        public final static Property Thumbnail = new Property(5, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Year = new Property(6, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(7, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(8, int.class, "day", false, "DAY");
        public final static Property Bats = new Property(9, String.class, "bats", false, "BATS");
        public final static Property Is_3d_swing = new Property(10, boolean.class, "is_3d_swing", false, "IS_3D_SWING");
        public final static Property Swing_client_created = new Property(11, long.class, "swing_client_created", false, "SWING_CLIENT_CREATED");
        public final static Property Max_swing_id = new Property(12, long.class, "max_swing_id", false, "MAX_SWING_ID");
        public final static Property Swing_count_of_3d = new Property(13, long.class, "swing_count_of_3d", false, "SWING_COUNT_OF_3D");
        public final static Property Score = new Property(14, float.class, "score", false, "SCORE");
    }


    public DaySummaryDao(DaoConfig config) {
        super(config);
    }
    
    public DaySummaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing. Every
        // column except _ID and THUMBNAIL is NOT NULL, which is why the mapping code below reads
        // those columns without null checks.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_SUMMARY\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"AVG_SPEED\" REAL NOT NULL ," + // 2: avg_speed
                "\"SWING_COUNT\" INTEGER NOT NULL ," + // 3: swing_count
                "\"SWING_DATE\" INTEGER NOT NULL ," + // 4: swing_date
                "\"THUMBNAIL\" TEXT," + // 5: thumbnail
                "\"YEAR\" INTEGER NOT NULL ," + // 6: year
                "\"MONTH\" INTEGER NOT NULL ," + // 7: month
                "\"DAY\" INTEGER NOT NULL ," + // 8: day
                "\"BATS\" TEXT NOT NULL ," + // 9: bats
                "\"IS_3D_SWING\" INTEGER NOT NULL ," + // 10: is_3d_swing
                "\"SWING_CLIENT_CREATED\" INTEGER NOT NULL ," + // 11: swing_client_created
                "\"MAX_SWING_ID\" INTEGER NOT NULL ," + // 12: max_swing_id
                "\"SWING_COUNT_OF_3D\" INTEGER NOT NULL ," + // 13: swing_count_of_3d
                "\"SCORE\" REAL NOT NULL );"); // 14: score
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent is not an error; every row
        // in the table is lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_SUMMARY\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n + 1 carries Properties ordinal n; for example, user_id (ordinal 1) goes to
     * parameter 2. clearBindings first resets every parameter to NULL, so fields skipped when null
     * (_id, thumbnail) are written as NULL instead of keeping a previous entity's values on a
     * reused statement. A NULL _id lets SQLite assign the next AUTOINCREMENT key on insert.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DaySummary entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUser_id());
        // Floats are widened to double for binding and narrowed back by getFloat on read, so a
        // value like 2.5f round-trips unchanged.
        stmt.bindDouble(3, entity.getAvg_speed());
        stmt.bindLong(4, entity.getSwing_count());
        stmt.bindLong(5, entity.getSwing_date());
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(6, thumbnail);
        }
        stmt.bindLong(7, entity.getYear());
        stmt.bindLong(8, entity.getMonth());
        stmt.bindLong(9, entity.getDay());
        // getBats() must return a non-null value: no null check is made before binding, and the
        // column is NOT NULL.
        stmt.bindString(10, entity.getBats());
        // Booleans are stored as 1 or 0 in an INTEGER column; readEntity turns any non-zero value
        // back into true.
        stmt.bindLong(11, entity.getIs_3d_swing() ? 1L: 0L);
        stmt.bindLong(12, entity.getSwing_client_created());
        stmt.bindLong(13, entity.getMax_swing_id());
        stmt.bindLong(14, entity.getSwing_count_of_3d());
        stmt.bindDouble(15, entity.getScore());
    }

    /**
     * Binds the same parameters as the DatabaseStatement overload, but against Android's
     * SQLiteStatement directly. The two must stay identical, or rows would differ depending on
     * which statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DaySummary entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindDouble(3, entity.getAvg_speed());
        stmt.bindLong(4, entity.getSwing_count());
        stmt.bindLong(5, entity.getSwing_date());
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(6, thumbnail);
        }
        stmt.bindLong(7, entity.getYear());
        stmt.bindLong(8, entity.getMonth());
        stmt.bindLong(9, entity.getDay());
        stmt.bindString(10, entity.getBats());
        stmt.bindLong(11, entity.getIs_3d_swing() ? 1L: 0L);
        stmt.bindLong(12, entity.getSwing_client_created());
        stmt.bindLong(13, entity.getMax_swing_id());
        stmt.bindLong(14, entity.getSwing_count_of_3d());
        stmt.bindDouble(15, entity.getScore());
    }

    /**
     * Reads only the key column at offset and returns null when it is NULL, so a row without a key
     * is not mistaken for id 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DaySummary readEntity(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor, which is non-zero when
        // other columns come before it; with offset 3, score is read from column 17. Only _id and
        // thumbnail are null-checked, matching the two nullable columns.
        DaySummary entity = new DaySummary(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // user_id
            cursor.getFloat(offset + 2), // avg_speed
            cursor.getLong(offset + 3), // swing_count
            cursor.getLong(offset + 4), // swing_date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbnail
            cursor.getInt(offset + 6), // year
            cursor.getInt(offset + 7), // month
            cursor.getInt(offset + 8), // day
            cursor.getString(offset + 9), // bats
            cursor.getShort(offset + 10) != 0, // is_3d_swing
            cursor.getLong(offset + 11), // swing_client_created
            cursor.getLong(offset + 12), // max_swing_id
            cursor.getLong(offset + 13), // swing_count_of_3d
            cursor.getFloat(offset + 14) // score
        );
        return entity;
    }
     
    /**
     * Refills an existing object in place instead of building a new one, overwriting every field,
     * _id included, with the row's values.
     */
    @Override
    public void readEntity(Cursor cursor, DaySummary entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setAvg_speed(cursor.getFloat(offset + 2));
        entity.setSwing_count(cursor.getLong(offset + 3));
        entity.setSwing_date(cursor.getLong(offset + 4));
        entity.setThumbnail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setYear(cursor.getInt(offset + 6));
        entity.setMonth(cursor.getInt(offset + 7));
        entity.setDay(cursor.getInt(offset + 8));
        entity.setBats(cursor.getString(offset + 9));
        entity.setIs_3d_swing(cursor.getShort(offset + 10) != 0);
        entity.setSwing_client_created(cursor.getLong(offset + 11));
        entity.setMax_swing_id(cursor.getLong(offset + 12));
        entity.setSwing_count_of_3d(cursor.getLong(offset + 13));
        entity.setScore(cursor.getFloat(offset + 14));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned. Storing it on the entity lets later
     * update or delete calls find the row through getKey.
     */
    @Override
    protected final Long updateKeyAfterInsert(DaySummary entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(DaySummary entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so it must not be called with null.
     */
    @Override    
    
    public boolean hasKey(DaySummary entity) {
        return entity.get_id() != null;
    }
           

    /**
     * Always true here, telling the base class that entities of this type may be modified after
     * creation, as updateKeyAfterInsert and the three-argument readEntity do.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
