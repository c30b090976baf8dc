/*
 * Abstract swipe-back screen that shows either a prompt (swing now, or connect the sensor) or the
 * current swing's data, depending on whether a Swing is held. Subclasses supply the layout through
 * buildRootLayout and fill content in initContent; onCreate calls both, after reading the optional
 * Swing extra. While resumed it is registered on the event bus and a swing-processor subscriber
 * list and runs the shimmer; onPause undoes all three. A new-swing event reloads the swing by
 * start time, a connection event refreshes the prompt, and a timestamp event may mark the latest
 * swing as a favourite.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alnelor.www.SwipeBackActivity;
import com.alnelor.www.SwipeBackLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixbetia.BthManager;
import com.ixbetia.ble.ConnState;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.z3a.common.view.FontTextView;

import unnamed.ServerRequestManager;
import unnamed.ConnectionInfo;
import unnamed.Logger;
import unnamed.SwingProcessor;
import unnamed.TimestampHolder;
import unnamed.ToastUtils;
import unnamed.NewSwingEvent;
import unnamed.EventBus;

public abstract class LockActivity extends SwipeBackActivity {

	public static final String TAG = LockActivity.class.getCanonicalName();

	ShimmerFrameLayout shimmer_view_container;
	FontTextView ftv_lock;
	LinearLayout ll_swing_now;
	FontTextView tv_swing_now;
	LinearLayout ll_swing_data;

	/**
	 * Set to true on each accepted new-swing event; this class never sets it back to false.
	 */
	public boolean newSwingPending = false;

	/**
	 * Null means there is no swing to show; refreshSwingView switches on this value.
	 */
	protected Swing swing;

	abstract protected void initContent();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The subclass layout must contain all five bound ids, or binding fails.
		setContentView(this.buildRootLayout());
		ButterKnife.bind(this);
		getSwipeBackLayout().setDragEdge(SwipeBackLayout.DragEdge.LEFT);
		Intent intent = getIntent();
		// The swing is replaced only when the extra is present.
		if (intent.getSerializableExtra("object") != null) {
			swing = (Swing) intent.getSerializableExtra("object");
		}

		// initContent runs after the swing is set, so a subclass can read it.
		this.initContent();
		refreshSwingView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with unregister in onPause, so events arrive only between resume and pause.
		EventBus.getDefault().register(this);
		shimmer_view_container.startShimmerAnimation();
		// The same key string is removed in onPause; the two must match for removal to work.
		SwingProcessor.getInstance().addSubscriber(BaseSwingActivity.class.getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
		shimmer_view_container.stopShimmerAnimation();
		SwingProcessor.getInstance().removeSubscriber(BaseSwingActivity.class.getSimpleName());
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	protected void refreshSwingView() {
		if (swing == null) {
			ll_swing_now.setVisibility(View.VISIBLE);
			ll_swing_data.setVisibility(View.GONE);
			// With no swing, the prompt asks the user to swing when the sensor is connected, and
			// to connect the sensor otherwise.
			if(BthManager.getInstance().getConnState() == ConnState.CONNECTED){
				tv_swing_now.setText(getString(R.string.str_common_swing_now));
			}else{
				tv_swing_now.setText(getString(R.string.str_common_connect_sensor));
			}

		} else {
			ll_swing_now.setVisibility(View.GONE);
			ll_swing_data.setVisibility(View.VISIBLE);
		}
	}

	private void handleNewSwing(NewSwingEvent event) {
		Logger.log(TAG, "NewSwingEvent " + event.startTime);
		// A connected value of 2 on the sub user blocks the update with a warning toast.
		if (UserManager.getInstance().getSubUser().getConnected() == 2) {
			ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, getString(R.string
					.s_this_player_is_inactive_please));
			return;
		}
		// The event's start time is used as the lookup id; a null result returns the screen to the
		// prompt state.
		swing = DBManager.getInstance().findSwingById(event.startTime);
		refreshSwingView();
	}

	public void expandViewTouchDelegate(final View view) {
		// Posted so the hit rectangle is read after the view has been laid out.
		this.getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				Rect bounds = new Rect();
				view.setEnabled(true);
				view.getHitRect(bounds);// 得到该区域的坐标点
				// Example: a 40×40 hit rect at (200,200) becomes (100,100)–(340,340), a 240×240
				// touch area.
				bounds.left -= 100;
				bounds.top -= 100;
				bounds.right += 100;
				bounds.bottom += 100;
				// 通过下面的代码，可以扩大按钮的点击区域
				TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
				// The decor view holds a single delegate, so calling this for another view
				// replaces the earlier expansion.
				LockActivity.this.getWindow().getDecorView().setTouchDelegate(touchDelegate);
			}
		});
	}

	public void onEventMainThread(NewSwingEvent event) {
		if (UserManager.getInstance().getSubUser().getConnected() == 2) {
			ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, getString(R.string
					.s_this_player_is_inactive_please));
			return;
		}
		// The pending flag is set only after the inactive-user check passes.
		newSwingPending = true;
		Logger.logFormat(TAG, "onEventMainThread NewSwingEvent event %d", event.startTime);
		handleNewSwing(event);
	}

	public void onEventMainThread(TimestampHolder event) {
		// For an inactive sub user the event is only logged and ignored.
		if (UserManager.getInstance().getSubUser().getConnected() == 2) {
			Logger.logFormat(TAG, " TimestampHolder inactive sub user");
			return;
		}
		// A current swing is needed to know whose latest swing to check.
		if (swing == null) {
			return;
		}
		Swing sw = DBManager.getInstance().findLatestSwing(swing.getUser_id());
		if (sw == null) {
			return;
		}
		// Example: if the processor maps event.timestamp to 57 and the latest swing's _id is 57,
		// is_favorite becomes 1 and is saved locally and sent to the server. If the swing is
		// already a favourite, the event is only logged.
		if (SwingProcessor.getInstance().findTimestamp(event.timestamp)
				!= null && SwingProcessor.getInstance().findTimestamp(event.timestamp) == sw.get_id()) {
			if (sw.getIs_favorite() != 1) {
				sw.setIs_favorite(1);
				DBManager.getInstance().updateSwing(sw);
				ServerRequestManager.getInstance().updateSwingExtra(sw);
			}
			Logger.logFormat(TAG, "update swing l id %d favorite to %d", sw.getL_id(),
					sw.getIs_favorite());
		}
	}

	/**
	 * A connection change updates the prompt text when no swing is shown.
	 */
	public void onEventMainThread(ConnectionInfo info) {
		refreshSwingView();
	}

	/**
	 * Returns the layout resource id passed to setContentView, once, in onCreate.
	 */
	abstract protected int buildRootLayout();
}
