/*
 * Base for round history list fragments. It keeps the host when that host is a
 * RoundHistoryActivity, and calls the subclass's loadData once the view exists, so loadData may
 * use views. onTabSelected lets the host notify each tab.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixbetia.eagle.ui.activity.round.RoundHistoryActivity;
import com.ixbetia.eagle.ui.fragment.base.RecyclerViewBaseFragment;

public abstract class RoundHistoryBaseFragment extends RecyclerViewBaseFragment {
    /**
     * Null when the host is not a RoundHistoryActivity; subclasses must check it.
     */
    protected RoundHistoryActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RoundHistoryActivity) {
            this.activity = (RoundHistoryActivity) activity;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    public abstract void onTabSelected(int position);

    public abstract void loadData();

}
