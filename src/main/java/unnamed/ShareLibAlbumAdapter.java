/*
 * Backs a grid with a list of album items and binds each recycled cell to the item at its
 * position. The list is kept by reference, so changes made through getAlbums, such as toggling
 * checked, show once the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixbetia.eagle.R;
import com.ixbetia.sharelibrary.AlbumItem;

import java.io.File;
import java.util.List;

/**
 * Grid of the share library's album items: each shows its thumbnail (a photo shows itself) and the
 * checked one a mark.
 */
public class ShareLibAlbumAdapter extends BaseAdapter {

    private final Context context;

    private final List<AlbumItem> albums;

    public ShareLibAlbumAdapter(Context context, List<AlbumItem> albums) {
        this.context = context;
        this.albums = albums;
    }

    public List<AlbumItem> getAlbums() {
        return albums;
    }

    public AlbumItem getAlbumItem(int position) {
        return albums.get(position);
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated without a parent; a recycled convertView is reused as is, and its two image
            // views are looked up again on every call.
            view = View.inflate(context, R.layout.item_share_lib_album, null);
        }
        ImageView thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
        ImageView checkedMark = (ImageView) view.findViewById(R.id.iv_checked);

        AlbumItem item = albums.get(position);
        String thumbnailUrl = item.isPhoto() ? item.getPhotoUrl() : item.getVideoThumbUrl();
        // Recycled cells need this: without it, an item with no thumbnail would show the previous
        // item's picture.
        if (TextUtils.isEmpty(thumbnailUrl)) {
            thumbnail.setImageDrawable(null);
        } else if (UrlUtils.isHttpUrl(thumbnailUrl)) {
            Picasso.with(context).load(thumbnailUrl).fit().into(thumbnail);
        } else {
            Picasso.with(context).load(new File(thumbnailUrl)).fit().into(thumbnail);
        }
        checkedMark.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        return view;
    }
}
