/*
 * Shows one insight in a two-page ViewPager with a row of dot indicators. onCreate binds the views
 * and reads insight_id from the Intent. It reports the visit through ServerRequestManager and
 * loads the Insight from DBManager, using that id as the lookup string. setupViews then builds the
 * title from the insight's week, fills the adapter and draws one dot per page. A page-change
 * listener keeps the filled dot on the selected page. On a RESULT_OK return from the video player,
 * the activity asks the first page to show its play container.
 */
package com.ixbetia.eagle.ui.activity.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Insight;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.fragment.history.HistoryInsightRecommendedFocusFragment;
import com.ixbetia.videoplayer.VideoPlayerActivity;

import unnamed.DateFormatUtil;
import unnamed.DimenUtils;
import unnamed.FragmentTabAdapter;
import unnamed.RatingPromptHelper;
import unnamed.RecommendedFocusVideoFragment;
import unnamed.ServerRequestManager;
import unnamed.TopStatChartFragment;

public class HistoryInsightDetailActivity extends BaseActivity {
    ImageView mIvTopBarLeft;
    TextView mTvTopBarTitle;
    View mBottomLine;
    LinearLayout mLayoutPoint;
    ViewPager mViewPager;

    /**
     * One dot per adapter page; null until setupIndicators runs.
     */
    private ImageView[] pointViews;
    public Insight insight;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_insight_detail);
        ButterKnife.bind(this);
        long insightId = getIntent().getLongExtra("insight_id", 0);
        ServerRequestManager.getInstance().visitedInsight(insightId);
        // insight must be found, because setupViews reads insight.getMonday() immediately.
        insight = DBManager.getInstance().findInsightByMonday(String.valueOf(insightId));
        setupViews();
    }

    private void setupViews() {
        mTvTopBarTitle.setText(getString(R.string.str_common_zepp_insights) + ": " + DateFormatUtil.formatWeekRange(insight.getMonday()));
        mIvTopBarLeft.setImageResource(R.drawable.common_topnav_back);
        mBottomLine.setVisibility(View.VISIBLE);

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        // Both pages are added with empty titles.
        adapter.addFragment(RecommendedFocusVideoFragment.newInstance(), "");
        adapter.addFragment(TopStatChartFragment.newInstance(), "");

        mViewPager.setAdapter(adapter);
        // Indicators are built after the adapter is set and sized from adapter.getCount(), so the
        // number of dots matches the number of pages.
        setupIndicators(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupIndicators(FragmentTabAdapter adapter) {
        // Clearing first stops repeated calls from stacking extra dots.
        mLayoutPoint.removeAllViews();


        pointViews = new ImageView[adapter.getCount()];
        for (int i = 0; i < pointViews.length; i++) {
            ImageView imageView = new ImageView(this);
            // Each dot is 7 dp square with 9 dp on each side, so the centres of neighbouring dots
            // are 7 + 9 + 9 = 25 dp apart.
            int size = DimenUtils.dpToPx(this, 7.0F);
            int margin = DimenUtils.dpToPx(this, 9.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.image_gallery_indicator_empty);
            pointViews[i] = imageView;
            mLayoutPoint.addView(imageView);
        }
        // Page 0 starts filled, matching the ViewPager's default first page.
        updateIndicators(0);
    }

    private void updateIndicators(int position) {
        // A page change before setupIndicators has run has nothing to update.
        if (pointViews == null) return;

        for (int i = 0; i < pointViews.length; i++) {
            pointViews[i].setImageResource(R.drawable.image_gallery_indicator_empty);
        }
        // A position past the last dot leaves every dot empty instead of throwing.
        if (pointViews.length > position) {
            pointViews[position].setImageResource(R.drawable.image_gallery_indicator_full);
        }
    }

    public void closeHistoryInsightActivity() {
        goBack();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the video player request is handled here; every other result goes
        // only to the superclass.
        if (requestCode == VideoPlayerActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            HistoryInsightRecommendedFocusFragment hirffragment = (HistoryInsightRecommendedFocusFragment) ((FragmentTabAdapter) mViewPager.getAdapter()).getItem(0);
            hirffragment.showPlayContainer();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        RatingPromptHelper.recordShownId(0);
    }
}
