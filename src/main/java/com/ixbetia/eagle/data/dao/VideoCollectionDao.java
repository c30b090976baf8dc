/*
 * Maps VideoCollection entities to rows of the VIDEO_COLLECTION table through greenDAO's
 * AbstractDao, keyed by the Long _id column. The static createTable and dropTable methods manage
 * the schema. The two bindValues overloads copy entity fields into an insert or update statement.
 * readKey and the two readEntity methods turn cursor columns back into fields. Column order must
 * match in four places: the Properties ordinals, the CREATE TABLE column list, the 1-based bind
 * indexes (ordinal + 1) and the cursor offsets (offset + ordinal); changing one without the others
 * shifts every later field into the wrong column.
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
 * DAO for table "VIDEO_COLLECTION".
*/
public class VideoCollectionDao extends AbstractDao<VideoCollection, Long> {

    /**
     * Table name used by greenDAO when it builds its SQL; the quoted name in createTable and
     * dropTable is written out separately and must stay equal to it.
     */
    public static final String TABLENAME = "VIDEO_COLLECTION";

    /**
     * Properties of entity VideoCollection, for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set to true; the first constructor argument
         * is the column ordinal, which the bind and read methods rely on.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property S_id = new Property(1, String.class, "s_id", false, "S_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Width = new Property(3, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(4, Integer.class, "height", false, "HEIGHT");
        public final static Property Length = new Property(5, Integer.class, "length", false, "LENGTH");
        public final static Property Video_url = new Property(6, String.class, "video_url", false, "VIDEO_URL");
        public final static Property Thumbnail = new Property(7, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Create_time = new Property(8, Long.class, "create_time", false, "CREATE_TIME");
        public final static Property Game_id = new Property(9, Long.class, "game_id", false, "GAME_ID");
        public final static Property Game_user_id = new Property(10, Long.class, "game_user_id", false, "GAME_USER_ID");
    };


    public VideoCollectionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the single-argument constructor above passes no session.
     */
    public VideoCollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "VIDEO_COLLECTION"
        // (...), so calling it on an existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_COLLECTION\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"S_ID\" TEXT," + // 1: s_id
                "\"TYPE\" INTEGER," + // 2: type
                "\"WIDTH\" INTEGER," + // 3: width
                "\"HEIGHT\" INTEGER," + // 4: height
                "\"LENGTH\" INTEGER," + // 5: length
                "\"VIDEO_URL\" TEXT," + // 6: video_url
                "\"THUMBNAIL\" TEXT," + // 7: thumbnail
                "\"CREATE_TIME\" INTEGER," + // 8: create_time
                "\"GAME_ID\" INTEGER," + // 9: game_id
                "\"GAME_USER_ID\" INTEGER);"); // 10: game_user_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this produces DROP TABLE IF EXISTS "VIDEO_COLLECTION"; with false,
        // dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_COLLECTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoCollection entity) {
        // Clearing resets every parameter to NULL before binding. Null fields below are skipped
        // rather than bound, so without this a reused statement would keep the previous entity's
        // values in those slots.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column
        // receives a new row id on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String s_id = entity.getS_id();
        if (s_id != null) {
            stmt.bindString(2, s_id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // Integer fields are widened to long because the statement binds only long integers;
            // the index is the property ordinal plus one (type is ordinal 2, bound at 3).
            stmt.bindLong(3, type);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(4, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(5, height);
        }
 
        Integer length = entity.getLength();
        if (length != null) {
            stmt.bindLong(6, length);
        }
 
        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(7, video_url);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(8, thumbnail);
        }
 
        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(9, create_time);
        }
 
        Long game_id = entity.getGame_id();
        if (game_id != null) {
            stmt.bindLong(10, game_id);
        }
 
        Long game_user_id = entity.getGame_user_id();
        if (game_user_id != null) {
            stmt.bindLong(11, game_user_id);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoCollection entity) {
        // Same binding as the DatabaseStatement overload, but for the Android SQLiteStatement
        // type; the two must be edited together or the two insert paths will write different
        // columns.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String s_id = entity.getS_id();
        if (s_id != null) {
            stmt.bindString(2, s_id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(4, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(5, height);
        }
 
        Integer length = entity.getLength();
        if (length != null) {
            stmt.bindLong(6, length);
        }
 
        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(7, video_url);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(8, thumbnail);
        }
 
        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(9, create_time);
        }
 
        Long game_id = entity.getGame_id();
        if (game_id != null) {
            stmt.bindLong(10, game_id);
        }
 
        Long game_user_id = entity.getGame_user_id();
        if (game_user_id != null) {
            stmt.bindLong(11, game_user_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; offset lets the entity start at any
        // column position in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoCollection readEntity(Cursor cursor, int offset) {
        // Every column is null-checked before it is read, so a NULL in the database stays null in
        // the entity rather than turning into 0 or an empty value.
        VideoCollection entity = new VideoCollection(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // s_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // width
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // height
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // length
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // video_url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbnail
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // create_time
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // game_id
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // game_user_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoCollection entity, int offset) {
        // Fills an existing instance instead of allocating a new one, using the same offsets as
        // the constructor path above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setS_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setWidth(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setHeight(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLength(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setVideo_url(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbnail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreate_time(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setGame_id(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setGame_user_id(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoCollection entity, long rowId) {
        // Stores the row id that SQLite assigned on insert back into the entity, so later updates
        // and deletes can find the row by _id.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoCollection entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(VideoCollection entity) {
        // True only when _id has been set, either by the caller or by updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows this DAO to issue UPDATE statements for VideoCollection rows.
        return true;
    }
    
}
