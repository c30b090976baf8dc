/*
 * Shows a round's media library for the current game, with a player filter drop-down, a grid of
 * highlight media and an empty state. After Butter Knife binds the views, init builds the filter
 * rows and loads cards with a null user id. Tapping a row updates the title, marks that row, and
 * after a short delay closes the drop-down and reloads cards through onItemIdSelected.
 * onItemIdSelected asks the presenter for card items and fills the grid, the section title and the
 * empty view according to each item's type.
 */
package com.ixbetia.eagle.ui.fragment.round;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.ui.view_model.round.HighlightVideoRowItem;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.eagle.ui.view_model.round.ReportVideoItem;
import com.ixbetia.eagle.ui.view_model.round.SimpleInfoItem;
import com.ixbetia.eagle.ui.widget.EmptyDataView;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import me.crosswall.lib.coverflow.core.PagerContainer;

import unnamed.HighlightVideoAdapter;
import unnamed.RoundReportFragment;

public class RoundLibraryFragment extends RoundReportFragment
{
    LinearLayout mLayoutFilterLayout;
    View mViewBg;
    TextView mTvSelectTitle;
    LinearLayout mLayoutVideos;
    EmptyDataView mEptView;
    RelativeLayout mIncudeCollection;
    PagerContainer mPagerContainer;
    RelativeLayout mIncudeHighlight;
    GridView mGridView;
    FrameLayout mLayoutRoot;
    RelativeLayout mEditButton;
    private ViewPager viewPager;
    private int selectedUserIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and then bound, so the view fields below are set
        // before onViewCreated runs.
        View view = View.inflate(inflater.getContext(), R.layout.fragment_round_library, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run after binding, because mPagerContainer is only set by ButterKnife.bind in
        // onCreateView.
        viewPager = mPagerContainer.getViewPager();
        // The player filter title is shown only when the activity's round type is 1.
        mTvSelectTitle.setVisibility(reportActivity.getRoundType() == 1 ? View.VISIBLE : View.GONE);
        init();
    }

    private void init() {
        // Making the grid non-focusable and giving focus to the root keeps the grid from claiming
        // focus when the page opens.
        mGridView.setFocusable(false);
        mLayoutRoot.requestFocus();

        // 选人筛选器
        List<GameUser> users = reportActivity.getPresenter().getGameUsers(reportActivity.getGameId());
        // If there are no users, the method returns early and the drop-down has no rows.
        populateUserFilter(users);

        onItemIdSelected((Long) null);
    }

