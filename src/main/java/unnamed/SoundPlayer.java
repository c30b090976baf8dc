/*
 * Keeps one player for raw sound resources for the whole process, made once by getInstance() with
 * the application context so that no activity is held. play() releases any current MediaPlayer
 * before it creates the next, so at most one sound plays at a time. getDuration() uses a separate
 * player that it releases, and leaves the playing one alone.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound at a time; a new sound stops the one playing.
 */
public class SoundPlayer {
    private static SoundPlayer instance;
    private final Context context;
    private MediaPlayer player;

    private SoundPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls get the same instance whatever
     * context they pass.
     */
    public static synchronized SoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPlayer(context);
        }
        return instance;
    }

    public int play(int resId) {
        return play(resId, null);
    }

    /** Returns 1 when the sound started, 0 when it can't be played. */
    public int play(int resId, MediaPlayer.OnCompletionListener listener) {
        release();
        player = MediaPlayer.create(context, resId);
        if (player == null) {
            return 0;
        }
        player.setOnCompletionListener(listener);
        player.start();
        return 1;
    }

    /** Length of the sound in ms, 0 when it can't be read. */
    public int getDuration(int resId) {
        MediaPlayer probe = MediaPlayer.create(context, resId);
        if (probe == null) {
            return 0;
        }
        int duration = probe.getDuration();
        probe.release();
        return duration;
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            // Clearing the field lets stop() and release() be called again without touching a
            // released player.
            player.release();
            player = null;
        }
    }
}
