/*
 * Backs an AdapterView with a list of GameCoursePhotoData. Each row shows either an empty
 * placeholder icon or the photo loaded from the item's uri. getView reuses a row view and its
 * ViewHolder through the view tag. Every row forwards its position to the OnPhotoClickListener.
 * getItemId returns the position itself, so ids follow positions, not items.
 */
package com.ixbetia.eagle.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.view_model.game.GameCoursePhotoData;

import java.util.List;

import unnamed.ImageLoader;

public class GameCoursePhotoAdapter extends BaseAdapter {

    private Context context;
    private List<GameCoursePhotoData> photos;
    private OnPhotoClickListener photoClickListener;

    public GameCoursePhotoAdapter(Context context, List<GameCoursePhotoData> photos, OnPhotoClickListener photoClickListener) {
        this.context = context;
        this.photos = photos;
        this.photoClickListener = photoClickListener;
    }

    /**
     * Swaps the list without calling notifyDataSetChanged, so the caller decides when the rows
     * refresh.
     */
    public void setPhotos(List<GameCoursePhotoData> photos) {
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int i) {
        return photos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // A new row is inflated without a parent and tagged with its holder; a recycled row gets
        // its holder back from the tag, so view lookups run once per row view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.game_course_photo_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        GameCoursePhotoData model = photos.get(position);
        if (model.isEmptyPhoto) {
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.empty_icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.empty_icon.setVisibility(View.GONE);
            ImageLoader.with(context).load(model.uri).placeholder(R.drawable.training_no_plan).into(viewHolder.icon);
        }

        // The listener is replaced on every bind so a recycled view reports its current position,
        // not the one it was created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (photoClickListener != null)
                    photoClickListener.onPhotoClick(position);
            }
        });

        return view;
    }

    static class ViewHolder {
        ImageView icon;

        ImageView empty_icon;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public interface OnPhotoClickListener {
        public void onPhotoClick(int pos);
    }
}
