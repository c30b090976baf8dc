/*
 * Uploads stored action feeds of one type on the thread of the looper it is given, and then stops
 * that looper. A message's `what` value selects the feed type. `DBManager` loads the matching
 * feeds, and each one is handed to the listener on this handler's thread. After the first non-null
 * message the looper quits, so the handler serves one message only.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.ActionFeeds;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Handler for upload feeds via Handler + Looper mechanism
 */
public class PlanFeedsHandler extends Handler {
    private static final String logTag = PlanFeedsHandler.class.getCanonicalName();
    private FeedsListener listener;

    /**
     * Called once for each stored feed of the requested type, on the looper thread, before the
     * looper quits.
     */
    public interface FeedsListener {
        void onFeedsReady(ActionFeeds feeds);
    }

    public PlanFeedsHandler(Looper looper, FeedsListener feedsListener) {
        super(looper);
        listener = feedsListener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            Logger.debug(logTag, "thread name " + getLooper().getThread().getName()
                    + " time " + System.currentTimeMillis());
            // The two debug lines around the upload log the thread name and the time, so the gap
            // between them shows how long the upload took.
            uploadActionFeeds(msg.what);
            Logger.debug(logTag, "thread name " + getLooper().getThread().getName()
                    + " time " + System.currentTimeMillis());
            // Quitting ends the looper's loop. Any messages still queued after this one are
            // dropped rather than handled.
            getLooper().quit();
        }
    }

    private void uploadActionFeeds(int actionParam) {
        final List<ActionFeeds> feeds = DBManager.getInstance().listActionFeedsOfType(actionParam);

        Observable.from(feeds).forEach(new Action1<ActionFeeds>() {
                    @Override
                    public void call(ActionFeeds feed) {
                        handleFeed(feed);
                    }

                    public void handleFeed(ActionFeeds feed) {
                        Logger.debug(logTag, "upload outer call");
                        if (listener != null) {
                            listener.onFeedsReady(feed);
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // Errors are only printed, and the looper still quits afterwards.
                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
