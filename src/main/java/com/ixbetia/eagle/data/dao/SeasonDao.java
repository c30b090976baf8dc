/*
 * Maps Season objects to rows of the SEASON SQLite table for greenDAO's AbstractDao, which drives
 * these methods on inserts, loads and refreshes. createTable and dropTable shape the schema. On
 * the way in, bindValues copies an entity's fields into a prepared statement, and
 * updateKeyAfterInsert writes the new row id back. On the way out, readKey and the two readEntity
 * methods rebuild values from a Cursor row. Every method depends on one shared column order, fixed
 * by the ordinals in Properties, so adding or moving a column means changing all of them together.
 */
package com.ixbetia.eagle.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

public   class SeasonDao extends AbstractDao<Season, Long> {

    /**
     * Must match the table name that createTable and dropTable spell out literally rather than
     * through this constant.
     */
    public static final String TABLENAME = "SEASON";

    
    /**
     * Each Property's first argument is its ordinal, which is the cursor column relative to offset
     * and one less than the statement bind index. For example, Hits has ordinal 3, is the fourth
     * column in createTable, is bound at index 4 and is read at offset + 3. The boolean argument
     * marks _id as the primary key.
     */
    public static class Properties {
        public final static  Property _id = new Property(0, Long.class, "_id", true, "_ID");
        /**
         * Season and Primary_sport are boxed Integer and may be null, while the counters are
         * primitive int, matching which columns carry NOT NULL in createTable.
         */
        public final static  Property Season = new Property(1, Integer.class, "season", false, "SEASON");
        public final static  Property At_bats = new Property(2, int.class, "at_bats", false, "AT_BATS");
        public final static  Property Hits = new Property(3, int.class, "hits", false, "HITS");
        public final static  Property Runs_batted_in = new Property(4, int.class, "runs_batted_in", false, "RUNS_BATTED_IN");
        public final static  Property Home_runs = new Property(5, int.class, "home_runs", false, "HOME_RUNS");
        public final static  Property Worst_game_record = new Property(6, int.class, "worst_game_record", false, "WORST_GAME_RECORD");
        public final static  Property Last_game_date = new Property(7, String.class, "last_game_date", false, "LAST_GAME_DATE");
        public final static  Property Next_game_date = new Property(8, String.class, "next_game_date", false, "NEXT_GAME_DATE");
        public final static  Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static  Property Created_at_ts = new Property(10, long.class, "created_at_ts", false, "CREATED_AT_TS");
        public final static  Property Updated_at_ts = new Property(11, long.class, "updated_at_ts", false, "UPDATED_AT_TS");
        public final static  Property Primary_sport = new Property(12, Integer.class, "primary_sport", false, "PRIMARY_SPORT");
    };

    public SeasonDao(DaoConfig config) {
        super(config);
    }
    
