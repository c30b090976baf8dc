/*
 * Hosts one history list inside a container layout and forwards control calls to it. newInstance
 * stores the user in the arguments. onViewCreated reads the user back and shows the swings
 * history. showHistoryFragment swaps a new child into fl_container and keeps it in
 * currentFragment. The refresh, reload, mark, notify and update methods all act on that kept child
 * and do nothing until one exists.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.fragment.history.HistoryBaseFragment;
import com.ixbetia.eagle.util.HistoryType;

public class HistoryContainerFragment extends LoadingBaseFragment {

    /**
     * Set by showHistoryFragment even when replaceContent skips the transaction, so it can point
     * at a child that was never attached.
     */
    private HistoryBaseFragment currentFragment;

    public static HistoryContainerFragment newInstance(User user) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("USER", user);
        HistoryContainerFragment fragment = new HistoryContainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_swings_base_root, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The key must match the one written in newInstance.
        User user = (User) getArguments().getSerializable("USER");
        showHistoryFragment(HistoryType.SWINGS, user);
    }

    public void showHistoryFragment(HistoryType type, User user) {
        currentFragment = HistoryBaseFragment.newInstance(type, user);
        replaceContent(currentFragment);
    }

    public void replaceContent(HistoryBaseFragment fragment) {
        // A detached or destroyed host has no usable child fragment manager, so the swap is
        // skipped.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        // commitAllowingStateLoss lets the swap run after the host has saved its state, at the
        // cost that the swap can be missing after a restore.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void refreshContent() {
        if (currentFragment != null) {
            // refreshContent always calls loadInitialData, while reloadContent goes through
            // loadIfFirstTime, which markCurrentLoaded can turn off.
            currentFragment.loadInitialData();
        }
    }

    public void reloadContent() {
        if (currentFragment != null) {
            currentFragment.loadIfFirstTime();
        }
    }

    /**
     * Clearing isFirstTime keeps loadIfFirstTime from loading the current fragment again.
     */
    public void markCurrentLoaded() {
        if (currentFragment != null) {
            currentFragment.isFirstTime = false;
        }
    }

    public void notifyCurrentList() {
        if (currentFragment != null) {
            // Only HistorySwingBaseFragment children are reloaded here; other history types ignore
            // this call.
            if (currentFragment instanceof HistorySwingBaseFragment) {
                ((HistorySwingBaseFragment) currentFragment).loadData();
            }
        }
    }

    public void updateUser(User user) {
        if (currentFragment != null) {
            currentFragment.setUser(user);
        }
    }
}
