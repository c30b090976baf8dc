/*
 * Maps `BatSummary` objects to rows of the `BAT_SUMMARY` SQLite table through greenDAO's
 * `AbstractDao`. The table has nineteen columns, and the key `_id` sits at position 9 in the
 * middle. Four orders must stay in step when a column is added or moved: the `Properties`
 * ordinals, the column order in `createTable`, the bind positions in both `bindValues` methods
 * (ordinal plus one), and the cursor offsets in `readKey` and `readEntity`. After an insert, the
 * base class gets the new row id back through `updateKeyAfterInsert`.
 */
package com.ixbetia.eagle.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table BAT_SUMMARY.
*/
public class BatSummaryDao extends AbstractDao<BatSummary, Long> {

    /**
     * Same name as the quoted table name in the create and drop statements below.
     */
    public static final String TABLENAME = "BAT_SUMMARY";

    /**
     * Properties of entity BatSummary.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, 0 to 18, and matches the column order in the
         * create statement. The fourth argument is true only for `_id`, which marks it as the
         * primary key. The last argument is the SQL column name.
         */
        public final static Property Posture = new Property(0, Integer.class, "posture", false, "POSTURE");
        public final static Property Set_id = new Property(1, Integer.class, "set_id", false, "SET_ID");
        public final static Property Type_1 = new Property(2, Integer.class, "type_1", false, "TYPE_1");
        public final static Property Type_2 = new Property(3, Integer.class, "type_2", false, "TYPE_2");
        public final static Property Position = new Property(4, Integer.class, "position", false, "POSITION");
        public final static Property Face_angle = new Property(5, Integer.class, "face_angle", false, "FACE_ANGLE");
        public final static Property Shaft_1 = new Property(6, Integer.class, "shaft_1", false, "SHAFT_1");
        public final static Property Shaft_2 = new Property(7, Integer.class, "shaft_2", false, "SHAFT_2");
        public final static Property Primary_type = new Property(8, Integer.class, "primary_type", false, "PRIMARY_TYPE");
        /**
         * The key is ordinal 9 rather than 0, which is why `readKey` reads at offset plus 9.
         */
        public final static Property _id = new Property(9, Long.class, "_id", true, "_ID");
        public final static Property User_id = new Property(10, Long.class, "user_id", false, "USER_ID");
        public final static Property Swing_count = new Property(11, Long.class, "swing_count", false, "SWING_COUNT");
        public final static Property Model_id = new Property(12, Integer.class, "model_id", false, "MODEL_ID");
        public final static Property Maker_id = new Property(13, Integer.class, "maker_id", false, "MAKER_ID");
        public final static Property Maker_name = new Property(14, String.class, "maker_name", false, "MAKER_NAME");
        public final static Property Model_name = new Property(15, String.class, "model_name", false, "MODEL_NAME");
        public final static Property Thumbnail_url = new Property(16, String.class, "thumbnail_url", false, "THUMBNAIL_URL");
        public final static Property Large_thumbnail = new Property(17, String.class, "large_thumbnail", false, "LARGE_THUMBNAIL");
        public final static Property Length = new Property(18, Float.class, "length", false, "LENGTH");
    }


    public BatSummaryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session through to the base class along with the config.
     */
    public BatSummaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space matters. With true the statement starts "CREATE TABLE IF NOT EXISTS
        // "BAT_SUMMARY" (" and with false it starts "CREATE TABLE "BAT_SUMMARY" (".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared NOT NULL, so every field may be stored as NULL. `_ID` is INTEGER
        // PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when it is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BAT_SUMMARY\" (" + //
                "\"POSTURE\" INTEGER," + // 0: posture
                "\"SET_ID\" INTEGER," + // 1: set_id
                "\"TYPE_1\" INTEGER," + // 2: type_1
                "\"TYPE_2\" INTEGER," + // 3: type_2
                "\"POSITION\" INTEGER," + // 4: position
                "\"FACE_ANGLE\" INTEGER," + // 5: face_angle
                "\"SHAFT_1\" INTEGER," + // 6: shaft_1
                "\"SHAFT_2\" INTEGER," + // 7: shaft_2
                "\"PRIMARY_TYPE\" INTEGER," + // 8: primary_type
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 9: _id
                "\"USER_ID\" INTEGER," + // 10: user_id
                "\"SWING_COUNT\" INTEGER," + // 11: swing_count
                "\"MODEL_ID\" INTEGER," + // 12: model_id
                "\"MAKER_ID\" INTEGER," + // 13: maker_id
                "\"MAKER_NAME\" TEXT," + // 14: maker_name
                "\"MODEL_NAME\" TEXT," + // 15: model_name
                "\"THUMBNAIL_URL\" TEXT," + // 16: thumbnail_url
                "\"LARGE_THUMBNAIL\" TEXT," + // 17: large_thumbnail
                "\"LENGTH\" REAL);"); // 18: length
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this becomes DROP TABLE "BAT_SUMMARY", which fails if the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BAT_SUMMARY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BatSummary entity) {
        // Clearing first matters because null fields are skipped below rather than bound. Without
        // it, a reused statement would keep the previous entity's value in those positions; after
        // clearing, a skipped position is NULL.
        stmt.clearBindings();
 
        Integer posture = entity.getPosture();
        if (posture != null) {
            // SQLite parameters are 1-based, so the position is the ordinal plus one: posture is
            // ordinal 0 and binds at 1. The Integer is unboxed and widened to long.
            stmt.bindLong(1, posture);
        }
 
        Integer set_id = entity.getSet_id();
        if (set_id != null) {
            stmt.bindLong(2, set_id);
        }
 
        Integer type_1 = entity.getType_1();
        if (type_1 != null) {
            stmt.bindLong(3, type_1);
        }
 
        Integer type_2 = entity.getType_2();
        if (type_2 != null) {
            stmt.bindLong(4, type_2);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(5, position);
        }
 
        Integer face_angle = entity.getFace_angle();
        if (face_angle != null) {
            stmt.bindLong(6, face_angle);
        }
 
        Integer shaft_1 = entity.getShaft_1();
        if (shaft_1 != null) {
            stmt.bindLong(7, shaft_1);
        }
 
        Integer shaft_2 = entity.getShaft_2();
        if (shaft_2 != null) {
            stmt.bindLong(8, shaft_2);
        }
 
        Integer primary_type = entity.getPrimary_type();
        if (primary_type != null) {
            stmt.bindLong(9, primary_type);
        }
 
        Long _id = entity.get_id();
        if (_id != null) {
            // A null `_id` leaves position 10 as NULL. On an insert, SQLite then generates the key
            // for the INTEGER PRIMARY KEY column.
            stmt.bindLong(10, _id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(11, user_id);
        }
 
        Long swing_count = entity.getSwing_count();
        if (swing_count != null) {
            // Unlike most numeric fields, which are Integer, swing_count and user_id are Long, so
            // their full range is kept.
            stmt.bindLong(12, swing_count);
        }
 
        Integer model_id = entity.getModel_id();
        if (model_id != null) {
            stmt.bindLong(13, model_id);
        }
 
        Integer maker_id = entity.getMaker_id();
        if (maker_id != null) {
            stmt.bindLong(14, maker_id);
        }
 
        String maker_name = entity.getMaker_name();
        if (maker_name != null) {
            // Text columns are bound with `bindString`; a null name is stored as NULL, not as an
            // empty string.
            stmt.bindString(15, maker_name);
        }
 
        String model_name = entity.getModel_name();
        if (model_name != null) {
            stmt.bindString(16, model_name);
        }
 
        String thumbnail_url = entity.getThumbnail_url();
        if (thumbnail_url != null) {
            stmt.bindString(17, thumbnail_url);
        }
 
        String large_thumbnail = entity.getLarge_thumbnail();
        if (large_thumbnail != null) {
            stmt.bindString(18, large_thumbnail);
        }
 
        Float length = entity.getLength();
        if (length != null) {
            // The Float is widened to double for the REAL column. `readEntity` narrows it back
            // with `getFloat`.
            stmt.bindDouble(19, length);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BatSummary entity) {
        // Mirrors the `DatabaseStatement` version above for the Android `SQLiteStatement` type.
        // Both must bind the same positions, or the two statement paths would store different
        // rows.
        stmt.clearBindings();
 
        Integer posture = entity.getPosture();
        if (posture != null) {
            stmt.bindLong(1, posture);
        }
 
        Integer set_id = entity.getSet_id();
        if (set_id != null) {
            stmt.bindLong(2, set_id);
        }
 
        Integer type_1 = entity.getType_1();
        if (type_1 != null) {
            stmt.bindLong(3, type_1);
        }
 
        Integer type_2 = entity.getType_2();
        if (type_2 != null) {
            stmt.bindLong(4, type_2);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(5, position);
        }
 
        Integer face_angle = entity.getFace_angle();
        if (face_angle != null) {
            stmt.bindLong(6, face_angle);
        }
 
        Integer shaft_1 = entity.getShaft_1();
        if (shaft_1 != null) {
            stmt.bindLong(7, shaft_1);
        }
 
        Integer shaft_2 = entity.getShaft_2();
        if (shaft_2 != null) {
            stmt.bindLong(8, shaft_2);
        }
 
        Integer primary_type = entity.getPrimary_type();
        if (primary_type != null) {
            stmt.bindLong(9, primary_type);
        }
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(10, _id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(11, user_id);
        }
 
        Long swing_count = entity.getSwing_count();
        if (swing_count != null) {
            stmt.bindLong(12, swing_count);
        }
 
        Integer model_id = entity.getModel_id();
        if (model_id != null) {
            stmt.bindLong(13, model_id);
        }
 
        Integer maker_id = entity.getMaker_id();
        if (maker_id != null) {
            stmt.bindLong(14, maker_id);
        }
 
        String maker_name = entity.getMaker_name();
        if (maker_name != null) {
            stmt.bindString(15, maker_name);
        }
 
        String model_name = entity.getModel_name();
        if (model_name != null) {
            stmt.bindString(16, model_name);
        }
 
        String thumbnail_url = entity.getThumbnail_url();
        if (thumbnail_url != null) {
            stmt.bindString(17, thumbnail_url);
        }
 
        String large_thumbnail = entity.getLarge_thumbnail();
        if (large_thumbnail != null) {
            stmt.bindString(18, large_thumbnail);
        }
 
        Float length = entity.getLength();
        if (length != null) {
            stmt.bindDouble(19, length);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row. With offset 0 the key
        // is column 9; with offset 19, for example when another entity's columns come first, it is
        // column 28.
        return cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public BatSummary readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset plus 0 through offset plus 18, passed in column
        // order. The isNull check on each column keeps a NULL as null instead of letting the
        // getter return a number such as 0.
        BatSummary entity = new BatSummary( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // posture
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // set_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type_1
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type_2
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // position
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // face_angle
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // shaft_1
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // shaft_2
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // primary_type
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // _id
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // user_id
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // swing_count
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // model_id
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // maker_id
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // maker_name
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // model_name
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // thumbnail_url
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // large_thumbnail
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18) // length
        );
        // The returned entity carries its key when column offset plus 9 was non-null.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BatSummary entity, int offset) {
        // Overwrites every field of an existing object in place. A field whose column is NULL is
        // set to null rather than left with its old value, so the object ends up matching the row
        // exactly.
        entity.setPosture(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setSet_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setType_1(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setType_2(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPosition(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setFace_angle(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setShaft_1(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setShaft_2(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPrimary_type(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.set_id(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setUser_id(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSwing_count(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setModel_id(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setMaker_id(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setMaker_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setModel_name(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setThumbnail_url(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLarge_thumbnail(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // REAL is read with `getFloat`, matching the Float field.
        entity.setLength(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BatSummary entity, long rowId) {
        // The rowId from the insert becomes the entity's `_id`. After this, `hasKey` is true and
        // later updates or deletes can find the row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BatSummary entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override    
    public boolean hasKey(BatSummary entity) {
        // Unlike `getKey` there is no null guard, so a null entity throws NullPointerException. An
        // entity not yet inserted, whose `_id` is null, returns false.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returns true, so the base class lets these rows be changed through update calls.
        return true;
    }
    
}
