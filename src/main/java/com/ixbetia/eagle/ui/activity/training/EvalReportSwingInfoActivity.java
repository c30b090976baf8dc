/*
 * Shows an evaluation report as two swipeable tabs, one for swing score and one for consistency,
 * built from data in the launching intent. onCreate binds the views, reads the intent extras and
 * then calls initViews. initViews fills the top bar, creates both tab fragments with the same user
 * id and report, attaches them to the pager and tab strip, and selects the requested tab. The
 * close icon, the done label and a back press all finish the activity with a slide-out-to-bottom
 * transition.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.astuetz.SlidingTabWithIndicatorLayout;
import com.ixbetia.ble.ui.activity.BthBaseActivity;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.bean.SwingScore;
import com.ixbetia.eagle.data.entity.Consistency;

import unnamed.ConsistencyReportFragment;
import unnamed.FragmentTabAdapter;
import unnamed.StringUtils;
import unnamed.SwingScoreReportFragment;
import unnamed.TypefaceCache;

public class EvalReportSwingInfoActivity extends BthBaseActivity {

    private final String            tag          = this.getClass().getSimpleName();
    TextView                        mTvTitle;
    ImageView                       mIvLeft;
    TextView                        mTvRight;
    ViewPager                       mViewPager;
    SlidingTabWithIndicatorLayout   mSlidingTabWithIndicatorLayout;
    private int                     requestUserId;
    private EvalReportBean          evalReportBean;
    private int selectPosition;
    private FragmentTabAdapter pagerAdapter;

    private SwingScore              swingScore;
    private Consistency consistency;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eval_report_swing_info);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // Defaults to 0, which opens the swing score tab; 1 opens consistency, following the order
        // fragments are added in initViews.
        selectPosition = getIntent().getIntExtra("select_position", 0);
        requestUserId = getIntent().getIntExtra("request_user_id", 0);
        // getSerializableExtra returns null when an extra is absent, and that null is passed
        // straight to the fragment.
        swingScore = (SwingScore) getIntent().getSerializableExtra("swing_score");
        consistency = (Consistency) getIntent().getSerializableExtra("consistency");
        evalReportBean = (EvalReportBean) getIntent().getSerializableExtra("eval_report");
        initViews();
    }

    private void initViews() {
        mTvTitle.setText(R.string.str_common_eval_report);
        mIvLeft.setImageResource(R.drawable.common_topnav_x_white);
        mTvRight.setText(StringUtils.toTitleCase(getString(R.string.s_done)));
        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(2);

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        // Insertion order fixes tab positions: swing score is 0 and consistency is 1.
        pagerAdapter.addFragment(SwingScoreReportFragment.newInstance(requestUserId, evalReportBean, swingScore), getString(R.string.s_swing_score));
        pagerAdapter.addFragment(ConsistencyReportFragment.newInstance(requestUserId, evalReportBean, consistency), getString(R.string.s_consistency));
        mViewPager.setAdapter(pagerAdapter);

        mSlidingTabWithIndicatorLayout.setViewPagerWithIndicator(mViewPager);
        Typeface mTypeface = TypefaceCache.getInstance().getTypeface(this, 3);
        mSlidingTabWithIndicatorLayout.setTypeFace(mTypeface);
        // Runs after setAdapter so the position applies to the loaded pages; ViewPager clamps an
        // out-of-range value to the last page.
        mViewPager.setCurrentItem(selectPosition);
    }

    public void onLeftClick() {
        finishWithAnimation();
    }

    public void onRightClick() {
        finishWithAnimation();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of 0 means a held back key finishes only once; returning
        // true consumes the event so the default back handling does not run as well.
        if((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithAnimation() {
        finish();
        // Called right after finish: 0 gives the activity underneath no enter animation, while
        // this screen slides down.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }
}
