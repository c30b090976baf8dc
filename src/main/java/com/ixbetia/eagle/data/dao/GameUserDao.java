/*
 * Maps GameUser objects to the game_user SQLite table under greenDAO's AbstractDao. A column's
 * position is shared by its Properties ordinal, its place in CREATE TABLE, its bindValues
 * parameter (ordinal plus one) and its readEntity cursor index (offset plus ordinal), so all four
 * must move together. Saving binds fields through bindValues and, for a new row, stores the
 * returned row id through updateKeyAfterInsert; loading builds or refreshes objects through the
 * two readEntity forms. Both bindValues overloads carry the same mapping and have to be edited as
 * a pair.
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
 * DAO for table "game_user".
 */
public class GameUserDao extends AbstractDao<GameUser, Long> {

    /**
     * The SQL in createTable and dropTable spells the name out again, so a rename has to change
     * those strings too.
     */
    public static final String TABLENAME = "game_user";

    /**
     * Properties of entity GameUser; ordinals match the CREATE order and the cursor offsets.
     */
    public static class Properties {
        /**
         * Carries the primary-key flag, making _ID the column that getKey, hasKey and readKey work
         * with.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property S_id = new Property(1, Long.class, "s_id", false, "S_ID");
        public final static Property Game_id = new Property(2, Long.class, "game_id", false, "GAME_ID");
        public final static Property User_sid = new Property(3, Long.class, "user_sid", false, "USER_SID");
        public final static Property Username = new Property(4, String.class, "username", false, "USERNAME");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        /**
         * A Boolean property held in an INTEGER column; the 1 or 0 conversion is written out in
         * bindValues and readEntity.
         */
        public final static Property Is_main_user = new Property(6, Boolean.class, "is_main_user", false, "IS_MAIN_USER");
        public final static Property Join_state = new Property(7, Integer.class, "join_state", false, "JOIN_STATE");
        public final static Property Create_time = new Property(8, Long.class, "create_time", false, "CREATE_TIME");
        public final static Property Start_game_date = new Property(9, Long.class, "start_game_date", false, "START_GAME_DATE");
        public final static Property End_game_date = new Property(10, Long.class, "end_game_date", false, "END_GAME_DATE");
        public final static Property Lat = new Property(11, Double.class, "lat", false, "LAT");
        public final static Property Lon = new Property(12, Double.class, "lon", false, "LON");
        public final static Property Scorejson = new Property(13, String.class, "scorejson", false, "SCOREJSON");
        public final static Property Final_score_json = new Property(14, String.class, "final_score_json", false, "FINAL_SCORE_JSON");
        public final static Property Scorecard_url = new Property(15, String.class, "scorecard_url", false, "SCORECARD_URL");
        public final static Property Report = new Property(16, String.class, "report", false, "REPORT");
    }

    public GameUserDao(DaoConfig config) {
        super(config);
    }

    public GameUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when game_user already exists; with
        // false, SQLite raises an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Long, Integer and Boolean map to INTEGER, String to TEXT and Double to REAL; only _ID
        // carries a constraint, so every other column accepts NULL and GAME_ID has no link
        // enforced to game.
        db.execSQL("CREATE TABLE " + constraint + "\"game_user\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"S_ID\" INTEGER ," + // 1: s_id
                "\"GAME_ID\" INTEGER ," + // 2: game_id
                "\"USER_SID\" INTEGER ," + // 3: user_sid
                "\"USERNAME\" TEXT ," + // 4: username
                "\"AVATAR\" TEXT ," + // 5: avatar
                "\"IS_MAIN_USER\" INTEGER ," + // 6: is_main_user
                "\"JOIN_STATE\" INTEGER ," + // 7: join_state
                "\"CREATE_TIME\" INTEGER ," + // 8: create_time
                "\"START_GAME_DATE\" INTEGER ," + // 9: start_game_date
                "\"END_GAME_DATE\" INTEGER ," + // 10: end_game_date
                "\"LAT\" REAL ," + // 11: lat
                "\"LON\" REAL ," + // 12: lon
                "\"SCOREJSON\" TEXT ," + // 13: scorejson
                "\"FINAL_SCORE_JSON\" TEXT ," + // 14: final_score_json
                "\"SCORECARD_URL\" TEXT ," + // 15: scorecard_url
                "\"REPORT\" TEXT);"); // 16: report
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes all rows along with the table; with ifExists false, a missing table raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"game_user\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameUser entity) {
        // Clears earlier bindings so that a null field, which is skipped below, is stored as NULL
        // rather than as a value left from the last entity.
        stmt.clearBindings();

        Long v0 = entity.get_id();
        if (v0 != null) {
            // Parameters are 1-based, so ordinal 0 binds at index 1; leaving it unbound for a null
            // _id lets AUTOINCREMENT choose the row id.
            stmt.bindLong(1, v0);
        }

        Long v1 = entity.getS_id();
        if (v1 != null) {
            stmt.bindLong(2, v1);
        }

        Long v2 = entity.getGame_id();
        if (v2 != null) {
            stmt.bindLong(3, v2);
        }

        Long v3 = entity.getUser_sid();
        if (v3 != null) {
            stmt.bindLong(4, v3);
        }

