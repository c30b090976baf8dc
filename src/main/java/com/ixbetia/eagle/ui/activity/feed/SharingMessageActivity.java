/*
 * Shows the user's sharing notifications as a paged list inside the base recycler activity.
 * onCreate injects the presenter through DaggerSharingMessageComponent and sets up the top bar.
 * Each onResume asks the presenter to refresh, and each finished load comes back through
 * onLoadResult, which reads the current page from the presenter and either creates the adapter or
 * swaps its data. Scrolling to the end calls onLoadMore, which advances the page and calls
 * markSharingRead with the last shown message id. Paging stops for good once a non-refresh result
 * finds nothing stored after the last message.
 */
package com.ixbetia.eagle.ui.activity.feed;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.entity.SharingMessageData;
import com.ixbetia.eagle.ui.activity.base.AbsRecylerActivity;
import com.ixbetia.eagle.ui.adapter.SharingMessageAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.DaggerSharingMessageComponent;
import unnamed.SharingMessageEvent;
import unnamed.SharingMessageModule;
import unnamed.SharingMessagePresenter;
import unnamed.SharingMessageView;
import unnamed.ToastUtils;

public class SharingMessageActivity extends AbsRecylerActivity implements SharingMessageView
{

	ImageView iv_top_bar_left;
	TextView tv_top_bar_title;

	@Inject
	public SharingMessagePresenter presenter;

	private List<SharingMessageData> messages;
	/**
	 * Starts at 1 and only ever grows; each onLoadMore adds one, so after two load-more calls it
	 * is 3.
	 */
	private int page = 1;
	/**
	 * Set false at one point only and never set back in this class, so once paging ends it stays
	 * ended until the activity is recreated.
	 */
	private boolean hasMore = true;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		DaggerSharingMessageComponent.builder().
				appComponent(((ZeppApplication) getApplication()).getAppComponent()).
				sharingMessageModule(new SharingMessageModule(this)).
				build().
				inject(this);
		initViews();
	}

	@Override
	public void onStart()
	{
		presenter.pause();
		super.onStart();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		presenter.refreshSharingMessages();
	}

	@Override
	public void onStop()
	{
		presenter.stop();
		super.onStop();
	}

	private void initViews()
	{
		iv_top_bar_left.setImageResource(R.drawable.common_topnav_back);
		tv_top_bar_title.setText(R.string.s_notification);
	}

	@Override
	public void onLoadResult(SharingMessageEvent event)
	{
		if(event.success)
		{
			if(!event.refresh)
			{
				DBManager manager = DBManager.getInstance();
				// The last item's id is the end of the list. If the database holds nothing newer,
				// the result is treated as end of data and the list is left unchanged.
				if(manager.noSharingMessagesAfter(messages.get(messages.size() - 1).sharingMessage.getId()))
				{
					hasMore = false;
					setHasMore(hasMore);
					return;
				}
			}
			// Reads the page that onLoadMore has already advanced, so the list is replaced with
			// the presenter's data for that page.
			messages = presenter.getSharingMessages(page);

			if(messages != null && messages.size() > 0)
			{
				// The first non-empty result creates the adapter and sets up the recycler view;
				// later results give the same adapter the new list and redraw it.
				if(adapter == null)
				{
					adapter = new SharingMessageAdapter(this, messages);
					setupRecyclerView();
				}
				else
				{
					((SharingMessageAdapter) adapter).setData(messages);
					adapter.notifyDataSetChanged();
				}
			}
			// Reached even when the page came back empty, leaving the current adapter as it was.
			setHasMore(hasMore);
		}
		else
		{
			ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, R.string.str_error_network_conn);
		}
	}

	@Override
	public void onLoadMore()
	{
		if(hasMore)
		{
			// Incremented before the request is sent, so the following onLoadResult reads the new
			// page number.
			page++;
			presenter.markSharingRead(messages.get(messages.size() - 1).sharingMessage.getId());
		}
	}

	public void back()
	{
		goBack();
	}

	@Override
	public void onBackPressed()
	{
		goBack();
	}

	@Override
	public void goBack()
	{
		super.goBack();
	}
}
