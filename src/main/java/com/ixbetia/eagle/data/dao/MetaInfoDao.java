/*
 * Maps MetaInfo objects to rows of the META_INFO table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema. The two bindValues overloads copy an entity's sixteen fields
 * into statement parameters for writes, and readKey and the readEntity methods rebuild fields from
 * a cursor. The Properties ordinals, the column order in CREATE TABLE, the 1-based bind indices
 * and the cursor offsets all describe one sixteen-column layout, so a column added or moved in one
 * place must be changed in all four. Every column is nullable: null fields are written as SQL NULL
 * and read back as null, and after an insert the row id SQLite assigns is written back into _id.
 */
package com.ixbetia.eagle.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * DAO for table "META_INFO".
 */
public class MetaInfoDao extends AbstractDao<MetaInfo, Long> {

    /**
     * Same name that createTable and dropTable spell out literally in their SQL, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "META_INFO";

    /**
     * Properties of entity MetaInfo, referencing its column names.
     */
    public static class Properties {
        /**
         * Each Property gives the field's ordinal, Java type, field name, whether it is the
         * primary key, and the column name. The ordinal is the column's position in CREATE TABLE
         * and its offset in readEntity, and one less than its bind index, so _id at 0 is bound at
         * 1 and Game_id at 15 is bound at 16. Only _id is marked as the key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property S_id = new Property(1, Long.class, "s_id", false, "S_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Hole = new Property(3, Integer.class, "hole", false, "HOLE");
        public final static Property Courseid = new Property(4, Long.class, "courseid", false, "COURSEID");
        public final static Property Coursename = new Property(5, String.class, "coursename", false, "COURSENAME");
        public final static Property Lat = new Property(6, Double.class, "lat", false, "LAT");
        public final static Property Lon = new Property(7, Double.class, "lon", false, "LON");
        public final static Property Time = new Property(8, Long.class, "time", false, "TIME");
        public final static Property Datestring = new Property(9, String.class, "datestring", false, "DATESTRING");
        public final static Property Info = new Property(10, String.class, "info", false, "INFO");
        public final static Property Tag_game_user_id = new Property(11, Long.class, "tag_game_user_id", false, "TAG_GAME_USER_ID");
        public final static Property File_key = new Property(12, String.class, "file_key", false, "FILE_KEY");
        public final static Property Game_user_id = new Property(13, Long.class, "game_user_id", false, "GAME_USER_ID");
        public final static Property Media_id = new Property(14, Long.class, "media_id", false, "MEDIA_ID");
        public final static Property Game_id = new Property(15, Long.class, "game_id", false, "GAME_ID");
    }


    public MetaInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the DaoSession to AbstractDao along with the config; the single-argument constructor
     * above leaves the session out.
     */
    public MetaInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _ID is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a new
        // row id from SQLite that is not reused after deletes. The other fifteen columns carry no
        // constraints and accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"META_INFO\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"S_ID\" INTEGER," + // 1: s_id
                "\"TYPE\" INTEGER," + // 2: type
                "\"HOLE\" INTEGER," + // 3: hole
                "\"COURSEID\" INTEGER," + // 4: courseid
                "\"COURSENAME\" TEXT," + // 5: coursename
                "\"LAT\" REAL," + // 6: lat
                "\"LON\" REAL," + // 7: lon
                "\"TIME\" INTEGER," + // 8: time
                "\"DATESTRING\" TEXT," + // 9: datestring
                "\"INFO\" TEXT," + // 10: info
                "\"TAG_GAME_USER_ID\" INTEGER," + // 11: tag_game_user_id
                "\"FILE_KEY\" TEXT," + // 12: file_key
                "\"GAME_USER_ID\" INTEGER," + // 13: game_user_id
                "\"MEDIA_ID\" INTEGER," + // 14: media_id
                "\"GAME_ID\" INTEGER);"); // 15: game_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; otherwise DROP TABLE fails when META_INFO
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"META_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MetaInfo entity) {
        // Resets every parameter to NULL first, so a field that is null on this entity stays NULL
        // rather than keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one more than the Property ordinal. A null _id stays unbound,
        // so the insert leaves the key NULL and SQLite assigns it.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long s_id = entity.getS_id();
        if (s_id != null) {
            stmt.bindLong(2, s_id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // Integer fields such as type and hole are widened to long for bindLong; they land in
            // INTEGER columns either way.
            stmt.bindLong(3, type);
        }
 
        Integer hole = entity.getHole();
        if (hole != null) {
            stmt.bindLong(4, hole);
        }
 
        Long courseid = entity.getCourseid();
        if (courseid != null) {
            stmt.bindLong(5, courseid);
        }
 
        String coursename = entity.getCoursename();
        if (coursename != null) {
            stmt.bindString(6, coursename);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            // lat and lon go through bindDouble to match their REAL columns.
            stmt.bindDouble(7, lat);
        }
 
        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(8, lon);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(9, time);
        }
 
