/*
 * Shows round history in a recycler list fed by the host RoundHistoryActivity's presenter.
 * loadData and onLoadMore ask the presenter to load history for the host's user. The list is read
 * back from the presenter whenever this fragment becomes menu-visible or tab position 1 is
 * selected. Every list handed to the adapter first goes through withDefaultItem, so it holds at
 * least one item.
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
import com.ixbetia.eagle.ui.view_model.round.RoundItem;

import java.util.ArrayList;
import java.util.List;

public class RoundHistoryListFragment extends RoundHistoryBaseFragment {

    private HistoryCommonAdapter adapter;
    private boolean menuVisible = false;

    public RoundHistoryListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's XML layout params are not resolved
        // against the container.
        View root = View.inflate(inflater.getContext(), R.layout.view_recycleview, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void setMenuVisibility(final boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        this.menuVisible = menuVisible;
        // Refreshing needs the adapter created by createAdapter; the items come from the
        // presenter's current list, not from a new load.
        if (menuVisible && activity != null) {
            List<BaseCardItem> items = activity.getPresenter().getRoundGameList();
            adapter.updateItems(withDefaultItem(items));
        }
    }

    @Override
    public void onLoadMore() {
        // Both onLoadMore and loadData request the rounds with the same arguments, the literal 1.
        activity.getPresenter().loadHistory(activity.getUserSId(), 1);
    }

    @Override
    public void loadData() {
        activity.getPresenter().loadHistory(activity.getUserSId(), 1);
    }

    @Override
    public BaseCardAdapter createAdapter() {
        adapter = new HistoryCommonAdapter(getActivity(),
                activity.getUserSId(), withDefaultItem(null));
        return adapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new TopSpacingDecoration(getActivity());
    }

    /**
     * A non-empty list is returned unchanged. A null or empty one is replaced by a new list
     * holding a single RoundItem(1), and an empty list passed in is left unmodified.
     */
    private List<BaseCardItem> withDefaultItem(List<BaseCardItem> items) {
        if(items == null || items.size() == 0) {
            items = new ArrayList<>();
            RoundItem roomtItem = new RoundItem(1);
            items.add(roomtItem);
        }

        return items;
    }

    @Override
    public void onTabSelected(int position) {
        // Acts only for position 1; other tab positions leave the list alone.
        if (activity != null && position == 1) {
            List<BaseCardItem> items = activity.getPresenter().getRoundGameList();
            adapter.updateItems(withDefaultItem(items));
        }
    }
}
