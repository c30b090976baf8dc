/*
 * Maps Insight objects to rows of the INSIGHT table in SQLite through greenDAO's AbstractDao,
 * keyed by a Long row id. The Properties ordinals, the column order in createTable, the 1-based
 * bind indices in both bindValues overloads and the cursor offsets in readEntity all describe the
 * same seventeen columns, so all four must be changed together. When writing, greenDAO calls
 * bindValues to fill an insert or update statement, then updateKeyAfterInsert to copy the new row
 * id back. When reading, it calls readEntity, or readKey when it needs only the id.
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
 * DAO for table "INSIGHT".
*/
public class InsightDao extends AbstractDao<Insight, Long> {

    /**
     * Table name used by the CREATE and DROP statements below and by greenDAO when it builds
     * queries.
     */
    public static final String TABLENAME = "INSIGHT";

    /**
     * Properties of entity Insight.
    */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name; only _id is marked as the primary key, and its ordinal 0 is the cursor offset that
         * readKey reads.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Monday = new Property(2, Long.class, "monday", false, "MONDAY");
        public final static Property Video_hash = new Property(3, String.class, "video_hash", false, "VIDEO_HASH");
        public final static Property Swings = new Property(4, Long.class, "swings", false, "SWINGS");
        public final static Property Views = new Property(5, Long.class, "views", false, "VIEWS");
        /**
         * The five score properties are Double and map to REAL columns, so both bindValues and
         * readEntity must use the double accessors for ordinals 6 to 10.
         */
        public final static Property Goal_score = new Property(6, Double.class, "goal_score", false, "GOAL_SCORE");
        public final static Property Consistency_score = new Property(7, Double.class, "consistency_score", false, "CONSISTENCY_SCORE");
        public final static Property Focus_score = new Property(8, Double.class, "focus_score", false, "FOCUS_SCORE");
        public final static Property Repeat_score = new Property(9, Double.class, "repeat_score", false, "REPEAT_SCORE");
        public final static Property Total_score = new Property(10, Double.class, "total_score", false, "TOTAL_SCORE");
        public final static Property Recommended_focus = new Property(11, String.class, "recommended_focus", false, "RECOMMENDED_FOCUS");
        public final static Property Recommended_focus_description = new Property(12, String.class, "recommended_focus_description", false, "RECOMMENDED_FOCUS_DESCRIPTION");
        public final static Property Top_stat = new Property(13, String.class, "top_stat", false, "TOP_STAT");
        public final static Property Top_stat_description = new Property(14, String.class, "top_stat_description", false, "TOP_STAT_DESCRIPTION");
        public final static Property Flashs = new Property(15, Long.class, "flashs", false, "FLASHS");
        /**
         * Ordinal 16 is the last column, so it is bound at index 17 and read at offset + 16.
         */
        public final static Property _top_stat_metric_values = new Property(16, String.class, "_top_stat_metric_values", false, "_TOP_STAT_METRIC_VALUES");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public InsightDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also attaches the DaoSession that owns this DAO.
     */
    public InsightDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keywords apart from the quoted table name when the strings
        // are joined.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL, so any field of an Insight may be stored as NULL. Because _ID is
        // INTEGER PRIMARY KEY AUTOINCREMENT, an insert with no id gets a new row id, and SQLite
        // never reuses the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"INSIGHT\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" INTEGER," + // 1: user_id
                "\"MONDAY\" INTEGER," + // 2: monday
                "\"VIDEO_HASH\" TEXT," + // 3: video_hash
                "\"SWINGS\" INTEGER," + // 4: swings
                "\"VIEWS\" INTEGER," + // 5: views
                "\"GOAL_SCORE\" REAL," + // 6: goal_score
                "\"CONSISTENCY_SCORE\" REAL," + // 7: consistency_score
                "\"FOCUS_SCORE\" REAL," + // 8: focus_score
                "\"REPEAT_SCORE\" REAL," + // 9: repeat_score
                "\"TOTAL_SCORE\" REAL," + // 10: total_score
                "\"RECOMMENDED_FOCUS\" TEXT," + // 11: recommended_focus
                "\"RECOMMENDED_FOCUS_DESCRIPTION\" TEXT," + // 12: recommended_focus_description
                "\"TOP_STAT\" TEXT," + // 13: top_stat
                "\"TOP_STAT_DESCRIPTION\" TEXT," + // 14: top_stat_description
                "\"FLASHS\" INTEGER," + // 15: flashs
                "\"_TOP_STAT_METRIC_VALUES\" TEXT);"); // 16: _top_stat_metric_values
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSIGHT\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement through greenDAO's Database abstraction; parameter indices are the
     * Property ordinal plus one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Insight entity) {
        // Clearing first matters because statements are reused: a field that is null on this
        // entity is skipped below, and without the clear it would keep the value bound for the
        // previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next row id to
        // _ID.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        Long monday = entity.getMonday();
        if (monday != null) {
            stmt.bindLong(3, monday);
        }
 
        // Example: if video_hash is null, parameter 4 is left unbound and the VIDEO_HASH column is
        // written as NULL.
        String video_hash = entity.getVideo_hash();
        if (video_hash != null) {
            stmt.bindString(4, video_hash);
        }
 
        Long swings = entity.getSwings();
        if (swings != null) {
            stmt.bindLong(5, swings);
        }
 
        Long views = entity.getViews();
        if (views != null) {
            stmt.bindLong(6, views);
        }
 
        // Double fields go through bindDouble to match the REAL column type.
        Double goal_score = entity.getGoal_score();
        if (goal_score != null) {
            stmt.bindDouble(7, goal_score);
        }
 
        Double consistency_score = entity.getConsistency_score();
        if (consistency_score != null) {
            stmt.bindDouble(8, consistency_score);
        }
 
        Double focus_score = entity.getFocus_score();
        if (focus_score != null) {
            stmt.bindDouble(9, focus_score);
        }
 
        Double repeat_score = entity.getRepeat_score();
        if (repeat_score != null) {
            stmt.bindDouble(10, repeat_score);
        }
 
        Double total_score = entity.getTotal_score();
        if (total_score != null) {
            stmt.bindDouble(11, total_score);
        }
 
        String recommended_focus = entity.getRecommended_focus();
        if (recommended_focus != null) {
            stmt.bindString(12, recommended_focus);
        }
 
        String recommended_focus_description = entity.getRecommended_focus_description();
        if (recommended_focus_description != null) {
            stmt.bindString(13, recommended_focus_description);
        }
 
        String top_stat = entity.getTop_stat();
        if (top_stat != null) {
            stmt.bindString(14, top_stat);
        }
 
        String top_stat_description = entity.getTop_stat_description();
        if (top_stat_description != null) {
            stmt.bindString(15, top_stat_description);
        }
 
        Long flashs = entity.getFlashs();
        if (flashs != null) {
            stmt.bindLong(16, flashs);
        }
 
        // Index 17 is the last parameter; it must stay one above the ordinal of
        // _top_stat_metric_values.
        String _top_stat_metric_values = entity.get_top_stat_metric_values();
        if (_top_stat_metric_values != null) {
            stmt.bindString(17, _top_stat_metric_values);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * must stay identical, or rows would differ depending on which statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Insight entity) {
        // Cleared for the same reason as in the other overload, so skipped null fields end up as
        // NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        Long monday = entity.getMonday();
        if (monday != null) {
            stmt.bindLong(3, monday);
        }
 
        String video_hash = entity.getVideo_hash();
        if (video_hash != null) {
            stmt.bindString(4, video_hash);
        }
 
        Long swings = entity.getSwings();
        if (swings != null) {
            stmt.bindLong(5, swings);
        }
 
        Long views = entity.getViews();
        if (views != null) {
            stmt.bindLong(6, views);
        }
 
        Double goal_score = entity.getGoal_score();
        if (goal_score != null) {
            stmt.bindDouble(7, goal_score);
        }
 
        Double consistency_score = entity.getConsistency_score();
        if (consistency_score != null) {
            stmt.bindDouble(8, consistency_score);
        }
 
        Double focus_score = entity.getFocus_score();
        if (focus_score != null) {
            stmt.bindDouble(9, focus_score);
        }
 
        Double repeat_score = entity.getRepeat_score();
        if (repeat_score != null) {
            stmt.bindDouble(10, repeat_score);
        }
 
        Double total_score = entity.getTotal_score();
        if (total_score != null) {
            stmt.bindDouble(11, total_score);
        }
 
        String recommended_focus = entity.getRecommended_focus();
        if (recommended_focus != null) {
            stmt.bindString(12, recommended_focus);
        }
 
        String recommended_focus_description = entity.getRecommended_focus_description();
        if (recommended_focus_description != null) {
            stmt.bindString(13, recommended_focus_description);
        }
 
        String top_stat = entity.getTop_stat();
        if (top_stat != null) {
            stmt.bindString(14, top_stat);
        }
 
        String top_stat_description = entity.getTop_stat_description();
        if (top_stat_description != null) {
            stmt.bindString(15, top_stat_description);
        }
 
        Long flashs = entity.getFlashs();
        if (flashs != null) {
            stmt.bindLong(16, flashs);
        }
 
        String _top_stat_metric_values = entity.get_top_stat_metric_values();
        if (_top_stat_metric_values != null) {
            stmt.bindString(17, _top_stat_metric_values);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the row start at a later column when the cursor holds joined columns;
        // the isNull check returns null, not a number, for a NULL _ID.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Insight readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal and passed to the Insight constructor in
        // column order. Every column is checked with isNull first, so a NULL cell becomes a null
        // field instead of the number or string the cursor would otherwise return.
        Insight entity = new Insight(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // monday
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // video_hash
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // swings
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // views
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // goal_score
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // consistency_score
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // focus_score
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // repeat_score
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // total_score
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // recommended_focus
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // recommended_focus_description
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // top_stat
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // top_stat_description
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // flashs
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // _top_stat_metric_values
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Insight entity, int offset) {
        // Overwrites every field of an existing Insight from the row, including ones that are now
        // NULL, so no stale value is left on the object.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMonday(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setVideo_hash(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSwings(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setViews(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setGoal_score(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setConsistency_score(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setFocus_score(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setRepeat_score(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setTotal_score(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setRecommended_focus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRecommended_focus_description(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTop_stat(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTop_stat_description(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFlashs(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        // The last setter reads offset + 16, the highest column index of this table.
        entity.set_top_stat_metric_values(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Insight entity, long rowId) {
        // Since _ID is an INTEGER PRIMARY KEY it is the row id, so the rowId from the insert is
        // the new primary key; storing it lets later updates and deletes find the row.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Insight entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Insight entity) {
        // True once the entity has an id, either set by hand or filled in by updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes to existing rows through update calls.
        return true;
    }
    
}
