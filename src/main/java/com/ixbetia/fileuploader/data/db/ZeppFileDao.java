/*
 * Maps ZeppFile objects to rows of ZEPP_FILE for greenDAO. createTable and dropTable manage the
 * table, bindValues writes an entity's fields into a statement, and readKey and readEntity read
 * them back from a cursor. The key methods tie the entity's _id to the row id. Properties, the
 * CREATE TABLE statement, the bind indexes and the cursor offsets all share one column order, so a
 * new column must go into all four at the same position.
 */
package com.ixbetia.fileuploader.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixbetia.fileuploader.data.dbentity.ZeppFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

public class ZeppFileDao extends AbstractDao<ZeppFile, Long> {

    /**
     * Must match the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "ZEPP_FILE";

    /**
     * Properties of entity ZeppFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, equal to its position in CREATE TABLE and its
         * cursor offset; the true flag marks _id as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        public final static Property RenditionKey = new Property(2, String.class, "renditionKey", false, "RENDITION_KEY");
        public final static Property PresignedUrl = new Property(3, String.class, "presignedUrl", false, "PRESIGNED_URL");
        public final static Property FileKey = new Property(4, String.class, "fileKey", false, "FILE_KEY");
        public final static Property LocalPath = new Property(5, String.class, "localPath", false, "LOCAL_PATH");
        /**
         * Primitive field types here mean the entity value can't be null, which is why these
         * columns are NOT NULL.
         */
        public final static Property CreatedTime = new Property(6, long.class, "createdTime", false, "CREATED_TIME");
        public final static Property UpdatedTime = new Property(7, long.class, "updatedTime", false, "UPDATED_TIME");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        /**
         * Boolean fields are stored as INTEGER 1 or 0.
         */
        public final static Property OnlyInWifi = new Property(9, boolean.class, "onlyInWifi", false, "ONLY_IN_WIFI");
        public final static Property HighPriority = new Property(10, boolean.class, "highPriority", false, "HIGH_PRIORITY");
        public final static Property FailedCnt = new Property(11, int.class, "failedCnt", false, "FAILED_CNT");
        public final static Property FailedTime = new Property(12, long.class, "failedTime", false, "FAILED_TIME");
        public final static Property Profile = new Property(13, String.class, "profile", false, "PROFILE");
    }


    /**
     * Builds the DAO with no session; the second constructor ties it to a DaoSession.
     */
    public ZeppFileDao(DaoConfig config) {
        super(config);
    }
    
    public ZeppFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"ZEPP_FILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"TASK_ID\" TEXT," + // 1: taskId
                "\"RENDITION_KEY\" TEXT," + // 2: renditionKey
                "\"PRESIGNED_URL\" TEXT," + // 3: presignedUrl
                "\"FILE_KEY\" TEXT," + // 4: fileKey
                "\"LOCAL_PATH\" TEXT," + // 5: localPath
                "\"CREATED_TIME\" INTEGER NOT NULL ," + // 6: createdTime
                "\"UPDATED_TIME\" INTEGER NOT NULL ," + // 7: updatedTime
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"ONLY_IN_WIFI\" INTEGER NOT NULL ," + // 9: onlyInWifi
                "\"HIGH_PRIORITY\" INTEGER NOT NULL ," + // 10: highPriority
                "\"FAILED_CNT\" INTEGER NOT NULL ," + // 11: failedCnt
                "\"FAILED_TIME\" INTEGER NOT NULL ," + // 12: failedTime
                "\"PROFILE\" TEXT);"); // 13: profile
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of raising an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZEPP_FILE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ZeppFile entity) {
        // Statements are reused, and null fields are skipped rather than bound, so only this
        // clearing makes a skipped slot NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Bind indexes are 1-based, one above the column ordinal; a null _id is left unbound
            // so SQLite assigns the next id on insert.
            stmt.bindLong(1, _id);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
 
        String renditionKey = entity.getRenditionKey();
        if (renditionKey != null) {
            stmt.bindString(3, renditionKey);
        }
 
        String presignedUrl = entity.getPresignedUrl();
        if (presignedUrl != null) {
            stmt.bindString(4, presignedUrl);
        }
 
        String fileKey = entity.getFileKey();
        if (fileKey != null) {
            stmt.bindString(5, fileKey);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(6, localPath);
        }
        // Primitive fields are always bound, since their columns are NOT NULL.
        stmt.bindLong(7, entity.getCreatedTime());
        stmt.bindLong(8, entity.getUpdatedTime());
        stmt.bindLong(9, entity.getStatus());
        // True is written as 1 and false as 0, matching the non-zero test in readEntity.
        stmt.bindLong(10, entity.getOnlyInWifi() ? 1L: 0L);
        stmt.bindLong(11, entity.getHighPriority() ? 1L: 0L);
        stmt.bindLong(12, entity.getFailedCnt());
        stmt.bindLong(13, entity.getFailedTime());
 
        String profile = entity.getProfile();
        if (profile != null) {
            // Index 14 is the last of the 14 columns.
            stmt.bindString(14, profile);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ZeppFile entity) {
        // This is the same binding as the DatabaseStatement overload above, for the platform statement
        // type; both must be kept identical.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
 
        String renditionKey = entity.getRenditionKey();
        if (renditionKey != null) {
            stmt.bindString(3, renditionKey);
        }
 
        String presignedUrl = entity.getPresignedUrl();
        if (presignedUrl != null) {
            stmt.bindString(4, presignedUrl);
        }
 
        String fileKey = entity.getFileKey();
        if (fileKey != null) {
            stmt.bindString(5, fileKey);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(6, localPath);
        }
        stmt.bindLong(7, entity.getCreatedTime());
        stmt.bindLong(8, entity.getUpdatedTime());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getOnlyInWifi() ? 1L: 0L);
        stmt.bindLong(11, entity.getHighPriority() ? 1L: 0L);
        stmt.bindLong(12, entity.getFailedCnt());
        stmt.bindLong(13, entity.getFailedTime());
 
        String profile = entity.getProfile();
        if (profile != null) {
            stmt.bindString(14, profile);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so column n is read at offset
        // + n; the key is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZeppFile readEntity(Cursor cursor, int offset) {
        // isNull is checked first so a NULL id or text column becomes null in the entity; NOT NULL
        // columns are read directly, and boolean columns become true for any non-zero value.
        ZeppFile entity = new ZeppFile(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // renditionKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // presignedUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileKey
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // localPath
            cursor.getLong(offset + 6), // createdTime
            cursor.getLong(offset + 7), // updatedTime
            cursor.getInt(offset + 8), // status
            cursor.getShort(offset + 9) != 0, // onlyInWifi
            cursor.getShort(offset + 10) != 0, // highPriority
            cursor.getInt(offset + 11), // failedCnt
            cursor.getLong(offset + 12), // failedTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // profile
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZeppFile entity, int offset) {
        // Fills an existing entity in place, in the same column order as the constructor form, so
        // the caller's object keeps its identity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRenditionKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPresignedUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocalPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatedTime(cursor.getLong(offset + 6));
        entity.setUpdatedTime(cursor.getLong(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setOnlyInWifi(cursor.getShort(offset + 9) != 0);
        entity.setHighPriority(cursor.getShort(offset + 10) != 0);
        entity.setFailedCnt(cursor.getInt(offset + 11));
        entity.setFailedTime(cursor.getLong(offset + 12));
        entity.setProfile(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ZeppFile entity, long rowId) {
        // Writes SQLite's new row id back into the entity, so hasKey turns true and later key
        // lookups find this row.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZeppFile entity) {
        // Returns null for a null entity; hasKey, by contrast, needs a non-null entity.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ZeppFile entity) {
        // A null _id marks an entity that has not been inserted yet.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // True lets greenDAO update rows in place and refresh entities from the database.
        return true;
    }
    
}
