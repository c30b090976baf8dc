package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {

    private final String logTag = "PhotoAdapter";

    private List<MediaDataItem> mediaItems;

    private final Context context;

    /**
     * With showAll false, 12 items show as 8 rows and 5 items as 5 rows.
     */
    private final boolean showAll;

    public PhotoAdapter(Context context, List<MediaDataItem> mediaItems, boolean showAll) {
        this.context = context;
        this.mediaItems = mediaItems;
        this.showAll = showAll;
    }

    public void setMediaItems(List<MediaDataItem> mediaItems) {
        this.mediaItems = mediaItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(showAll) {
            return mediaItems.size();
        } else {
            if (mediaItems.size() > 8) {
                return 8;
            } else {
                return mediaItems.size();
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return mediaItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder viewHolder = null;
        View shareAlbumView = null;
        // A new row is inflated without a parent and its holder stored as the tag; a recycled row
        // gets its holder back from that tag.
        if (convertView == null) {
            viewHolder = new PhotoViewHolder();
            shareAlbumView = View.inflate(context, R.layout.item_photo, null);
            viewHolder.thumbnail = (ImageView) shareAlbumView.findViewById(R.id.iv_thumbnail);
            viewHolder.duration = (TextView) shareAlbumView.findViewById(R.id.tv_duration);
            viewHolder.collectionMark = (ImageView) shareAlbumView.findViewById(R.id.iv_collection_mark);
            shareAlbumView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder) convertView.getTag();
            shareAlbumView = convertView;
        }
        final MediaDataItem item = mediaItems.get(position);
        String thumbnail = item.getThumbnail();
        if(thumbnail != null && thumbnail.startsWith("/data")) {
            thumbnail = "file://" + thumbnail;
        }
        // Set in both branches because recycled rows would otherwise keep the previous item's
        // mark.
        if(item.isCollection()) {
            viewHolder.collectionMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.collectionMark.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(thumbnail)) {
            // Final copies let the error callback log the URL and fall back into the same image
            // view.
            final String thumbnailUrl = thumbnail;
            final ImageView thumbnailView = viewHolder.thumbnail;
            Picasso.with(context)
                    .load(thumbnail)
                    .fit()
                    .into(viewHolder.thumbnail, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            NoopLogger.log(logTag, "load thumbnail failed " + thumbnailUrl);
                            // Fallback to the local file when the thumbnail load fails.
                            loadLocalImage(item.getLocalImagePath(), thumbnailView);
                        }
                    });
        } else {
            // If the local path is empty as well, no image is loaded here.
            loadLocalImage(item.getLocalImagePath(), viewHolder.thumbnail);
        }

        NoopLogger.log(logTag, "AlbumAdapter position " + position +
                " thumbnail= " + item.getThumbnail());

        // Duration text is cleared when absent, so a recycled view does not keep the previous item's
        // duration.
        if(!TextUtils.isEmpty(item.getDuration())) {
            viewHolder.duration.setText(item.getDuration());
        } else {
            viewHolder.duration.setText("");
        }


        return shareAlbumView;
    }

    private void loadLocalImage(String localPath, ImageView thumbnail) {
        if (!TextUtils.isEmpty(localPath)) {
            String url = localPath;
            if (localPath.startsWith("/data")) {
                url = "file://" + localPath;
            }

            Picasso.with(context).load(url).fit().into(thumbnail);
        }
    }

    public class PhotoViewHolder {
        ImageView thumbnail;
        TextView duration;
        ImageView collectionMark;
    }

}
