/*
 * React Native fragment hosting the "HomeComponent" module. On resume it asks CourseGameBridge to
 * query a pending match, but only when it is attached to MainActivity, that activity's current tab
 * is 2, and a sub user is set.
 */
package unnamed;

import android.app.Activity;

import com.ixbetia.eagle.ui.activity.main.MainActivity;
import com.ixbetia.eagle.util.UserManager;

public class HomeComponentFragment extends ReactNativeFragment {

    /**
     * Stays null unless attached to a MainActivity, in which case onResume never refreshes.
     */
    private MainActivity mainActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when this home tab is showing, so hidden tabs do not query.
        if (mainActivity != null && mainActivity.getCurrentTab() == 2) {
            if (UserManager.getInstance().getSubUser() != null) {
                refreshData();
            }
        }
    }

    @Override
    public String getModuleName() {
        return "HomeComponent";
    }

    public void refreshData() {
        CourseGameBridge bridge = CourseGameBridge.getOrCreate(this.getActivity());
        bridge.queryPendingMatch();
    }

}
