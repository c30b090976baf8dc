/*
 * Presenter contract for showing a club model image: PlayerControl plus one method that loads an
 * image from the fetched model list into a view.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.ixbetia.eagle.net.response.FetchModelListResponse;

public interface ClubImageLoader extends PlayerControl {
    /**
     * Loads a model image from the fetched model list into the given image view.
     */
    void loadModelImage(Context context, ImageView target, FetchModelListResponse modelListResponse);
}
