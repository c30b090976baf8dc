/*
 * Shows an upgrade guide whose pager has either no page or one, depending on a stored preference
 * flag. It uses the same dots, skip label and overscroll exit as the first-run guide. onCreate
 * counts the pages from that flag, wires the adapter and the page listener, then sets the label
 * for the first page itself. exitGuide clears the flag, returns RESULT_OK and finishes, while the
 * back key is left to the default handling.
 */
package com.ixbetia.eagle.ui.activity.launcher;

import android.app.Activity;
import android.os.Bundle;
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

public class GuideUpgradeActivity extends FragmentActivity {


	DotsView mDotsView;
	FontTextView mTvSkip;
	ViewPager mViewPager;

	/**
	 * Starts at zero and is raised to 1 in onCreate only when the preference flag is set.
	 */
	private int pageCount = 0;
	private UpgradePagerAdapter pagerAdapter;

	EdgeEffect leftEdgeEffect =null;
	EdgeEffect rightEdgeEffect=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ButterKnife.bind(this);
		mDotsView.setDotResources(R.drawable.circle_common_green_bg, R.drawable.circle_white_40_percent_bg);
		mDotsView.setNumberOfPage(pageCount);
		pagerAdapter = new UpgradePagerAdapter(getSupportFragmentManager());
		// The flag is checked here for the page count and again in getItem, so both must read the
		// same preference for the count and the pages to match.
		if(AppPreferences.getInstance().isPrefSet("20170315")){
			pageCount++;
		}

		pagerAdapter.setCount(pageCount);
		mViewPager.setAdapter(pagerAdapter);
		// Read the pager's edge effects; an unfinished right edge means the user overscrolled past the last page
		try{
			Field left_field = mViewPager.getClass().getDeclaredField("mLeftEdge");
			Field right_field = mViewPager.getClass().getDeclaredField("mRightEdge");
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
				// With one page, position 0 equals pageCount - 1, so selecting it shows Done.
				if (position == pageCount - 1) {
					showDoneState();
				} else {
					showSkipState();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

				Logger.log("GuideActivity","state : "+state);
				// A right edge effect that has not finished means the user dragged past the last
				// page, so the guide closes as if Done were tapped.
				if(rightEdgeEffect!=null && !rightEdgeEffect.isFinished()){
					exitGuide();
				}
			}
		});
		
		// The page listener is not called for the page shown first, so the label is set directly:
		// one page gives Done, and zero pages leaves Skip.
		if(pageCount == 1){
			showDoneState();
		} else {
			showSkipState();
		}
	}

	/**
	 * Full-opacity, title-cased Done label for the last page; showSkipState below is the dimmed
	 * 40% Skip form.
	 */
	private void showDoneState() {
		mTvSkip.setTextColor(getResources().getColor(R.color.black));
		mTvSkip.setAlpha(1.0f);
		mTvSkip.setText(StringUtils.toTitleCase(getString(R.string.s_done)));
	}

	private void showSkipState() {
		mTvSkip.setTextColor(getResources().getColor(R.color.black));
		mTvSkip.setAlpha(0.4f);
		mTvSkip.setText(R.string.str_common_skip);
	}

	public void onSkipClick() {
		exitGuide();
	}

	/**
	 * Reached from the skip label, the Done label and an overscroll past the last page; it clears
	 * the flag before setting the result and finishing.
	 */
	public void exitGuide() {
		AppPreferences.getInstance().clearFlag20170315();
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back goes straight to the default finish, so the flag is not cleared and RESULT_OK is
		// not set.
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}



	class UpgradePagerAdapter extends FragmentPagerAdapter {
		private int count;
		private List<GuideFragment> fragments = new ArrayList<>();

		public UpgradePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public void setCount(int count) {
			this.count = count;
		}

		@Override
		public Fragment getItem(int pos) {
			Fragment fragment =null;
			// Any position gets the fragment built for index 3 when the flag is set, the same
			// index the first-run guide uses for its last page; otherwise null is returned.
			if(AppPreferences.getInstance().isPrefSet("20170315")){
				fragment = GuideFragment.newInstance(3);
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return count;
		}

	}
}
