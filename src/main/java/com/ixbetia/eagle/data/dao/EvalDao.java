/*
 * Maps Eval objects to rows of the lower-case "evals" table for greenDAO's AbstractDao. The base
 * class calls bindValues to fill insert and update statements, readEntity to build or refill
 * objects from a cursor, and the key methods to track the autoincrement _id. client_created,
 * eval_id and generated_id are NOT NULL columns held as primitives. eval_reports_data, user_id and
 * version are nullable and are null-checked on every write and read. Property ordinal n is cursor
 * column offset + n and statement parameter n + 1.
 */
package com.ixbetia.eagle.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "evals".
*/
public class EvalDao extends AbstractDao<Eval, Long> {

    /**
     * Unlike the other tables, this name is lower case; it must match the quoted name in
     * createTable and dropTable exactly.
     */
    public static final String TABLENAME = "evals";

    /**
     * Properties of entity Eval.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_ID");
        public final static Property Client_created = new Property(1, long.class, "client_created", false, "CLIENT_CREATED");
        public final static Property Eval_id = new Property(2, long.class, "eval_id", false, "EVAL_ID");
        public final static Property Eval_reports_data = new Property(3, String.class, "eval_reports_data", false, "EVAL_REPORTS_DATA");
        public final static Property User_id = new Property(4, Long.class, "user_id", false, "USER_ID");
        public final static Property Generated_id = new Property(5, long.class, "generated_id", false, "GENERATED_ID");
        public final static Property Version = new Property(6, String.class, "version", false, "VERSION");
    }


    public EvalDao(DaoConfig config) {
        super(config);
    }
    
    public EvalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true. The three NOT NULL columns
        // correspond to the three primitive fields, which are never null-checked.
        db.execSQL("CREATE TABLE " + constraint + "\"evals\" (" +
                "\"_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"CLIENT_CREATED\" INTEGER NOT NULL ," + // 1: client_created
                "\"EVAL_ID\" INTEGER NOT NULL ," + // 2: eval_id
                "\"EVAL_REPORTS_DATA\" TEXT," + // 3: eval_reports_data
                "\"USER_ID\" INTEGER," + // 4: user_id
                "\"GENERATED_ID\" INTEGER NOT NULL ," + // 5: generated_id
                "\"VERSION\" TEXT);"); // 6: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"evals\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Eval entity) {
        // After clearBindings every parameter is NULL. The guarded fields (_id, eval_reports_data,
        // user_id, version) are therefore written as NULL when null, while the three primitive
        // fields are always bound. With _id null, SQLite picks the next key on insert.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getClient_created());
        stmt.bindLong(3, entity.getEval_id());
 
        String eval_reports_data = entity.getEval_reports_data();
        if (eval_reports_data != null) {
            stmt.bindString(4, eval_reports_data);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(5, user_id);
        }
        stmt.bindLong(6, entity.getGenerated_id());
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(7, version);
        }
    }

    /**
     * Counterpart of the DatabaseStatement overload for Android's SQLiteStatement; both must bind
     * the same parameters in the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Eval entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getClient_created());
        stmt.bindLong(3, entity.getEval_id());
 
        String eval_reports_data = entity.getEval_reports_data();
        if (eval_reports_data != null) {
            stmt.bindString(4, eval_reports_data);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(5, user_id);
        }
        stmt.bindLong(6, entity.getGenerated_id());
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(7, version);
        }
    }

    /**
     * Returns null for a NULL key, so an unsaved row is not read as id 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Eval readEntity(Cursor cursor, int offset) {
        // Null checks are applied only to the four nullable columns. With offset 2, for example,
        // version comes from cursor column 8.
        Eval entity = new Eval(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // client_created
            cursor.getLong(offset + 2), // eval_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eval_reports_data
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // user_id
            cursor.getLong(offset + 5), // generated_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // version
        );
        return entity;
    }
     
    /**
     * Overwrites every field of the given object in place, _id included.
     */
    @Override
    public void readEntity(Cursor cursor, Eval entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClient_created(cursor.getLong(offset + 1));
        entity.setEval_id(cursor.getLong(offset + 2));
        entity.setEval_reports_data(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setGenerated_id(cursor.getLong(offset + 5));
        entity.setVersion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * Puts the row id SQLite assigned onto the entity after insert, so getKey and hasKey see it as
     * saved.
     */
    @Override
    protected final Long updateKeyAfterInsert(Eval entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Eval entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity directly, so unlike getKey it needs a non-null argument.
     */
    @Override    
    
    public boolean hasKey(Eval entity) {
        return entity.get_id() != null;
    }
           

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
