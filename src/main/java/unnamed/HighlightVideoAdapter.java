/*
 * Supplies list cells for highlight media items, each showing a rounded thumbnail, a collection
 * mark and a tag line. getView reuses cells through a ViewHolder kept in the view's tag and turns
 * device paths into file URLs. When the thumbnail URL is missing or fails to load, it falls back
 * to the item's local image.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meg7.widget.RoundImageView;
import com.squareup.picasso.Picasso;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;

import java.util.List;

public class HighlightVideoAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<MediaDataItem> mItems;
    private final String mTag = "HighLightVideoAdapter";

    public HighlightVideoAdapter(Context context, List<MediaDataItem> items) {
        mItems = items;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items before it are inserted or
        // removed.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell inflates the layout, rounds the thumbnail corners to a radius of 4, and
        // caches the child views in a ViewHolder; a recycled cell reads that holder back from its
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_highlight, null);
            holder.thumbnail = (RoundImageView) convertView.findViewById(R.id.iv_thumbnail);
            holder.thumbnail.setRectAdius(4f);
            holder.tagInfo = (TextView) convertView.findViewById(R.id.tv_taginfo);
            holder.collectionMark = (ImageView) convertView.findViewById(R.id.iv_collection_mark);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MediaDataItem item = mItems.get(position);
        String url = item.getThumbnail();
        final String finalUrl;
        if (url != null && url.startsWith("/data/")) {
            finalUrl = "file://" + url;
        } else {
            finalUrl = url;
        }
        if (item.isCollection()) {
            holder.collectionMark.setVisibility(View.VISIBLE);
        } else {
            holder.collectionMark.setVisibility(View.GONE);
        }

        // A final copy of the view, so the error callback below can still reach it.
        final ImageView thumbView = holder.thumbnail;
        // The thumbnail is requested a first time without a callback unless the URL is an empty
        // string, then again below when the URL is non-empty.
        if (!"".equals(finalUrl)) {
            Picasso.with(mContext)
                    .load(finalUrl)
                    .fit()
                    .into(holder.thumbnail);
        }

        // Null or empty URLs skip the remote load and go straight to the local image.
        if (!TextUtils.isEmpty(finalUrl)) {
            Picasso.with(mContext)
                    .load(finalUrl)
                    .fit()
                    .into(holder.thumbnail, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            Logger2.log(mTag, "load thumbnail failed " + finalUrl);
                            // On a failed load, the item's local image path is tried instead.
                            loadImage(item.getLocalImagePath(), thumbView);
                        }
                    });
        } else {
            loadImage(item.getLocalImagePath(), holder.thumbnail);
        }

        // Builds the tag line from the tagged user and the hole. User lee and hole 7 give @lee,
        // H7; a hole alone gives , H7; and a hole stored as the text null is left out.
        String display = "";
        if (!TextUtils.isEmpty(item.getTaggedUserName())) {
            display += "@" + item.getTaggedUserName();
        }
        if (!TextUtils.isEmpty(item.getHole()) && !"null".equals(item.getHole())) {
            display += ", H" + item.getHole();
        }
        holder.tagInfo.setText(display);

        return convertView;
    }

    private void loadImage(String path, ImageView view) {

        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("/data")) {
                path = "file://" + path;
            }
            Picasso.with(mContext)
                    .load(path)
                    .fit()
                    .into(view);
        }
    }

    /**
     * Child views cached per cell, so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        RoundImageView thumbnail;
        TextView tagInfo;
        ImageView collectionMark;
    }
}
