/*
 * Maps Round objects to and from the SQLite table "rounds" through greenDAO's AbstractDao. The
 * static createTable and dropTable build the schema, and its column order matches the ordinals in
 * Properties. The two bindValues overloads write an entity's fields into a statement in that
 * order, and the readEntity overloads read them back from a cursor starting at a given offset.
 * After an insert, updateKeyAfterInsert stores the generated row id in the entity, and getKey and
 * hasKey report it from then on, so _id is the state that links a written object to its later
 * updates and deletes.
 */
package com.ixbetia.eagle.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * DAO for table "rounds".
*/
public class RoundDao extends AbstractDao<Round, Long> {

    public static final String TABLENAME = "rounds";

    /**
     * Properties of entity Round.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the primary key,
         * and its column name. The ordinal is both the column's position in createTable and its
         * cursor index relative to offset, so reordering one means reordering all of them.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property S_id = new Property(1, String.class, "s_id", false, "S_ID");
        public final static Property Report = new Property(2, String.class, "report", false, "REPORT");
        /**
         * Primitive int here, unlike the boxed types elsewhere, matches the NOT NULL columns in
         * createTable; the three scores are always bound and are read without a null check.
         */
        public final static Property Total_score = new Property(3, int.class, "total_score", false, "TOTAL_SCORE");
        public final static Property Swing_score = new Property(4, int.class, "swing_score", false, "SWING_SCORE");
        public final static Property Consistency_score = new Property(5, int.class, "consistency_score", false, "CONSISTENCY_SCORE");
        public final static Property Court = new Property(6, String.class, "court", false, "COURT");
        public final static Property Hole_count = new Property(7, Integer.class, "hole_count", false, "HOLE_COUNT");
        public final static Property Start_time = new Property(8, Long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(9, Long.class, "end_time", false, "END_TIME");
        public final static Property Full_swing_count = new Property(10, Integer.class, "full_swing_count", false, "FULL_SWING_COUNT");
    }


    public RoundDao(DaoConfig config) {
        super(config);
    }
    
    public RoundDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS", so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"rounds\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"S_ID\" TEXT," + // 1: s_id
                "\"REPORT\" TEXT," + // 2: report
                "\"TOTAL_SCORE\" INTEGER NOT NULL ," + // 3: total_score
                "\"SWING_SCORE\" INTEGER NOT NULL ," + // 4: swing_score
                "\"CONSISTENCY_SCORE\" INTEGER NOT NULL ," + // 5: consistency_score
                "\"COURT\" TEXT," + // 6: court
                "\"HOLE_COUNT\" INTEGER," + // 7: hole_count
                "\"START_TIME\" INTEGER," + // 8: start_time
                "\"END_TIME\" INTEGER," + // 9: end_time
                "\"FULL_SWING_COUNT\" INTEGER);"); // 10: full_swing_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds "IF EXISTS " so that dropping a missing table raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"rounds\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Round entity) {
        // Nullable fields are skipped rather than bound to null, so clearing first is what makes
        // them NULL; without it a value bound for an earlier entity on the same statement would be
        // written instead.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Statement indexes are one-based, so each column is bound at its Property ordinal
            // plus one: _id at 1, total_score (ordinal 3) at 4, full_swing_count (ordinal 10) at
            // 11.
            stmt.bindLong(1, _id);
        }
 
        String s_id = entity.getS_id();
        if (s_id != null) {
            stmt.bindString(2, s_id);
        }
 
        String report = entity.getReport();
        if (report != null) {
            stmt.bindString(3, report);
        }
        stmt.bindLong(4, entity.getTotal_score());
        stmt.bindLong(5, entity.getSwing_score());
        stmt.bindLong(6, entity.getConsistency_score());
 
        String court = entity.getCourt();
        if (court != null) {
            stmt.bindString(7, court);
        }
 
        Integer hole_count = entity.getHole_count();
        if (hole_count != null) {
            stmt.bindLong(8, hole_count);
        }
 
        Long start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindLong(9, start_time);
        }
 
        Long end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindLong(10, end_time);
        }
 
        Integer full_swing_count = entity.getFull_swing_count();
        if (full_swing_count != null) {
            stmt.bindLong(11, full_swing_count);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Round entity) {
        // Binds the same indexes as the DatabaseStatement overload above, here for Android's own
        // statement type; a column change must be made in both.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String s_id = entity.getS_id();
        if (s_id != null) {
            stmt.bindString(2, s_id);
        }
 
        String report = entity.getReport();
        if (report != null) {
            stmt.bindString(3, report);
        }
        stmt.bindLong(4, entity.getTotal_score());
        stmt.bindLong(5, entity.getSwing_score());
        stmt.bindLong(6, entity.getConsistency_score());
 
        String court = entity.getCourt();
        if (court != null) {
            stmt.bindString(7, court);
        }
 
        Integer hole_count = entity.getHole_count();
        if (hole_count != null) {
            stmt.bindLong(8, hole_count);
        }
 
        Long start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindLong(9, start_time);
        }
 
        Long end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindLong(10, end_time);
        }
 
        Integer full_swing_count = entity.getFull_swing_count();
        if (full_swing_count != null) {
            stmt.bindLong(11, full_swing_count);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so with offset 5 in a joined query
        // it is read from cursor column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Round readEntity(Cursor cursor, int offset) {
        // Arguments are passed in Properties ordinal order, which is the order the Round
        // constructor takes them. Each nullable column maps SQL NULL to a Java null, and the int
        // scores are read directly.
        Round entity = new Round(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // s_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // report
            cursor.getInt(offset + 3), // total_score
            cursor.getInt(offset + 4), // swing_score
            cursor.getInt(offset + 5), // consistency_score
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // court
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // hole_count
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // start_time
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // end_time
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // full_swing_count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Round entity, int offset) {
        // Fills an existing instance rather than allocating one, using the same offsets as the
        // constructor form, so the two must change together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setS_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReport(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotal_score(cursor.getInt(offset + 3));
        entity.setSwing_score(cursor.getInt(offset + 4));
        entity.setConsistency_score(cursor.getInt(offset + 5));
        entity.setCourt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHole_count(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setStart_time(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setEnd_time(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setFull_swing_count(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Round entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; storing it lets later updates and
        // deletes address that row, and the same value is returned as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Round entity) {
        // Gives null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Round entity) {
        // Unlike getKey this dereferences entity, so it needs a non-null argument; false means _id
        // is still null.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells greenDAO that Round objects may be updated through this DAO.
        return true;
    }
    
}
