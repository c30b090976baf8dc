/*
 * Carries messages onto the thread of the looper it was created on, which is the thread that
 * creates CameraController. Frame-available messages become drawFrame calls, and encoder save
 * results, sent through onSaveResult, become onFileSaveComplete calls.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Message queue that handles messages from the video encoder and forwards them to the
 * CameraController.
 */
public class CameraHandler extends Handler implements VideoEncoder.EncoderCallback {
    public static final int MSG_FRAME_AVAILABLE = 1;
    public static final int MSG_FILE_SAVE_COMPLETE = 2;
    /**
     * Weak reference to the controller.
     */
    private WeakReference<CameraController> cameraRef;

    public CameraHandler(CameraController cameraController) {
        cameraRef = new WeakReference<CameraController>(cameraController);
    }

    /**
     * Posts the result of a file save to this handler's queue.
     */
    @Override
    public void onSaveResult(int status) {
        // The status travels in arg1.
        sendMessage(obtainMessage(MSG_FILE_SAVE_COMPLETE, status, 0, null));
    }

    @Override
    public long getFrameTimestamp() {
        CameraController cameraController = cameraRef.get();
        if (cameraController == null) {
            return 0;
        }

        return cameraController.surfaceTexture.getTimestamp();
    }

    @Override
    public void handleMessage(Message inputMessage) {
        int what = inputMessage.what;

        CameraController cameraController = cameraRef.get();
        if (cameraController == null) {
            return;
        }

        switch (what) {
            case MSG_FRAME_AVAILABLE:
                cameraController.drawFrame();
                break;
            case MSG_FILE_SAVE_COMPLETE:
                cameraController.onFileSaveComplete(inputMessage.arg1);
                break;
            default:
                // Any other message code throws.
                throw new RuntimeException("Unknown message " + inputMessage.what);
        }
    }
}
