/*
 * Shows a user's album as a list fed by the hosting activity's presenter. The adapter starts with
 * placeholder items. Each time tab position 4 is selected, the presenter's current album list
 * replaces them, and loading or paging asks the presenter to fetch more from the server. Selecting
 * an item shows a loading dialog, fetches that item's section, and opens the review video screen
 * with the returned game and videos.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.adapter.AlbumAdapter;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.ui.view_model.base.OnItemSelectListener;
import com.ixbetia.eagle.ui.view_model.round.AlbumItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends RoundHistoryBaseFragment implements OnItemSelectListener {

    /**
     * Set in createAdapter and used by onTabSelected, so the adapter must exist before a tab
     * selection arrives.
     */
    private BaseCardAdapter albumAdapter;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = View.inflate(inflater.getContext(), R.layout.view_recycleview, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is only logged here; it reaches the adapter in onTabSelected.
        List<BaseCardItem> albumItem = activity.getPresenter().getAlbumList();
        Logger2.debug(tag, "alubm item list onViewCreated" + (albumItem == null ? "albumItem is null" : albumItem.size()));
    }

    @Override public void onLoadMore() {
        if (activity != null) {
            activity.getPresenter().fetchRemoteAlbum(activity.getUserSId());
        }
    }

    @Override public void loadData() {
        if (activity != null) {
            activity.getPresenter().fetchRemoteAlbum(activity.getUserSId());
        }
    }


    /**
     * Always returns a new list. For null or empty input it holds two placeholders; otherwise it
     * is a copy of the items alone. Example: an empty list gives the video-editing item plus
     * AlbumItem(1), while three items give just those three.
     */
    private List<BaseCardItem> buildItems(List<BaseCardItem> items) {
        //第一个Component 用来显示编辑视频的信息
        List<BaseCardItem> showItems = new ArrayList<>();

        AlbumItem item = new AlbumItem(BaseCardItem.VIDEO_EDITING);
        if (items == null || items.size() == 0) {
            showItems.add(item);
            showItems.add(new AlbumItem(1));
        }
        if (items != null) {
            showItems.addAll(items);
        }
        return showItems;
    }

    @Override public RecyclerView.ItemDecoration createItemDecoration() {
        return new TopSpacingDecoration(getActivity());
    }


    @Override public BaseCardAdapter createAdapter() {

        albumAdapter = new AlbumAdapter(getActivity(), buildItems(new ArrayList<BaseCardItem>()));
        albumAdapter.setOnItemSelectListener(this);
        return albumAdapter;
    }

    @Override public void onTabSelected(int position) {
        if (activity != null && position == 4) {
            List<BaseCardItem> albumItem = activity.getPresenter().getAlbumList();
            Logger2.debug(tag, "alubm item list refreshUIData size == " + (albumItem == null ? "albumItem is null" : albumItem.size()));
            albumAdapter.updateItems(buildItems(albumItem));
        }
    }

    /**
     * cardItem is cast to AlbumItem inside the callback, so selection must come from AlbumItem
     * cards. The loading dialog is hidden on every result, but navigation happens only for a
     * non-null item, with a fresh copy of its video list.
     */
    @Override public void onSelect(final BaseCardItem cardItem) {

        showLoadingDialog();
        activity.getPresenter().fetchAlbumSection(activity.getUserSId(), cardItem, new RoundHistoryPresenter.MediaItemsCallback() {
            @Override public void onResult(AlbumItem item) {
                hideLoading();
                if (item != null) {
                    ActivityNavigator.openReviewVideo(context, ((AlbumItem)cardItem).getPosition(), item.getGameId(), new ArrayList<>(item.getVideoItemList()), false);

                }
            }
        });
    }
}
