/*
 * Exercises the greenDAO layer against the app's database under Robolectric. One test walks every
 * DAO of the application's session: it fills each entity property by reflection, then checks
 * insert, load, update and delete per table. It ends with DBManager's master and sub-user queries.
 * The two upgrade tests first build an older database file with oldDatabase. They then open it
 * through DaoUpgradeHelper, which runs the upgrade, and prove the added column exists by writing
 * to it and reloading it.
 */
package com.ixbetia.eagle.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DaoUpgradeHelper;

@RunWith(RobolectricTestRunner.class)
public class DaoMasterTest {

    /**
     * Gives a distinct value for property index n for each column type the DAOs use. For n = 3
     * that is "v3", 103L, 13, (short) 3, 3.5, 3.25f, false, or a Date 3000 ms after the epoch. Any
     * other type gets null, so such fields are left unset.
     */
    private static Object valueFor(Class<?> type, int n) {
        if (type == String.class) return "v" + n;
        if (type == Long.class || type == long.class) return 100L + n;
        if (type == Integer.class || type == int.class) return 10 + n;
        if (type == Short.class || type == short.class) return (short) n;
        if (type == Double.class || type == double.class) return n + 0.5;
        if (type == Float.class || type == float.class) return n + 0.25f;
        if (type == Boolean.class || type == boolean.class) return n % 2 == 0;
        if (type == java.util.Date.class) return new java.util.Date(1000L * n);
        return null;
    }

    /** Every column of every DAO of the app's database is written and read back by the same property. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void appDatabaseStoresQueriesUpdatesAndDeletesTheRowsOfEachDao() throws Exception {
        DaoSession session = ZeppApplication.getDaoSession();
        for (AbstractDao dao : session.getAllDaos()) {
            // The entity class is the first type argument of the DAO's generic superclass,
            // AbstractDao<T, K>, so each DAO class must extend it directly for this cast to work.
            Class<?> type = (Class<?>) ((ParameterizedType) dao.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            Object entity = type.getConstructor().newInstance();
            // n starts at 1 and rises with each property, so no two columns of the same type in
            // one entity share a value, and a swapped column shows up as a mismatch.
            int n = 1;
            Object key = null;
            for (org.greenrobot.greendao.Property p : dao.getProperties()) {
                Field f = type.getDeclaredField(p.name);
                f.setAccessible(true);
                f.set(entity, valueFor(f.getType(), n++));
                // The key is the value just written to the primary-key field. It is used for every
                // load and for the delete below, and stays null for a DAO with no primary-key
                // property.
                if (p.primaryKey) key = f.get(entity);
            }
            dao.insert(entity);
            // Clearing the session's identity scope makes load read the row from the database
            // instead of returning the cached inserted object, which would always compare equal to
            // itself.
            session.clear();
            Object stored = dao.load(key);
            for (org.greenrobot.greendao.Property p : dao.getProperties()) {
                Field f = type.getDeclaredField(p.name);
                f.setAccessible(true);
                // The message names table.column, so a failing assertion points at the column
                // whose stored value differs.
                assertEquals(dao.getTablename() + "." + p.columnName, f.get(entity), f.get(stored));
            }
            // Only the first non-key String property is changed, then the loop breaks. A DAO
            // without such a property skips the update check.
            for (org.greenrobot.greendao.Property p : dao.getProperties()) {
                if (!p.primaryKey && p.type == String.class) {
                    Field f = type.getDeclaredField(p.name);
                    f.setAccessible(true);
                    f.set(stored, "changed");
                    dao.update(stored);
                    session.clear();
                    assertEquals(dao.getTablename(), "changed", f.get(dao.load(key)));
                    break;
                }
            }
            // After the delete by key, load must find nothing.
            dao.deleteByKey(key);
            assertNull(dao.getTablename(), dao.load(key));
        }

        User master = new User();
        master.setLast_name("Young");
        // insertUser returns the new row id, which links the two sub-users to this master.
        long masterId = DBManager.getInstance().insertUser(master);
        for (String name : new String[]{"west", "Baker"}) {
            User sub = new User();
            sub.setLast_name(name);
            sub.setMaster_user_id(masterId);
            DBManager.getInstance().insertUser(sub);
        }
        // The sub-user inserted second must come first, so the list is not in insertion order.
        List<User> subs = DBManager.getInstance().listUsersByMasterId(masterId);
        assertEquals("Baker", subs.get(0).getLast_name());
        assertEquals("west", subs.get(1).getLast_name());
        // Deleting by master id removes both sub-users and leaves an empty list.
        DBManager.getInstance().deleteUsersByMasterId(masterId);
        assertEquals(0, DBManager.getInstance().listUsersByMasterId(masterId).size());
    }

    /** A version-12 database gains the game's map image column and keeps its rows. */
    @Test
    public void upgradeFromVersion12AddsTheGameMapImageColumn() {
        Application app = RuntimeEnvironment.getApplication();
        // The game table is rebuilt without MAP_IMAGE, removing its leading comma along with it so
        // the CREATE statement stays valid. It holds one row with S_ID 5, and the file is stamped
        // version 12.
        oldDatabase("old.db", GameDao.TABLENAME, 12, "INSERT INTO game (S_ID) VALUES (5)", ",\"MAP_IMAGE\" TEXT");

        // getWritableDatabase sees a stored version below the current schema version and runs the
        // upgrade before returning.
        SQLiteDatabase upgraded = new DaoUpgradeHelper(app, "old.db", null).getWritableDatabase();
        assertEquals(DaoMaster.SCHEMA_VERSION, upgraded.getVersion());
        DaoSession session = new DaoMaster(upgraded).newSession();
        // The row written at version 12 must survive the upgrade with its S_ID of 5.
        Game game = session.getGameDao().queryBuilder().list().get(0);
        assertEquals(Long.valueOf(5), game.getS_id());
        game.setMap_image("map.png");
        session.getGameDao().update(game);
        // After clearing, load reads the new column back from the database rather than from the
        // session cache.
        session.clear();
        assertEquals("map.png", session.getGameDao().load(game.get_id()).getMap_image());
    }