    /**
     * Always returns a non-empty list. For null or an empty input it returns a new list holding
     * one ReportVideoItem built with 1, so the loop in onItemIdSelected still runs once.
     */
    private List<BaseCardItem> withPlaceholder(List<BaseCardItem> allVideos) {
        if (allVideos == null || allVideos.size() == 0) {
            allVideos = new ArrayList<>();
            allVideos.add(new ReportVideoItem(1));
        }
        return allVideos;

    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_bg:
                mViewBg.setVisibility(View.GONE);
                mLayoutFilterLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_select_title:
                mViewBg.setVisibility(View.VISIBLE);
                mLayoutFilterLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_button:
                reportActivity.getPresenter().loadRoundVideos(reportActivity.getGameId());
                break;
        }
    }

    private void populateUserFilter(List<GameUser> roundUsers) {
        if (roundUsers == null || roundUsers.size() == 0) {
            return;
        }

        // The all players entry is inserted at index 0 of the list passed in, so it becomes the
        // first row and that same list grows by one.
        final GameUser selectAllUser = new GameUser();
        selectAllUser.set_id(null);
        selectAllUser.setUsername(getActivity().getString(R.string.s_all_players));
        roundUsers.add(0, selectAllUser);

        mLayoutFilterLayout.removeAllViews();
        // Collects every row's tick mark so that any click can clear all of them before marking
        // its own row.
        final List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < roundUsers.size(); i++) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_text_selected, null, false);
            TextView tvName = (TextView) inflate.findViewById(R.id.tv_name);
            final ImageView selectedMark = (ImageView) inflate.findViewById(R.id.iv_select);
            View bottomLine = inflate.findViewById(R.id.bottom_line);
            final GameUser filterUser = roundUsers.get(i);
            tvName.setText(filterUser.getUsername());
            imageViews.add(selectedMark);
            mLayoutFilterLayout.addView(inflate);
            // The last row hides its divider. With three users plus the all players entry, that is
            // the row at index 3.
            if (i == roundUsers.size() - 1) {
                bottomLine.setVisibility(View.GONE);
            }

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedUserIndex = -1;
                    for (ImageView imageView : imageViews) {
                        imageView.setImageResource(0);
                    }
                    mTvSelectTitle.setText(filterUser.getUsername());
                    selectedMark.setImageResource(R.drawable.training_history_viewby_selectedmark);
                    // The 200 ms delay lets the new tick and title show before the drop-down
                    // closes and the cards reload.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLayoutFilterLayout.setVisibility(View.GONE);
                            mViewBg.setVisibility(View.GONE);
                            onItemIdSelected(filterUser.getUser_sid());
                        }
                    }, 200);
                }
            });
        }

    }

    @Override
    public void onItemIdSelected(Long filterUserId) {
        List<BaseCardItem> allVideos = reportActivity.getPresenter().getCardItems(filterUserId);
        // Every item sets the visibility of mLayoutVideos in turn, so the last item decides it.
        // For items of type 10 then HITHLITHT_VIDEO the layout ends visible, but a type 1 item
        // after them would hide it.
        for (final BaseCardItem rowItem : withPlaceholder(allVideos)) {
            if (rowItem.itemType == 1) {
                mLayoutVideos.setVisibility(View.GONE);
                mEptView.setEmptyContent(R.drawable.video_empty, getString(R.string.str_no_videos), getString(R.string.s_no_content_des));
            } else {
                mLayoutVideos.setVisibility(View.VISIBLE);

                if (rowItem.itemType == 9 || rowItem.itemType == BaseCardItem.VIDEO_COLLECTIONS) {
                    // video rows and collections are not shown in the library

                } else if (rowItem.itemType == BaseCardItem.HITHLITHT_VIDEO) {
                    final HighlightVideoRowItem videoRowItem = (HighlightVideoRowItem) rowItem;
                    if (videoRowItem.videos == null || videoRowItem.videos.size() == 0) {
                        reportActivity.getRoundType();
                    }

                    // Each highlight item replaces the grid adapter and its click listener, so
                    // only the last such item's media stays in the grid.
                    mGridView.setAdapter(new HighlightVideoAdapter(getActivity(), videoRowItem.videos));
                    mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MediaDataItem mediaDataItem = videoRowItem.videos.get(position);
                            Long mediaSid = mediaDataItem.getCreateId();
                            // 添加对Highlight分享的判断处理
                            boolean ownPhoto = mediaSid != null && mediaSid.equals(UserManager.getInstance().getMainUser().getS_id());
                            // Uses the photo when it is non-empty, and otherwise falls back to the
                            // thumbnail field.
                            String thumbnail = TextUtils.isEmpty(mediaDataItem.getPhoto()) ? mediaDataItem.getThumbnail() : mediaDataItem.getPhoto();
                            // Media type 1 passes the video path with mode 1. Any other type
                            // passes the photo as the path with mode 2, and the other arguments
                            // stay the same.
                            if (mediaDataItem.getMediaType() == 1) {
                                reportActivity.playVideo(mediaDataItem.getMetaInfoId(),
                                        mediaDataItem.getVideoPath(), mediaDataItem.getVideoUrl(), ownPhoto,
                                        mediaDataItem.getTimeStamp(), thumbnail, mediaDataItem.getLocalImagePath(), 1);
                            } else {
                                reportActivity.playVideo(mediaDataItem.getMetaInfoId(),
                                        mediaDataItem.getPhoto(), mediaDataItem.getVideoUrl(), ownPhoto,
                                        mediaDataItem.getTimeStamp(), thumbnail, mediaDataItem.getLocalImagePath(), 2);
                            }
                        }
                    });

                } else if (rowItem.itemType == 10) {
                    // The title is looked up inside the included highlight layout, so this item
                    // sets that section's heading.
                    TextView tvTitle = mIncudeHighlight.findViewById(R.id.tv_title);
                    SimpleInfoItem simpleInfo = (SimpleInfoItem) rowItem;
                    tvTitle.setText(simpleInfo.title);

                }
            }

        }
    }
}
