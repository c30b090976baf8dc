/*
 * Maps Sharing objects to rows of the SHARING SQLite table for greenDAO's AbstractDao. Schema
 * creation and removal, binding fields into prepared statements and rebuilding objects from a
 * Cursor all rely on the column order fixed by the ordinals in Properties. Unlike a DAO with
 * primitive columns, every column except the key may be NULL. Each field is therefore null-checked
 * on write and on read, and the two Boolean fields travel as integers 1 and 0. After an insert,
 * updateKeyAfterInsert stores the assigned row id in _id, which getKey and hasKey then report.
 */
package com.ixbetia.eagle.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

public   class SharingDao extends AbstractDao<Sharing, Long> {

    /**
     * Must match the table name that createTable and dropTable write out literally.
     */
    public static final String TABLENAME = "SHARING";

    
    /**
     * Ordinals give both the cursor column relative to offset and, plus one, the statement bind
     * index. For example, Likes_count has ordinal 9, is bound at index 10 and is read at offset +
     * 9.
     */
    public static class Properties {
        public final static  Property _id = new Property(0, Long.class, "_id", true, "_ID");
        /**
         * Id is a separate nullable column from the _id primary key; getKey, hasKey and
         * updateKeyAfterInsert use only _id.
         */
        public final static  Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static  Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static  Property Sns = new Property(3, Integer.class, "sns", false, "SNS");
        /**
         * Is_public and Liked_by_me are Boolean in Java but stored in INTEGER columns, since
         * SQLite has no boolean type.
         */
        public final static  Property Is_public = new Property(4, Boolean.class, "is_public", false, "IS_PUBLIC");
        public final static  Property Image_url = new Property(5, String.class, "image_url", false, "IMAGE_URL");
        public final static  Property S_user_id = new Property(6, Integer.class, "s_user_id", false, "S_USER_ID");
        public final static  Property Full_name = new Property(7, String.class, "full_name", false, "FULL_NAME");
        public final static  Property Avatar_url = new Property(8, String.class, "avatar_url", false, "AVATAR_URL");
        public final static  Property Likes_count = new Property(9, Integer.class, "likes_count", false, "LIKES_COUNT");
        public final static  Property Liked_by_me = new Property(10, Boolean.class, "liked_by_me", false, "LIKED_BY_ME");
        public final static  Property Client_created = new Property(11, Long.class, "client_created", false, "CLIENT_CREATED");
        public final static  Property Created_at = new Property(12, Long.class, "created_at", false, "CREATED_AT");
    };

    public SharingDao(DaoConfig config) {
        super(config);
    }
    
