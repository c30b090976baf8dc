/*
 * Pages through a list of photo paths, creating one centred, square image page per position and
 * removing it when the pager destroys it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.ixbetia.eagle.R;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private Context mContext;

    private List<String> mPhotos;

    public PhotoPagerAdapter(Context context, List<String> photos) {
        mContext = context;
        mPhotos = photos;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and added to the container by hand below, as instantiateItem
        // must do itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.game_photos_item, null);
        ImageView imageView = view.findViewById(com.rnfs.R.id.icon);

        // Width and height both come from getPhotoSize, so each photo sits in a square centred in
        // its page.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimenUtils
                .getInstance().getPhotoSize(mContext), DimenUtils.getInstance().getPhotoSize
                (mContext));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);
        String photoPath = mPhotos.get(position);

        ImageLoader.with(mContext)
                    .load(photoPath)
                    .prepare()
                    .into(imageView);
        // The page view itself is returned as the key object, which is why isViewFromObject
        // compares by identity and destroyItem casts the key back to a View.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
