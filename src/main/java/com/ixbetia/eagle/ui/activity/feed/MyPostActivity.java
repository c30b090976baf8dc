/*
 * Shows one sharing post handed over in the launching Intent and lets the user like or unlike it.
 * onCreate injects the presenter through MyPostComponent, inflates the layout, binds views, then
 * initViews reads the "sharing" extra and gives it to the post view with the current time in
 * seconds. A tap reaches onSharingClick, which sets a busy flag and asks the presenter to like or
 * unlike; the presenter answers through onLikeResult, which redraws the like state from the
 * database and clears the flag. The back arrow and the back key both end in goBack, which finishes
 * the activity.
 */
package com.ixbetia.eagle.ui.activity.feed;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Sharing;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.adapter.ZeppNowAdapter;
import com.ixbetia.eagle.ui.widget.ZeppNowPostView;

import javax.inject.Inject;

import unnamed.LikeResult;
import unnamed.Logger2;
import unnamed.MessageCheckResult;
import unnamed.MyPostComponent;
import unnamed.MyPostModule;
import unnamed.MyPostPresenter;
import unnamed.SharingEvent;
import unnamed.SharingView;
import unnamed.ToastUtils;

public class MyPostActivity extends BaseActivity implements ZeppNowAdapter.SharingClickListener, SharingView
{
	ImageView ivTopBarLeft;
	TextView tvTopBarTitle;
	ZeppNowPostView zeppNowPostView;
	private long currentTime;
	private Sharing sharing;
	/**
	 * True from a like or unlike request until its onLikeResult arrives; taps in between are
	 * ignored, so one post never has two requests in flight from here.
	 */
	private boolean clickingSharing;
	@Inject
	public MyPostPresenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		MyPostComponent.builder().
				appComponent(((ZeppApplication) getApplication()).getAppComponent()).
				myPostModule(new MyPostModule(this)).
				build().
				inject(this);
		setContentView(R.layout.activity_my_post);
		// Binding must follow setContentView so the views exist, and initViews must follow binding
		// because it dereferences the bound fields.
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews()
	{
		// Whole seconds since the epoch; for example 12345 ms becomes 12 s by integer division.
		currentTime = System.currentTimeMillis() / 1000;
		sharing = (Sharing) getIntent().getSerializableExtra("sharing");

		ivTopBarLeft.setImageResource(R.drawable.common_topnav_back);
		tvTopBarTitle.setText(R.string.s_my_posts);

		// The activity itself is passed as the third argument, and it implements
		// ZeppNowAdapter.SharingClickListener.
		zeppNowPostView.bindPost(sharing, currentTime, this);
	}

	@Override
	public void onStart()
	{
		presenter.pause();
		super.onStart();
	}

	@Override
	public void onStop()
	{
		presenter.stop();
		super.onStop();
	}

	@Override
	public void onSharingEvent(SharingEvent event)
	{
		//this activity doesn't use this;
	}

	@Override
	public void onLikeResult(LikeResult result)
	{
		if(result.success)
		{
			// The result carries only the post id, so the liked flag and count are reread from the
			// database; if no record is found, the view keeps its current state.
			Sharing sharing  = DBManager.getInstance().findSharingById(result.sharingId);
			if (sharing != null)
			{
				zeppNowPostView.updateLikes(sharing.getLiked_by_me(),sharing.getLikes_count());
			}
		}
		else
		{
			ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, R.string.str_error_network_conn);
		}

		// Cleared on success and on failure alike, so after a network error the next tap sends a
		// new request.
		clickingSharing = false;
		Logger2.info(logTag, "isClickSharing= " + clickingSharing);
	}

	@Override
	public void onSharingClick(Sharing sharing)
	{
		Logger2.info(logTag, "isClickSharing= " + clickingSharing);
		if(clickingSharing)
		{
			return;
		}
		clickingSharing = true;
		// The stored record, not the passed object, decides the action. If it is already liked,
		// unlikeSharing is called; otherwise likeSharing.
		Sharing newSharing = DBManager.getInstance().findSharingById(sharing.getId());

		if(newSharing.getLiked_by_me())
		{
			// The stored id is narrowed to int with intValue before it goes to the presenter.
			presenter.unlikeSharing(newSharing.getId().intValue());
		}
		else
		{
			presenter.likeSharing(newSharing.getId().intValue());
		}
	}

	@Override
	public void onMessageCheckResult(MessageCheckResult result)
	{

	}

	public void back()
	{
		goBack();
	}

	@Override
	public void goBack()
	{
		finish();
	}

	@Override
	public void onBackPressed()
	{
		goBack();
	}
}
