/*
 * Declares a listener for a task's start, percent progress and finish.
 */
package unnamed;

public interface ProgressContract {
    interface ProgressListener {
        void onStarted();
        void onProgress(int percent);
        void onFinished();
    }
}
