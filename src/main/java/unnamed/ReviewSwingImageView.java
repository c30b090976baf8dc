/*
 * View contract with two display calls. One takes the target ImageView and a
 * FetchModelListResponse, the other a Swing and a background Bitmap, and both take a Context from
 * the caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.net.response.FetchModelListResponse;

/**
 * Used to show the model image
 */
public interface ReviewSwingImageView extends PlayerControl {

    void showModelImage(Context context, ImageView model, FetchModelListResponse modelResponse);

    void showSwingImage(Context context, Swing swing, Bitmap imgSwingBackground);
}
