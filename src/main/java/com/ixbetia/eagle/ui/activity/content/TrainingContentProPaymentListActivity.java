/*
 * Shows a popup list of one pro's training videos, with a parallax header image and a purchase
 * button. onCreate binds the views, sets the top bar from intent extras and asks the presenter to
 * load the bundle for content_id. When the presenter reports back through onDataChanged, the pro's
 * details and the grouped items are looked up and turned into a header plus two-column rows for
 * each group. The purchase tap hands off to PurchaseManager, and billing results come back through
 * onActivityResult. A successful PurchaseStateEvent, which is received only between onStart and
 * onStop, sets RESULT_OK and closes the screen.
 */
package com.ixbetia.eagle.ui.activity.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.PopupStyleBaseActivity;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemData;
import com.ixbetia.eagle.ui.view_model.content.TrainingContentListItemProData;
import com.ixbetia.eagle.ui.widget.LabelView;
import com.ixbetia.z3a.common.view.BounceScroller;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.List;

import unnamed.PlayerDetail;
import unnamed.PurchaseManager;
import unnamed.PurchaseStateEvent;
import unnamed.BundleDetailPresenter;
import unnamed.BundleDetailList;
import unnamed.ListCallback;
import unnamed.DisplayUtils;
import unnamed.ProPackageManager;
import unnamed.Logger2;
import unnamed.DimenUtils;
import unnamed.ImageLoader;
import unnamed.EventBus;

/**
 * Popup screen that lists one pro's training content as titled groups of two-column rows. The
 * presenter calls back into onDataChanged through ListCallback once the bundle is loaded.
 */
public class TrainingContentProPaymentListActivity extends PopupStyleBaseActivity implements ListCallback {

    LinearLayout ll_container;

    BounceScroller bounce_scroll;

    ImageView iv_header;

    ScrollView scrollView;

    FontTextView ftv_pro_name;

    BundleDetailPresenter presenter;

