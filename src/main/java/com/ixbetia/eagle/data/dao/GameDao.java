/*
 * Maps Game objects to the game SQLite table under greenDAO's AbstractDao. Each of the seventeen
 * columns has one fixed position used in four places: the Properties ordinal, the CREATE TABLE
 * order, the bindValues parameter index (ordinal plus one) and the readEntity cursor index (offset
 * plus ordinal). An insert goes through bindValues and then updateKeyAfterInsert, which copies the
 * new row id into the entity, and loads go through readEntity. Adding, removing or reordering a
 * column therefore means changing all four places, in both bindValues overloads, while existing
 * tables keep their old layout because createTable only builds new ones.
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
 * DAO for table "game".
 */
public class GameDao extends AbstractDao<Game, Long> {

    /**
     * The CREATE and DROP statements below repeat the name literally, so renaming the table means
     * changing them as well.
     */
    public static final String TABLENAME = "game";

    /**
     * Properties of entity Game; ordinals match the CREATE order and the cursor offsets.
     */
    public static class Properties {
        /**
         * The only property with the primary-key flag set; its column _ID is what readKey reads at
         * offset 0.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property S_id = new Property(1, Long.class, "s_id", false, "S_ID");
        public final static Property Creator_id = new Property(2, Long.class, "creator_id", false, "CREATOR_ID");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property Start_time = new Property(4, Long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(5, Long.class, "end_time", false, "END_TIME");
        public final static Property Cover_image = new Property(6, String.class, "cover_image", false, "COVER_IMAGE");
        /**
         * Declared Boolean but stored as INTEGER; bindValues and readEntity do the conversion by
         * hand.
         */
        public final static Property Has_cover_mage = new Property(7, Boolean.class, "has_cover_mage", false, "HAS_COVER_MAGE");
        public final static Property Holes = new Property(8, Integer.class, "holes", false, "HOLES");
        public final static Property Par = new Property(9, Integer.class, "par", false, "PAR");
        public final static Property Total_score = new Property(10, Integer.class, "total_score", false, "TOTAL_SCORE");
        public final static Property Swing_count = new Property(11, Integer.class, "swing_count", false, "SWING_COUNT");
        public final static Property Venue_id = new Property(12, Long.class, "venue_id", false, "VENUE_ID");
        public final static Property Venue_name = new Property(13, String.class, "venue_name", false, "VENUE_NAME");
        public final static Property Venue_lat = new Property(14, Double.class, "venue_lat", false, "VENUE_LAT");
        public final static Property Venue_lon = new Property(15, Double.class, "venue_lon", false, "VENUE_LON");
        public final static Property Map_image = new Property(16, String.class, "map_image", false, "MAP_IMAGE");
    }

    public GameDao(DaoConfig config) {
        super(config);
    }