    public SharingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    
    /**
     * Only _ID is constrained; every other column accepts NULL, matching the boxed Java types in
     * Properties. ifNotExists true makes the call a no-op on an existing table, while false makes
     * SQLite raise an error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHARING\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER," + // 1: id
                "\"CONTENT\" TEXT," + // 2: content
                "\"SNS\" INTEGER," + // 3: sns
                "\"IS_PUBLIC\" INTEGER," + // 4: is_public
                "\"IMAGE_URL\" TEXT," + // 5: image_url
                "\"S_USER_ID\" INTEGER," + // 6: s_user_id
                "\"FULL_NAME\" TEXT," + // 7: full_name
                "\"AVATAR_URL\" TEXT," + // 8: avatar_url
                "\"LIKES_COUNT\" INTEGER," + // 9: likes_count
                "\"LIKED_BY_ME\" INTEGER," + // 10: liked_by_me
                "\"CLIENT_CREATED\" INTEGER," + // 11: client_created
                "\"CREATED_AT\" INTEGER);"); // 12: created_at
    }

    
    /**
     * With ifExists false, dropping a missing table fails with an SQL error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Sharing entity) {
        // Clearing first matters because every null field is skipped below. A binding left from an
        // earlier use of the statement would otherwise be written in place of NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 unbound, so SQLite's AUTOINCREMENT assigns the next id on
        // insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        Integer sns = entity.getSns();
        if (sns != null) {
            stmt.bindLong(4, sns);
        }
 
        Boolean is_public = entity.getIs_public();
        // true is stored as 1 and false as 0, while a null Boolean leaves the column NULL, so the
        // flag has three distinct stored states.
        if (is_public != null) {
            stmt.bindLong(5, is_public ? 1l: 0l);
        }
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(6, image_url);
        }
 
        Integer s_user_id = entity.getS_user_id();
        if (s_user_id != null) {
            stmt.bindLong(7, s_user_id);
        }
 
        String full_name = entity.getFull_name();
        if (full_name != null) {
            stmt.bindString(8, full_name);
        }
 
        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(9, avatar_url);
        }
 
        Integer likes_count = entity.getLikes_count();
        if (likes_count != null) {
            stmt.bindLong(10, likes_count);
        }
 
        Boolean liked_by_me = entity.getLiked_by_me();
        if (liked_by_me != null) {
            stmt.bindLong(11, liked_by_me ? 1l: 0l);
        }
 
        // client_created and created_at are boxed Long values bound as-is; null leaves the column
        // NULL rather than 0.
        Long client_created = entity.getClient_created();
        if (client_created != null) {
            stmt.bindLong(12, client_created);
        }
 
        Long created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(13, created_at);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload on Android's SQLiteStatement; 1L and 0L here equal
     * the 1l and 0l used there. Both bodies must keep the same indices and null checks.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Sharing entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        Integer sns = entity.getSns();
        if (sns != null) {
            stmt.bindLong(4, sns);
        }
 
        Boolean is_public = entity.getIs_public();
        if (is_public != null) {
            stmt.bindLong(5, is_public ? 1L: 0L);
        }
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(6, image_url);
        }
 
        Integer s_user_id = entity.getS_user_id();
        if (s_user_id != null) {
            stmt.bindLong(7, s_user_id);
        }
 
        String full_name = entity.getFull_name();
        if (full_name != null) {
            stmt.bindString(8, full_name);
        }
 
        String avatar_url = entity.getAvatar_url();
        if (avatar_url != null) {
            stmt.bindString(9, avatar_url);
        }
 
        Integer likes_count = entity.getLikes_count();
        if (likes_count != null) {
            stmt.bindLong(10, likes_count);
        }
 
        Boolean liked_by_me = entity.getLiked_by_me();
        if (liked_by_me != null) {
            stmt.bindLong(11, liked_by_me ? 1L: 0L);
        }
 
        Long client_created = entity.getClient_created();
        if (client_created != null) {
            stmt.bindLong(12, client_created);
        }
 
        Long created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(13, created_at);
        }
    }

    /**
     * Reads only the _ID column at offset and returns null when it is SQL NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Sharing from one cursor row, with each column tested for NULL before reading
     * since all are nullable. Booleans are decoded with getShort != 0, so 0 becomes false and any
     * other stored number, such as 1 or 2, becomes true. With offset 3, likes_count comes from
     * column 12.
     */
    @Override
    public Sharing readEntity(Cursor cursor, int offset) {
        Sharing entity = new Sharing(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sns
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // is_public
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image_url
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // s_user_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // full_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // avatar_url
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // likes_count
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // liked_by_me
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // client_created
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // created_at
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing Sharing, including _id, using the same column layout
     * and null handling as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, Sharing entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSns(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        // NULL stays null, 0 becomes false and any nonzero value becomes true, the same decoding
        // used when constructing a new entity.
        entity.setIs_public(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setImage_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setS_user_id(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFull_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvatar_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLikes_count(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLiked_by_me(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setClient_created(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setCreated_at(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    /**
     * Stores the row id SQLite assigned into _id so the entity can later be updated or deleted by
     * key; the same value is returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(Sharing entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(Sharing entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }


    /**
     * Unlike getKey, this dereferences entity and needs a non-null argument. A Sharing with a null
     * _id, as before its first insert, reports false.
     */
    @Override    
    public boolean hasKey(Sharing entity) {
        return entity.get_id() != null;
    }

    /**
     * Returns true because every column has a setter, as the in-place readEntity shows, so
     * instances can be modified and written back.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
