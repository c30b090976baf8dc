/*
 * Plain SQLiteOpenHelper for zgolf.db at schema version 13. onCreate only logs and creates no
 * tables. onUpgrade steps the version toward newVersion and changes the schema only at 8
 * (users.user_role) and at 11 (two swing_videos upload-failure columns and users.is_golf_coach).
 * Each step runs its ALTERs in its own transaction and logs any exception instead of rethrowing
 * it.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ZgolfDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Opening a file stored at a lower version makes the platform call onUpgrade with that stored
     * version and 13.
     */
    private static final int DATABASE_VERSION = 13;
    private static final String DATABASE_NAME = "zgolf.db";
    private static final String logTag = ZgolfDatabaseHelper.class.getSimpleName();

    private static ZgolfDatabaseHelper instance = null;

    public ZgolfDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase p_db) {
        Logger2.info(logTag, "Create database from version " + DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase p_db, int oldVersion, int newVersion) {
        Logger2.info(logTag, "Upgrading database from version " + oldVersion + " to " + newVersion);
        // Going from 9 to 13 runs only upgradeFrom11; going from 7 runs upgradeFrom8 and then
        // upgradeFrom11.
        while (oldVersion < newVersion) {
            switch (oldVersion) {
                case 8:
                    upgradeFrom8(p_db);
                    break;
                case 11:
                    upgradeFrom11(p_db);
                    break;
            }
            oldVersion++;
        }
    }


    private void upgradeFrom11(SQLiteDatabase pDb){
        // The three ALTERs commit together: the first failure skips the rest, the transaction ends
        // unmarked, and because the exception is caught the upgrade loop continues.
        pDb.beginTransaction();
        try{
            pDb.execSQL("ALTER TABLE swing_videos ADD COLUMN last_upload_fail_time int DEFAULT 0 ");
            pDb.execSQL("ALTER TABLE swing_videos ADD COLUMN  upload_fail_count int DEFAULT 0  ");
            pDb.execSQL("ALTER TABLE users ADD COLUMN is_golf_coach int DEFAULT 0 ");
            Logger2.info(logTag, "!!!!!!onUpgrade 11 to 12 success");
            pDb.setTransactionSuccessful();

        }catch (Exception e){
            Logger2.info(logTag, "!!!!!!onUpgrade 11 to 12 error!!!!!! " + e.getMessage());
            e.printStackTrace();
        }finally {
            pDb.endTransaction();
        }

    }


    /**
     * upgrade database step by step to do version control
     */
    private void upgradeFrom8(SQLiteDatabase pDb) {

        pDb.beginTransaction();
        try{
            pDb.execSQL("ALTER TABLE users ADD COLUMN user_role int DEFAULT 0 ");
            pDb.setTransactionSuccessful();
            Logger2.info(logTag,"database 8 to 9 success");
        }catch (Exception e){
            e.printStackTrace();
            Logger2.info(logTag,"database 8 to 9 error"+ e.getMessage());
        }finally {
            pDb.endTransaction();
        }
    }

}