    public SeasonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    
    /**
     * With ifNotExists true, calling this on an existing table does nothing; with false, SQLite
     * raises an error if SEASON already exists. AUTOINCREMENT makes SQLite assign ever-increasing
     * _ID values and not reuse ids of deleted rows.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEASON\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"SEASON\" INTEGER," + // 1: season
                "\"AT_BATS\" INTEGER NOT NULL ," + // 2: at_bats
                "\"HITS\" INTEGER NOT NULL ," + // 3: hits
                "\"RUNS_BATTED_IN\" INTEGER NOT NULL ," + // 4: runs_batted_in
                "\"HOME_RUNS\" INTEGER NOT NULL ," + // 5: home_runs
                "\"WORST_GAME_RECORD\" INTEGER NOT NULL ," + // 6: worst_game_record
                "\"LAST_GAME_DATE\" TEXT," + // 7: last_game_date
                "\"NEXT_GAME_DATE\" TEXT," + // 8: next_game_date
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"CREATED_AT_TS\" INTEGER NOT NULL ," + // 10: created_at_ts
                "\"UPDATED_AT_TS\" INTEGER NOT NULL ," + // 11: updated_at_ts
                "\"PRIMARY_SPORT\" INTEGER);"); // 12: primary_sport
    }

    
    /**
     * With ifExists false, dropping a table that is not there is an SQL error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEASON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Season entity) {
        // Clearing first matters because null fields are skipped below. An unbound parameter is
        // written as NULL, but a binding left from an earlier use of the statement would be
        // written instead.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 unbound, so SQLite receives NULL and the AUTOINCREMENT
        // column picks the next id.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer season = entity.getSeason();
        if (season != null) {
            stmt.bindLong(2, season);
        }
        // The primitive counters, type and timestamps have no null case and are bound on every
        // call, which satisfies their NOT NULL columns.
        stmt.bindLong(3, entity.getAt_bats());
        stmt.bindLong(4, entity.getHits());
        stmt.bindLong(5, entity.getRuns_batted_in());
        stmt.bindLong(6, entity.getHome_runs());
        stmt.bindLong(7, entity.getWorst_game_record());
 
        String last_game_date = entity.getLast_game_date();
        if (last_game_date != null) {
            stmt.bindString(8, last_game_date);
        }
 
        String next_game_date = entity.getNext_game_date();
        if (next_game_date != null) {
            stmt.bindString(9, next_game_date);
        }
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getCreated_at_ts());
        stmt.bindLong(12, entity.getUpdated_at_ts());
 
        Integer primary_sport = entity.getPrimary_sport();
        if (primary_sport != null) {
            stmt.bindLong(13, primary_sport);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but on Android's SQLiteStatement; the two
     * bodies must stay identical to each other and to the Properties order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Season entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer season = entity.getSeason();
        if (season != null) {
            stmt.bindLong(2, season);
        }
        stmt.bindLong(3, entity.getAt_bats());
        stmt.bindLong(4, entity.getHits());
        stmt.bindLong(5, entity.getRuns_batted_in());
        stmt.bindLong(6, entity.getHome_runs());
        stmt.bindLong(7, entity.getWorst_game_record());
 
        String last_game_date = entity.getLast_game_date();
        if (last_game_date != null) {
            stmt.bindString(8, last_game_date);
        }
 
        String next_game_date = entity.getNext_game_date();
        if (next_game_date != null) {
            stmt.bindString(9, next_game_date);
        }
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getCreated_at_ts());
        stmt.bindLong(12, entity.getUpdated_at_ts());
 
        Integer primary_sport = entity.getPrimary_sport();
        if (primary_sport != null) {
            stmt.bindLong(13, primary_sport);
        }
    }

    /**
     * Reads only the _ID column at offset and returns null when that column is SQL NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Season from one cursor row, passing constructor arguments in Properties order.
     * offset is the column where this entity's columns start, so with offset 5 the hits value
     * comes from column 8. NOT NULL columns are read without a null check; nullable ones become
     * null rather than 0 or a default string.
     */
    @Override
    public Season readEntity(Cursor cursor, int offset) {
        Season entity = new Season(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // season
            cursor.getInt(offset + 2), // at_bats
            cursor.getInt(offset + 3), // hits
            cursor.getInt(offset + 4), // runs_batted_in
            cursor.getInt(offset + 5), // home_runs
            cursor.getInt(offset + 6), // worst_game_record
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // last_game_date
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // next_game_date
            cursor.getInt(offset + 9), // type
            cursor.getLong(offset + 10), // created_at_ts
            cursor.getLong(offset + 11), // updated_at_ts
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // primary_sport
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Season, including _id, from the same column layout the
     * constructor path uses.
     */
    @Override
    public void readEntity(Cursor cursor, Season entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeason(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAt_bats(cursor.getInt(offset + 2));
        entity.setHits(cursor.getInt(offset + 3));
        entity.setRuns_batted_in(cursor.getInt(offset + 4));
        entity.setHome_runs(cursor.getInt(offset + 5));
        entity.setWorst_game_record(cursor.getInt(offset + 6));
        entity.setLast_game_date(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNext_game_date(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setCreated_at_ts(cursor.getLong(offset + 10));
        entity.setUpdated_at_ts(cursor.getLong(offset + 11));
        entity.setPrimary_sport(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /**
     * Stores the row id SQLite assigned into the entity, so later updates and deletes target that
     * row; the same value is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Season entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(Season entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }


    /**
     * Unlike getKey, this dereferences entity, so it requires a non-null argument. A Season whose
     * _id is still null, as before its first insert, reports false.
     */
    @Override    
    public boolean hasKey(Season entity) {
        return entity.get_id() != null;
    }

    /**
     * Returns true because Season has setters for every column, as the in-place readEntity shows,
     * so instances can be changed and written back rather than treated as read-only.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
