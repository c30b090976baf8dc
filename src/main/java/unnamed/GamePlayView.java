/*
 * Callbacks for the round screen: swing count, a preformatted timer string, sensor connection
 * state, and closing open dialogs.
 */
package unnamed;

import com.ixbetia.ble.ConnState;

/**
 * The game play screen as GamePlayTimerPresenter drives it.
 */
public interface GamePlayView {
    void updateSwingCount(int count);

    void setTimerText(String time);

    void onConnStateChanged(ConnState state);

    void dismissDialogs();

    void dismissCalibrationDialog();
}
