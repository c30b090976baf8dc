/*
 * Runs a two-step help flow in one container: the next button moves forward and the system back
 * key moves backward. The start step comes from an int extra that defaults to 0. Both fragments
 * are built up front and kept in a map keyed by step. showFragment swaps the chosen one into
 * how_container_layout and refreshes the title and the next-button label. Stepping past the last
 * step posts a Counter on the EventBus and then finishes, while backing past step 0 finishes
 * without posting.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.fragment.profile.SensorIManageFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppForegroundUtils;
import unnamed.Counter;
import unnamed.EventBus;
import unnamed.TurnOnOffSensorFragment;

public class HowConnectSensorIActivity extends BaseActivity {
	ImageView mIvBack;
	TextView mTvTitle;
	LinearLayout mLayoutContainer;
	Button mBtnNext;
	LinearLayout mLayoutMain;
	View mTopLine;

    /**
     * The extra key is read in initViews, where 0 selects the first step and 1 the second.
     */
    public static String indexExtra = "how_index";

	private Unbinder		unbinder;
	/**
	 * Each title index matches a fragment map key, and updateTitle also reads index + 1 to name
	 * the following step on the button.
	 */
	private final int[] titleIds = new int[]{
			R.string.str_common_turnonoff,
			R.string.str_common_mag_your_sensor
	};
	/**
	 * Only the array's length is read, as the step count of 2; the fragments themselves are built
	 * in createFragments.
	 */
	private final Class[] fragmentClasses = new Class[]{
			TurnOnOffSensorFragment.class,
			SensorIManageFragment.class
	};
	private Map<Integer, Fragment> fragments	= new HashMap<>();
	/**
	 * -1 means no step is shown, and showFragment returns early for it.
	 */
	private int currentIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_connect_sensor_i);
	    // Binding must follow setContentView because the views are looked up in the inflated
	    // layout.
	    unbinder = ButterKnife.bind(this);
	    initViews();
    }

	private void initViews(){
		mTopLine.setVisibility(View.VISIBLE);
		mIvBack.setImageResource(R.drawable.common_topnav_back);

		currentIndex = getIntent().getIntExtra(indexExtra, 0);

		// If reflection fails, the map is left incomplete and no fragment is shown.
		try {
			createFragments();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void createFragments() throws IllegalAccessException, InstantiationException{
		fragments.put(0, TurnOnOffSensorFragment.class.newInstance());
		fragments.put(1, SensorIManageFragment.class.newInstance());

		showFragment(currentIndex);
	}

	public void onBackClick(){
		finish();
	}
	@Override
	public void onBackPressed() {
		// For example, from step 1 back shows step 0; from step 0 the index becomes -1 and the
		// activity finishes.
		currentIndex--;
		if(currentIndex < 0){
			finish();
			return;
		}
		showFragment(currentIndex);
	}
	/**
	 * 点击Next按顺序显示Fragment。全都显示完也就是
	 * currentIndex大于`fragmentClasses.length-1`时，就结束当前Activity。
	 */
	public void onNextClick(){
		// For example, from step 1 the index becomes 2, which exceeds length - 1 = 1, so the
		// completion event is posted and the activity finishes.
		currentIndex++;
		if(currentIndex > fragmentClasses.length - 1){
			//终止Activity
            postCompleteEvent();
			finish();
			return;
		}
		showFragment(currentIndex);
	}
	private void showFragment(int index){
		if(index == -1){
			return;
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		// replace removes whichever step fragment was in the container; commit schedules the
		// change rather than running it at once.
		trans.replace(R.id.how_container_layout, fragments.get(index)).commit();

		updateTitle(index);
	}

	private void postCompleteEvent() {
		Counter counter = new Counter(Counter.defaultCount);
		EventBus.getDefault().post(counter);
	}

	private void updateTitle(int index){
		mTvTitle.setText(titleIds[index]);

		// This checks currentIndex, not index. At step 0 the label becomes "<next> : <step 1
		// title>"; on the last step the label keeps its previous text.
		if(currentIndex != fragmentClasses.length - 1){
			mBtnNext.setText(
					String.format("%s : %s",
							getResources().getString(R.string.s_next),
							getResources().getString(titleIds[index + 1]))
			);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Views are released before unbind, because unbind sets mLayoutMain to null.
		AppForegroundUtils.releaseViews(mLayoutMain);
		unbinder.unbind();
	}
}
