/*
 * Maps SwingVideo objects to rows of the swing_videos SQLite table for greenDAO, which calls these
 * overrides during inserts, updates, loads and refreshes. Writes go through one of the two
 * bindValues overloads, which copy each non-null getter value into a positional statement
 * parameter. Reads go through readKey and the two readEntity methods, which pull the same 31
 * columns back from a cursor by offset. The column order in createTable, the Properties ordinals,
 * the bind indexes (ordinal plus one) and the cursor offsets all follow one sequence, so adding or
 * moving a column means changing all four places. The _id column, at position 5 rather than first,
 * is the key; after an insert, updateKeyAfterInsert writes the new row id back into the entity.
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
 * DAO for table "swing_videos".
*/
public class SwingVideoDao extends AbstractDao<SwingVideo, Long> {

    /**
     * Table name as a constant, so query code and the DDL in createTable and dropTable refer to
     * the same table; renaming it here alone would not rename the existing table on a device.
     */
    public static final String TABLENAME = "swing_videos";

    /**
     * Properties of entity SwingVideo, referencing its column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and the
         * column name; the ordinal is the column's position, which bindValues shifts by one and
         * readEntity adds to the cursor offset.
         */
        public final static Property Last_upload_fail_time = new Property(0, Integer.class, "last_upload_fail_time", false, "LAST_UPLOAD_FAIL_TIME");
        public final static Property Upload_fail_count = new Property(1, Integer.class, "upload_fail_count", false, "UPLOAD_FAIL_COUNT");
        public final static Property Start_at = new Property(2, Long.class, "start_at", false, "START_AT");
        public final static Property End_at = new Property(3, Long.class, "end_at", false, "END_AT");
        public final static Property Effect_params = new Property(4, String.class, "effect_params", false, "EFFECT_PARAMS");
        /**
         * The only property whose primary-key flag is true, and it sits at ordinal 5 rather than
         * 0, so key lookups such as readKey read cursor column offset + 5, not the first column.
         */
        public final static Property _id = new Property(5, Long.class, "_id", true, "_ID");
        /**
         * Integer-typed properties such as this one are stored in SQLite INTEGER columns and come
         * back through getInt, so their values stay within Java int range on both write and read.
         */
        public final static Property Sport_type = new Property(6, Integer.class, "sport_type", false, "SPORT_TYPE");
        public final static Property Swing_id = new Property(7, Long.class, "swing_id", false, "SWING_ID");
        public final static Property Marks = new Property(8, String.class, "marks", false, "MARKS");
        public final static Property Video_url = new Property(9, String.class, "video_url", false, "VIDEO_URL");
        public final static Property Video_full_path = new Property(10, String.class, "video_full_path", false, "VIDEO_FULL_PATH");
        public final static Property Image_full_path = new Property(11, String.class, "image_full_path", false, "IMAGE_FULL_PATH");
        public final static Property Video_file_name = new Property(12, String.class, "video_file_name", false, "VIDEO_FILE_NAME");
        public final static Property Video_content_type = new Property(13, String.class, "video_content_type", false, "VIDEO_CONTENT_TYPE");
        public final static Property Video_file_size = new Property(14, Integer.class, "video_file_size", false, "VIDEO_FILE_SIZE");
        public final static Property Duration = new Property(15, Integer.class, "duration", false, "DURATION");
        public final static Property Frame_rate = new Property(16, Integer.class, "frame_rate", false, "FRAME_RATE");
        public final static Property Width = new Property(17, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(18, Integer.class, "height", false, "HEIGHT");
        public final static Property Bit_rate = new Property(19, Integer.class, "bit_rate", false, "BIT_RATE");
        public final static Property Client_created = new Property(20, Long.class, "client_created", false, "CLIENT_CREATED");
        public final static Property Created_at = new Property(21, Long.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(22, Long.class, "updated_at", false, "UPDATED_AT");
        public final static Property Video_type = new Property(23, Integer.class, "video_type", false, "VIDEO_TYPE");
        public final static Property Download_state = new Property(24, Integer.class, "download_state", false, "DOWNLOAD_STATE");
        public final static Property Orientation = new Property(25, Integer.class, "orientation", false, "ORIENTATION");
        public final static Property Is_front_camera = new Property(26, Integer.class, "is_front_camera", false, "IS_FRONT_CAMERA");
        public final static Property Camera_position = new Property(27, Integer.class, "camera_position", false, "CAMERA_POSITION");
        public final static Property Screenshot_url = new Property(28, String.class, "screenshot_url", false, "SCREENSHOT_URL");
        public final static Property File_key = new Property(29, String.class, "file_key", false, "FILE_KEY");
        public final static Property Thumbnail = new Property(30, String.class, "thumbnail", false, "THUMBNAIL");
    }


    /**
     * Builds a DAO with only the table configuration and no session; entities read through it are
     * not attached to a DaoSession.
     */
    public SwingVideoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware variant; the DaoSession passed here is handed to AbstractDao, which uses it
     * for entities loaded through this DAO.
     */
    public SwingVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Picks the optional guard: createTable(db, true) yields the prefix "IF NOT EXISTS ", so
        // calling it on a database that already has the table does nothing instead of failing;
        // with false the prefix is empty and a second call makes SQLite report that the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order below must match the Properties ordinals; _ID is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite assigns an increasing id when none is bound and never reuses
        // ids of deleted rows, and every other column is nullable with no default.
        db.execSQL("CREATE TABLE " + constraint + "\"swing_videos\" (" +
                "\"LAST_UPLOAD_FAIL_TIME\" INTEGER," + // 0: last_upload_fail_time
                "\"UPLOAD_FAIL_COUNT\" INTEGER," + // 1: upload_fail_count
                "\"START_AT\" INTEGER," + // 2: start_at
                "\"END_AT\" INTEGER," + // 3: end_at
                "\"EFFECT_PARAMS\" TEXT," + // 4: effect_params
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 5: _id
                "\"SPORT_TYPE\" INTEGER," + // 6: sport_type
                "\"SWING_ID\" INTEGER," + // 7: swing_id
                "\"MARKS\" TEXT," + // 8: marks
                "\"VIDEO_URL\" TEXT," + // 9: video_url
                "\"VIDEO_FULL_PATH\" TEXT," + // 10: video_full_path
                "\"IMAGE_FULL_PATH\" TEXT," + // 11: image_full_path
                "\"VIDEO_FILE_NAME\" TEXT," + // 12: video_file_name
                "\"VIDEO_CONTENT_TYPE\" TEXT," + // 13: video_content_type
                "\"VIDEO_FILE_SIZE\" INTEGER," + // 14: video_file_size
                "\"DURATION\" INTEGER," + // 15: duration
                "\"FRAME_RATE\" INTEGER," + // 16: frame_rate
                "\"WIDTH\" INTEGER," + // 17: width
                "\"HEIGHT\" INTEGER," + // 18: height
                "\"BIT_RATE\" INTEGER," + // 19: bit_rate
                "\"CLIENT_CREATED\" INTEGER," + // 20: client_created
                "\"CREATED_AT\" INTEGER," + // 21: created_at
                "\"UPDATED_AT\" INTEGER," + // 22: updated_at
                "\"VIDEO_TYPE\" INTEGER," + // 23: video_type
                "\"DOWNLOAD_STATE\" INTEGER," + // 24: download_state
                "\"ORIENTATION\" INTEGER," + // 25: orientation
                "\"IS_FRONT_CAMERA\" INTEGER," + // 26: is_front_camera
                "\"CAMERA_POSITION\" INTEGER," + // 27: camera_position
                "\"SCREENSHOT_URL\" TEXT," + // 28: screenshot_url
                "\"FILE_KEY\" TEXT," + // 29: file_key
                "\"THUMBNAIL\" TEXT);"); // 30: thumbnail
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error;
        // with true the statement is a no-op in that case. All stored rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"swing_videos\"";
        // Runs through the greenDAO Database wrapper, the same abstraction createTable uses, so
        // both work with whichever database implementation the caller supplies.
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement from the entity for the greenDAO DatabaseStatement
     * wrapper; the SQLiteStatement overload below repeats the same steps and must be kept
     * identical to it, or rows would differ depending on which statement type the framework uses.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SwingVideo entity) {
        // Statements are compiled once and reused across entities, so clearing first matters: a
        // field that is null in this entity leaves its parameter unbound, which SQLite treats as
        // NULL, instead of keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        // Each block reads one getter and binds it only when non-null; parameter indexes are
        // 1-based, so the property with ordinal 0 goes to parameter 1, ordinal 5 (_id) to
        // parameter 6, and ordinal 30 (thumbnail) to parameter 31.
        Integer last_upload_fail_time = entity.getLast_upload_fail_time();
        if (last_upload_fail_time != null) {
            // An Integer value is widened to long for bindLong; SQLite stores it as an INTEGER and
            // readEntity narrows it back with getInt.
            stmt.bindLong(1, last_upload_fail_time);
        }
 
        Integer upload_fail_count = entity.getUpload_fail_count();
        if (upload_fail_count != null) {
            stmt.bindLong(2, upload_fail_count);
        }
 
        Long start_at = entity.getStart_at();
        if (start_at != null) {
            stmt.bindLong(3, start_at);
        }
 
        Long end_at = entity.getEnd_at();
        if (end_at != null) {
            stmt.bindLong(4, end_at);
        }
 
        String effect_params = entity.getEffect_params();
        if (effect_params != null) {
            stmt.bindString(5, effect_params);
        }
 
        // A non-null _id is bound, so an insert stores the row under that exact id; a null _id
        // leaves the parameter NULL and lets the INTEGER PRIMARY KEY take the next row id, which
        // updateKeyAfterInsert then copies back.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(6, _id);
        }
 
