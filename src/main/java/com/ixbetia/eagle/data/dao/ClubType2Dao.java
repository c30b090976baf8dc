/*
 * Maps ClubType2 objects to the table club_type2 through greenDAO's AbstractDao. Only the _ID key
 * is nullable. TYPE1, TYPE2 and CLUB_TYPE2_NAME are NOT NULL columns mirrored by primitive fields,
 * so bindValues binds them unconditionally and readEntity reads them without null checks. Ordinal
 * n is bound at index n + 1 and read at offset + n.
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
 * DAO for table "club_type2".
*/public class ClubType2Dao extends AbstractDao<ClubType2, Long> {

    public static final String TABLENAME = "club_type2";

    /**
     * Properties of entity ClubType2.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        /**
         * long.class and int.class mark these properties as primitive values that cannot be null.
         */
        public final static Property Type1 = new Property(1, long.class, "type1", false, "TYPE1");
        public final static Property Type2 = new Property(2, long.class, "type2", false, "TYPE2");
        public final static Property Club_type2_name = new Property(3, int.class, "club_type2_name", false, "CLUB_TYPE2_NAME");
    }


    public ClubType2Dao(DaoConfig config) {
        super(config);
    }

    public ClubType2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The three NOT NULL constraints match the primitive fields; SQLite rejects an insert that
        // would put NULL in any of them.
        db.execSQL("CREATE TABLE " + constraint + "\"club_type2\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"TYPE1\" INTEGER NOT NULL ," + // 1: type1
                "\"TYPE2\" INTEGER NOT NULL ," + // 2: type2
                "\"CLUB_TYPE2_NAME\" INTEGER NOT NULL );"); // 3: club_type2_name
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"club_type2\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClubType2 entity) {
        // Clearing matters only for the optional _id; the other three parameters are rebound on
        // every call.
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because the getters return primitives; an entity whose fields
        // were never set writes 0.
        stmt.bindLong(2, entity.getType1());
        stmt.bindLong(3, entity.getType2());
        stmt.bindLong(4, entity.getClub_type2_name());
    }

    /**
     * Same bindings for Android's SQLiteStatement; keep this in step with the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClubType2 entity) {
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType1());
        stmt.bindLong(3, entity.getType2());
        stmt.bindLong(4, entity.getClub_type2_name());
    }

    /**
     * Copies the inserted rowid into _id, which holds the same value as the _ID column.
     */
    @Override
    protected final Long updateKeyAfterInsert(ClubType2 entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ClubType2 entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Only _id can be null, so a ClubType2 counts as keyed once it has been inserted or loaded; a
     * null entity throws.
     */
    @Override
    public boolean hasKey(ClubType2 entity) {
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
     * Columns 1 to 3 get no isNull check because the schema forbids NULL there. With offset 2,
     * type1 comes from column 3 and club_type2_name from column 5.
     */
    @Override
    public ClubType2 readEntity(Cursor cursor, int offset) {
        ClubType2 entity = new ClubType2(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // type1
            cursor.getLong(offset + 2), // type2
            cursor.getInt(offset + 3) // club_type2_name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ClubType2 entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType1(cursor.getLong(offset + 1));
        entity.setType2(cursor.getLong(offset + 2));
        entity.setClub_type2_name(cursor.getInt(offset + 3));
     }
    
}
