/*
 * Stores counted events as rows of type, value and time through DBProvider, and uploads them in
 * batches. recordEvent only bumps an in-memory count per type and feeds the PeriodicScheduler,
 * whose CleanupCallback writes those counts to the table and trims old or excess rows against a
 * byte cap. UploadCallback lets a DataQueue read rows, encode them into one payload, send it and
 * delete what it read. The two callbacks share lastId, so flushCounts leaves rows up to the last
 * ID a pending batch read untouched. init must run before any other method.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseIntArray;

import com.amap.location.uptunnel.core.db.DBProvider;
import com.loc.BufferBuilder;

import java.util.ArrayList;
import java.util.concurrent.Executor;

// Sizes are estimated at 24 bytes per stored record.
public class TunnelCacheManager {
    private Encryptor encryptor;
    private DBProvider dbProvider;
    private PeriodicScheduler<ConstantCost> cleanupScheduler;
    private DataQueue dataQueue;
    private Uri uri;
    /**
     * Per event type, the count not yet written; filled by recordEvent, drained and cleared by
     * flushCounts.
     */
    private SparseIntArray pendingCounts = new SparseIntArray();
    private AdvancedPolicy config;
    private SettingsProvider settings;
    private int uploadType;
    /**
     * Last row ID taken by loadData, or -1 when no batch is pending; volatile so a write from one
     * thread is seen by others.
     */
    private volatile long lastId;

    static class ConstantCost implements PeriodicScheduler.CostProvider {
        private static final ConstantCost INSTANCE = new ConstantCost();

        @Override
        public long getCost() {
            return 1L;
        }
    }

    class CleanupCallback implements PeriodicScheduler.SchedulerCallback<ConstantCost> {
        @Override
        public void onPrepare() {
        }

        @Override
        public boolean isOverLimit(long cost) {
            // Returns true when the cached rows plus the incoming cost fit under getMaxAge bytes,
            // or when hasDataBefore managed to delete enough; any error while counting returns
            // false.
            long dataSize;
            long formattedSize = cost * 24L;
            try {
                dataSize = dbProvider.count(uri) * 24L;
            } catch (Exception ignored) {
                return false;
            }
            if (dataSize + formattedSize > config.getMaxAge()) {
                return hasDataBefore((dataSize + formattedSize) - config.getMaxAge());
            }
            return true;
        }

        private int countExpired() {
            // Deletes, rather than counts, every row older than now minus getMaxWindow, and
            // returns how many went.
            return dbProvider.delete(uri, "time < ?", new String[]{String.valueOf(System.currentTimeMillis() - config.getMaxWindow())});
        }

        private boolean hasDataBefore(long dataSize) {
            int expiredCount = countExpired();
            if (expiredCount > 0) {
                dataSize -= expiredCount * 24;
            }
            // Rounds the remaining excess up to whole rows, e.g. 50 bytes gives 2 + 1 = 3 rows to
            // drop; an excess already covered by the expired deletions gives 0 or less and returns
            // true.
            long offset = (dataSize / 24L) + (dataSize % 24 > 0 ? 1 : 0);
            if (offset <= 0) {
                return true;
            }
            Cursor cursor = null;
            try {
                // Picks the row at 0-based position offset-1 of the unordered result, then deletes
                // every row whose ID is at most its ID.
                cursor = dbProvider.query(uri, new String[]{"ID"}, null, null, null, (offset - 1) + ", 1");
                if (cursor == null || !cursor.moveToFirst()) {
                    return false;
                }
                long rowId = cursor.getLong(0);
                boolean isDeleted = dbProvider.delete(uri, "ID <= ?", new String[]{String.valueOf(rowId)}) > 0;
                return isDeleted;
            } catch (Exception ignored) {
                return false;
            } finally {
                IoUtils.closeQuietly(cursor);
            }
        }

        @Override
        public void flushCounts(ArrayList<ConstantCost> counts) {
            boolean success;
            int count = pendingCounts.size();
            int i = 0;
            while (true) {
                if (i >= count) {
                    break;
                }
                int type = pendingCounts.keyAt(i);
                int numValue = pendingCounts.valueAt(i);
                success = false;
                // Looks up only the newest row of this type, by time DESC, to merge the count into
                // it.
                Cursor cursor = dbProvider.queryRecords(uri, RecordColumns.PROJECTION, "type = ? ", new String[]{String.valueOf(type)}, "time DESC", "0, 1");
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        long saveTime = cursor.getLong(cursor.getColumnIndex("time"));
                        long timeDiff = System.currentTimeMillis() - saveTime;
                        // A row is reused only if it is younger than getMaxSize and was not
                        // already picked up by a batch, which holds when lastId is -1.
                        if (timeDiff > 0 && timeDiff < config.getMaxSize()) {
                            long index = cursor.getLong(cursor.getColumnIndex("ID"));
                            // Rows already picked up for upload are not modified
                            if ((index > lastId ? 0 : 1) == 0) {
                                int oldVal = cursor.getInt(cursor.getColumnIndex("value"));
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("ID", Long.valueOf(index));
                                contentValues.put("value", Integer.valueOf(numValue + oldVal));
                                // Counts update returning 0 as success too; only a negative result
                                // or an exception falls through to the insert.
                                success = dbProvider.update(uri, contentValues, "ID = " + index, null) >= 0;
                            }
                        }
                    }
                } catch (Exception ignored) {
                } finally {
                    IoUtils.closeQuietly(cursor);
                }

                if (!success) {
                    long now = System.currentTimeMillis();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("type", Integer.valueOf(type));
                    contentValues.put("time", Long.valueOf(now));
                    contentValues.put("value", Integer.valueOf(numValue));
                    if (dbProvider.insert(uri, contentValues) != -1) {
                        success = true;
                    }
                    if (!success) {
                        // A failed insert ends the loop, and the clear below still runs, so counts
                        // for this and the remaining types are dropped.
                        break;
                    }
                }
                i++;
            }
            pendingCounts.clear();
        }

        @Override
        public long getInterval() {
            // Scheduler timing comes from the clamped policy: getMinAge feeds the interval and
            // getTimeout the clean interval.
            return config.getMinAge();
        }

        @Override
        public long getCleanInterval() {
            return config.getTimeout();
        }

        @Override
        public void onDone() {
        }
    }

    /**
     * Batch built by loadData: rowId is the last ID read, payload the encoded bytes, and
     * recordCount the estimated byte size (rows times 24), which onUploaded adds to the quota
     * usage.
     */
    static class CacheRecord {
        long rowId;
        byte[] payload;
        long recordCount;
    }

    class UploadCallback implements DataQueue.DataQueueCallback {
        @Override
        public void onStart() {
        }

        @Override
        public int getPriority() {
            return 3;
        }

        @Override
        public long getAvailableSize() {
            try {
                return dbProvider.count(uri) * 24L;
            } catch (Exception ignored) {
                return 0L;
            }
        }

        @Override
        public long getRemainingQuota(int netType) {
            long quota = config.getQuota(netType);
            long used = settings.getUploadedSize(uploadType, netType);
            // Can go negative when more has been uploaded on this network type than the current
            // quota allows.
            return quota - used;
        }

        @Override
        public Object loadData(long sizeLimit) {
            CacheRecord record = new CacheRecord();
            // Turns the byte budget into rows, e.g. 1000 gives 41 rows; a budget below 24 yields
            // no batch.
            long count = sizeLimit / 24L;
            if (count <= 0L) {
                return null;
            }
            Cursor cursor = dbProvider.queryRecords(uri, RecordColumns.PROJECTION, null, null, null, "0, " + count);
            try {
                if (cursor == null || cursor.getCount() <= 0) {
                    return null;
                }
                BufferBuilder encoder = new BufferBuilder();
                int encryptFlags = RecordEncoder.encodeHeader(encoder, settings.getContext());
                int recordCount = cursor.getCount();
                int[] eventPositions = new int[recordCount];
                // Shadows the field; the outer value is written only after encoding has succeeded.
                long lastId = -1L;
                int index = 0;
                while (cursor.moveToNext()) {
                    lastId = cursor.getLong(cursor.getColumnIndex("ID"));
                    eventPositions[index] = EventEncoder.encode(encoder,
                            cursor.getInt(cursor.getColumnIndex("type")),
                            cursor.getInt(cursor.getColumnIndex("value")),
                            cursor.getLong(cursor.getColumnIndex("time")));
                    index++;
                }
                // The values from encodeHeader and createEventVector are both obtained before
                // start, then attached to the block by addHeader and addEvents.
                int encodeFlags = BlockEncoder.createEventVector(encoder, eventPositions);
                BlockEncoder.start(encoder);
                BlockEncoder.addFlag(encoder, (byte) 0);
                BlockEncoder.addHeader(encoder, encryptFlags);
                BlockEncoder.addEvents(encoder, encodeFlags);
                BlockEncoder.finish(encoder, BlockEncoder.end(encoder));
                byte[] encoded = encoder.toByteArray();
                record.payload = encoded;
                record.rowId = lastId;
                record.recordCount = recordCount * 24;
                // Publishes the batch end, so flushCounts stops adding to rows this batch already
                // holds.
                TunnelCacheManager.this.lastId = lastId;
                return record;
            } catch (Exception ignored) {
            } finally {
                IoUtils.closeQuietly(cursor);
            }
            return null;
        }

        @Override
        public Executor getExecutor() {
            return null;
        }

        @Override
        public void onUploaded(int netType, Object obj) {
            if (obj instanceof CacheRecord) {
                CacheRecord record = (CacheRecord) obj;
                // Feeds getRemainingQuota, which subtracts this running total from the per-network
                // quota.
                settings.addUploadedSize(uploadType, netType, record.recordCount);
            }
        }

        @Override
        public void onFailed() {
            // Releases the batch mark so flushCounts may again merge into any recent row; onStop
            // does the same.
            lastId = -1L;
        }

        @Override
        public void onStop(int state) {
            lastId = -1L;
        }

        @Override
        public void deleteData(Object data) {
            if (data instanceof CacheRecord) {
                CacheRecord record = (CacheRecord) data;
                // Removes every row whose ID is at most the last ID the batch read; lastId itself
                // is left set.
                dbProvider.delete(uri, "ID <= ? ", new String[]{String.valueOf(record.rowId)});
            }
        }

        @Override
        public boolean isAllowed(int netType) {
            return config.isAllowed(netType);
        }

        @Override
        public boolean checkData(Object data) {
            if (data instanceof CacheRecord) {
                CacheRecord record = (CacheRecord) data;
                // Sends, not just checks, the payload and returns the send result, using
                // getMaxCount as the timeout value.
                return BatchChecker.send(encryptor, settings.getUploadUrl(uploadType),
                        record.payload, config.getMaxCount());
            }
            return false;
        }

        @Override
        public int getTimeout() {
            // Names differ across the two interfaces; these three mappings decide which clamped
            // bound applies, so this timeout stays within 1000..600000.
            return config.getMaxCount();
        }

        @Override
        public long getRetryDelay() {
            return config.getCleanInterval();
        }

        @Override
        public long getQuota(int netType) {
            return config.getRetryDelay(netType);
        }

        @Override
        public void onFinish() {
        }
    }

    public void release() {
        // Requires init to have run, since both fields are null before it.
        cleanupScheduler.stop();
        dataQueue.stop();
    }

    public void recordEvent(int eventType) {
        // SparseIntArray.get returns 0 for an unseen type, so the first event stores 1.
        int currentCount = pendingCounts.get(eventType);
        pendingCounts.put(eventType, currentCount + 1);
        config.flush();
        // Each event adds one unit of cost, which isOverLimit scales by 24 bytes.
        cleanupScheduler.add(ConstantCost.INSTANCE);
    }

    public void init(SettingsProvider settings, AdvancedPolicy config, Encryptor encryptor, Looper looper) {
        this.settings = settings;
        // Must be set before getUri below, which picks the table for this type.
        this.uploadType = 1;
        // All later policy reads go through the clamping wrapper, so every limit used here is
        // bounded.
        this.config = new TunnelConfigClamp(config);
        this.encryptor = encryptor;
        this.dbProvider = settings.getDbProvider();
        this.uri = SettingsProvider.getUri(uploadType);
        this.cleanupScheduler = new PeriodicScheduler<>();
        this.cleanupScheduler.start(new CleanupCallback(), looper);
        this.dataQueue = new DataQueue();
        this.dataQueue.start(settings.getContext(), new UploadCallback(), looper);
        this.dataQueue.schedule(20000L);
    }

    public void scheduleUpload(int delay) {
        // Any value other than -1 is otherwise ignored; the queue is always scheduled with 20000.
        if (delay != -1) {
            config.flush();
            dataQueue.schedule(20000L);
        }
    }
}
