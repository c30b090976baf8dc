/*
 * Maps Photo objects to the photo table through greenDAO. createTable and dropTable manage the
 * schema, the two bindValues overloads copy fields into statements, and readKey and readEntity
 * rebuild objects from cursor rows. One column order links them all: Properties ordinal n, CREATE
 * column n, bind index n+1 and cursor offset n must name the same field. Adding or moving a column
 * therefore means changing all four together. The _id key flows back into the entity through
 * updateKeyAfterInsert.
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
 * DAO for table "photo".
 */
public class PhotoDao extends AbstractDao<Photo, Long> {

    public static final String TABLENAME = "photo";

    /**
     * Properties of entity Photo; ordinals match the CREATE order and the cursor offsets.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property UrlStr = new Property(2, String.class, "urlStr", false, "URLSTR");
        public final static Property Thumbnail = new Property(3, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Local_image_path = new Property(4, String.class, "local_image_path", false, "LOCAL_IMAGE_PATH");
        public final static Property Create_time = new Property(5, Long.class, "create_time", false, "CREATE_TIME");
    }

    public PhotoDao(DaoConfig config) {
        super(config);
    }

    public PhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it against a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"photo\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"TYPE\" INTEGER ," + // 1: type
                "\"URLSTR\" TEXT ," + // 2: urlStr
                "\"THUMBNAIL\" TEXT ," + // 3: thumbnail
                "\"LOCAL_IMAGE_PATH\" TEXT ," + // 4: local_image_path
                "\"CREATE_TIME\" INTEGER);"); // 5: create_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent succeeds quietly; with false the
        // database reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"photo\"";
        db.execSQL(sql);
    }

    /**
     * Bind indexes are one-based, so field ordinal n goes to parameter n+1. clearBindings comes
     * first because a statement may be reused: null fields are skipped, and without the clear they
     * would keep the previous entity's values instead of becoming NULL. A null _id left unbound
     * lets the AUTOINCREMENT key be assigned.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Photo entity) {
        stmt.clearBindings();

        Long v0 = entity.get_id();
        if (v0 != null) {
            stmt.bindLong(1, v0);
        }

        Integer v1 = entity.getType();
        if (v1 != null) {
            stmt.bindLong(2, v1);
        }

        String v2 = entity.getUrlStr();
        if (v2 != null) {
            stmt.bindString(3, v2);
        }

        String v3 = entity.getThumbnail();
        if (v3 != null) {
            stmt.bindString(4, v3);
        }

        String v4 = entity.getLocal_image_path();
        if (v4 != null) {
            stmt.bindString(5, v4);
        }

        Long v5 = entity.getCreate_time();
        if (v5 != null) {
            stmt.bindLong(6, v5);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw SQLiteStatement; both must bind the same
     * indexes, so edit them together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Photo entity) {
        stmt.clearBindings();

        Long v0 = entity.get_id();
        if (v0 != null) {
            stmt.bindLong(1, v0);
        }

        Integer v1 = entity.getType();
        if (v1 != null) {
            stmt.bindLong(2, v1);
        }

        String v2 = entity.getUrlStr();
        if (v2 != null) {
            stmt.bindString(3, v2);
        }

        String v3 = entity.getThumbnail();
        if (v3 != null) {
            stmt.bindString(4, v3);
        }

        String v4 = entity.getLocal_image_path();
        if (v4 != null) {
            stmt.bindString(5, v4);
        }

        Long v5 = entity.getCreate_time();
        if (v5 != null) {
            stmt.bindLong(6, v5);
        }
    }

    /**
     * rowId is the key the insert produced. For example, a Photo inserted with a null _id that
     * lands in row 7 afterwards returns 7 from get_id().
     */
    @Override
    protected final Long updateKeyAfterInsert(Photo entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Photo entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity without a check, so the argument must not be null.
     */
    @Override
    public boolean hasKey(Photo entity) {
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the index of this entity's first column, so the same code works when other columns
     * precede it in the row. Each column is tested with isNull first so that SQL NULL becomes a
     * null field.
     */
    @Override
    public Photo readEntity(Cursor cursor, int offset) {
        Photo entity = new Photo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5)
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing object in place, nulls included, so none of its
     * earlier values survive.
     */
    @Override
    public void readEntity(Cursor cursor, Photo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUrlStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbnail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocal_image_path(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreate_time(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }
}
