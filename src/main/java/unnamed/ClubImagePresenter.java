/*
 * Loads the thumbnail of the first club in a fetched model list into an ImageView with
 * ImageLoader. All four lifecycle methods are empty, so calls to them do nothing here.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.ixbetia.eagle.net.response.FetchModelListResponse;

public class ClubImagePresenter implements ClubImageLoader {

    private SwingRefreshListener clubView;


    public ClubImagePresenter(SwingRefreshListener clubView){
        this.clubView = clubView;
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
    public void loadModelImage(Context context, ImageView modelImageView, FetchModelListResponse fetchModelList) {
        FetchModelListResponse.Clubs[] clubs = fetchModelList.getClubs();
        // Only the first club's thumbnail is loaded. A null or empty club array leaves the
        // ImageView as it was, but a null fetchModelList throws.
        if(null != clubs && clubs.length > 0){
            ImageLoader.with(context).load(Uri.parse(clubs[0].getThumbnail_url())).into(modelImageView);
        }
    }

}
