/*
 * Ties the schema together at version 13: it creates and drops each entity table through each
 * DAO's static methods, registers each DAO class, and supplies open helpers that build the schema
 * on first open. Control runs from an OpenHelper, which opens or upgrades the SQLite file, to a
 * DaoMaster built on the resulting Database, to DaoSession objects that share that database and
 * the daoConfigMap. newDevSession chains all three steps in one call. The create, drop and
 * register lists each name the same 32 DAOs, and all three must change together when an entity is
 * added or removed.
 */
package com.ixbetia.eagle.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Master of DAO (schema version 13): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value is passed to the open helper, and when it is higher than the version stored in an
     * existing file, Android's SQLiteOpenHelper calls onUpgrade with both numbers.
     */
    public static final int SCHEMA_VERSION = 13;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each table is created on its own; with ifNotExists true, tables already present are left
        // unchanged and only missing ones are added.
        ActionFeedsDao.createTable(db, ifNotExists);
        InsightDao.createTable(db, ifNotExists);
        EvalDao.createTable(db, ifNotExists);
        OriginsDao.createTable(db, ifNotExists);
        SwingCountInfoDao.createTable(db, ifNotExists);
        PlanHistoryDao.createTable(db, ifNotExists);
        DrillHistoryDao.createTable(db, ifNotExists);
        NonSensorTestReportDao.createTable(db, ifNotExists);
        NonSensorTestHistoryDao.createTable(db, ifNotExists);
        SeasonDao.createTable(db, ifNotExists);
        SharingDao.createTable(db, ifNotExists);
        SharingMessageDao.createTable(db, ifNotExists);
        GPSLocationDao.createTable(db, ifNotExists);
        RoundSwingDao.createTable(db, ifNotExists);
        RoundDao.createTable(db, ifNotExists);
        RoundImageDao.createTable(db, ifNotExists);
        GameDao.createTable(db, ifNotExists);
        PhotoDao.createTable(db, ifNotExists);
        GameUserDao.createTable(db, ifNotExists);
        MetaInfoDao.createTable(db, ifNotExists);
        VideoCollectionDao.createTable(db, ifNotExists);
        CollectionStatusDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        ClubDao.createTable(db, ifNotExists);
        ClubType1Dao.createTable(db, ifNotExists);
        ClubType2Dao.createTable(db, ifNotExists);
        ProplayerDao.createTable(db, ifNotExists);
        SwingDao.createTable(db, ifNotExists);
        SwingVideoDao.createTable(db, ifNotExists);
        BatSummaryDao.createTable(db, ifNotExists);
        DaySummaryDao.createTable(db, ifNotExists);
        TestReportDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a missing table is skipped instead of raising an error, so this can
        // run on an old or partial schema.
        ActionFeedsDao.dropTable(db, ifExists);
        InsightDao.dropTable(db, ifExists);
        EvalDao.dropTable(db, ifExists);
        OriginsDao.dropTable(db, ifExists);
        SwingCountInfoDao.dropTable(db, ifExists);
        PlanHistoryDao.dropTable(db, ifExists);
        DrillHistoryDao.dropTable(db, ifExists);
        NonSensorTestReportDao.dropTable(db, ifExists);
        NonSensorTestHistoryDao.dropTable(db, ifExists);
        SeasonDao.dropTable(db, ifExists);
        SharingDao.dropTable(db, ifExists);
        SharingMessageDao.dropTable(db, ifExists);
        GPSLocationDao.dropTable(db, ifExists);
        RoundSwingDao.dropTable(db, ifExists);
        RoundDao.dropTable(db, ifExists);
        RoundImageDao.dropTable(db, ifExists);
        GameDao.dropTable(db, ifExists);
        PhotoDao.dropTable(db, ifExists);
        GameUserDao.dropTable(db, ifExists);
        MetaInfoDao.dropTable(db, ifExists);
        VideoCollectionDao.dropTable(db, ifExists);
        CollectionStatusDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        ClubDao.dropTable(db, ifExists);
        ClubType1Dao.dropTable(db, ifExists);
        ClubType2Dao.dropTable(db, ifExists);
        ProplayerDao.dropTable(db, ifExists);
        SwingDao.dropTable(db, ifExists);
        SwingVideoDao.dropTable(db, ifExists);
        BatSummaryDao.dropTable(db, ifExists);
        DaySummaryDao.dropTable(db, ifExists);
        TestReportDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because it leaves onUpgrade to subclasses and handles only the first creation of a
     * database.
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
            // ifNotExists is false because onCreate runs only for a new database file, so an
            // existing table with the same name makes CREATE TABLE throw instead of being silently
            // kept.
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
            // Every version change loses all data. Each table is dropped with ifExists true, so
            // tables absent from the old schema do not abort the drop, and then onCreate rebuilds
            // them empty. For example, opening a version 12 file gives oldVersion 12 and
            // newVersion 13, and leaves an empty database.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps the Android database in greenDAO's StandardDatabase so that both constructors share
     * one setup path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Each registerDaoClass call adds a DaoConfig for that class to daoConfigMap, which both
        // newSession methods pass to each DaoSession they create.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ActionFeedsDao.class);
        registerDaoClass(InsightDao.class);
        registerDaoClass(EvalDao.class);
        registerDaoClass(OriginsDao.class);
        registerDaoClass(SwingCountInfoDao.class);
        registerDaoClass(PlanHistoryDao.class);
        registerDaoClass(DrillHistoryDao.class);
        registerDaoClass(NonSensorTestReportDao.class);
        registerDaoClass(NonSensorTestHistoryDao.class);
        registerDaoClass(SeasonDao.class);
        registerDaoClass(SharingDao.class);
        registerDaoClass(SharingMessageDao.class);
        registerDaoClass(GPSLocationDao.class);
        registerDaoClass(RoundSwingDao.class);
        registerDaoClass(RoundDao.class);
        registerDaoClass(RoundImageDao.class);
        registerDaoClass(GameDao.class);
        registerDaoClass(PhotoDao.class);
        registerDaoClass(GameUserDao.class);
        registerDaoClass(MetaInfoDao.class);
        registerDaoClass(VideoCollectionDao.class);
        registerDaoClass(CollectionStatusDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(ClubDao.class);
        registerDaoClass(ClubType1Dao.class);
        registerDaoClass(ClubType2Dao.class);
        registerDaoClass(ProplayerDao.class);
        registerDaoClass(SwingDao.class);
        registerDaoClass(SwingVideoDao.class);
        registerDaoClass(BatSummaryDao.class);
        registerDaoClass(DaySummaryDao.class);
        registerDaoClass(TestReportDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session identity scope keeps one cached object per key within a session, so loading
        // the same row twice returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope, for example IdentityScopeType.None to skip the
        // per-session cache.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or the dropping onUpgrade as
        // needed, so this path discards existing data whenever the schema version changes.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        // Each call builds a new DaoMaster and session on the opened database, and nothing here
        // closes that database handle.
        return new DaoMaster(db).newSession();
    }

}