        Integer sport_type = entity.getSport_type();
        if (sport_type != null) {
            stmt.bindLong(7, sport_type);
        }
 
        Long swing_id = entity.getSwing_id();
        if (swing_id != null) {
            stmt.bindLong(8, swing_id);
        }
 
        String marks = entity.getMarks();
        if (marks != null) {
            stmt.bindString(9, marks);
        }
 
        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(10, video_url);
        }
 
        String video_full_path = entity.getVideo_full_path();
        if (video_full_path != null) {
            stmt.bindString(11, video_full_path);
        }
 
        String image_full_path = entity.getImage_full_path();
        if (image_full_path != null) {
            stmt.bindString(12, image_full_path);
        }
 
        String video_file_name = entity.getVideo_file_name();
        if (video_file_name != null) {
            stmt.bindString(13, video_file_name);
        }
 
        String video_content_type = entity.getVideo_content_type();
        if (video_content_type != null) {
            stmt.bindString(14, video_content_type);
        }
 
        Integer video_file_size = entity.getVideo_file_size();
        if (video_file_size != null) {
            stmt.bindLong(15, video_file_size);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(16, duration);
        }
 
        Integer frame_rate = entity.getFrame_rate();
        if (frame_rate != null) {
            stmt.bindLong(17, frame_rate);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(18, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(19, height);
        }
 
        Integer bit_rate = entity.getBit_rate();
        if (bit_rate != null) {
            stmt.bindLong(20, bit_rate);
        }
 
        Long client_created = entity.getClient_created();
        if (client_created != null) {
            stmt.bindLong(21, client_created);
        }
 
        Long created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(22, created_at);
        }
 
        Long updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(23, updated_at);
        }
 
        Integer video_type = entity.getVideo_type();
        if (video_type != null) {
            stmt.bindLong(24, video_type);
        }
 
        Integer download_state = entity.getDownload_state();
        if (download_state != null) {
            stmt.bindLong(25, download_state);
        }
 
        Integer orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindLong(26, orientation);
        }
 
        Integer is_front_camera = entity.getIs_front_camera();
        if (is_front_camera != null) {
            stmt.bindLong(27, is_front_camera);
        }
 
        Integer camera_position = entity.getCamera_position();
        if (camera_position != null) {
            stmt.bindLong(28, camera_position);
        }
 
        String screenshot_url = entity.getScreenshot_url();
        if (screenshot_url != null) {
            stmt.bindString(29, screenshot_url);
        }
 
        String file_key = entity.getFile_key();
        if (file_key != null) {
            stmt.bindString(30, file_key);
        }
 
        // The last parameter, 31, matches the 31 columns in createTable; a statement with fewer or
        // more placeholders would fail when this index is bound.
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(31, thumbnail);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload above, but for Android's native
     * SQLiteStatement; indexes, null checks and order are the same, so any column change must be
     * made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SwingVideo entity) {
        // Clears values left from the previous entity bound to this reused statement, so that null
        // fields end up as NULL rather than stale data.
        stmt.clearBindings();
 
        Integer last_upload_fail_time = entity.getLast_upload_fail_time();
        if (last_upload_fail_time != null) {
            stmt.bindLong(1, last_upload_fail_time);
        }
 
        Integer upload_fail_count = entity.getUpload_fail_count();
        if (upload_fail_count != null) {
            stmt.bindLong(2, upload_fail_count);
        }
 
        Long start_at = entity.getStart_at();
        if (start_at != null) {
            stmt.bindLong(3, start_at);
        }
 
        Long end_at = entity.getEnd_at();
        if (end_at != null) {
            stmt.bindLong(4, end_at);
        }
 
        String effect_params = entity.getEffect_params();
        if (effect_params != null) {
            stmt.bindString(5, effect_params);
        }
 
        // As in the other overload, a null _id is skipped so SQLite assigns the key on insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(6, _id);
        }
 
        Integer sport_type = entity.getSport_type();
        if (sport_type != null) {
            stmt.bindLong(7, sport_type);
        }
 
        Long swing_id = entity.getSwing_id();
        if (swing_id != null) {
            stmt.bindLong(8, swing_id);
        }
 
        String marks = entity.getMarks();
        if (marks != null) {
            stmt.bindString(9, marks);
        }
 
        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(10, video_url);
        }
 
        String video_full_path = entity.getVideo_full_path();
        if (video_full_path != null) {
            stmt.bindString(11, video_full_path);
        }
 
        String image_full_path = entity.getImage_full_path();
        if (image_full_path != null) {
            stmt.bindString(12, image_full_path);
        }
 
        String video_file_name = entity.getVideo_file_name();
        if (video_file_name != null) {
            stmt.bindString(13, video_file_name);
        }
 
        String video_content_type = entity.getVideo_content_type();
        if (video_content_type != null) {
            stmt.bindString(14, video_content_type);
        }
 
        Integer video_file_size = entity.getVideo_file_size();
        if (video_file_size != null) {
            stmt.bindLong(15, video_file_size);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(16, duration);
        }
 
        Integer frame_rate = entity.getFrame_rate();
        if (frame_rate != null) {
            stmt.bindLong(17, frame_rate);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(18, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(19, height);
        }
 
        Integer bit_rate = entity.getBit_rate();
        if (bit_rate != null) {
            stmt.bindLong(20, bit_rate);
        }
 
        Long client_created = entity.getClient_created();
        if (client_created != null) {
            stmt.bindLong(21, client_created);
        }
 
        Long created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(22, created_at);
        }
 
        Long updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(23, updated_at);
        }
 
        Integer video_type = entity.getVideo_type();
        if (video_type != null) {
            stmt.bindLong(24, video_type);
        }
 
        Integer download_state = entity.getDownload_state();
        if (download_state != null) {
            stmt.bindLong(25, download_state);
        }
 
        Integer orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindLong(26, orientation);
        }
 
        Integer is_front_camera = entity.getIs_front_camera();
        if (is_front_camera != null) {
            stmt.bindLong(27, is_front_camera);
        }
 
        Integer camera_position = entity.getCamera_position();
        if (camera_position != null) {
            stmt.bindLong(28, camera_position);
        }
 
        String screenshot_url = entity.getScreenshot_url();
        if (screenshot_url != null) {
            stmt.bindString(29, screenshot_url);
        }
 
        String file_key = entity.getFile_key();
        if (file_key != null) {
            stmt.bindString(30, file_key);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(31, thumbnail);
        }
    }

    /**
     * Reads only the primary key from a row without building the whole entity; offset is where
     * this entity's columns begin in the cursor, so with offset 0 the key is column 5, and with
     * offset 10 it is column 15.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of calling getLong, which would yield 0 and
        // could be mistaken for a real row id.
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }    

    /**
     * Builds a new entity from one cursor row, passing all 31 columns to the SwingVideo
     * constructor in ordinal order; offset shifts every read, so the entity's columns can start
     * partway along a wider row.
     */
    @Override
    public SwingVideo readEntity(Cursor cursor, int offset) {
        // The arguments must stay in the same order as the constructor parameters and the
        // Properties ordinals; each column is checked with isNull first, because getInt, getLong
        // and getString on a NULL column would otherwise return 0 or null inconsistently and lose
        // the difference between missing and zero.
        SwingVideo entity = new SwingVideo(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // last_upload_fail_time
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // upload_fail_count
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // start_at
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // end_at
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // effect_params
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // _id
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // sport_type
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // swing_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // marks
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // video_url
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // video_full_path
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // image_full_path
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // video_file_name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // video_content_type
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // video_file_size
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // duration
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // frame_rate
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // width
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // height
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // bit_rate
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // client_created
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // created_at
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // updated_at
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // video_type
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // download_state
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // orientation
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // is_front_camera
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // camera_position
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // screenshot_url
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // file_key
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // thumbnail
        );
        // The returned entity has its key already set from column offset + 5, so the caller can
        // attach it to the session or identity scope by that key.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from a cursor row, used when reloading an object the
     * caller already holds; every field is overwritten, so a NULL column sets the field to null
     * rather than keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, SwingVideo entity, int offset) {
        // Offsets 0 through 30 follow the Properties ordinals; for example, with offset 0 the
        // Integer at column 14 becomes video_file_size and the String at column 30 becomes
        // thumbnail.
        entity.setLast_upload_fail_time(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setUpload_fail_count(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setStart_at(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setEnd_at(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setEffect_params(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Overwrites the key too, so after a refresh the entity's _id matches the row that was
        // read.
        entity.set_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSport_type(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSwing_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMarks(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVideo_url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVideo_full_path(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImage_full_path(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVideo_file_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVideo_content_type(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVideo_file_size(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setDuration(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setFrame_rate(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setWidth(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setHeight(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setBit_rate(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setClient_created(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setCreated_at(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setUpdated_at(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setVideo_type(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setDownload_state(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setOrientation(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setIs_front_camera(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setCamera_position(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setScreenshot_url(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setFile_key(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // The final setter reads offset + 30, the last of the 31 columns; the cursor must contain
        // at least offset + 31 columns or this read goes past its end.
        entity.setThumbnail(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /**
     * Called by greenDAO after an insert with the row id SQLite reported; because _ID is declared
     * INTEGER PRIMARY KEY, that row id is the _ID value, whether it was bound explicitly or
     * assigned by SQLite.
     */
    @Override
    protected final Long updateKeyAfterInsert(SwingVideo entity, long rowId) {
        // Writes the id back so the in-memory entity can be updated or deleted by key right after
        // being inserted.
        entity.set_id(rowId);
        // Returning the same value gives the framework the key under which it can track the new
        // entity.
        return rowId;
    }
    
    /**
     * Returns the entity's _id, or null for a null entity, so callers can ask for a key without
     * checking the argument first.
     */
    @Override
    public Long getKey(SwingVideo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already carries an id; the entity must be non-null, since get_id
     * is called on it directly.
     */
    @Override    
    public boolean hasKey(SwingVideo entity) {
        // A null _id means the entity has no row key yet; a non-null one, even one with no
        // matching row, counts as having a key.
        return entity.get_id() != null;
    }

    /**
     * Tells greenDAO that SwingVideo rows may be changed after insertion, so update calls on this
     * DAO are allowed.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
