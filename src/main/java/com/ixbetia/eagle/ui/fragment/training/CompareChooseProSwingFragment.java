/*
 * Shows the recorded swings of one pro player as a list and, when a row is tapped, either hands
 * the chosen swing back to the calling activity or opens a comparison. The pro arrives as a
 * serialized User in the arguments. onViewCreated calls loadSwingList after ButterKnife has bound
 * the views. loadSwingList reads the pro's package data and swings, builds one row per swing
 * through fillListItem and fillSwingDetails, and gives the rows to an adapter that reports clicks
 * to onItemClick. swingData and compareSwingData are set in loadSwingList and read later in
 * fillSwingDetails, so the rows must be built after that lookup.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.domain.repository.ClubsRepository;
import com.ixbetia.eagle.ui.activity.training.CompareChooseActivity;
import com.ixbetia.eagle.ui.adapter.CompareHistoryListAdapter;
import com.ixbetia.eagle.ui.view_model.base.CommonListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistoryDayReportListItemModel;
import com.ixbetia.eagle.ui.view_model.history.HistorySwingsListItemModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityNavigator;
import unnamed.AverageLabelProvider;
import unnamed.DateFormatUtil;
import unnamed.DisplayUtils;
import unnamed.LoadingBaseFragment;
import unnamed.PlayerDetail;
import unnamed.ProPackageManager;
import unnamed.SwingScoreUtil;

public class CompareChooseProSwingFragment extends LoadingBaseFragment implements CompareHistoryListAdapter.ItemClickListener {
    private User user;
    private CompareHistoryListAdapter adapter;
    /**
     * Package data for the shown pro; its items pair an itemId with a display name (itemName) and
     * a video path (itemValue).
     */
    PlayerDetail swingData;
    /**
     * Set only in the s_id -5 branch of loadSwingList; when it stays null, fillSwingDetails
     * searches swingData alone.
     */
    PlayerDetail compareSwingData;
    /**
     * These three views are assigned by the generated binder and nulled again on unbind.
     */
    ImageView iv_top_bar_left;
    TextView tv_top_bar_title;
    RecyclerView mRecyclerview;

    /**
     * Stores the user under "USER". loadSwingList reads it back without a check, so the fragment
     * needs this argument present.
     */
    public static CompareChooseProSwingFragment newInstance(User user) {
        CompareChooseProSwingFragment fragment = new CompareChooseProSwingFragment();
        Bundle args = new Bundle();
        args.putSerializable("USER", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compare_choose_pro_swing, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setTopBarLeftIcon();
        // Runs after onCreateView has bound the views that loadSwingList writes to.
        loadSwingList();
    }

    public void setTopBarLeftIcon() {
        iv_top_bar_left.setImageResource(R.drawable.common_topnav_back);
    }

    public void loadSwingList() {
        user = (User) getArguments().getSerializable("USER");
        tv_top_bar_title.setText(DisplayUtils.getUserDisplayName(user));
        // Math.abs turns the stored s_id into the package id, so an s_id of -5 looks up package 5.
        swingData = ProPackageManager.getProById((int) Math.abs(user.getS_id()));
        // Maps a swing's s_id to its package item and is used only to set row titles.
        HashMap<Long, PlayerDetail.PlayerItem> mItemMap = swingData.mapItemsById();
        List<Swing> sweetSwings = DBManager.getInstance().listSwingsByUser(user.getId());
        // Pro -5 also lists the swings of pro 13 when that package is present
        if (user.getS_id() == -5L && DBManager.getInstance().getSchemaVersion(13) != 0) {
            // Items of package 13 go into the same map so that its swings also get titles; an
            // equal itemId replaces the earlier entry.
            compareSwingData = ProPackageManager.getProById(13);
            if (compareSwingData != null) {
                for (PlayerDetail.PlayerItem mItem : compareSwingData.getItems()) {
                    mItemMap.put(mItem.itemId, mItem);
                }
            }
            // These swings are found by the s-user id -13 and are appended after the pro's own
            // swings, so they are listed last.
            List<Swing> SweetSwings = DBManager.getInstance().listSwingsBySUser(-13L);
            if (SweetSwings != null && SweetSwings.size() > 0) {
                sweetSwings.addAll(SweetSwings);
            }
        }

        // With no swings the method returns early, so the list view never gets an adapter.
        if (sweetSwings == null || sweetSwings.size() <= 0) {
            return;
        }

        int max = sweetSwings.size();
        List<CommonListItemModel> itemModels = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            Swing swing = sweetSwings.get(i);
            HistoryDayReportListItemModel proItem = new HistoryDayReportListItemModel();
            // A zero client hour is replaced with a fixed value on the in-memory swing, so the
            // date text built in fillListItem comes from that value.
            if (Long.valueOf(swing.getClient_hour()) == 0) {
                swing.setClient_hour(2015113010L);
            }
            if (mItemMap.size() > 0) {
                // A swing with no matching package item keeps the row's default title.
                PlayerDetail.PlayerItem playerItem = mItemMap.get(swing.getS_id());
                if (playerItem != null) {
                    proItem.title = playerItem.itemName;
                }
            }
            fillListItem(proItem, swing, 0);
            itemModels.add(proItem);
        }
        // Passing this as the listener routes row clicks to onItemClick.
        adapter = new CompareHistoryListAdapter(getActivity(), user, itemModels, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mRecyclerview.getContext());
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mRecyclerview.setAdapter(adapter);
    }


    /**
     * 挨个字段填充
     */
    protected void fillListItem(HistorySwingsListItemModel item, Swing swing, int pos) {
        // The row id is the swing's s_id, which is the same key used for the package item lookups.
        item.id = swing.getS_id();
        item.content = DateFormatUtil.formatCompactTime(swing.getClient_created(), swing.getClient_hour());
        float tempScore = SwingScoreUtil.getScoreAsFloatCopy(swing);
        // Math.round rounds half up to an int, so a score of 72.5 shows as 73 and 72.4 shows as
        // 72.
        item.score = Math.round(tempScore);
        item.isChecked = false;
        // A stored club that matches the maker, model and both types supplies the length and
        // thumbnail. Otherwise a default club built from the two types supplies the image, and the
        // raw ids are kept on the row.
        Club club = DBManager.getInstance().findClubByMakerModelTypes(swing.getMaker_id(), swing.getModel_id(), swing.getClub_type_1(), swing.getClub_type_2());
        if (club != null) {
            // The club length is appended to whatever title loadSwingList set from the package
            // item.
            item.title += club.getLength();
            item.titleImageUrl = club.getThumbnail_url();
        } else {
            Club defaultClub = buildDefaultClub(swing.getClub_type_1(), swing.getClub_type_2());
            // The default thumbnail is turned into the double-resolution, large-scale image URL.
            String clubImageUrl = DisplayUtils.buildClubImageUrl(defaultClub.getThumbnail_url(), ClubsRepository.CLUB_IMAGE_RES_LEVEL.X2, ClubsRepository.CLUB_IMAGE_SCALE_LEVEL.LARGE);
            item.maker_id = swing.getMaker_id();
            item.model_id = swing.getModel_id();
            item.type1 = swing.getClub_type_1();
            item.type2 = swing.getClub_type_2();
            item.titleImageUrl = clubImageUrl;
        }
        fillSwingDetails(item, swing);
    }

    /**
     * Reads the user field, so it depends on loadSwingList having set user first.
     */
    private Club buildDefaultClub(int type1, int type2) {
        Club defaultClub = new Club();
        defaultClub.updateDefaultValue(type1, type2);
        defaultClub.setUser_id(user.getS_id());
        String thumbnailUrl = String.format(Locale.US, "http://cf3.assets.sample-cdn.example/images/golf_clubs/v2/0_%d_1_s@2x.png", type1);
        defaultClub.setThumbnail_url(thumbnailUrl);
        // Uses the type1 that updateDefaultValue stored on the club, not the type1 argument
        // directly.
        defaultClub.setType1_name(DBManager.getInstance().formatClubType(defaultClub.getType1()));
        return defaultClub;
    }

    /**
     * swing 详情
     */
    protected void fillSwingDetails(HistorySwingsListItemModel item, Swing swing) {
        // The video path comes from the first pro package item whose id equals the swing's s_id.
        // Package 13 is searched only if that search leaves the path empty.
        String videoPath = "";
        for (PlayerDetail.PlayerItem playerItem : swingData.getItems()) {
            if (playerItem.itemId == swing.getS_id()) {
                videoPath = playerItem.itemValue;
                break;
            }
        }
        if (compareSwingData != null && TextUtils.isEmpty(videoPath)) {
            for (PlayerDetail.PlayerItem playerItem : compareSwingData.getItems()) {
                if (playerItem.itemId == swing.getS_id()) {
                    videoPath = playerItem.itemValue;
                    break;
                }
            }
        }

        // When nothing matched, the path stays empty and the row's left image URI becomes an empty
        // string.
        File file = new File(videoPath);
        item.valueUnit = AverageLabelProvider.getInstance().getAverageLabel();
        // Every row is flagged as having a local thumbnail, a video and a 3D view, whether or not
        // a path was found.
        item.hasNativeThumbnail = true;
        item.leftImageUri = file.toString();
        item.hasVideo = true;
        item.has3d = true;
    }


    @Override
    public void onItemClick(long swingSid) {
        // The cast requires the host to be a CompareChooseActivity; any other host throws
        // ClassCastException.
        CompareChooseActivity activity = (CompareChooseActivity) CompareChooseProSwingFragment.this.getActivity();
        Swing swing = DBManager.getInstance().findSwingBySid(swingSid);
        // A swing missing from the database ends the call with an exception before any result or
        // navigation.
        if (swing == null) {
            throw new NullPointerException();
        }
        if (activity != null) {
            // In train mode, the chosen swing's user id and client_created time go back to the
            // caller as an OK result. Otherwise a comparison opens between the activity's
            // requested swing and the chosen one.
            if (activity.isTrainFrom()) {
                Intent intent = new Intent();
                intent.putExtra("request_user_id", swing.getUser_id());
                intent.putExtra("request_swing_id", swing.getClient_created());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finishWithAnimation();
            } else {
                ActivityNavigator.openCompare(activity, activity.getRequestUserId(), swing.getUser_id(), activity.getSwingId(), swing.getClient_created());
            }

        }
        // finish runs after both branches, including after finishWithAnimation in train mode.
        activity.finish();
    }

    public void onLeftClick() {
        CompareChooseActivity activity = (CompareChooseActivity) CompareChooseProSwingFragment.this.getActivity();
        // Goes back within the host activity's fragment stack instead of closing the activity.
        activity.popBackStack();
    }

}
