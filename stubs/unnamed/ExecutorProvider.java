// Stand-in for the task library's executor holder (its scheduled executor is not public): one
// shared single-thread scheduled executor, made on first use.
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final class ExecutorProvider {
    private static ScheduledExecutorService scheduled;

    private ExecutorProvider() {
    }

    static synchronized ScheduledExecutorService scheduled() {
        if (scheduled == null) {
            scheduled = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduled;
    }
}
