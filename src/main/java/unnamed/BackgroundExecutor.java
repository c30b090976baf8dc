/*
 * Lazy singleton over one single-thread executor. Submitted jobs run in submission order and never
 * overlap, and this class never shuts the thread down.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs short jobs (file and database work) one after another on a background thread. */
public class BackgroundExecutor {
    private static BackgroundExecutor instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized BackgroundExecutor getInstance() {
        if (instance == null) {
            instance = new BackgroundExecutor();
        }
        return instance;
    }

    public void execute(Runnable job) {
        // A job that throws ends only itself; the executor keeps running later jobs.
        executor.execute(job);
    }
}
