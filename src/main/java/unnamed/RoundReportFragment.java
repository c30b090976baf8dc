/*
 * Base for report fragments. It keeps the attaching activity as reportActivity only when it is a
 * RoundReportActivity, otherwise leaving it null, and makes subclasses handle a selected item id.
 */
package unnamed;

import android.app.Activity;

import com.ixbetia.eagle.ui.activity.round.RoundReportActivity;

public abstract class RoundReportFragment extends LoadingBaseFragment {

    public RoundReportActivity reportActivity;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RoundReportActivity) {
            this.reportActivity = (RoundReportActivity)activity;
        }
    }

    public abstract void onItemIdSelected(Long id);
}
