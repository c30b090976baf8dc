/*
 * Compares two rounds on two tabs, swing score and consistency. onCreate sets the layout, binds
 * views, reads the main user and the Intent, then parseReports decodes four optional extras: two
 * RoundReports through RoundReport.parseReport and two EvalReportBeans through Gson, with any
 * empty or missing extra giving null. initTopBar sets the title and shows a Done button, then
 * initPager builds a new FragmentTabAdapter whose two fragments each receive all four reports, and
 * attaches it to the pager and tab strip. onActivityResult replaces one side's data from the
 * returned Intent and runs initTopBar again, so the tabs are rebuilt around fresh fragments.
 */
package com.ixbetia.eagle.ui.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.astuetz.SlidingTabWithIndicatorLayout;
import com.google.gson.Gson;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.RoundReport;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.fragment.game.RoundCompareConsistencyFrgment;
import com.ixbetia.eagle.ui.fragment.game.RoundCompareSwingFrgment;
import com.ixbetia.eagle.util.CompareRoundPosition;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.z3a.common.view.FontTextView;

import unnamed.FragmentTabAdapter;
import unnamed.Logger2;
import unnamed.StringUtils;
import unnamed.TypefaceCache;

public class CompareRoundActivity extends BaseActivity
{
	TextView tv_top_bar_title;
	ImageView iv_top_bar_left;
	ViewPager mViewpager;
	FontTextView iv_top_bar_right_tv;
	SlidingTabWithIndicatorLayout sliding_tab_with_indicator;


	/**
	 * Left side of the comparison. onActivityResult leaves only one of roundReport and evalReport
	 * set for a side, while parseReports can set both from the launching Intent.
	 */
	private RoundReport roundReport;
	/**
	 * Right side of the comparison, paired with compareEvalReport in the same way.
	 */
	private RoundReport compareRoundReport;
	private EvalReportBean evalReport;
	private EvalReportBean compareEvalReport;

	private Intent intent;
	private FragmentTabAdapter pagerAdapter;
	private User user;
	private boolean tabsReady;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_compare_choose_round);
		ButterKnife.bind(this);
		user = UserManager.getInstance().getMainUser();
		intent = getIntent();
		tabsReady = false;
		initData();

	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	private void initData()
	{
		parseReports();
		initTopBar();
	}

	private void parseReports()
	{
		String report = intent.getStringExtra("roundReport");
		String evalReport = intent.getStringExtra("evalReport");
		String compareReport = intent.getStringExtra("compareRoundReport");
		String compareEvalReport = intent.getStringExtra("compareEvalReport");
		// TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so either
		// leaves the report null.
		if(!TextUtils.isEmpty(report))
		{
			roundReport = RoundReport.parseReport(report);
		}else{
			roundReport = null;
		}
		if(!TextUtils.isEmpty(compareReport))
		{
			compareRoundReport = RoundReport.parseReport(compareReport);
		}else{
			compareRoundReport = null;
		}
		if(!TextUtils.isEmpty(evalReport))
		{
			Gson gson = new Gson();
			// The local String evalReport hides the field, hence the explicit this on the
			// assignment.
			this.evalReport = gson.fromJson(evalReport, EvalReportBean.class);
		}else{
			this.evalReport = null;
		}
		if(!TextUtils.isEmpty(compareEvalReport))
		{
			Gson gson = new Gson();
			this.compareEvalReport = gson.fromJson(compareEvalReport, EvalReportBean.class);
		}else{
			this.compareEvalReport = null;
		}

	}

	private void initTopBar()
	{
		tv_top_bar_title.setText(R.string.str_common_compare);
		iv_top_bar_right_tv.setVisibility(View.VISIBLE);
		iv_top_bar_right_tv.setText(StringUtils.toTitleCase(getString(R.string.s_done)));
		// initPager runs from here, so every initTopBar call, including the one in
		// onActivityResult, builds a new adapter and new fragments.
		initPager();
	}

	private void initPager()
	{

		// A fresh adapter each time means the fragments are built from the reports as they stand
		// at this moment.
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
		pagerAdapter.addFragment(RoundCompareSwingFrgment.newInstance(roundReport, compareRoundReport, evalReport,compareEvalReport)
				, getString(R.string.s_swing_score));

		pagerAdapter.addFragment(RoundCompareConsistencyFrgment.newInstance(roundReport, compareRoundReport, evalReport,compareEvalReport)
				, getString(R.string.s_consistency));
		mViewpager.setAdapter(pagerAdapter);
		mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position)
			{
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});
		// Indicators are cleared before the pager is attached because initPager can run more than
		// once on the same tab strip.
		sliding_tab_with_indicator.clearIndicators();
		sliding_tab_with_indicator.setViewPagerWithIndicator(mViewpager);
		sliding_tab_with_indicator.setTypeFace(TypefaceCache.getInstance().getTypeface(this, 3));
		tabsReady = true;
	}

	public void exit()
	{
		finish();
		overridePendingTransition(R.anim.alpha_in, R.anim.activity_slide_out_bottom);
	}

	/**
	 * Target of the Done text button wired by the view binder.
	 */
	public void onBack()
	{
		exit();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(data != null){
			// Defaults are index 0 and position 1. Index 0 carries an eval report and any other
			// index a round report; a position equal to LEFT updates the left side, and any other
			// value updates the compare side. For example, index 2 with the LEFT position reads
			// "roundReport" and clears evalReport.
			int index = data.getIntExtra("choose_index", 0);
			int position = data.getIntExtra("choose_position", 1);
			Logger2.info(logTag, "choose_index= " + index + " =choose_position= " + position);
			Gson gson = new Gson();
			if(index == 0){
				if(position == CompareRoundPosition.LEFT.toInt()){
					evalReport = gson.fromJson(data.getStringExtra("evalReport"), EvalReportBean.class);
					roundReport = null;
				}else{
					compareEvalReport = gson.fromJson(data.getStringExtra("compareEvalReport"), EvalReportBean.class);
					compareRoundReport = null;
				}
			}else{
				if(position == CompareRoundPosition.LEFT.toInt()){
					// Round reports returned here are parsed with Gson, whereas the launching
					// Intent's round reports go through RoundReport.parseReport.
					roundReport = gson.fromJson(data.getStringExtra("roundReport"), RoundReport.class);
					evalReport = null;
				}else{
					compareRoundReport = gson.fromJson(data.getStringExtra("compareRoundReport"), RoundReport.class);
					compareEvalReport = null;
				}
			}

		}
		// Runs even when data is null, so the title, Done button and tabs are rebuilt from the
		// unchanged reports whenever a result comes back.
		if(pagerAdapter != null){

			initTopBar();
		}
	}
}
