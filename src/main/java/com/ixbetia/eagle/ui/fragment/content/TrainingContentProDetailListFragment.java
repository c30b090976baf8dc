/*
 * Abstract fragment that shows a player profile header above a two-column grid of video items
 * grouped under section titles. Subclasses supply score formatting, score-unit styling and a hook
 * that receives the loaded profile. setupViews fills the profile from ProPackageManager by
 * contentId, enables a parallax header and builds the grid from the presenter's item groups.
 * Tapping an unpurchased item opens a payment screen for result, and a successful result reloads
 * the content. A purchased item either requests a video URL from the server, answered by event-bus
 * events while the fragment is started, or opens a locally stored swing.
 */
package com.ixbetia.eagle.ui.fragment.content;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.activity.content.TrainingContentProPaymentListActivity;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemProData;
import com.ixbetia.eagle.ui.widget.LabelView;
import com.ixbetia.videoplayer.entity.VideoItem;
import com.ixbetia.z3a.common.view.BounceScroller;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.List;

import unnamed.BaseTrainingContentFragment;
import unnamed.DimenUtils;
import unnamed.DisplayUtils;
import unnamed.FileUtils;
import unnamed.ImageLoader;
import unnamed.ImageSizeCallback;
import unnamed.LoadingDialog;
import unnamed.Md5Util;
import unnamed.PlayerDetail;
import unnamed.ProPackageManager;
import unnamed.RatingPromptHelper;
import unnamed.ServerRequestManager;
import unnamed.SpeedUnits;
import unnamed.UnitFormatter;
import unnamed.VideoErrorEvent;
import unnamed.VideoUrlEvent;
import unnamed.ActivityNavigator;
import unnamed.AppEventBus;
import unnamed.ToastUtils;