        String v4 = entity.getUsername();
        if (v4 != null) {
            stmt.bindString(5, v4);
        }

        String v5 = entity.getAvatar();
        if (v5 != null) {
            stmt.bindString(6, v5);
        }

        Boolean v6 = entity.getIs_main_user();
        if (v6 != null) {
            // Writes 1 for true and 0 for false; a null is skipped and stored as NULL, which stays
            // distinct from false.
            stmt.bindLong(7, v6 ? 1L : 0L);
        }

        Integer v7 = entity.getJoin_state();
        if (v7 != null) {
            // Integer widens to long here and is read back with getInt, which holds because it
            // started as int.
            stmt.bindLong(8, v7);
        }

        Long v8 = entity.getCreate_time();
        if (v8 != null) {
            stmt.bindLong(9, v8);
        }

        Long v9 = entity.getStart_game_date();
        if (v9 != null) {
            stmt.bindLong(10, v9);
        }

        Long v10 = entity.getEnd_game_date();
        if (v10 != null) {
            stmt.bindLong(11, v10);
        }

        Double v11 = entity.getLat();
        if (v11 != null) {
            // Written to a REAL column, so the coordinate keeps double precision.
            stmt.bindDouble(12, v11);
        }

        Double v12 = entity.getLon();
        if (v12 != null) {
            stmt.bindDouble(13, v12);
        }

        String v13 = entity.getScorejson();
        if (v13 != null) {
            stmt.bindString(14, v13);
        }

        String v14 = entity.getFinal_score_json();
        if (v14 != null) {
            stmt.bindString(15, v14);
        }

        String v15 = entity.getScorecard_url();
        if (v15 != null) {
            stmt.bindString(16, v15);
        }

        String v16 = entity.getReport();
        if (v16 != null) {
            // Index 17 is the last parameter, matching REPORT at ordinal 16.
            stmt.bindString(17, v16);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameUser entity) {
        // Same mapping for a raw SQLiteStatement; if it drifts from the DatabaseStatement
        // overload, the two write paths store different columns.
        stmt.clearBindings();

        Long v0 = entity.get_id();
        if (v0 != null) {
            stmt.bindLong(1, v0);
        }

        Long v1 = entity.getS_id();
        if (v1 != null) {
            stmt.bindLong(2, v1);
        }

        Long v2 = entity.getGame_id();
        if (v2 != null) {
            stmt.bindLong(3, v2);
        }

        Long v3 = entity.getUser_sid();
        if (v3 != null) {
            stmt.bindLong(4, v3);
        }

        String v4 = entity.getUsername();
        if (v4 != null) {
            stmt.bindString(5, v4);
        }

        String v5 = entity.getAvatar();
        if (v5 != null) {
            stmt.bindString(6, v5);
        }

        Boolean v6 = entity.getIs_main_user();
        if (v6 != null) {
            stmt.bindLong(7, v6 ? 1L : 0L);
        }

        Integer v7 = entity.getJoin_state();
        if (v7 != null) {
            stmt.bindLong(8, v7);
        }

        Long v8 = entity.getCreate_time();
        if (v8 != null) {
            stmt.bindLong(9, v8);
        }

        Long v9 = entity.getStart_game_date();
        if (v9 != null) {
            stmt.bindLong(10, v9);
        }

        Long v10 = entity.getEnd_game_date();
        if (v10 != null) {
            stmt.bindLong(11, v10);
        }

        Double v11 = entity.getLat();
        if (v11 != null) {
            stmt.bindDouble(12, v11);
        }

        Double v12 = entity.getLon();
        if (v12 != null) {
            stmt.bindDouble(13, v12);
        }

        String v13 = entity.getScorejson();
        if (v13 != null) {
            stmt.bindString(14, v13);
        }

        String v14 = entity.getFinal_score_json();
        if (v14 != null) {
            stmt.bindString(15, v14);
        }

        String v15 = entity.getScorecard_url();
        if (v15 != null) {
            stmt.bindString(16, v15);
        }

        String v16 = entity.getReport();
        if (v16 != null) {
            stmt.bindString(17, v16);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(GameUser entity, long rowId) {
        // Copies the new row id into the object so hasKey turns true and later updates or deletes
        // hit this row; without it a second save would insert another row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GameUser entity) {
        // Gives null for a null entity and for an unsaved one alike, so the result alone cannot
        // tell them apart.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GameUser entity) {
        // Drives greenDAO's save: a null _id means insert, anything else means update.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO run update and refresh on stored GameUser rows.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, where offset is the first column of this table
        // in the cursor; a NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GameUser readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first so NULL becomes a null field; with offset 0,
        // column 6 holding 1 gives is_main_user true and holding 0 gives false.
        GameUser entity = new GameUser(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0,
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameUser entity, int offset) {
        // Refreshes an existing object in place from the same offsets as the constructor form,
        // replacing every field including _id; a NULL column sets its field to null rather than
        // keeping the old value.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setS_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGame_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUser_sid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Uses the same nonzero test as the constructor form, so any nonzero stored value reads as
        // true.
        entity.setIs_main_user(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setJoin_state(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCreate_time(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setStart_game_date(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setEnd_game_date(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setLat(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setLon(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setScorejson(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFinal_score_json(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setScorecard_url(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReport(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }
}
