package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Static helpers around Picasso. Null context or view, a 0 resource id, or an empty URL make a
 * call do nothing.
 */
public class ImageLoader {
    public static void loadImageRes(Context context, ImageView imageView, int resId) {
        loadImageRes(context, imageView, resId, true);
    }

    public static void loadImageRes(Context context, ImageView imageView, int resId, boolean centerCrop) {
        if (context != null && imageView != null && resId != 0) {
            RequestCreator picassoRequest = Picasso.with(context)
                    .load(resId);

            if (picassoRequest != null) {
                if (centerCrop) {
                    picassoRequest.transform(new ImageTransform(context, centerCrop));
                }
                picassoRequest.into(imageView);
            }
        }
    }

    public static void loadImage(Context context, ImageView imageView, String imageUrl) {
        loadImage(context, imageView, imageUrl, true);
    }

    public static void loadImage(Context context, ImageView imageView, String imageUrl, boolean centerCrop) {
        loadImageWithOptions(context, imageView, imageUrl, null, centerCrop);
    }

    public static void loadImageWithOptions(Context context, ImageView imageView, String imageUrl, Integer defaultDrawableId, boolean centerCrop) {
        if (context != null && imageView != null && !TextUtils.isEmpty(imageUrl)) {
            RequestCreator picassoRequest = null;
            // A local file path is loaded as a File; any other string is handed to Picasso as a
            // URI.
            if (new File(imageUrl).exists()) {
                picassoRequest = Picasso.with(context).load(new File(imageUrl));
            } else {
                picassoRequest = Picasso.with(context).load(imageUrl);
            }

            if (defaultDrawableId != null) {
                picassoRequest.placeholder(defaultDrawableId.intValue());
            }
            // Every URL load is sized to 256 by 256 before the transform.
            picassoRequest.resize(256, 256);
            if (centerCrop) {
                picassoRequest.transform(new ImageTransform(context, true));
            } else {
                picassoRequest.transform(new ImageTransform(context, false));
            }

            picassoRequest.into(imageView);
        }
    }
}
