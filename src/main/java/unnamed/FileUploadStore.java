/*
 * Keeps one database row per file of an upload task, keyed by task id and local path, and answers
 * the upload queue's questions about those rows. Each row carries an integer status (new rows get
 * 0, the pending check looks for 1, and 3 ends a file), plus a failure count and failure time that
 * decide when it may be retried. The next task is picked by oldest created time, and high-priority
 * tasks get a created time before every other row so they come first. One shared instance holds
 * the open session, and RequestHeaderStore must have its context set before the first getInstance.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.ixbetia.fileuploader.data.db.DaoMaster;
import com.ixbetia.fileuploader.data.db.DaoSession;
import com.ixbetia.fileuploader.data.db.ZeppFileDao;
import com.ixbetia.fileuploader.data.dbentity.ZeppFile;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUploadStore {

    /**
     * Shared instance, created on demand and reset by close.
     */
    private static FileUploadStore instance;
    private DaoSession daoSession;

    /**
     * A static synchronized method locks the class object, the same monitor close uses, so a close
     * and a new getInstance cannot interleave.
     */
    public static synchronized FileUploadStore getInstance() {
        if (instance == null) {
            instance = new FileUploadStore();
        }
        return instance;
    }

    public FileUploadStore() {
        initDatabase();
    }

    private void initDatabase() {
        // Reads the context from RequestHeaderStore, so setContext has to run first. The database
        // file name is fixed, so every instance opens the same file.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RequestHeaderStore.getInstance().getContext(), "fileuploader.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public void deleteByTaskId(String taskId) {
        daoSession.getZeppFileDao().queryBuilder().where(ZeppFileDao.Properties.TaskId.eq(taskId), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public boolean hasPendingFiles(UploadRequest request) {
        // True when at least one row of the task has status 1; RequestHeaderStore treats that as
        // the task being in progress.
        List<ZeppFile> files = daoSession.getZeppFileDao().queryBuilder().where(ZeppFileDao.Properties.TaskId.eq(request.getTaskId()), new WhereCondition[0]).where(ZeppFileDao.Properties.Status.eq(Integer.valueOf(1)), new WhereCondition[0]).build().list();
        return files != null && files.size() > 0;
    }

    public void resetUploadingStatus() {
        // Turns every status-1 row of every task back to 0, the status new rows start with.
        List<ZeppFile> files = daoSession.getZeppFileDao().queryBuilder().where(ZeppFileDao.Properties.Status.eq(Integer.valueOf(1)), new WhereCondition[0]).build().list();
        for (ZeppFile file : files) {
            file.setStatus(0);
            file.setUpdatedTime(System.currentTimeMillis());
            saveFile(file);
        }
    }

    public boolean isTaskUploaded(UploadRequest request) {
        List<ZeppFile> files = daoSession.getZeppFileDao().queryBuilder().where(ZeppFileDao.Properties.TaskId.eq(request.getTaskId()), new WhereCondition[0]).build().list();
        boolean isAllUploaded = true;
        // A task with no rows counts as not uploaded, so an unknown task id returns false.
        if (files.size() == 0) {
            isAllUploaded = false;
        }
        for (ZeppFile file : files) {
            // status 3 marks a finished upload
            if (file.getStatus() != 3) {
                isAllUploaded = false;
                break;
            }
        }
        return isAllUploaded;
    }

    public void saveTaskWithEarliestTime(UploadRequest request) {
        // Reads every row of every task only to take the smallest created time.
        List<ZeppFile> files = daoSession.getZeppFileDao().queryBuilder().orderAsc(new Property[]{ZeppFileDao.Properties.CreatedTime}).build().list();
        long earliestTime = System.currentTimeMillis();
        if (files.size() > 0) {
            earliestTime = files.get(0).getCreatedTime();
        }
        // Uses one minute before the oldest row: if the oldest row was created at 1,000,000 ms,
        // the new task's rows get 940,000 and sort first in findRetryableFiles. With no rows at
        // all, the base is the current time.
        saveFiles(request, earliestTime - (1000 * 60));
    }

    public List<ZeppFile> getFilesByTaskId(String taskId) {
        List<ZeppFile> files = daoSession.getZeppFileDao().queryBuilder().where(ZeppFileDao.Properties.TaskId.eq(taskId), new WhereCondition[0]).build().list();
        return files;
    }

    public Map<String, String> getFileUrls(String taskId) {
        // Keys are local paths. Values are the presigned URLs cut at the first query mark, or null
        // when extractUrl finds no match.
        List<ZeppFile> files = getFilesByTaskId(taskId);
        Map<String, String> map = new HashMap<>();
        for (ZeppFile file : files) {
            map.put(file.getLocalPath(), NetworkChecker.extractUrl(file.getPresignedUrl()));
        }
        return map;
    }

    public ZeppFile getFirstFile(UploadRequest request) {
        // The query sets no order, so the "first" row is whichever the database returns first.
        // Returns null for a task with no rows.
        List<ZeppFile> list = getFilesByTaskId(request.getTaskId());
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public void markFailed(String taskId) {
        List<ZeppFile> files = getFilesByTaskId(taskId);
        for (ZeppFile file : files) {
            // Every row of the task is charged with the failure, not only one file. Once the count
            // reaches NetworkChecker.maxFailedCount, the rows drop out of the first query of
            // findRetryableFiles.
            file.setFailedCnt(file.getFailedCnt() + 1);
            file.setUpdatedTime(System.currentTimeMillis());
            file.setFailedTime(System.currentTimeMillis());
            saveFile(file);
        }
    }

    /**
     * Picks the task to work on next and returns all of its rows, or null when no row qualifies.
     */
    public List<ZeppFile> findRetryableFiles() {
        // First pass: unfinished rows whose failure count is below the limit, oldest created
        // first. With the limit at 2, a row that failed twice is skipped here.
        List<ZeppFile> files = daoSession.getZeppFileDao().queryBuilder()
                .where(ZeppFileDao.Properties.Status.notEq(Integer.valueOf(3)), new WhereCondition[0])
                .where(ZeppFileDao.Properties.FailedCnt.lt(Integer.valueOf(NetworkChecker.maxFailedCount)), new WhereCondition[0])
                .orderAsc(new Property[]{ZeppFileDao.Properties.CreatedTime})
                .build()
                .list();
        if (files.size() <= 0) {
            // files that failed too often are retried only after an hour
            files = daoSession.getZeppFileDao().queryBuilder()
                    .where(ZeppFileDao.Properties.Status.notEq(Integer.valueOf(3)), new WhereCondition[0])
                    .where(ZeppFileDao.Properties.FailedCnt.ge(Integer.valueOf(NetworkChecker.maxFailedCount)), new WhereCondition[0])
                    .where(ZeppFileDao.Properties.FailedTime.notEq(Integer.valueOf(0)), new WhereCondition[0])
                    .where(ZeppFileDao.Properties.FailedTime.lt(Long.valueOf(System.currentTimeMillis() - 3600000L)), new WhereCondition[0])
                    .orderAsc(new Property[]{ZeppFileDao.Properties.CreatedTime})
                    .build()
                    .list();
        }
        if (files.size() > 0) {
            // Only the first row's task id is used, and all of that task's rows are returned,
            // finished ones included.
            return getFilesByTaskId(files.get(0).getTaskId());
        }
        return null;
    }

    /**
     * Upserts one row per path of the request. A non-null time replaces both the created and
     * updated time, which is how saveTaskWithEarliestTime moves a task to the front.
     */
    public void saveFiles(UploadRequest request, Long time) {
        List<String> paths = request.getFilePaths();
        List<ZeppFile> existedFiles = getFilesByTaskId(request.getTaskId());

        for (String path : paths) {
            ZeppFile existedFile = null;
            // Matches existing rows by local path, so saving the same task again updates its rows
            // instead of adding new ones.
            if (existedFiles != null) {
                for (ZeppFile f : existedFiles) {
                    if (path.equals(f.getLocalPath())) {
                        existedFile = f;
                        break;
                    }
                }
            }
            long now = System.currentTimeMillis();

            if (existedFile == null) {
                // Only new rows get status 0; an existing row keeps its status, for example 3 for
                // a finished file.
                existedFile = new ZeppFile();
                existedFile.setTaskId(request.getTaskId());
                existedFile.setLocalPath(path);
                existedFile.setCreatedTime(now);
                existedFile.setStatus(0);
            }
            existedFile.setRenditionKey(request.getRenditionKey(path));
            existedFile.setUpdatedTime(now);
            existedFile.setOnlyInWifi(request.isOnlyInWifi());
            existedFile.setHighPriority(request.isHighPriority());
            // Re-submitting a task clears its failure history, making its rows eligible for the
            // first query of findRetryableFiles again.
            existedFile.setFailedTime(0L);
            existedFile.setFailedCnt(0);
            existedFile.setProfile(request.getProfile());

            if (time != null) {
                existedFile.setCreatedTime(time);
                existedFile.setUpdatedTime(time);
            }

            saveFile(existedFile);
        }
    }

    public void saveFile(ZeppFile file) {
        daoSession.getZeppFileDao().insertOrReplace(file);
    }

    /**
     * Bytes on disk of the task's files.
     */
    public long getTaskSize(String taskId) {
        // Missing files, empty paths and directories add 0.
        return NetworkChecker.totalFileSize(getFilesByTaskId(taskId));
    }

    /**
     * Closes the database; the next getInstance opens it again.
     */
    public void close() {
        daoSession.getDatabase().close();
        synchronized (FileUploadStore.class) {
            // Only the shared reference is reset, and only if it still points here; other holders
            // of this object keep a closed session.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