    public GameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing; with false it
        // fails, so the flag decides whether repeated setup raises an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column types follow the Java types: Long, Integer and Boolean become INTEGER, String
        // becomes TEXT and Double becomes REAL. Only _ID has a constraint, so every other column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"game\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"S_ID\" INTEGER ," + // 1: s_id
                "\"CREATOR_ID\" INTEGER ," + // 2: creator_id
                "\"TYPE\" INTEGER ," + // 3: type
                "\"START_TIME\" INTEGER ," + // 4: start_time
                "\"END_TIME\" INTEGER ," + // 5: end_time
                "\"COVER_IMAGE\" TEXT ," + // 6: cover_image
                "\"HAS_COVER_MAGE\" INTEGER ," + // 7: has_cover_mage
                "\"HOLES\" INTEGER ," + // 8: holes
                "\"PAR\" INTEGER ," + // 9: par
                "\"TOTAL_SCORE\" INTEGER ," + // 10: total_score
                "\"SWING_COUNT\" INTEGER ," + // 11: swing_count
                "\"VENUE_ID\" INTEGER ," + // 12: venue_id
                "\"VENUE_NAME\" TEXT ," + // 13: venue_name
                "\"VENUE_LAT\" REAL ," + // 14: venue_lat
                "\"VENUE_LON\" REAL ," + // 15: venue_lon
                "\"MAP_IMAGE\" TEXT);"); // 16: map_image
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the rows with the table; with ifExists false, dropping a missing table raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"game\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Game entity) {
        // Reset so that fields skipped for being null end up as SQL NULL and not as values bound
        // for a previously saved game.
        stmt.clearBindings();

        Long v0 = entity.get_id();
        if (v0 != null) {
            // The parameter index is ordinal plus one because SQLite parameters are 1-based; a
            // null _id leaves it unbound, letting AUTOINCREMENT pick the id on insert.
            stmt.bindLong(1, v0);
        }

        Long v1 = entity.getS_id();
        if (v1 != null) {
            stmt.bindLong(2, v1);
        }

        Long v2 = entity.getCreator_id();
        if (v2 != null) {
            stmt.bindLong(3, v2);
        }

        Integer v3 = entity.getType();
        if (v3 != null) {
            // Integer values widen to long for binding and are read back with getInt, which holds
            // because they started as int.
            stmt.bindLong(4, v3);
        }

        Long v4 = entity.getStart_time();
        if (v4 != null) {
            stmt.bindLong(5, v4);
        }

        Long v5 = entity.getEnd_time();
        if (v5 != null) {
            stmt.bindLong(6, v5);
        }

        String v6 = entity.getCover_image();
        if (v6 != null) {
            stmt.bindString(7, v6);
        }

        Boolean v7 = entity.getHas_cover_mage();
        if (v7 != null) {
            // true becomes 1 and false becomes 0; null is skipped and stays NULL, keeping it
            // distinct from false.
            stmt.bindLong(8, v7 ? 1L : 0L);
        }

        Integer v8 = entity.getHoles();
        if (v8 != null) {
            stmt.bindLong(9, v8);
        }

        Integer v9 = entity.getPar();
        if (v9 != null) {
            stmt.bindLong(10, v9);
        }

        Integer v10 = entity.getTotal_score();
        if (v10 != null) {
            stmt.bindLong(11, v10);
        }

        Integer v11 = entity.getSwing_count();
        if (v11 != null) {
            stmt.bindLong(12, v11);
        }

        Long v12 = entity.getVenue_id();
        if (v12 != null) {
            stmt.bindLong(13, v12);
        }

        String v13 = entity.getVenue_name();
        if (v13 != null) {
            stmt.bindString(14, v13);
        }

        Double v14 = entity.getVenue_lat();
        if (v14 != null) {
            // Doubles go to REAL columns, so the coordinates keep double precision.
            stmt.bindDouble(15, v14);
        }

        Double v15 = entity.getVenue_lon();
        if (v15 != null) {
            stmt.bindDouble(16, v15);
        }

        String v16 = entity.getMap_image();
        if (v16 != null) {
            // Index 17 is the last parameter, matching MAP_IMAGE at ordinal 16.
            stmt.bindString(17, v16);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Game entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; a change made to one
        // must be made to the other, or the two write paths store different columns.
        stmt.clearBindings();

        Long v0 = entity.get_id();
        if (v0 != null) {
            stmt.bindLong(1, v0);
        }

        Long v1 = entity.getS_id();
        if (v1 != null) {
            stmt.bindLong(2, v1);
        }

        Long v2 = entity.getCreator_id();
        if (v2 != null) {
            stmt.bindLong(3, v2);
        }

        Integer v3 = entity.getType();
        if (v3 != null) {
            stmt.bindLong(4, v3);
        }

        Long v4 = entity.getStart_time();
        if (v4 != null) {
            stmt.bindLong(5, v4);
        }

        Long v5 = entity.getEnd_time();
        if (v5 != null) {
            stmt.bindLong(6, v5);
        }

        String v6 = entity.getCover_image();
        if (v6 != null) {
            stmt.bindString(7, v6);
        }

        Boolean v7 = entity.getHas_cover_mage();
        if (v7 != null) {
            stmt.bindLong(8, v7 ? 1L : 0L);
        }

        Integer v8 = entity.getHoles();
        if (v8 != null) {
            stmt.bindLong(9, v8);
        }

        Integer v9 = entity.getPar();
        if (v9 != null) {
            stmt.bindLong(10, v9);
        }

        Integer v10 = entity.getTotal_score();
        if (v10 != null) {
            stmt.bindLong(11, v10);
        }

        Integer v11 = entity.getSwing_count();
        if (v11 != null) {
            stmt.bindLong(12, v11);
        }

        Long v12 = entity.getVenue_id();
        if (v12 != null) {
            stmt.bindLong(13, v12);
        }

        String v13 = entity.getVenue_name();
        if (v13 != null) {
            stmt.bindString(14, v13);
        }

        Double v14 = entity.getVenue_lat();
        if (v14 != null) {
            stmt.bindDouble(15, v14);
        }

        Double v15 = entity.getVenue_lon();
        if (v15 != null) {
            stmt.bindDouble(16, v15);
        }

        String v16 = entity.getMap_image();
        if (v16 != null) {
            stmt.bindString(17, v16);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Game entity, long rowId) {
        // Writes the row id back so the same object now passes hasKey and a later update or delete
        // targets this row; without it a second save would insert a duplicate.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Game entity) {
        // Returns null both for a null entity and for one not yet inserted, so a caller cannot
        // tell the two apart from the result.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Game entity) {
        // greenDAO's save relies on this to pick insert or update: a null _id means not yet
        // stored.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Lets greenDAO run update and refresh on stored Game rows.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is the index where this table's columns begin in the
        // cursor, so with offset 5 the key is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Game readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL becomes a null field rather than 0 or
        // false; with offset 0, column 7 holding 2 gives has_cover_mage true and holding 0 gives
        // false.
        Game entity = new Game(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0,
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15),
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Game entity, int offset) {
        // Overwrites every field of an existing object, _id included, from the same offsets the
        // constructor form uses; a field whose column is NULL is set to null, not left as it was.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setS_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCreator_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStart_time(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEnd_time(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCover_image(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Same nonzero test as the constructor form, so 1 or any other nonzero value reads as
        // true.
        entity.setHas_cover_mage(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setHoles(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setPar(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setTotal_score(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSwing_count(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setVenue_id(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setVenue_name(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVenue_lat(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setVenue_lon(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setMap_image(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }
}
