/*
 * Feeds a RecyclerView three kinds of rows from a list of card items: an empty-state view, a
 * button that opens the share-library editing screen, and album groups showing a time, a course
 * name and a grid of videos. onCreateViewHolder picks the holder by view type, and
 * onBindViewHolder picks its branch by the item's itemType, so the two must agree or the holder
 * casts fail. Album rows report taps through the inherited item select listener, passing the album
 * item with the chosen position set. The editing button starts ShareLibActivity for a result in
 * the hosting Activity.
 */
package com.ixbetia.eagle.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.view_model.base.BaseCardItem;
import com.ixbetia.eagle.ui.view_model.round.EmptyDataViewHolder;
import com.ixbetia.eagle.ui.widget.EmptyDataView;
import com.ixbetia.sharelibrary.AlbumItem;
import com.ixbetia.sharelibrary.ShareLibActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.BaseCardAdapter;
import unnamed.DimenUtils;
import unnamed.PhotoAdapter;

public class AlbumAdapter extends BaseCardAdapter<BaseCardItem> {

    public AlbumAdapter(Context context, List<BaseCardItem> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Type 1 is the empty-state row. Any type that is neither 1 nor VIDEO_EDITING falls
        // through to an album row.
        if (viewType == 1) {
            View emptyView = View.inflate(parent.getContext(), R.layout.item_empty_data, null);
            viewHolder = new EmptyDataViewHolder(parent.getContext(), emptyView, true);
        } else if (viewType == BaseCardItem.VIDEO_EDITING) {
            // Inflating against the parent without attaching it keeps the root's layout
            // attributes. RecyclerView attaches the view itself.
            View editingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_video_button, parent, false);
            viewHolder = new VideoEditingHolder(editingView);
        } else {
            View albumView = View.inflate(parent.getContext(), R.layout.item_album, null);
            viewHolder = new AlbumViewHolder(albumView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

		final BaseCardItem item = items.get(position);

		if (item.itemType == 1) {

			EmptyDataViewHolder viewHolder = (EmptyDataViewHolder) holder;
			EmptyDataView emptyDataView = (EmptyDataView) (viewHolder).itemView;
			emptyDataView.setEmptyContent(R.drawable.video_empty, context.getString(R.string.str_no_videos),
										  context.getString(R.string.s_no_content_des));
		} else if (item.itemType == BaseCardItem.VIDEO_EDITING){
            // An item of the editing type must still be the view-model AlbumItem, or this cast
            // throws. A null list becomes empty so the copy below does not throw.
            List<AlbumItem> mListShareItems = ((com.ixbetia.eagle.ui.view_model.round.AlbumItem)item).getShareLibItems();
            if (mListShareItems == null) {
                mListShareItems = new ArrayList<AlbumItem>();
            }

            // The copy is taken at bind time, so the click sends the list as it was when the row
            // was bound. ArrayList is Serializable, which putSerializable needs.
            final ArrayList shareItems = new ArrayList(mListShareItems);

            ((VideoEditingHolder)holder).btn_video_editing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.trackClickEffectIcon();

                    Intent goToEditingActivity = new Intent(context, ShareLibActivity.class);
                    goToEditingActivity.putExtra("preview_video_size_mode", 1);
                    Bundle goToEditBundle = new Bundle();
                    goToEditBundle.putSerializable("data", shareItems);
                    goToEditingActivity.putExtras(goToEditBundle);
                    goToEditingActivity.putExtra("is_use_system_camera", false);
                    goToEditingActivity.putExtra("param_system_lib_support_type", 1);
                    goToEditingActivity.putExtra("camera_class", "com.ixbetia.eagle.ui.activity.round.RoundVideoActivity");
                    goToEditingActivity.putExtra("param_need_upload", false);

                    // arguments handed on to the camera class started from ShareLibActivity
                    Bundle classArgument = new Bundle();
                    classArgument.putInt("start_video_mode", 4);//put start_video_mode Tag
                    classArgument.putInt("start_video_mode", 8);//put start_video_mode Tag
                    goToEditingActivity.putExtra("camera_class_argument", classArgument);

                    ((Activity) context).startActivityForResult(goToEditingActivity, 1003);

                }
            });
        } else {

			// Each bind sets new listeners that capture the current item. This replaces the
			// listeners a recycled holder kept from its previous item.
			final com.ixbetia.eagle.ui.view_model.round.AlbumItem albumItem = (com.ixbetia.eagle.ui.view_model.round.AlbumItem) item;

			AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
			albumViewHolder.tvTime.setText(albumItem.getTime());
			albumViewHolder.tvLocation.setText(albumItem.getCourseName());
			albumViewHolder.ivShowAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Show-all reports position 0, the first entry of the item's list.
					albumItem.setPosition(0);

					// itemSelectListener is not declared in this class and may be unset, so taps
					// are ignored until one is assigned.
					if (itemSelectListener != null) {
						itemSelectListener.onSelect(albumItem);
					}
				}
			});

			// A fresh PhotoAdapter is built on every bind, replacing the grid's previous adapter.
			PhotoAdapter adapter = new PhotoAdapter(context, albumItem.getVideoItemList(), false);
			albumViewHolder.gridView.setAdapter(adapter);
			albumViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The grid position tapped, for example 2 for the third cell, is stored on the
					// item before it is handed to the listener.
					albumItem.setPosition(position);

					if (itemSelectListener != null) {
						itemSelectListener.onSelect(albumItem);
					}
				}
			});
		}
    }

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		super.onViewRecycled(holder);
	}

	/**
	 * The fields are package-private so the ButterKnife binder in this package can assign them
	 * during bind.
	 */
	public class AlbumViewHolder extends RecyclerView.ViewHolder {

		TextView tvTime;
		TextView tvLocation;
		ImageView ivShowAll;
		GridView gridView;

		public AlbumViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

    public class VideoEditingHolder extends RecyclerView.ViewHolder {
        RelativeLayout btn_video_editing;
        FrameLayout framelayout;

        public VideoEditingHolder(View view) {
            super(view);
            // Binding must run first, because framelayout stays null until the binder fills it.
            // The holder is an inner class, so it reads the adapter's context.
            ButterKnife.bind(this, view);
            // The frame is set to the full parent width and 80 dp converted to pixels, which
            // overrides the height given in the layout file.
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(context, 80.0F));

            framelayout.setLayoutParams(lp);
        }
    }
}
