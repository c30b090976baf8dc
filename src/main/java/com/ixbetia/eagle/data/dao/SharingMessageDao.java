/*
 * Maps SharingMessage objects to the sharing_message SQLite table through greenDAO's AbstractDao.
 * Four lists must stay in the same order: the Properties ordinals, the column order in
 * createTable, the bind indexes in both bindValues overloads (ordinal + 1) and the cursor offsets
 * in readEntity (offset + ordinal). Adding or moving a column means editing all four. On insert,
 * bindValues supplies the values, and updateKeyAfterInsert writes the row id SQLite assigns back
 * into the entity's _id. readKey, getKey and hasKey let greenDAO find rows by that _id.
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
 * DAO for table "sharing_message".
 */
public class SharingMessageDao extends AbstractDao<SharingMessage, Long> {

    /**
     * The same name is written out again inside the SQL in createTable and dropTable, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "sharing_message";

    /**
     * Properties of entity SharingMessage; ordinals match the CREATE order and the cursor offsets.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name.
         * Only _id is marked as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property Sharing_Id = new Property(2, Integer.class, "sharing_Id", false, "SHARING_ID");
        public final static Property Message_type = new Property(3, Integer.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Created_at = new Property(5, Long.class, "created_at", false, "CREATED_AT");
        public final static Property S_user_id = new Property(6, Integer.class, "s_user_id", false, "S_USER_ID");
        public final static Property Full_name = new Property(7, String.class, "full_name", false, "FULL_NAME");
        public final static Property Avatar_url = new Property(8, String.class, "avatar_url", false, "AVATAR_URL");
    }

    public SharingMessageDao(DaoConfig config) {
        super(config);
    }

    public SharingMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "sharing_message" (...). Running it against an existing table then does nothing instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _ID is declared INTEGER PRIMARY KEY AUTOINCREMENT. When no value is given for it, SQLite
        // picks a new row id larger than any it has used for this table.
        db.execSQL("CREATE TABLE " + constraint + "\"sharing_message\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER ," + // 1: id
                "\"SHARING_ID\" INTEGER ," + // 2: sharing_Id
                "\"MESSAGE_TYPE\" INTEGER ," + // 3: message_type
                "\"CONTENT\" TEXT ," + // 4: content
                "\"CREATED_AT\" INTEGER ," + // 5: created_at
                "\"S_USER_ID\" INTEGER ," + // 6: s_user_id
                "\"FULL_NAME\" TEXT ," + // 7: full_name
                "\"AVATAR_URL\" TEXT);"); // 8: avatar_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists false gives DROP TABLE "sharing_message", which fails if the table
        // is absent. True adds IF EXISTS so the call is harmless in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sharing_message\"";
        db.execSQL(sql);
    }

    /**
     * Binding is 1-based, so each index is the property ordinal plus one. For example, content has
     * ordinal 4 and binds to index 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SharingMessage entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then stored as NULL rather than keeping the value bound for an earlier entity on the
        // same statement.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // When _id is null, parameter 1 stays NULL. On insert, SQLite then assigns a fresh row id
        // to the INTEGER PRIMARY KEY column.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Integer id = entity.getId();
        if (id != null) {
            // The Integer is unboxed and widened to long, because the statement has only bindLong
            // for whole numbers.
            stmt.bindLong(2, id);
        }

        Integer sharing_Id = entity.getSharing_Id();
        if (sharing_Id != null) {
            stmt.bindLong(3, sharing_Id);
        }

        Integer message_type = entity.getMessage_type();
        if (message_type != null) {
            stmt.bindLong(4, message_type);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        Long created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(6, created_at);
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
    }

    /**
     * Repeats the DatabaseStatement overload for a raw SQLiteStatement. Both overloads must keep
     * the same indexes and null checks.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SharingMessage entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Integer sharing_Id = entity.getSharing_Id();
        if (sharing_Id != null) {
            stmt.bindLong(3, sharing_Id);
        }

        Integer message_type = entity.getMessage_type();
        if (message_type != null) {
            stmt.bindLong(4, message_type);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        Long created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(6, created_at);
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
    }

    /**
     * Called with the row id that SQLite returned from the insert. Storing it in _id gives the
     * entity a key, so later updates and deletes by key reach that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(SharingMessage entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity, whereas hasKey below dereferences its argument and throws
     * NullPointerException on null.
     */
    @Override
    public Long getKey(SharingMessage entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SharingMessage entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true lets greenDAO refresh an existing object in place through the three-argument
     * readEntity.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reads only the key column at offset + 0. A SQL NULL gives null instead of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Columns are read at offset plus ordinal, so the entity's columns need not start at cursor
     * column 0. Each one is checked with isNull first, so a SQL NULL becomes null rather than
     * getInt's or getLong's 0.
     */
    @Override
    public SharingMessage readEntity(Cursor cursor, int offset) {
        SharingMessage entity = new SharingMessage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)
        );
        return entity;
    }

    /**
     * Overwrites all nine fields, including setting a field to null when its column is NULL, so no
     * stale value survives the refresh.
     */
    @Override
    public void readEntity(Cursor cursor, SharingMessage entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSharing_Id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMessage_type(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setS_user_id(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFull_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvatar_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }
}
