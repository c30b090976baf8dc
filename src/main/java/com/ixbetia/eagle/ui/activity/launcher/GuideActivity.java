/*
 * Shows a four-page introductory pager with a dots indicator and a skip label, and closes when the
 * user skips, taps Done, or drags past the last page. onCreate binds the views through ButterKnife
 * and sizes both the dots and the adapter from pageCount. It then reads the pager's private
 * edge-effect objects so the page listener can detect an overscroll at the right end. Each exit
 * path goes through exitGuide, which clears the first-run guide preference, returns RESULT_OK and
 * finishes.
 */
package com.ixbetia.eagle.ui.activity.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EdgeEffect;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.fragment.launcher.GuideFragment;
import com.ixbetia.eagle.ui.widget.DotsView;
import com.ixbetia.z3a.common.view.FontTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.StringUtils;
import unnamed.Logger;

public class GuideActivity extends FragmentActivity {
	DotsView mDotsView;
	FontTextView mTvSkip;
	ViewPager mViewPager;

	/**
	 * Sets the dots count, the adapter count and the last-page check in onPageSelected, so all
	 * three stay in step.
	 */
	private int pageCount = 4;
	private GuidePagerAdapter pagerAdapter;

	EdgeEffect leftEdgeEffect =null;
	EdgeEffect rightEdgeEffect=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// Must follow setContentView, since the binder finds the views in the inflated layout.
		ButterKnife.bind(this);
		mDotsView.setDotResources(R.drawable.circle_common_green_bg, R.drawable.circle_white_40_percent_bg);
		mDotsView.setNumberOfPage(pageCount);
		pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
		pagerAdapter.setCount(pageCount);
		mViewPager.setAdapter(pagerAdapter);
		// Read the pager's edge effects; an unfinished right edge means the user overscrolled past the last page
		try{
			Field left_field = mViewPager.getClass().getDeclaredField("mLeftEdge");
			Field right_field = mViewPager.getClass().getDeclaredField("mRightEdge");
			// If either lookup throws, the catch leaves rightEdgeEffect null, and the overscroll
			// exit in onPageScrollStateChanged never fires.
			if (left_field != null && right_field != null) {
				left_field.setAccessible(true);
				right_field.setAccessible(true);
				leftEdgeEffect = (EdgeEffect) left_field.get(mViewPager);
				rightEdgeEffect = (EdgeEffect) right_field.get(mViewPager);
			}

		}catch(Exception e){
			e.printStackTrace();
		}

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				mDotsView.setCurrentPage(position);
				// With pageCount 4, selecting position 3 turns the label into a fully opaque Done,
				// while positions 0 to 2 show Skip dimmed to 40% alpha.
				if (position == pageCount - 1) {
					mTvSkip.setTextColor(getResources().getColor(R.color.black));
					mTvSkip.setAlpha(1.0f);
					mTvSkip.setText(StringUtils.toTitleCase(getString(R.string.s_done)));
				} else {
					mTvSkip.setTextColor(getResources().getColor(R.color.black));
					mTvSkip.setAlpha(0.4f);
					mTvSkip.setText(R.string.str_common_skip);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

				Logger.log("GuideActivity","state : "+state);
				// An edge effect still running when the scroll state changes means the pager was
				// pulled against its right end, which can only happen on the last page, so this
				// counts as finishing the guide.
				if(rightEdgeEffect!=null && !rightEdgeEffect.isFinished()){
					exitGuide();
				}
			}
		});

	}

	public void onSkipClick() {
		exitGuide();
	}

	private void exitGuide() {
		AppPreferences.getInstance().setFirstPageGuide(false);
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the first, non-repeated back press keeps the guide open; other keys and held
		// repeats go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class GuidePagerAdapter extends FragmentPagerAdapter {
		private int count;
		private List<GuideFragment> fragments = new ArrayList<>();

		public GuidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public void setCount(int count) {
			this.count = count;
		}

		@Override
		public Fragment getItem(int pos) {
			// A cached fragment is returned only when pos is less than size minus one; otherwise
			// GuideFragment.newInstance(pos) builds the page for that index.
			Fragment fragment = (fragments.size() - 1 > pos ? fragments.get(pos) : null);
			return fragment == null ? GuideFragment.newInstance(pos) : fragment;
		}

		@Override
		public int getCount() {
			return count;
		}

	}
}
