/*
 * Wraps one MediaPlayer that is prepared asynchronously, keeping its own state number beside a
 * target state. Start, pause and seek requests made before preparation finishes are therefore
 * applied once onPrepared runs. setDataSource and resume both rebuild the player through
 * openSource. Releasing keeps the current position in pendingSeekPosition, and onPrepared seeks
 * back to it. Errors end in the completion callback unless errorListener consumes them.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays a media source through a MediaPlayer, tracking the current and the target playback state.
 */
public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener {

	private String tag = AudioPlayer.class.getSimpleName();

	/**
	 * openSource sets this to 1, onPrepared to 2, start to 3, pause to 4 and onCompletion to 5;
	 * errors set -1 and releasing sets 0. isInPlaybackState accepts every value except -1, 0 and
	 * 1.
	 */
	private int state = 0;
	/**
	 * Holds the last requested value, so a start() before preparation leaves 3 here and onPrepared
	 * then starts playback.
	 */
	private int targetState = 0;

	/**
	 * Position in milliseconds to seek to after the next preparation; 0 means no seek is pending.
	 */
	private int pendingSeekPosition = 0;

	private MediaPlayer.OnCompletionListener completionListener;
	private MediaPlayer mediaPlayer = null;
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnErrorListener errorListener;

	private String dataSource;

	public void setDataSource(String path) {
		dataSource = path;
		// The old position is saved here and cleared on the next line, so a new source always
		// starts from the beginning.
		releasePlayer(false);
		pendingSeekPosition = 0;
		openSource();
	}

	public void stopPlayback() {
		Log.d(tag, "stopPlayback");

		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;

			pendingSeekPosition = 0;
			state = 0;
			targetState = 0;
		}
	}

	private void openSource() {
		if (dataSource == null) {
			return;
		}

		// we shouldn't clear the target state, because somebody might have
		// called start() previously
		releasePlayer(false);
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);

			mediaPlayer.setDataSource(dataSource);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);

			mediaPlayer.prepareAsync();
			state = 1;
		} catch (IOException | IllegalArgumentException ex) {
			Log.w(tag, "Unable to open content: " + dataSource, ex);
			state = -1;
			targetState = -1;
			// Routes through onError so the listeners are notified the same way as for an error
			// the player reports.
			onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		state = 2;

		if (preparedListener != null) {
			preparedListener.onPrepared(mediaPlayer);
		}

		if (pendingSeekPosition != 0) {
			seekTo(pendingSeekPosition);
		}

		if (targetState == 3) {
			start();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Keeps completionListener from being notified twice for one completion.
		if (state == 5) {
			return;
		}

		state = 5;
		targetState = 5;

		if (completionListener != null) {
			completionListener.onCompletion(mediaPlayer);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.d(tag, "Error: " + what + "," + extra);

		state = -1;
		targetState = -1;

		if (errorListener != null && errorListener.onError(mediaPlayer, what, extra)) {
			return true;
		}

		if (completionListener != null) {
			completionListener.onCompletion(mediaPlayer);
		}

		// Returning true tells MediaPlayer the error was handled, so it does not also call
		// onCompletion itself.
		return true;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		completionListener = l;
	}

	/*
	 * release the media player in any state
	 */
	private void releasePlayer(boolean clearTargetState) {
		if (mediaPlayer != null) {
			if (!clearTargetState) {
				// The position has to be read before reset, since getCurrentPosition returns 0
				// once the player is gone or not yet prepared.
				pendingSeekPosition = getCurrentPosition();
			}

			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			state = 0;

			if (clearTargetState) {
				targetState = 0;
			}
		}
	}

	public void start() {
		Log.d(tag, "start");

		if (isInPlaybackState()) {
			mediaPlayer.start();
			state = 3;
		}

		targetState = 3;
	}

	public void pause() {
		Log.d(tag, "try pause");

		if (isInPlaybackState()) {
			if (mediaPlayer.isPlaying()) {
				Log.d(tag, "pause");

				mediaPlayer.pause();
				state = 4;
			}
		}

		targetState = 4;
	}

	public void resume() {
		Log.d(tag, "resume");

		// Rebuilds the player from the same source. releasePlayer saves the position, onPrepared
		// seeks back to it, and playback starts again if targetState is still 3.
		openSource();
	}

	public int getCurrentPosition() {
		if (isInPlaybackState()) {
			return mediaPlayer.getCurrentPosition();
		} else {
			return 0;
		}
	}

	public void seekTo(int mSeekWhenPrepared) {
		if (isInPlaybackState() && mediaPlayer.getDuration() > 0) {

			if (mSeekWhenPrepared < mediaPlayer.getDuration()) {
				Log.d(tag, "seekTo " + mSeekWhenPrepared);
				mediaPlayer.seekTo(mSeekWhenPrepared);
			} else {
				Log.d(tag, "seekTo " + mediaPlayer.getDuration());
				// A request at or past the end lands 10 ms before it: with a duration of 5000 and
				// a request of 6000, it seeks to 4990.
				mediaPlayer.seekTo(mediaPlayer.getDuration() - 10);
			}

			pendingSeekPosition = 0;
			return;
		} else {
			Log.d(tag, "pending seek " + mSeekWhenPrepared);
			pendingSeekPosition = mSeekWhenPrepared;
		}
	}

	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	private boolean isInPlaybackState() {
		return (mediaPlayer != null && // media player is alive
				state != -1 && state != 0 && state != 1);
	}
}
