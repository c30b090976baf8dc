/*
 * Shows a paged feed of shared posts with likes, backed by MyPostPresenter. The presenter is
 * injected in onCreateView before the base view is built. It reports back through SharingView
 * callbacks. onSharingEvent reloads the list for the current page, creating the adapter on the
 * first data, and stops paging once nothing older is stored. onLikeResult swaps in the updated
 * post, and onMessageCheckResult updates the new-message flag and icon. The liking flag allows one
 * like request at a time.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Sharing;
import com.ixbetia.eagle.ui.activity.main.MainActivity;
import com.ixbetia.eagle.ui.adapter.ZeppNowAdapter;
import com.ixbetia.eagle.ui.fragment.base.AbsRecylerFragment;

import java.util.List;

import javax.inject.Inject;

public class ZeppNowFragment extends AbsRecylerFragment implements ZeppNowAdapter.OnLikeClickListener, SharingView {

    @Inject
    MyPostPresenter presenter;

    /**
     * Posts last returned by presenter.getSharings; null until the first onSharingEvent sets it.
     */
    private List<Sharing> sharings;
    /**
     * Pages shown; it starts at 1 and rises by one on each load-more while hasMore holds.
     */
    private int pageNumber = 1;
    /**
     * Once false, it is never set back to true in this class, so load-more stays off for the rest
     * of this fragment's life.
     */
    private boolean hasMore = true;
    /**
     * Index of the post whose like was clicked, saved so onLikeResult replaces that slot.
     */
    private int selectedPosition;
    /**
     * True from a like click until its result arrives; clicks in between are ignored.
     */
    private boolean liking;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection comes before super.onCreateView, so presenter is set before the base view is
        // built and before onViewCreated.
        DaggerZeppNowComponent.builder().appComponent(((ZeppApplication) getActivity().getApplication()).getAppComponent())
                .zeppNowModule(new MyPostModule(this)).build().inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onLoadMore() {
        Logger2.debug(tag, "loadMore");
        if (!hasMore) {
            return;
        }
        pageNumber++;
        // Requests posts older than the last one shown, so the list must be non-empty here.
        presenter.loadSharingsOlderThan(sharings.get(sharings.size() - 1).getId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner and the new-post tag each appear only when their flag in AppPreferences is
        // set.
        if (AppPreferences.getInstance().isFirstZeppNowBanner()) {
            showBanner(getString(R.string.s_share_your_zepp_activity_from));
        }
        if (AppPreferences.getInstance().isZeppNowPointTag()) {
            showNewPostTag();
        }
    }

    @Override
    public void onRefresh() {
        presenter.refreshSharings();
    }

    @Override
    public void onStart() {
        presenter.pause();
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the newest posts (reported through onSharingEvent), then checks for new
        // messages (reported through onMessageCheckResult).
        presenter.refreshSharings();
        presenter.checkNewMessages();
    }

    @Override
    public void onStop() {
        presenter.stop();
        super.onStop();
    }

    @Override
    public void onSharingEvent(SharingEvent event) {
        // A failed request only shows a toast; the list is still reloaded from the presenter
        // below.
        if (!event.success) {
            ToastUtils.showAnimatedToast(getActivity(), com.ixbetia.eagle.R.drawable.toast_warning, R.string.str_error_network_conn);
        }
        if (!event.hasNewData && sharings != null && sharings.size() > 0) {
            // With no new data and nothing stored after the last item, paging stops; with no list
            // yet, the stored posts are read below.
            if (!DBManager.getInstance().hasSharingsAfter(sharings.get(sharings.size() - 1).getId())) {
                hasMore = false;
                setHasMore(hasMore);
                return;
            }
        }
        // Replaces the list with what the presenter returns for pageNumber; a null or empty result
        // leaves the adapter as it was.
        sharings = presenter.getSharings(pageNumber);
        if (sharings != null && sharings.size() > 0) {
            // The first non-empty result creates the adapter and turns on pull-to-refresh; later
            // results only swap the list into it.
            if (adapter == null) {
                adapter = new ZeppNowAdapter(getActivity(), sharings, this);
                setPullRefreshEnabled(true);
                setupRecyclerView();
            } else {
                ((ZeppNowAdapter) adapter).setSharings(sharings);
                adapter.notifyDataSetChanged();
            }
        }
        setHasMore(hasMore);

        // On a refresh, the point badge is cleared only when the request succeeded, while the
        // new-post tag and its stored flag are cleared either way.
        if (event.isRefresh) {
            setupRecyclerView();

            if (event.success) {
                ((MainActivity) getActivity()).setSharingPointVisible(false);
            }
            hideNewPostTag();
            AppPreferences.getInstance().setZeppNowPointTag(false);
        }
    }

    @Override
    public void onLikeResult(LikeResult result) {
        if (result.success) {
            Sharing sharing = DBManager.getInstance().findSharingById(result.sharingId);
            // Replaces the liked item at the position saved on click; an item no longer in the
            // list gives index -1. A row that a sync deleted meanwhile leaves the list as it is.
            if (sharing != null) {
                sharings.set(selectedPosition, sharing);
                ((ZeppNowAdapter) adapter).setSharings(sharings);
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showAnimatedToast(getActivity(), com.ixbetia.eagle.R.drawable.toast_warning, R.string.str_error_network_conn);
        }
        liking = false;
    }

    @Override
    public void onLikeClicked(Sharing item) {
        if (liking) {
            return;
        }
        liking = true;
        selectedPosition = sharings.indexOf(item);
        if (item.getLiked_by_me()) {
            presenter.unlikeSharing(item.getId().intValue());
        } else {
            presenter.likeSharing(item.getId().intValue());
        }
    }

    @Override
    public void onMessageCheckResult(MessageCheckResult messageCheckResult) {
        if (messageCheckResult.success) {
            // Any positive count sets the stored new-message flag; zero or less clears it.
            if (messageCheckResult.newMessagesCount > 0) {
                AppPreferences.getInstance().setNewMessage(true);
            } else {
                AppPreferences.getInstance().setNewMessage(false);
            }

            // The icon is updated only while this fragment is not hidden; the stored flag is set
            // either way.
            if (!isHidden()) {
                ((MainActivity) getActivity()).setNotificationIcon(AppPreferences.getInstance().hasNewMessage());
            }
        }
    }

    /**
     * Tapping the tag scrolls the list to the top and calls the recycler view's refresh.
     */
    public void showNewPostTag() {
        new_post_tag_view.setVisibility(View.VISIBLE);
        new_post_tag_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerview.smoothScrollToPosition(0);
                mRecyclerview.refresh();
            }
        });
    }

    public void hideNewPostTag() {
        new_post_tag_view.setVisibility(View.GONE);
    }

}
