/*
 * Checks the uploader's greenDAO store on its own, using a dev session over fileuploader.db. Its
 * ZeppFileDao inserts ZeppFile rows, queries them by task and state, updates them and deletes
 * them. file builds a row with the fields the uploader sets; rows differ only in task, path,
 * status and failure count.
 */
package com.ixbetia.fileuploader.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.ixbetia.fileuploader.data.dbentity.ZeppFile;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploaderDatabaseTest {

    private static ZeppFile file(String taskId, String path, int status, int failedCnt) {
        ZeppFile f = new ZeppFile();
        f.setTaskId(taskId);
        f.setLocalPath(path);
        f.setRenditionKey("video");
        f.setStatus(status);
        f.setFailedCnt(failedCnt);
        f.setCreatedTime(System.currentTimeMillis());
        f.setOnlyInWifi(true);
        return f;
    }

    @Test
    public void uploaderDatabaseCreatesItsTableAndStoresQueriesUpdatesAndDeletesFiles() {
        DaoSession session = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "fileuploader.db");
        ZeppFileDao dao = session.getZeppFileDao();

        // Row ids come from the database, so the first insert returns a positive id.
        long id = dao.insert(file("t1", "/a.mp4", 0, 0));
        dao.insert(file("t1", "/b.jpg", 3, 0));
        dao.insert(file("t2", "/c.mp4", 0, 2));
        assertTrue(id > 0);

        List<ZeppFile> task1 = dao.queryBuilder().where(ZeppFileDao.Properties.TaskId.eq("t1")).list();
        assertEquals(2, task1.size());
        // Status 3 and a failure count of 2 are both filtered out. /b.jpg has status 3 and /c.mp4
        // has failedCnt 2, which leaves only /a.mp4.
        List<ZeppFile> notDone = dao.queryBuilder().where(ZeppFileDao.Properties.Status.notEq(3))
                .where(ZeppFileDao.Properties.FailedCnt.lt(2)).list();
        assertEquals(1, notDone.size());
        assertEquals("/a.mp4", notDone.get(0).getLocalPath());
        assertTrue(notDone.get(0).getOnlyInWifi());

        ZeppFile stored = dao.load(id);
        stored.setStatus(2);
        stored.setFileKey("key-1");
        dao.update(stored);
        // Clearing the session drops cached entities, so the query below reads the updated values
        // from the table and not from the object just changed.
        session.clear();
        ZeppFile reread = dao.queryBuilder().where(ZeppFileDao.Properties._id.eq(id)).list().get(0);
        assertEquals(2, reread.getStatus());
        assertEquals("key-1", reread.getFileKey());

        // Deleting t1's two rows leaves only t2's row, hence a count of 1. The entities already
        // loaded stay attached to the session.
        dao.queryBuilder().where(ZeppFileDao.Properties.TaskId.eq("t1")).buildDelete().executeDeleteWithoutDetachingEntities();
        assertEquals(1, dao.count());
        assertNotNull(dao.queryBuilder().where(ZeppFileDao.Properties.TaskId.eq("t2")).list().get(0));
    }
}
