/*
 * Maps RoundImage objects to and from the SQLite table "round_image" through greenDAO's
 * AbstractDao. Properties fixes each field's ordinal, which is both its column position in
 * createTable and its cursor index after the offset. bindValues writes fields at ordinal plus one,
 * and readEntity reads them back. The _id that updateKeyAfterInsert fills after an insert is what
 * getKey and hasKey report for later updates and deletes. Every column except the key is nullable,
 * so each field is bound only when non-null and read with a NULL check.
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
 * DAO for table "round_image".
 */
public class RoundImageDao extends AbstractDao<RoundImage, Long> {

    public static final String TABLENAME = "round_image";

    /**
     * Properties of entity RoundImage.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 must stay in the same order as the columns in createTable and the
         * parameters of the RoundImage constructor.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Round_id = new Property(1, String.class, "round_id", false, "ROUND_ID");
        public final static Property Image_path = new Property(2, String.class, "image_path", false, "IMAGE_PATH");

        public final static Property Is_location_image = new Property(3, Integer.class, "is_location_image", false, "IS_LOCATION_IMAGE");

        //数据创建时间
        public final static Property Client_created = new Property(4, Long.class, "client_created", false, "CLIENT_CREATED");

        //image的本地路径
        public final static Property Image_local_path = new Property(5, String.class, "image_local_path", false, "IMAGE_LOCAL_PATH");

        //上传的状态
        public final static Property Upload_status = new Property(6, Integer.class, "upload_status", false, "UPLOAD_STATUS");
    }


    public RoundImageDao(DaoConfig config) {
        super(config);
    }

    public RoundImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " turns creating an existing table into a no-op rather than an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"round_image\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ROUND_ID\" TEXT," + // 1: round_id
                "\"IMAGE_PATH\" TEXT," + // 2: image_path
                "\"IS_LOCATION_IMAGE\" INTEGER," +
                "\"CLIENT_CREATED\" INTEGER," +
                "\"IMAGE_LOCAL_PATH\" TEXT," +
                "\"UPLOAD_STATUS\" INTEGER);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists turns dropping a missing table into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"round_image\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoundImage entity) {
        // Null fields are skipped rather than bound, so clearing is what makes them NULL;
        // otherwise a value left on the statement from a previous entity would be written.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String round_id = entity.getRound_id();
        if (round_id != null) {
            stmt.bindString(2, round_id);
        }

        String image_path = entity.getImage_path();
        if (image_path != null) {
            stmt.bindString(3, image_path);
        }

        Integer is_location_image = entity.getIs_location_image();
        if (is_location_image != null) {
            // is_location_image has ordinal 3 and so binds at one-based index 4; the same plus-one
            // rule places upload_status (ordinal 6) at 7.
            stmt.bindLong(4,is_location_image);
        }

        Long client_created = entity.getClient_created();
        if(client_created != null){
            stmt.bindLong(5,client_created);
        }

        String image_local_path = entity.getImage_local_path();
        if(image_local_path != null){
            stmt.bindString(6,image_local_path);
        }

        Integer upload_status = entity.getUpload_status();
        if(upload_status != null){
            stmt.bindLong(7,upload_status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoundImage entity) {
        // Makes the same bindings as the DatabaseStatement overload, for Android's statement type;
        // any column change has to be mirrored in both.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String round_id = entity.getRound_id();
        if (round_id != null) {
            stmt.bindString(2, round_id);
        }

        String image_path = entity.getImage_path();
        if (image_path != null) {
            stmt.bindString(3, image_path);
        }

        Integer is_location_image = entity.getIs_location_image();
        if (is_location_image != null) {
            stmt.bindLong(4,is_location_image);
        }

        Long client_created = entity.getClient_created();
        if(client_created != null){
            stmt.bindLong(5,client_created);
        }

        String image_local_path = entity.getImage_local_path();
        if(image_local_path != null){
            stmt.bindString(6,image_local_path);
        }

        Integer upload_status = entity.getUpload_status();
        if(upload_status != null){
            stmt.bindLong(7,upload_status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RoundImage readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal (client_created at offset + 4, for
        // example) and passed by position, so this order must match the constructor.
        RoundImage entity = new RoundImage(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // round_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image_path
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // is_location_image
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // client_created
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image_local_path
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // upload_status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoundImage entity, int offset) {
        // Overwrites every field of the existing instance, setting null wherever the column is
        // NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRound_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage_path(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_location_image(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setClient_created(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setImage_local_path(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpload_status(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(RoundImage entity, long rowId) {
        // Stores the row id SQLite assigned to the insert, so the object in memory now carries its
        // key.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RoundImage entity) {
        // A null entity and one never inserted both give a null key.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoundImage entity) {
        // Needs a non-null entity; false means no row id has been assigned yet.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Allows RoundImage rows to be updated through this DAO.
        return true;
    }

}
