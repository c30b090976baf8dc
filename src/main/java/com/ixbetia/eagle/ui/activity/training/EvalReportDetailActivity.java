/*
 * Hosts a pager of evaluation detail pages, one EvalReportDetailFragment per EvalDetail, under a
 * top bar with a close icon. onCreate binds the views, starts an empty evalDetails list and then
 * calls the subclass's setupPages. setupAdapter attaches a pager over that list and setCurrentPage
 * moves to a page. Back, by icon or key, finishes with a slide-out-bottom animation.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.entity.EvalDetail;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.fragment.training.EvalReportDetailFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class EvalReportDetailActivity extends BaseActivity {

    ImageView mIvBack;
    TextView mTvTitle;
    View mBottomLine;
    ViewPager mViewPager;
    protected ArrayList<EvalDetail> evalDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalreportdetail);
        ButterKnife.bind(this);
        // Created before setupPages so that method always finds a non-null list.
        evalDetails = new ArrayList<>();
        setupTopBar();
        setupPages();

    }

    private void setupTopBar() {
        mIvBack.setImageResource(R.drawable.common_topnav_x_white);
        mBottomLine.setVisibility(View.VISIBLE);
    }


    public void setupAdapter(){
        // The adapter keeps this list itself rather than a copy, so its pages follow evalDetails.
        mViewPager.setAdapter(new EvalDetailPagerAdapter(getSupportFragmentManager(), evalDetails));
    }

    public void setCurrentPage(int position) {
        mViewPager.setCurrentItem(position);
    }


    protected abstract void setupPages();

    public void onBackClick() {
        finishActivity();
    }

    private void finishActivity() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event closes the screen and is consumed; repeats from a held key
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public class EvalDetailPagerAdapter extends FragmentPagerAdapter {
        private final List<EvalDetail> details;

        public EvalDetailPagerAdapter(FragmentManager fm, List<EvalDetail> evalDetails) {
            super(fm);
            details = evalDetails;
        }
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet,
            // and each call builds a new fragment from that detail.
            return EvalReportDetailFragment.newInstance(details.get(position));
        }

        @Override
        public int getCount() {
            return details.size();
        }
    }
}
