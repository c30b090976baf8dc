/*
 * Maps ClubType1 objects to the two-column table club_type1 through greenDAO's AbstractDao. Column
 * 0 is the auto-assigned _ID key and column 1 the nullable integer CLUB_TYPE1_NAME. bindValues
 * writes them at indexes 1 and 2, readEntity reads them at offsets 0 and 1, and
 * updateKeyAfterInsert stores the new rowid back as _id.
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
 * DAO for table "club_type1".
*/public class ClubType1Dao extends AbstractDao<ClubType1, Long> {

    public static final String TABLENAME = "club_type1";

    /**
     * Properties of entity ClubType1.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Club_type1_name = new Property(1, Integer.class, "club_type1_name", false, "CLUB_TYPE1_NAME");
    }


    public ClubType1Dao(DaoConfig config) {
        super(config);
    }

    public ClubType1Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _ID is the rowid alias, so an insert with a null _id receives a new key; CLUB_TYPE1_NAME
        // allows NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"club_type1\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"CLUB_TYPE1_NAME\" INTEGER);"); // 1: club_type1_name
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"club_type1\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClubType1 entity) {
        // Clearing first keeps a null club_type1_name from inheriting the value bound for a
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer club_type1_name = entity.getClub_type1_name();
        if (club_type1_name != null) {
            stmt.bindLong(2, club_type1_name);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClubType1 entity) {
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer club_type1_name = entity.getClub_type1_name();
        if (club_type1_name != null) {
            stmt.bindLong(2, club_type1_name);
        }
    }

    /**
     * The rowid from the insert equals _ID here, so the entity comes out of the insert with its
     * key set.
     */
    @Override
    protected final Long updateKeyAfterInsert(ClubType1 entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ClubType1 entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Throws NullPointerException on a null entity, unlike getKey.
     */
    @Override
    public boolean hasKey(ClubType1 entity) {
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
     * Offset is the first column of this table's block in the cursor row; with offset 3, _id is
     * read from column 3 and club_type1_name from column 4.
     */
    @Override
    public ClubType1 readEntity(Cursor cursor, int offset) {
        ClubType1 entity = new ClubType1(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // club_type1_name
        );
        return entity;
    }
     
    /**
     * Resets both fields, setting null wherever a column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, ClubType1 entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClub_type1_name(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }
    
}
