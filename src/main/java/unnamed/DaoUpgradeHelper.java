/*
 * greenDAO open helper that brings the DAO-managed database up to the current schema. onUpgrade
 * first creates any missing DAO tables. It then walks the version number one step at a time from
 * oldVersion to newVersion, calling a step method for versions 8 through 12; other versions just
 * advance. Each step opens its own nested transaction, runs ALTER TABLE or createTable statements,
 * and catches its exceptions so that later steps still run.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import com.ixbetia.eagle.data.dao.CollectionStatusDao;
import com.ixbetia.eagle.data.dao.DaoMaster;
import com.ixbetia.eagle.data.dao.GameDao;
import com.ixbetia.eagle.data.dao.GameUserDao;
import com.ixbetia.eagle.data.dao.MetaInfoDao;
import com.ixbetia.eagle.data.dao.PhotoDao;
import com.ixbetia.eagle.data.dao.VideoCollectionDao;

public class DaoUpgradeHelper extends DaoMaster.OpenHelper {

    /**
     * Simple class name, used as the tag for every log line written by this helper.
     */
    private String logTag = DaoUpgradeHelper.class.getSimpleName();


    public DaoUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database sqLiteDatabase) {
        // The parent's table creation runs first, so a fresh install gets its DAO tables without
        // going through any upgrade step.
        super.onCreate(sqLiteDatabase);
        Logger2.debug(logTag, "onCreate " + sqLiteDatabase);
    }

    @Override
    public void onUpgrade(Database sqLiteDatabase, int oldVersion, int newVersion) {
        super.onUpgrade(sqLiteDatabase, oldVersion, newVersion);
        Logger2.info(logTag, "Upgrading database from version " + oldVersion + " to " + newVersion);

        // ifNotExists is true, so only missing DAO tables are created, already with their current
        // columns, and existing tables keep their rows; this is why the Photo and Game additions
        // go through addColumnIfAbsent.
        DaoMaster.createAllTables(sqLiteDatabase, true);
        // Runs each step whose starting version lies in [oldVersion, newVersion): going from 10 to
        // 13 runs upgrade10to11, upgrade11to12 and upgrade12to13 in that order, while a version
        // with no case, such as 7, only advances the counter.
        while (oldVersion < newVersion) {
            switch (oldVersion) {
                case 8:
                    upgrade8to9(sqLiteDatabase);
                    break;
                case 9:
                    upgrade9to10(sqLiteDatabase);
                    break;
                case 10:
                    upgrade10to11(sqLiteDatabase);
                    break;
                case 11:
                    upgrade11to12(sqLiteDatabase);
                    break;
                case 12:
                    upgrade12to13(sqLiteDatabase);
                    break;
            }
            oldVersion++;
        }
    }

    /**
     * addColumnIfAbsent swallows its own exception, so this step normally reaches
     * setTransactionSuccessful even when map_image already exists.
     */
    private void upgrade12to13(Database sqlDatabase){
        Logger2.info(logTag, "upgrade12to13");
        try {
            sqlDatabase.beginTransaction();
            addColumnIfAbsent(sqlDatabase, "ALTER TABLE Game ADD COLUMN map_image varchar(500)");
            sqlDatabase.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            sqlDatabase.endTransaction();
        }
    }

    private void upgrade11to12(Database sqlDatabase){
        Logger2.info(logTag, "upgrade11to12");
        try{
            sqlDatabase.beginTransaction();
            // Called directly, so a failure here, such as a duplicate column, skips the Photo
            // addition and leaves this nested transaction unmarked.
            sqlDatabase.execSQL("ALTER TABLE swing_videos ADD COLUMN image_full_path varchar(200)");
            addColumnIfAbsent(sqlDatabase, "ALTER TABLE Photo ADD COLUMN local_image_path varchar(200)");
            sqlDatabase.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            sqlDatabase.endTransaction();
        }
    }

    private void upgrade10to11(Database sqlDatabase) {
        Logger2.info(logTag, "upgrade10to11");
        sqlDatabase.beginTransaction();
        try {
            // Audio assets load before any SQL; if loading throws, none of the statements below
            // run and the transaction ends without being marked successful.
            AssetInitializer.loadEffectAudio();
            sqlDatabase.execSQL("ALTER TABLE swing_videos ADD COLUMN file_key varchar(200)");
            sqlDatabase.execSQL("ALTER TABLE swing_videos ADD COLUMN thumbnail carchar(500)");
            Logger2.info(logTag, "create table");
            // createTable with ifNotExists true, so each call is a no-op for a table that
            // createAllTables has already made.
            GameDao.createTable(sqlDatabase, true);
            PhotoDao.createTable(sqlDatabase, true);
            GameUserDao.createTable(sqlDatabase, true);
            MetaInfoDao.createTable(sqlDatabase, true);
            VideoCollectionDao.createTable(sqlDatabase, true);
            CollectionStatusDao.createTable(sqlDatabase, true);
            Logger2.info(logTag, "!!!!!!onUpgrade 10 to 11 success");
            sqlDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Logger2.info(logTag, "!!!!!!onUpgrade 10 to 11 error!!!!!! " + e.getMessage());
            e.printStackTrace();
        } finally {
            sqlDatabase.endTransaction();
        }


    }

    private void upgrade9to10(Database sqlDatabase) {
        Logger2.info(logTag, "upgrade9to10");
        sqlDatabase.beginTransaction();
        try {

            // The defaults fill existing swing_videos rows: camera_position becomes 1 and start_at
            // and end_at become 0, while effect_params has no default and stays null.
            sqlDatabase.execSQL("ALTER TABLE swing_videos ADD COLUMN camera_position int DEFAULT 1");
            sqlDatabase.execSQL("ALTER TABLE swing_videos ADD COLUMN start_at int DEFAULT 0 ");
            sqlDatabase.execSQL("ALTER TABLE swing_videos ADD COLUMN end_at int DEFAULT 0 ");
            sqlDatabase.execSQL("ALTER TABLE swing_videos ADD COLUMN effect_params varchar(500) ");
            sqlDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqlDatabase.endTransaction();
        }

    }

    /**
     * From version 10 or earlier, createAllTables has already made photo and game with their current
     * columns. The steps run inside the open helper's transaction, so a failed step would roll back
     * the whole upgrade: a column that is already there is skipped instead.
     */
    private void addColumnIfAbsent(Database sqlDatabase, String alter) {
        try {
            sqlDatabase.execSQL(alter);
        } catch (Exception e) {
            // Any execSQL failure, not only a duplicate column, is logged as an existing column
            // and swallowed, so the caller can still mark its transaction successful.
            Logger2.info(logTag, "column already there: " + e.getMessage());
        }
    }

    /**
     * Only logs, so version 8 advances to 9 with no schema change.
     */
    private void upgrade8to9(Database sqlDatabase) {
        Logger2.info(logTag, "upgrade8to9");
    }


}
