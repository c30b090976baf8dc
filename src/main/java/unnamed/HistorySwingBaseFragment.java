/*
 * Starts a first-time load as soon as the view exists, so subclasses load when their view is
 * created, unless loadIfFirstTime decides against it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.ixbetia.eagle.ui.fragment.history.HistorySwingListFragment;

public abstract class HistorySwingBaseFragment extends HistorySwingListFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadIfFirstTime();
    }
}
