/*
 * Hands a thumbnail and score to a listener through a post on the main thread. The singleton keeps
 * one owner Context: save sets it, and cancel clears it only when the same Context asks. The
 * posted runnable checks that owner by identity before it calls back, so a later save from a
 * different Context also stops an earlier one that is still pending.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Hands a saved swing's thumbnail and score back to the screen that asked, on the main thread,
 * unless that screen cancelled first. A negative score means none.
 */
public class VideoSaver {

    public interface Listener {
        void onVideoPrepared(Bitmap bitmap, String score);
    }

    private static VideoSaver instance;

    /**
     * Bound to the main looper, so the listener runs on the UI thread whatever thread calls save.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context owner;

    public static VideoSaver getInstance() {
        if (instance == null) {
            instance = new VideoSaver();
        }
        return instance;
    }

    public void save(final Context context, final Bitmap bitmap, String userId, final int score, String videoPath, final Listener listener) {
        owner = context;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // If cancel ran, or another save replaced owner, between the post and this run,
                // the callback is dropped.
                if (owner == context && listener != null) {
                    // A score of 0 is passed as "0"; any negative score is passed as an empty
                    // String.
                    listener.onVideoPrepared(bitmap, score >= 0 ? String.valueOf(score) : "");
                }
            }
        });
    }

    public void cancel(Context context) {
        // Comparing identities means a cancel from an older screen cannot clear the owner a newer
        // save set.
        if (owner == context) {
            owner = null;
        }
    }
}
