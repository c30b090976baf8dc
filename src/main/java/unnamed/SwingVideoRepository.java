/*
 * Loads, saves and downloads swing videos. Video marks are written to the local database and then
 * uploaded, with a failed upload recorded in the action feed. Downloads report through one shared
 * listener that posts progress and completion events on the app event bus.
 */
package unnamed;

import android.util.Log;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.net.response.UploadVideoMarksResponse;

import rx.Observable;
import rx.Observer;

public class SwingVideoRepository implements CompareSource {

    private String tag = SwingVideoRepository.class.getSimpleName();

    private final GolfApiService apiService;

    public SwingVideoRepository(GolfApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public SwingVideo getSwingVideo(long swingId, long clientCreated) {
        return DBManager.getInstance().findSwingVideoByClientCreated(clientCreated);
    }

    @Override
    public void saveVideoMarks(final SwingVideo swingVideo, final long userId) {

        // The local update comes first, so the marks stay saved on the device whatever happens to
        // the upload.
        DBManager.getInstance().updateSwingVideo(swingVideo);
        Observable<UploadVideoMarksResponse> subscriber = ServerRequestManager.getInstance().uploadVideoMarks(swingVideo);

        // uploadVideoMarks may return null, in which case neither an upload nor an action feed
        // entry follows.
        if (subscriber != null) {
            subscriber.subscribe(new Observer() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // queue the mark upload for a later sync
                    DBManager.getInstance().insertActionFeed(userId, 12, swingVideo.getClient_created());
                }

                @Override
                public void onNext(Object o) {
                    UploadVideoMarksResponse uploadVideoMarksResponse =
                            (UploadVideoMarksResponse) o;
                    handleResponse(uploadVideoMarksResponse);
                }

                // Successful responses need no handling; only onError writes to the database.
                public void handleResponse(UploadVideoMarksResponse uploadVideoMarksResponse) {
                }
            });
        }
    }

    @Override
    public void fetchSwingVideo(Swing swing) {
        Logger2.verbose(tag, "s_user_id= " + swing.getS_user_id());

        //start_download_video
        if (swing.getS_user_id() < 0) {
            // A negative s_user_id takes the pro-video path with its absolute value as text, e.g.
            // -42 becomes "42", passed along with 3; zero or positive ids download directly.
            ServerRequestManager.getInstance().fetchProSwingVideoUrl(String.valueOf(Math.abs(swing.getS_user_id())), swing, 3, downloadListener);
        } else {
            ServerRequestManager.getInstance().downloadSwingVideo(swing, downloadListener);
        }
    }

    /**
     * Instance field initializers run before the constructor body, so this listener is set before
     * any method can pass it on; onStart and onFail do nothing.
     */
    VideoDownloader.DownloadListener downloadListener = new VideoDownloader.DownloadListener() {

        @Override
        public void onStart(String url) {
        }

        @Override
        public void onProgress(String url) {
            // The progress value is only logged; subscribers receive just the URL in a TitleHolder
            // event.
            int progress = VideoDownloader.getInstance().getProgress(url);
            Log.i(tag, "progress= " + progress);
            AppEventBus.getInstance().post(new TitleHolder(url));
        }

        @Override
        public void onFail(String url) {
        }

        @Override
        public void onFinish(String url) {
            //end download_video
            Log.i(tag, "end_download_video");
            // Subscribers learn of a finished download only through this event, which carries the
            // URL.
            AppEventBus.getInstance().post(new DownloadVideoCompleteEvent(url));
        }
    };

}
