/*
 * Shows the user's driving-range history as a list built from the hosting activity's presenter.
 * The list refreshes from getDrivingList when the fragment becomes menu-visible or when tab
 * position 2 is selected. Loading and paging both ask the presenter to fetch history with argument
 * 2.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.adapter.HistoryCommonAdapter;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.ui.view_model.round.DrivingRangeItem;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends RoundHistoryBaseFragment {

    private HistoryCommonAdapter historyAdapter;
    private boolean isMenuVisible = false;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = View.inflate(inflater.getContext(), R.layout.view_recycleview, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Relies on createAdapter having set historyAdapter before the fragment becomes visible.
     */
    @Override public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        isMenuVisible = menuVisible;
        if (menuVisible && activity != null) {
            List<BaseCardItem> drivingRangeItems = activity.getPresenter().getDrivingList();
            historyAdapter.updateItems(buildItems(drivingRangeItems));
        }
    }

    @Override public void onLoadMore() {
        if (activity != null) {
            activity.getPresenter().fetchRemoteHistory(activity.getUserSId(), 2);
        }
    }

    @Override public void loadData() {
        if (activity != null) {
            activity.getPresenter().fetchRemoteHistory(activity.getUserSId(), 2);
        }
    }

    @Override public BaseCardAdapter createAdapter() {
        // Starts with the single empty-state item that buildItems(null) creates, and needs the
        // activity attached to read the user id.
        historyAdapter = new HistoryCommonAdapter(getActivity(), activity.getUserSId(), buildItems(null));
        return historyAdapter;
    }

    @Override public RecyclerView.ItemDecoration createItemDecoration() {
        return new TopSpacingDecoration(getActivity());
    }

    @Override public void onTabSelected(int position) {
        if (activity != null && position == 2) {
            List<BaseCardItem> drivingRangeItems = activity.getPresenter().getDrivingList();
            historyAdapter.updateItems(buildItems(drivingRangeItems));
        }
    }


    /**
     * A non-empty list is returned as the same instance, not a copy. Only null or empty input gets
     * a new list holding one DrivingRangeItem.
     */
    private List<BaseCardItem> buildItems(List<BaseCardItem> items) {
        if (items == null || items.size() == 0) {
            items = new ArrayList<>();
            DrivingRangeItem item = new DrivingRangeItem(1);

            //这个参数用来判断 在空状态时的 title 样式
            item.setType(6);

            items.add(item);
        }

        return items;
    }
}
