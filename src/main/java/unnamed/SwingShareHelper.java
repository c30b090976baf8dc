package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.net.response.FetchModelListResponse;

public class SwingShareHelper implements SwingImageHandler {
    private ShareView shareView;


    public SwingShareHelper(ShareView shareView){
        this.shareView = shareView;
    }


    @Override
    public void play() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {

    }
    @Override
    public void showSwingImage(Context context, Swing swing, Bitmap bitmap) {
        SwingShareUtil.shareSwing(context, swing, bitmap, "");

    }

    @Override
    public void showModelImage(Context ctx, ImageView img, FetchModelListResponse data) {
        // Only the first club's thumbnail is loaded. A null or empty array leaves the image
        // unchanged.
        FetchModelListResponse.Clubs[] clubs = data.getClubs();
        if (clubs != null && clubs.length > 0) {
            uo.a_12(ctx).a(Uri.parse(clubs[0].getThumbnail_url())).a(img);
        }
    }
}
