/*
 * Only onMediaProgress carries a value and only onError an exception; the other callbacks mark
 * state changes with no data.
 */
package unnamed;

/**
 * Told how a video export (composing effects into a new file) goes: its start, progress from 0
 * to 1, end, pause, stop, or the error that ended it.
 */
public interface ExportListener {
    void onMediaStart();

    void onMediaProgress(float progress);

    void onMediaDone();

    void onMediaPause();

    void onMediaStop();

    void onError(Exception exception);
}
