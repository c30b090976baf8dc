package unnamed;

import android.graphics.Bitmap;

import com.ixbetia.eagle.data.dao.Swing;

/**
 * Combines playback control, swing lookup, scoring and the loading or error display in one
 * interface.
 */
public interface SwingRecordContract extends PlayerControl {

    boolean isPlaybackEnabled();

    void setPlaybackEnabled(boolean enabled);

    Swing getSwing(long swingId);

    void refreshSwing();

    boolean isMuted();

    int toScoreLevel(double value);

    double calculateSimilarity(long swingId, long proId);

    void setMuted(boolean muted);

    Bitmap getSwingThumbnail(long id);

    void pausePlayback();

    void initPlayer();

    void showLoading();

    void hideLoading();

    void showError();

    void onPlaybackEnd();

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
