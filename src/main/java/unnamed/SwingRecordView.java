/*
 * Every member is a void callback, so the presenter drives recording, saving and the success
 * notice without reading any state back.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * The take-video screen as SwingRecordPresenter drives it.
 */
public interface SwingRecordView {
    void saveVideo(Bitmap bitmap, String userId, String videoPath, int score);

    void cancelSaving();

    void onRecordingStarted();

    void stopRecordingUi();

    void showSwingSuccess();

    void dismissSwingSuccess();

    void showToast(String msg);

    void stopCapture();
}