    /** A version-10 database reaches the current version with the swing video's image path, though photo and game are made whole first. */
    @Test
    public void upgradeFromVersion10AddsTheSwingVideoImagePathColumn() {
        Application app = RuntimeEnvironment.getApplication();
        // The image path definition is removed together with its trailing comma. FILE_KEY and
        // THUMBNAIL are removed together with their leading comma. Either way, exactly one comma
        // is left between the remaining definitions.
        oldDatabase("old10.db", SwingVideoDao.TABLENAME, 10, "INSERT INTO swing_videos (SWING_ID) VALUES (9)",
                "\"IMAGE_FULL_PATH\" TEXT,", ",\"FILE_KEY\" TEXT,\"THUMBNAIL\" TEXT");

        SQLiteDatabase upgraded = new DaoUpgradeHelper(app, "old10.db", null).getWritableDatabase();
        assertEquals(DaoMaster.SCHEMA_VERSION, upgraded.getVersion());
        DaoSession session = new DaoMaster(upgraded).newSession();
        SwingVideo video = session.getSwingVideoDao().queryBuilder().list().get(0);
        assertEquals(Long.valueOf(9), video.getSwing_id());
        video.setImage_full_path("shot.png");
        session.getSwingVideoDao().update(video);
        session.clear();
        assertEquals("shot.png", session.getSwingVideoDao().load(video.get_id()).getImage_full_path());
    }

    /** Makes database name at version, with the current tables but table lacking the removed column definitions, holding the row insert adds. */
    private static void oldDatabase(String name, String table, int version, String insert, String... removed) {
        // The file lives at the app's database path under the given name, which is where
        // DaoUpgradeHelper opens it by that name.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath(name), null);
        // Every current table is created first. Because ifNotExists is false, the file must not
        // already hold them. Only the named table is then replaced.
        DaoMaster.createAllTables(new org.greenrobot.greendao.database.StandardDatabase(old), false);
        old.execSQL("DROP TABLE " + table);
        // The current CREATE statement comes from the app's own database, where the table has
        // every column. The old form is derived from it purely by text removal.
        Cursor sql = ZeppApplication.getDaoSession().getDatabase().rawQuery(
                "SELECT sql FROM sqlite_master WHERE name = ?", new String[]{table});
        sql.moveToFirst();
        String create = sql.getString(0);
        sql.close();
        // Each removed string must match the stored SQL exactly, quotes and commas included. A
        // string that matches nothing leaves the table unchanged.
        for (String column : removed) {
            create = create.replace(column, "");
        }
        old.execSQL(create);
        old.execSQL(insert);
        // Closing after setting the version leaves the file for the helper to open fresh.
        old.setVersion(version);
        old.close();
    }
}
