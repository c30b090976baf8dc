/*
 * Guides the user through two sensor-II help pages shown one at a time in how_container_layout.
 * The starting page is taken from the how_index extra, defaulting to 0, and both fragments are
 * created immediately and stored by page number. The next button advances a page, and past the
 * final page it posts a Counter event before closing. The back key steps back a page and closes
 * without an event once it goes below 0. Each page change updates the title, and the button reads
 * either "next : following title" or "done".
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
import com.ixbetia.eagle.ui.fragment.profile.SensorIIHelp2Fragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppForegroundUtils;
import unnamed.Counter;
import unnamed.EventBus;
import unnamed.SensorManageFragment;

public class HowConnectSensorIIActivity extends BaseActivity {
	ImageView mIvBack;
	TextView mTvTitle;
	LinearLayout mLayoutContainer;
	Button mBtnNext;
	LinearLayout mLayoutMain;
	View mTopLine;

    /**
     * Read by initViews; 0 opens the first page and 1 the second.
     */
    public static String indexExtra = "how_index";

	private Unbinder		unbinder;
	/**
	 * Each title index lines up with a fragment map key, and index + 1 gives the button's preview
	 * of the next page.
	 */
	private final int[] titleIds = new int[]{
			R.string.str_common_turnonoff,
			R.string.str_common_mag_your_sensor
	};
	/**
	 * Only the length of 2 is used, as the page count; instances come from createFragments.
	 */
	private final Class[] fragmentClasses = new Class[]{
			SensorIIHelp2Fragment.class,
			SensorManageFragment.class
	};
	private Map<Integer, Fragment> fragments	= new HashMap<Integer, Fragment>();
	/**
	 * -1 stands for no page shown, and showFragment skips it.
	 */
	private int currentIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_connect_sensor_ii);
	    // Binding comes after setContentView so the lookups find views in the inflated layout.
	    unbinder = ButterKnife.bind(this);
	    initViews();
    }

	private void initViews(){
		mTopLine.setVisibility(View.VISIBLE);
		mIvBack.setImageResource(R.drawable.common_topnav_back);

		currentIndex = getIntent().getIntExtra(indexExtra, 0);

		// A reflection failure is only printed, and the container then stays empty.
		try {
			createFragments();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void createFragments() throws IllegalAccessException, InstantiationException{
		fragments.put(0, SensorIIHelp2Fragment.class.newInstance());
		fragments.put(1, SensorManageFragment.class.newInstance());

		showFragment(currentIndex);
	}

	public void onBackClick(){
		finish();
	}
	@Override
	public void onBackPressed() {
		// For example, from page 0 the index drops to -1 and the activity closes instead of
		// showing a page.
		currentIndex--;
		if(currentIndex < 0){
			finish();
			return;
		}
		showFragment(currentIndex);
	}
	/**
	 * 点击Next按顺序显示Fragment。全都显示完也就是
	 * currentIndex大于`fragmentClasses.length-1`时，就结束`HowConnectSensorIIActivity`。
	 */
	public void onNextClick(){
		// For example, from page 1 the index becomes 2, above length - 1 = 1, so the completion
		// event is posted and the activity finishes.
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
		// The new page replaces whatever the container held; commit queues the transaction for
		// later execution.
		trans.replace(R.id.how_container_layout, fragments.get(index)).commit();

		updateTitle(index);
	}

	private void updateTitle(int index){
		mTvTitle.setText(titleIds[index]);

		// This tests currentIndex rather than the index argument. On page 1 the button shows done;
		// on page 0 it shows "<next> : <title of page 1>", which avoids reading titleIds[2].
		if(currentIndex == fragmentClasses.length - 1){
			mBtnNext.setText(getResources().getString(R.string.s_done));
		}else{
			mBtnNext.setText(
					String.format("%s : %s",
							getResources().getString(R.string.s_next),
							getResources().getString(titleIds[index + 1]))
			);
		}
	}

	private void postCompleteEvent() {
		Counter counter = new Counter(Counter.defaultCount);
		EventBus.getDefault().post(counter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Views are released first, because unbind nulls mLayoutMain.
		AppForegroundUtils.releaseViews(mLayoutMain);
		unbinder.unbind();
	}
}
