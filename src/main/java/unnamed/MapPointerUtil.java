/*
 * Renders a map marker showing a user's portrait into an image file and reports the saved path
 * through a callback. loadPointerImage inflates the marker layout, shows the video icon and hides
 * the video image. It then either sets the default portrait at once or lets Picasso load the
 * portrait from the URL. Whether the load succeeds or fails, captureView lays out the detached
 * view, draws it to a bitmap, saves it with FileUtils.saveShareImage and returns the path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.meg7.widget.CircleImageView;
import com.squareup.picasso.Picasso;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;

public class MapPointerUtil {

    private static String TAG = "MapPointerUtil";

    public interface PointerImageCallback {
        void onResult(String path);
    }

    /**
     * The callback runs synchronously when url is empty; otherwise it runs later from Picasso's
     * success or error callback.
     */
    public void loadPointerImage(String url, final PointerImageCallback callback) {

        final View pointerView = inflatePointerView();

        final ImageView videoView = (ImageView) pointerView.findViewById(R.id.iv_video);
        final CircleImageView userIcon = (CircleImageView) pointerView.findViewById(R.id.iv_user_icon);
        final ImageView videoImage = (ImageView) pointerView.findViewById(R.id.iv_video_image);

        videoView.setVisibility(View.VISIBLE);
        videoImage.setVisibility(View.GONE);

        if (TextUtils.isEmpty(url)) {
            userIcon.setImageResource(R.drawable.common_defaultportrait_128);
            callback.onResult(captureView(pointerView));
        } else {
            Picasso.with(ZeppApplication.getAppContext()).load(TextUtils.isEmpty(url) ? null : url)
                    .into(userIcon, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            callback.onResult(captureView(pointerView));
                        }

                        @Override
                        public void onError() {
                            // On a failed load the default portrait is set, so a marker image is
                            // still produced and the callback still fires.
                            userIcon.setImageResource(R.drawable.common_defaultportrait_128);
                            callback.onResult(captureView(pointerView));
                        }
                    });
        }
    }

    public static String captureView(final View view) {
        // The inflated view has no parent, so it must be measured and laid out by hand;
        // UNSPECIFIED lets it take its natural content size before the drawing cache is built.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        final Bitmap bitmap = view.getDrawingCache();

        String path = FileUtils.saveShareImage(bitmap);
        // The bitmap is saved before it is recycled, because a recycled bitmap can no longer be
        // drawn or written.
        bitmap.recycle();
        return path;
    }

    private static View inflatePointerView() {
        return LayoutInflater.from(ZeppApplication.getAppContext()).inflate(R.layout.layout_map_pointer_view, null);
    }
}