        String datestring = entity.getDatestring();
        if (datestring != null) {
            stmt.bindString(10, datestring);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(11, info);
        }
 
        Long tag_game_user_id = entity.getTag_game_user_id();
        if (tag_game_user_id != null) {
            stmt.bindLong(12, tag_game_user_id);
        }
 
        String file_key = entity.getFile_key();
        if (file_key != null) {
            stmt.bindString(13, file_key);
        }
 
        Long game_user_id = entity.getGame_user_id();
        if (game_user_id != null) {
            stmt.bindLong(14, game_user_id);
        }
 
        Long media_id = entity.getMedia_id();
        if (media_id != null) {
            stmt.bindLong(15, media_id);
        }
 
        Long game_id = entity.getGame_id();
        if (game_id != null) {
            // game_id is the last parameter, 16, matching column 15 in CREATE TABLE and the last
            // column readEntity reads back.
            stmt.bindLong(16, game_id);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MetaInfo entity) {
        // Same binding as the DatabaseStatement overload above, written against Android's
        // SQLiteStatement directly. The two must stay identical, or rows written through each path
        // would differ.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long s_id = entity.getS_id();
        if (s_id != null) {
            stmt.bindLong(2, s_id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        Integer hole = entity.getHole();
        if (hole != null) {
            stmt.bindLong(4, hole);
        }
 
        Long courseid = entity.getCourseid();
        if (courseid != null) {
            stmt.bindLong(5, courseid);
        }
 
        String coursename = entity.getCoursename();
        if (coursename != null) {
            stmt.bindString(6, coursename);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(7, lat);
        }
 
        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(8, lon);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(9, time);
        }
 
        String datestring = entity.getDatestring();
        if (datestring != null) {
            stmt.bindString(10, datestring);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(11, info);
        }
 
        Long tag_game_user_id = entity.getTag_game_user_id();
        if (tag_game_user_id != null) {
            stmt.bindLong(12, tag_game_user_id);
        }
 
        String file_key = entity.getFile_key();
        if (file_key != null) {
            stmt.bindString(13, file_key);
        }
 
        Long game_user_id = entity.getGame_user_id();
        if (game_user_id != null) {
            stmt.bindLong(14, game_user_id);
        }
 
        Long media_id = entity.getMedia_id();
        if (media_id != null) {
            stmt.bindLong(15, media_id);
        }
 
        Long game_id = entity.getGame_id();
        if (game_id != null) {
            stmt.bindLong(16, game_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at offset itself; a NULL
        // there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MetaInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from sixteen consecutive columns starting at offset, passed to the
        // constructor in Property order. The offset lets these columns sit after others in a wider
        // row; with offset 3, for example, lat is read from column 9. Each column is checked with
        // isNull first, so a NULL becomes a null field rather than a number from getLong, getInt
        // or getDouble.
        MetaInfo entity = new MetaInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // s_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // hole
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // courseid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coursename
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // lat
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // lon
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // datestring
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // info
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // tag_game_user_id
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // file_key
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // game_user_id
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // media_id
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // game_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MetaInfo entity, int offset) {
        // Fills an existing entity from the same sixteen columns and overwrites every field,
        // including _id, so a NULL column clears a value the object already held.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setS_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setHole(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCourseid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCoursename(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLat(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setLon(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setDatestring(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInfo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTag_game_user_id(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setFile_key(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGame_user_id(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setMedia_id(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setGame_id(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MetaInfo entity, long rowId) {
        // Stores the row id SQLite returned for the insert into _id, so the entity carries its key
        // from then on. The same value is returned for the base class to use.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MetaInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MetaInfo entity) {
        // Unlike getKey, this reads the id without checking entity, so it needs a non-null
        // argument. An entity not yet inserted has a null _id and reports false.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returns true, telling AbstractDao that MetaInfo objects may be changed in place, as
        // updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }
    
}
