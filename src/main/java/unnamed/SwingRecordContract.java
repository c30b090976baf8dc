/*
 * Declares the methods as one flat interface, with no separate view type. State is read and
 * changed through pairs: isRecording with setRecording, isSwingReceived with resetSwingReceived,
 * and startTimer with cancelTimer. The onStart to onDestroy hooks come alongside these.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ixbetia.eagle.data.dao.Swing;

/**
 * The take-video screen's presenter: swing lookup, scoring, the recording timer and saving the
 * recorded video.
 */
public interface SwingRecordContract {

    Swing getSwing(long swingId);

    /**
     * Maps a double to an int level. The scale is set by the implementation.
     */
    int toScoreLevel(double value);

    double calculateSimilarity(long swingId, long proId);

    Bitmap getSwingThumbnail(long id);

    void onStart();

    void onPause();

    void onStop();

    void onDestroy();

    void setTracking(boolean enabled);

    boolean isRecording();

    void setRecording(boolean recording);

    void startTimer();

    void cancelTimer();

    void resetRecordingState();

    void finishRecording();

    void resetSwingReceived();

    void saveVideo();

    void stopOrSave();

    boolean isSwingReceived();

    void saveVideoIfRecording();

}