    /**
     * This is zero when the intent has no content_id. It serves both as the bundle to load and as
     * the key for the pro lookup in onDataChanged.
     */
    public int contentId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content_training_pro_payment_list);
        // Binding must follow setContentView, because the binder looks up views in the inflated
        // layout.
        ButterKnife.bind(this);

        // The binder already wires this button to close(); here only its icon is changed.
        ImageView ivBack = (ImageView) findViewById(R.id.iv_top_bar_left);
        ivBack.setImageResource(R.drawable.common_topnav_x_white);

        FontTextView ftvTitle = (FontTextView) findViewById(R.id.tv_top_bar_title);
        ftvTitle.setText(getIntent().getStringExtra("content_title"));

        findViewById(R.id.ll_pro_info_container).setVisibility(View.GONE);
        presenter = new BundleDetailList(this);
        contentId = getIntent().getIntExtra("content_id", 0);
        // Loading is asynchronous from this screen's view: the list stays empty until
        // onDataChanged runs.
        presenter.loadBundle(contentId);
    }

    public void close() {
        goBack();
    }

    public void purchase() {
        PurchaseManager.getInstance().onPurchaseResult(13, this);
    }

    @Override
    public void onDataChanged() {
        // If no pro matches contentId, the method returns early and the header, name and list all
        // stay empty.
        PlayerDetail detail = ProPackageManager.getProById(contentId);
        if (detail == null) {
            return;
        }

        ImageLoader.with(this).load(detail.getBackgroud_path()).into(iv_header);
        ftv_pro_name.setText(detail.getFname());
        bounce_scroll.setParallaxEnabled(true);
        bounce_scroll.setParallexHeaderView(iv_header);

        // Each inner list is one group and becomes a titled block of rows.
        List<List<TrainingContentListItemData>> contentGroups = presenter.getGroups();
        populateList(contentGroups);

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The header moves at half the scroll speed. For example, at a scroll offset of
                // 100 px it is shifted up by 50 px.
                iv_header.setTranslationY(-scrollView.getScrollY() / 2);
            }
        });
    }

    /**
     * Each group's first item supplies the header title, so every group must hold at least one
     * item. Every item is cast to TrainingContentListItemProData, so the groups may contain only
     * that subtype.
     */
    private void populateList(List<List<TrainingContentListItemData>> data) {
        for (int groupIndex = 0; groupIndex < data.size(); groupIndex++) {
            List<TrainingContentListItemData> contentItems = data.get(groupIndex);

            FontTextView header = (FontTextView) getLayoutInflater().inflate(R.layout.sticky_header_layout, null);
            header.setText(contentItems.get(0).headerTitle);
            ll_container.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DimenUtils.dpToPx(this, 45.0F)));

            for (int dataIndex = 0; dataIndex < contentItems.size(); dataIndex++) {
                TrainingContentListItemProData item = (TrainingContentListItemProData) contentItems.get(dataIndex);

                // each row shows two items, so rows are only built on even indexes
                if (dataIndex % 2 == 0) {
                    LinearLayout itemContainer = (LinearLayout) View.inflate(this, R.layout.content_pro_detail_row_item, null);

                    ImageView iv_video_pic_left = (ImageView) itemContainer.findViewById(R.id.iv_video_pic_left);
                    FontTextView ftv_score_left = (FontTextView) itemContainer.findViewById(R.id.ftv_score_left);

                    // For the left item, the flag hides the score when it is set and dims the
                    // picture to 40% when it is not. The right item only gets the dimming.
                    if (item.isZeppVideo) {
                        ftv_score_left.setVisibility(View.GONE);
                    } else {
                        iv_video_pic_left.setAlpha(0.4f);
                    }

                    if (item.isNew) {
                        DisplayUtils.createLabel(this, getResources().getColor(R.color.new_tag_color), getString(R.string.s_new))
                                .attachTo(iv_video_pic_left, 5, LabelView.Gravity.RIGHT_TOP);
                    }

                    ImageLoader.with(this).load(item.pic_path).placeholder(R.drawable.content_video_placeholder).into(iv_video_pic_left);

                    FontTextView ftv_title_left = (FontTextView) itemContainer.findViewById(R.id.ftv_title_left);
                    FontTextView ftv_content_left = (FontTextView) itemContainer.findViewById(R.id.ftv_content_left);
                    ftv_title_left.setText(item.title);
                    ftv_content_left.setText(item.content);

                    View rightContainer = itemContainer.findViewById(R.id.ll_right_container);
                    // When a group has an odd count, the last row has no right item. For example,
                    // with 5 items, rows start at indexes 0, 2 and 4, and the row at 4 keeps an
                    // invisible, unclickable right half that still takes up its space.
                    if (dataIndex + 1 >= contentItems.size()) {
                        rightContainer.setClickable(false);
                        rightContainer.setVisibility(View.INVISIBLE);
                    } else {
                        TrainingContentListItemProData rightItem = (TrainingContentListItemProData) contentItems.get(dataIndex + 1);

                        ImageView iv_video_pic_right = (ImageView) itemContainer.findViewById(R.id.iv_video_pic_right);
                        FontTextView ftv_score_right = (FontTextView) itemContainer.findViewById(R.id.ftv_score_right);

                        if (!rightItem.isZeppVideo) {
                            iv_video_pic_right.setAlpha(0.4f);
                        }

                        ImageLoader.with(this).load(rightItem.pic_path).placeholder(R.drawable.content_video_placeholder).into(iv_video_pic_right);

                        FontTextView ftv_title_right = (FontTextView) itemContainer.findViewById(R.id.ftv_title_right);
                        FontTextView ftv_content_right = (FontTextView) itemContainer.findViewById(R.id.ftv_content_right);
                        ftv_title_right.setText(rightItem.title);
                        ftv_content_right.setText(rightItem.content);
                    }

                    ll_container.addView(itemContainer);

                    // The params are read after addView, because adding the row gives it params
                    // from the container. Rows start at indexes 0, 2, 4 and so on, so every row
                    // after a group's first one gets a 45dp top margin.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemContainer.getLayoutParams();
                    if (dataIndex > 1) {
                        layoutParams.topMargin = DimenUtils.dpToPx(this, 45.0F);
                    }

                    itemContainer.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // While the activity is stopped it is unregistered, so purchase events sent during that
        // time do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(PurchaseStateEvent event) {
        Logger2.debug(logTag, "PurchaseStateEvent");
        // A failed purchase is only logged, and the screen stays open.
        if (event.success) {
            setResult(RESULT_OK);
            goBack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that the billing helper can finish purchase flows that return results to
        // this activity.
        PurchaseManager.getInstance().getBillingHelper().onActivityResult(requestCode, resultCode, data);
    }
}
