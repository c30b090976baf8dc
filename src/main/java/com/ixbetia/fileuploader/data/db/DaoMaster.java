/*
 * Sets up the greenDAO schema for the ZEPP_FILE table, whose DAO is the one registered here. It
 * creates or drops that table, opens the database through helper classes, and builds DaoSession
 * objects that share this master's database and DAO configs. newDevSession chains the helper,
 * writable database, master and session in a single call.
 */
package com.ixbetia.fileuploader.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper and to AbstractDaoMaster; raising it makes the helper call
     * onUpgrade on an existing database.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ZeppFileDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ZeppFileDao.dropTable(db, ifExists);
    }
    
    /**
     * Subclasses must supply onUpgrade; onCreate only runs on a fresh database, so passing false
     * for ifNotExists is enough there.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Rebuilds the dropped tables, leaving them empty.
            onCreate(db);
        }
    }


    public static DaoSession newDevSession(Context context, String name) {
        // Each call opens a new helper and database handle.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering the DAO class builds the config that every session later clones.
        registerDaoClass(ZeppFileDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities, so loading the same row twice in one session
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
