/*
 * Connects the swing video screen to its data source. Lookups and mark saves pass straight
 * through, while download progress, completion and failure arrive as event-bus events and are
 * handed to the view on the main thread. Events are received only between pause, which registers,
 * and stop, which unregisters.
 */
package unnamed;

import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;

public class SwingVideoPresenter implements SwingVideoScreenPresenter {
    private ClipSource videoView;
    private SwingVideoDataSource videoRepository;
    private String tag = SwingVideoPresenter.class.getSimpleName();


    public SwingVideoPresenter(ClipSource videoView, SwingVideoDataSource videoRepository){
        this.videoView = videoView;
        this.videoRepository = videoRepository;
    }


    @Override
    public void play() {

    }

    @Override
    public void pause() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void release() {

    }

    @Override
    public SwingVideo findSwingVideo(long user_id, long l_id) {
        return videoRepository.getSwingVideo(user_id, l_id);
    }

    @Override
    public void saveVideoMarks(SwingVideo swingVideo, long prevUserId) {
        videoRepository.saveVideoMarks(swingVideo, prevUserId);
    }

    /**
     * Starts the swing video's download, then shows the path built from its user id and l_id.
     */
    @Override
    public void fetchSwingVideo(Swing swing) {
        videoRepository.fetchSwingVideo(swing);
        // The view first receives the save path as its progress text, and later progress events
        // replace it.
        String text = PathBuilder.getSavePath(swing.getUser_id(), swing.getL_id());
        videoView.onDownloadProgress(text);
    }


    public void onEventMainThread(TitleHolder event) {
        Logger2.debug(tag, "DownloadVideoProEvent");
        videoView.onDownloadProgress(event.text);
    }

    public void onEventMainThread(DownloadVideoCompleteEvent event) {
        Logger2.debug(tag, "DownloadVideoCompleteEvent");
        videoView.onDownloadFinished(event.text);
    }

    public void onEventMainThread(BoolHolder event) {
        Logger2.debug(tag, "onEventMainThread");
        // Only a set flag shows the network error; a false flag is ignored.
        if (event.flag) {
            videoView.onDownloadError(ZeppApplication.getAppContext().getString(R.string.str_error_network_conn));
        }
    }
}
