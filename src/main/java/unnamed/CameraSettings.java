/*
 * Gives lazily created, process-wide access to the stake-video camera settings. It turns the raw
 * values stored in AppPreferences into CountDownValue, CameraPerspective or booleans. Each getter
 * reads the preferences again, so values saved there show up on the next call.
 */
package unnamed;

import com.ixbetia.eagle.video_recorder.CameraOrientation;
import com.ixbetia.eagle.video_recorder.CameraPerspective;
import com.ixbetia.eagle.video_recorder.CountDownValue;

public class CameraSettings {

    private static CameraSettings instance;

    private CameraSettings() {

    }


    public static CameraSettings getInstance() {
        if (instance == null)
            instance = new CameraSettings();
        return instance;
    }


    public CountDownValue getCountDownValue() {
        return CountDownValue.toCountDownValue(AppPreferences.getInstance().getStakeVideoCountDown());
    }

    public boolean isBackCamera() {
        // True only when the stored orientation equals the integer that CameraOrientation maps
        // BACK to; any other stored value yields false.
        return AppPreferences.getInstance().getStakeVideoCameraOrientation() == CameraOrientation.toInt(CameraOrientation.BACK);
    }

    public boolean isEnabled() {
        return AppPreferences.getInstance().isStakeVideoFrameGuide();
    }

    public CameraPerspective getCameraPerspective() {
        return CameraPerspective.toCameraPerspective(AppPreferences.getInstance().getStakeVideoPerspective());
    }
}
