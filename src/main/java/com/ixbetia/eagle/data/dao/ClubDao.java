/*
 * Maps Club objects to rows of the SQLite table "clubs" through greenDAO's AbstractDao, which
 * calls these methods when it saves, loads or refreshes entities. The Properties ordinals, the
 * column order in createTable, the 1-based bind indexes in bindValues and the cursor offsets in
 * readEntity all follow one shared order, 0 to 19. A column added or moved must therefore be
 * changed in all four places together. Nullable fields are left unbound on write and come back as
 * null on read. The row ID produced by an insert is copied back into the entity as its key.
 */
package com.ixbetia.eagle.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "clubs".
 */
public class ClubDao extends AbstractDao<Club, Long> {

    /**
     * Table name constant; createTable and dropTable spell "clubs" out literally instead of using
     * it, so a rename must touch those strings as well.
     */
    public static final String TABLENAME = "clubs";

    /**
     * Properties of entity Club.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position, so Length with ordinal 7 is bound at index 8
         * and read at offset + 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property S_id = new Property(1, Long.class, "s_id", false, "S_ID");
        public final static Property User_id = new Property(2, Long.class, "user_id", false, "USER_ID");
        public final static Property Type1 = new Property(3, Integer.class, "type1", false, "TYPE1");
        public final static Property Type2 = new Property(4, Integer.class, "type2", false, "TYPE2");
        public final static Property Shaft1 = new Property(5, Integer.class, "shaft1", false, "SHAFT1");
        public final static Property Shaft2 = new Property(6, Integer.class, "shaft2", false, "SHAFT2");
        public final static Property Length = new Property(7, Double.class, "length", false, "LENGTH");
        /**
         * Create and update times are carried as Double in REAL columns; this code sets no unit or
         * epoch for them.
         */
        public final static Property Create_time = new Property(8, Double.class, "create_time", false, "CREATE_TIME");
        public final static Property Update_time = new Property(9, Double.class, "update_time", false, "UPDATE_TIME");
        public final static Property Face_angle = new Property(10, Integer.class, "face_angle", false, "FACE_ANGLE");
        public final static Property Grip_position = new Property(11, Integer.class, "grip_position", false, "GRIP_POSITION");
        public final static Property Grip_posture = new Property(12, Integer.class, "grip_posture", false, "GRIP_POSTURE");
        public final static Property Maker_id = new Property(13, Integer.class, "maker_id", false, "MAKER_ID");
        public final static Property Model_id = new Property(14, Integer.class, "model_id", false, "MODEL_ID");
        public final static Property Set_id = new Property(15, Integer.class, "set_id", false, "SET_ID");
        /**
         * The four String properties map to TEXT columns and occupy the last positions, ordinals
         * 16 to 19.
         */
        public final static Property Type1_name = new Property(16, String.class, "type1_name", false, "TYPE1_NAME");
        public final static Property Maker_name = new Property(17, String.class, "maker_name", false, "MAKER_NAME");
        public final static Property Model_name = new Property(18, String.class, "model_name", false, "MODEL_NAME");
        public final static Property Thumbnail_url = new Property(19, String.class, "thumbnail_url", false, "THUMBNAIL_URL");
    }


    public ClubDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning DaoSession to AbstractDao along with the configuration.
     */
    public ClubDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "clubs" and does
        // nothing when the table is present. With false, SQLite raises an error if the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is INTEGER PRIMARY KEY, so it is SQLite's rowid, and AUTOINCREMENT stops new IDs from
        // reusing those of deleted rows. Every other column is nullable, matching the null checks
        // in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"clubs\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"S_ID\" INTEGER," + // 1: s_id
                "\"USER_ID\" INTEGER," + // 2: user_id
                "\"TYPE1\" INTEGER," + // 3: type1
                "\"TYPE2\" INTEGER," + // 4: type2
                "\"SHAFT1\" INTEGER," + // 5: shaft1
                "\"SHAFT2\" INTEGER," + // 6: shaft2
                "\"LENGTH\" REAL," + // 7: length
                "\"CREATE_TIME\" REAL," + // 8: create_time
                "\"UPDATE_TIME\" REAL," + // 9: update_time
                "\"FACE_ANGLE\" INTEGER," + // 10: face_angle
                "\"GRIP_POSITION\" INTEGER," + // 11: grip_position
                "\"GRIP_POSTURE\" INTEGER," + // 12: grip_posture
                "\"MAKER_ID\" INTEGER," + // 13: maker_id
                "\"MODEL_ID\" INTEGER," + // 14: model_id
                "\"SET_ID\" INTEGER," + // 15: set_id
                "\"TYPE1_NAME\" TEXT," + // 16: type1_name
                "\"MAKER_NAME\" TEXT," + // 17: maker_name
                "\"MODEL_NAME\" TEXT," + // 18: model_name
                "\"THUMBNAIL_URL\" TEXT);"); // 19: thumbnail_url
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this becomes DROP TABLE IF EXISTS "clubs" and is harmless when the
        // table is absent; with false a missing table is an error. All stored rows are lost either
        // way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"clubs\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement whose parameters follow column order, with index equal to ordinal
     * + 1. Any null field is skipped, so its parameter stays unbound and SQLite stores NULL in
     * that column.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Club entity) {
        // Drops values left from the previous entity. Without it, a reused statement would write
        // an earlier row's value into every column whose field is now null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the ID parameter NULL, so on insert SQLite assigns a fresh rowid, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long s_id = entity.getS_id();
        if (s_id != null) {
            stmt.bindLong(2, s_id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(3, user_id);
        }
 
        // Integer fields are widened to long for bindLong and read back with getInt in readEntity.
        Integer type1 = entity.getType1();
        if (type1 != null) {
            stmt.bindLong(4, type1);
        }
 
        Integer type2 = entity.getType2();
        if (type2 != null) {
            stmt.bindLong(5, type2);
        }
 
        Integer shaft1 = entity.getShaft1();
        if (shaft1 != null) {
            stmt.bindLong(6, shaft1);
        }
 
        Integer shaft2 = entity.getShaft2();
        if (shaft2 != null) {
            stmt.bindLong(7, shaft2);
        }
 
        // Double fields go through bindDouble into the REAL columns.
        Double length = entity.getLength();
        if (length != null) {
            stmt.bindDouble(8, length);
        }
 
        Double create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindDouble(9, create_time);
        }
 
        Double update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindDouble(10, update_time);
        }
 
        Integer face_angle = entity.getFace_angle();
        if (face_angle != null) {
            stmt.bindLong(11, face_angle);
        }
 
        Integer grip_position = entity.getGrip_position();
        if (grip_position != null) {
            stmt.bindLong(12, grip_position);
        }
 
        Integer grip_posture = entity.getGrip_posture();
        if (grip_posture != null) {
            stmt.bindLong(13, grip_posture);
        }
 
        Integer maker_id = entity.getMaker_id();
        if (maker_id != null) {
            stmt.bindLong(14, maker_id);
        }
 
        Integer model_id = entity.getModel_id();
        if (model_id != null) {
            stmt.bindLong(15, model_id);
        }
 
        Integer set_id = entity.getSet_id();
        if (set_id != null) {
            stmt.bindLong(16, set_id);
        }
 
        String type1_name = entity.getType1_name();
        if (type1_name != null) {
            stmt.bindString(17, type1_name);
        }
 
        String maker_name = entity.getMaker_name();
        if (maker_name != null) {
            stmt.bindString(18, maker_name);
        }
 
        String model_name = entity.getModel_name();
        if (model_name != null) {
            stmt.bindString(19, model_name);
        }
 
        // Last parameter, index 20, matching THUMBNAIL_URL, the twentieth column.
        String thumbnail_url = entity.getThumbnail_url();
        if (thumbnail_url != null) {
            stmt.bindString(20, thumbnail_url);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement. The two
     * bodies must stay identical field by field and index by index, or the two statement paths
     * would store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Club entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long s_id = entity.getS_id();
        if (s_id != null) {
            stmt.bindLong(2, s_id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(3, user_id);
        }
 
        Integer type1 = entity.getType1();
        if (type1 != null) {
            stmt.bindLong(4, type1);
        }
 
        Integer type2 = entity.getType2();
        if (type2 != null) {
            stmt.bindLong(5, type2);
        }
 
        Integer shaft1 = entity.getShaft1();
        if (shaft1 != null) {
            stmt.bindLong(6, shaft1);
        }
 
        Integer shaft2 = entity.getShaft2();
        if (shaft2 != null) {
            stmt.bindLong(7, shaft2);
        }
 
        Double length = entity.getLength();
        if (length != null) {
            stmt.bindDouble(8, length);
        }
 
        Double create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindDouble(9, create_time);
        }
 
        Double update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindDouble(10, update_time);
        }
 
        Integer face_angle = entity.getFace_angle();
        if (face_angle != null) {
            stmt.bindLong(11, face_angle);
        }
 
        Integer grip_position = entity.getGrip_position();
        if (grip_position != null) {
            stmt.bindLong(12, grip_position);
        }
 
        Integer grip_posture = entity.getGrip_posture();
        if (grip_posture != null) {
            stmt.bindLong(13, grip_posture);
        }
 
        Integer maker_id = entity.getMaker_id();
        if (maker_id != null) {
            stmt.bindLong(14, maker_id);
        }
 
        Integer model_id = entity.getModel_id();
        if (model_id != null) {
            stmt.bindLong(15, model_id);
        }
 
        Integer set_id = entity.getSet_id();
        if (set_id != null) {
            stmt.bindLong(16, set_id);
        }
 
        String type1_name = entity.getType1_name();
        if (type1_name != null) {
            stmt.bindString(17, type1_name);
        }
 
        String maker_name = entity.getMaker_name();
        if (maker_name != null) {
            stmt.bindString(18, maker_name);
        }
 
        String model_name = entity.getModel_name();
        if (model_name != null) {
            stmt.bindString(19, model_name);
        }
 
        String thumbnail_url = entity.getThumbnail_url();
        if (thumbnail_url != null) {
            stmt.bindString(20, thumbnail_url);
        }
    }

    /**
     * Receives the rowid of the inserted row. Because ID is INTEGER PRIMARY KEY, that rowid is the
     * ID, so an insert returning 42 sets the entity's id to 42 and returns 42 as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Club entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(Club entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
     */
    @Override
    public boolean hasKey(Club entity) {
        return entity.getId() != null;
    }

    /**
     * Reports that Club objects can be changed after creation; updateKeyAfterInsert and the
     * in-place readEntity both rely on Club's setters.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reads the key from the first column of this entity's block in the row; offset marks where
     * that block starts.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /**
     * Builds a new Club from twenty consecutive columns starting at offset; with offset 5, id is
     * column 5 and thumbnail_url is column 24. Each column is tested with isNull first, so SQL
     * NULL becomes a Java null rather than whatever getLong, getInt or getDouble would return for
     * it.
     */
    @Override
    public Club readEntity(Cursor cursor, int offset) {
        // Arguments are positional and follow column order 0 to 19. Several neighbours share a
        // type, so a swap would compile and still put values in the wrong fields.
        Club entity = new Club(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // s_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type1
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type2
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // shaft1
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // shaft2
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // length
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // create_time
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // update_time
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // face_angle
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // grip_position
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // grip_posture
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // maker_id
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // model_id
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // set_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // type1_name
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // maker_name
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // model_name
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // thumbnail_url
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Club from the same twenty columns, setting null
     * wherever a column is NULL, so nothing from the object's earlier state survives.
     */
    @Override
    public void readEntity(Cursor cursor, Club entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setS_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setType1(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setType2(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setShaft1(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setShaft2(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLength(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setCreate_time(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setUpdate_time(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setFace_angle(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setGrip_position(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setGrip_posture(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setMaker_id(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setModel_id(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setSet_id(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setType1_name(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMaker_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setModel_name(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setThumbnail_url(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
}