/** Fragment to show training content pro detail list */
public abstract class TrainingContentProDetailListFragment
    extends BaseTrainingContentFragment {

    /**
     * Kept from ButterKnife.bind so onDestroyView can clear the bindings; calling unbind a second
     * time throws.
     */
    private Unbinder unbinder;

    /**
     * View fields are package-level, not private, so the ViewBinder in this package can assign
     * them. The protected ones are also open to subclasses.
     */
    BounceScroller bounce_scroll;

    ImageView iv_header;

    LinearLayout ll_container;

    ScrollView scrollView;

    FontTextView mFtvProName;
    FontTextView ftv_archievement_value;
    FontTextView mFtvHeightValue;
    FontTextView mFtvWeightValue;
    FontTextView mFtvBirthdateValue;
    FontTextView mFtvTurnedProValue;
    protected FontTextView mFtvPositionValue;
    FontTextView mFtvBatsValue;
    FontTextView mFtvBatValue;
    LinearLayout mLlInfoContainer;
    LinearLayout mLlProInfoContainer;
    protected FontTextView mFtvPosition;
    protected FontTextView mFtvBat;
    protected FontTextView mFtvBats;
    FrameLayout fl_bottom_banner;
    /**
     * Created anew for each tap on a server video, and dismissed by either VideoUrlEvent or
     * VideoErrorEvent.
     */
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached to the container by the
        // fragment framework.
        View view = inflater.inflate(R.layout.fragment_training_content_pro_detail_list, null);
        // All view fields stay null until this bind, so any code touching them must run after
        // onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setupViews() {
        // Profile data is bound first, then the parallax header is wired to the same iv_header
        // that bindProInfo loads the background into.
        bindProInfo();
        bounce_scroll.setParallaxEnabled(true);
        bounce_scroll.setParallexHeaderView(iv_header);

        // Rebuilds the whole grid from the presenter's current groups.
        populateContentList(presenter.getItemGroups());

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Moves the header up at half the scroll speed using integer division, for example
                // scrollY 101 gives -101/2 = -50 px.
                iv_header.setTranslationY(-scrollView.getScrollY() / 2);
            }
        });

    }

    private void bindProInfo() {
        // No profile for contentId leaves the header image and all labels at their layout defaults
        // and skips the subclass hook.
        PlayerDetail playerDetail = ProPackageManager.getProById(contentId);

        if( playerDetail==null ){
            return;
        }
        // Runs before the shared labels are filled. The position and bat labels are not written in
        // this method, so filling them is left to the subclass.
        onProInfoLoaded(playerDetail);

        ImageLoader.with(activity).load(playerDetail.getBackgroud_path()).into(iv_header)
                .setSizeCallback(new ImageSizeCallback() {
                    @Override
                    public void onSizeReady(int imageWidth, int imageHeight) {
                    }
                });

        mFtvProName.setText(playerDetail.getFname());
        ftv_archievement_value.setText(playerDetail.getAchievement());
        // Height and weight are unboxed to double and formatted by UnitFormatter for display.
        mFtvHeightValue.setText(UnitFormatter.formatHeight(playerDetail.getHeight().doubleValue()));
        mFtvWeightValue.setText(UnitFormatter.formatWeight(playerDetail.getWeight().doubleValue()));
        mFtvBirthdateValue.setText(playerDetail.getBirthday());
        mFtvTurnedProValue.setText(String.valueOf(playerDetail.getTurned_year()));
        // A left_hand value of 0 shows the "right" label, and any other value shows "left".
        mFtvBatsValue.setText((playerDetail.getLeft_hand().intValue() == 0)?
                ZeppApplication.getAppContext().getString( R.string.str_common_right ):
                ZeppApplication.getAppContext().getString(R.string.str_common_left)
                );
        mFtvBatValue.setText(playerDetail.getClub_brand());
    }

    private void populateContentList(List<List<TrainingContentListItemData>> itemGroupList) {
        // Clearing first means repeated calls replace the grid instead of appending a second copy.
        ll_container.removeAllViews();
        for (int k = 0; k < itemGroupList.size(); k++) {
            List<TrainingContentListItemData> itemList = itemGroupList.get(k);

            FontTextView tv_sticky = (FontTextView) activity.getLayoutInflater().inflate(R.layout.sticky_header_layout,null);
            // The section title is taken from the group's first item, so every group must hold at
            // least one item.
            tv_sticky.setText(itemList.get(0).headerTitle);
            // The first section header is 45 dp tall and later ones are 80 dp, which adds space
            // between groups.
            int dp = (k == 0? 45 : 80);
            ll_container.addView(tv_sticky, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(activity, dp)));

            // Items are laid out two per row: even index on the left, the next one on the right
            for (int i = 0; i < itemList.size(); i++) {
                // Every item is cast to the pro item type, so a group containing any other item
                // type throws ClassCastException.
                final TrainingContentListItemProData item = (TrainingContentListItemProData) itemList.get(i);
                // Only even indexes build a row, and odd indexes are drawn as the right cell of
                // the row before them. For example, 5 items give rows at i=0, 2 and 4, and the row
                // at i=4 has no right item.
                if (i % 2 == 0) {
                    LinearLayout ll_row_item = (LinearLayout) View.inflate(activity, R.layout.content_pro_detail_row_item, null);
                    ImageView iv_video_pic_left = (ImageView) ll_row_item.findViewById(R.id.iv_video_pic_left);
                    FontTextView ftv_score_left = (FontTextView)ll_row_item.findViewById(R.id.ftv_score_left);
                    ftv_score_left.setText(formatScore(item.score));
                    FontTextView ftv_score_unit_left = (FontTextView)ll_row_item.findViewById(R.id.ftv_score_unit_left);
                    ftv_score_unit_left.setText(SpeedUnits.getUnitText());
                    // The speed unit is hidden for an empty score, so styleScoreUnit is only
                    // called when a score exists.
                    if (TextUtils.isEmpty(item.score)){
                        ftv_score_unit_left.setVisibility(View.GONE);
                    } else {
                        ftv_score_unit_left.setVisibility(View.VISIBLE);
                        styleScoreUnit(ftv_score_unit_left);
                    }

                    // Items without the video flag are dimmed to 40% opacity, while flagged items
                    // hide the score text instead.
                    if (!item.isZeppVideo) {
                        iv_video_pic_left.setAlpha(0.4f);
                    } else {
                        ftv_score_left.setVisibility(View.GONE);
                    }

                    if (item.isNew) {
                        LabelView labelView = DisplayUtils.createLabel(activity, getResources().getColor(R.color.new_tag_color), getString(R.string.s_new));
                        // The "new" label is pinned to the top-right corner of the left thumbnail.
                        labelView.attachTo(iv_video_pic_left, 5, LabelView.Gravity.RIGHT_TOP);
                    } else if (item.isPurchased) {
                    }

                    if (!item.isPurchased) {
                        // Not purchased: show the bundle thumbnail instead of the video picture
                        ImageLoader.with(activity).load("")
                                .placeholder(getResources().getDrawable(R.drawable.content_temp_bundlethumbnail))
                                .into(iv_video_pic_left);
                    } else {
                        // Purchased items show their own picture, with a placeholder until it
                        // loads.
                        ImageLoader.with(activity).load(item.pic_path)
                                .placeholder(R.drawable.content_video_placeholder).into(iv_video_pic_left);
                    }

                    iv_video_pic_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The item is captured per row, so each thumbnail routes its own item
                            // to handleItemClick.
                            handleItemClick(item);
                        }
                    });
                    FontTextView ftv_title_left = (FontTextView) ll_row_item.findViewById(R.id.ftv_title_left);
                    FontTextView ftv_content_left = (FontTextView) ll_row_item.findViewById(R.id.ftv_content_left);
                    ftv_title_left.setText(item.title);
                    ftv_content_left.setText(item.content);

                    View right_container_layout = ll_row_item.findViewById(R.id.ll_right_container);
                    // With an odd item count, the last row's right cell is made invisible and
                    // unclickable. Because it is INVISIBLE rather than GONE, it keeps its space in
                    // the row.
                    if (i + 1 >= itemList.size()) {
                        right_container_layout.setClickable(false);
                        right_container_layout.setVisibility(View.INVISIBLE);
                    } else {
                        final TrainingContentListItemProData rightItem = (TrainingContentListItemProData) itemList.get(i + 1);
                        ImageView iv_video_pic_right = (ImageView) ll_row_item.findViewById(R.id.iv_video_pic_right);
                        FontTextView ftv_score_right = (FontTextView)ll_row_item.findViewById(R.id.ftv_score_right);
                        ftv_score_right.setText(formatScore(rightItem.score));
                        FontTextView ftv_score_unit_right = (FontTextView)ll_row_item.findViewById(R.id.ftv_score_unit_right);
                        ftv_score_unit_right.setText(SpeedUnits.getUnitText());
                        if (TextUtils.isEmpty(rightItem.score)){
                            ftv_score_unit_right.setVisibility(View.GONE);
                        } else {
                            ftv_score_unit_right.setVisibility(View.VISIBLE);
                            styleScoreUnit(ftv_score_unit_right);
                        }

                        if (!rightItem.isZeppVideo) {
                            iv_video_pic_right.setAlpha(0.4f);
                        } else {
                            ftv_score_right.setVisibility(View.GONE);
                        }

                        ImageLoader.with(activity).load(rightItem.pic_path).placeholder(R.drawable.content_video_placeholder).into(iv_video_pic_right);
                        iv_video_pic_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleItemClick(rightItem);
                            }
                        });
                        FontTextView ftv_title_right = (FontTextView) ll_row_item.findViewById(R.id.ftv_title_right);
                        FontTextView ftv_content_right = (FontTextView) ll_row_item.findViewById(R.id.ftv_content_right);
                        ftv_title_right.setText(rightItem.title);
                        ftv_content_right.setText(rightItem.content);
                    }
                    ll_container.addView(ll_row_item);
                    // Layout params are read after addView because adding the row to the
                    // LinearLayout gives it margin-capable params.
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ll_row_item.getLayoutParams();
                    // Since i is even here, i > 1 means every row except the first of a group gets
                    // a 45 dp top margin.
                    if (i > 1) {
                        params.topMargin = DimenUtils.dpToPx(activity, 45.0f);
                    }
                    ll_row_item.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Non-pro items are ignored, so only the pro item type leads to payment or playback.
     */
    private void handleItemClick(TrainingContentListItemData item) {
        if (!(item instanceof TrainingContentListItemProData)) {
            return;
        }

        TrainingContentListItemProData data = (TrainingContentListItemProData)item;
        // Unpurchased items open the payment screen with request code 1001, which onActivityResult
        // matches to decide whether to reload.
        if (!data.isPurchased) {
            Intent intent = new Intent(activity, TrainingContentProPaymentListActivity.class);
            intent.putExtra("content_title", item.headerTitle);
            intent.putExtra("content_id", 13);

            startActivityForResult(intent, 1001);
            // The slide-up transition is applied after starting the activity so it replaces the
            // default animation.
            activity.overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.alpha_out);
        } else {

            // For server videos the dialog is shown without a message before the request starts.
            // The answer arrives later as a VideoUrlEvent or VideoErrorEvent, and both dismiss the
            // dialog.
            if (data.isZeppVideo) {
                loadingDialog = new LoadingDialog(activity);
                loadingDialog.getMessageView().setVisibility(View.GONE);
                loadingDialog.show();
                ServerRequestManager.getInstance().fetchProAnalysisVideoUrl(String.valueOf(data.id), data.video_id, 3, data.title);
            } else {
                // For a stored swing, video_id must parse as a long server id. The swing's owner
                // is then looked up to open the review screen, and the swing is recorded for the
                // rating prompt.
                Swing swing = DBManager.getInstance().findSwingBySid(Long.parseLong(data.video_id));
                User user = DBManager.getInstance().findUserBySid(swing.getS_user_id());
                RatingPromptHelper.recordSwingId(swing);
                ActivityNavigator.openReviewSwing(getActivity(), user.getId(), swing.getL_id(), 1, false);
            }
        }
    }

    /**
     * Called for every item's score, including empty ones.
     */
    public abstract String formatScore( String score );

    /**
     * Called only when the item's score is non-empty.
     */
    public abstract void styleScoreUnit( FontTextView fontTextView );

    /**
     * Called once per bindProInfo when a profile is found, before the shared labels are set.
     */
    public abstract void onProInfoLoaded(PlayerDetail playerDetail);


    /**
     * Reveals the info block and hides its trigger. The null check skips the work when the
     * fragment has no view.
     */
    public void showInfo() {
        if (getView() != null) {
            getView().findViewById(R.id.ll_info_container).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.iv_show_info).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound after the superclass teardown, so the fields are null from here on.
        unbinder.unbind();
    }

    /**
     * Handles the answer to fetchProAnalysisVideoUrl. It is received only while the fragment is
     * registered with the bus, between onStart and onStop.
     */
    public void onEventMainThread(VideoUrlEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        String url = event.url;
        if (!TextUtils.isEmpty(url)) {
            VideoItem videoItem = new VideoItem();
            videoItem.setVideo_url(url);
            // The MD5 of the URL is the video's unique key, and it is passed to the player
            // together with the event's key.
            videoItem.setUnique_hashString(Md5Util.toMd5(url));
            videoItem.setVideoSubtitlePath(FileUtils.getSubtitlePath(url));
            ActivityNavigator.playFirstWatchVideo(activity, url, videoItem.getUnique_hashString(), event.key);
        } else {
            // An empty URL is reported to the user as a network error.
            ToastUtils.showAnimatedToast(activity, R.drawable.toast_warning, getString(R.string.str_network_error));
        }
    }

    /**
     * On an error the dialog is dismissed and nothing else is shown.
     */
    public void onEventMainThread(VideoErrorEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        String content = event.message;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the payment screen reloads the content; a cancelled payment
        // leaves the grid as it was.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            loadContent();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, which bounds when the video events above can
        // arrive.
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering happens before the superclass stop, so no bus event is handled once
        // stopping begins.
        AppEventBus.getInstance().unregister(this);
        super.onStop();
    }

    public void goZeppShop() {
        Uri uri = Uri.parse("http://www.shop.example/store/?utm_source=golf&utm_medium=app&utm_campaign=inappbanner");
        // Opens a fixed store address with campaign query parameters through
        // UnitFormatter.openUrl.
        UnitFormatter.openUrl(activity, uri.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume gives RatingPromptHelper a chance to show the rating prompt.
        RatingPromptHelper.maybeShowRating(activity);
    }
}
