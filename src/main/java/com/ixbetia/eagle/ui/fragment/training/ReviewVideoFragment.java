/*
 * Displays one user's swing video and lets the viewer scrub it and draw marks on it. If a local
 * video file exists it is played; otherwise the fragment shows the download state and, when
 * allowed, asks the injected presenter to fetch the video, and download callbacks refresh the
 * view. Playback goes through a FramePlayerView driven by a play button, a seek bar and a jog
 * wheel. Marks drawn on the overlay are loaded when the player is prepared and saved back through
 * the presenter. onCreateView binds views, injects and reads the ids; onViewCreated then builds
 * the view, and onDestroyView releases the player while remembering its file and position.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.ui.activity.training.ReviewSwingActivity;
import com.ixbetia.eagle.ui.widget.CustomSeekBar;
import com.ixbetia.eagle.ui.widget.JogWheel;
import com.ixbetia.eagle.ui.widget.ReviewDrawView;
import com.ixbetia.frameplayer.FramePlayer;
import com.ixbetia.frameplayer.FramePlayerView;

import java.io.File;

import javax.inject.Inject;

import unnamed.AppPreferences;
import unnamed.ClipSource;
import unnamed.CompareVideoModule;
import unnamed.DaggerCompareVideoComponent;
import unnamed.DimenUtils;
import unnamed.LoadingBaseFragment;
import unnamed.Logger2;
import unnamed.NetworkChecker;
import unnamed.OffsetSlideHelper;
import unnamed.PathBuilder;
import unnamed.StringUtils;
import unnamed.SwingVideoScreenPresenter;
import unnamed.ToastUtils;
import unnamed.VideoDownloader;
import unnamed.VideoFileUtil;

public class ReviewVideoFragment extends LoadingBaseFragment implements CustomSeekBar.ProgressListener, ClipSource {

	@Inject public SwingVideoScreenPresenter presenter;
	FramePlayerView review_video_playView;
	LinearLayout review_video_play_view;
	LinearLayout review_draw_view_top_view;
	ReviewDrawView review_video_drawview;
	JogWheel review_video_jogWheel;
	ImageView play_btn;
	CustomSeekBar play_seekBar;
	FrameLayout review_has_video_view;
	Button download_video_btn;
	LinearLayout review_video_pro_view;
	LinearLayout review_no_video_view;
	ProgressBar download_video_pro_bar;
	ImageView no_swing_video_iv;
	TextView no_swing_video_tv;
	TextView no_swing_video_directions;
	TextView review_video_draw_view_done;

	/**
	 * Set only by loadSwingMarks once the player is prepared. Until then saveDrawView skips saving
	 * marks.
	 */
	private SwingVideo swingVideo;
	/**
	 * Player time moved per jog-wheel step. It equals the frame interval times seekIntervalRatio,
	 * so with the ratio at 1.0 one step moves one frame.
	 */
	private int seekInterval;
	/**
	 * Last position reached by the seek bar or jog wheel. It holds noSeekTimestamp after a new
	 * video path is set, which tells the jog wheel to start from the player's current position.
	 */
	private int lastSeekTimestamp;
	/**
	 * File path and position captured by releasePlayer. On the next prepare, the same path resumes
	 * at lastPlayPosition instead of lastSeekTimestamp.
	 */
	private String lastFilePath;
	private int lastPlayPosition = 0;
	private long requestUserId;
	private long swingId;
	private String logTag = ReviewVideoFragment.class.getSimpleName();
	/**
	 * Sentinel meaning no seek has happened yet. It is -1 so it can never match a real position,
	 * since positions are clamped at 0 and above.
	 */
	private final int noSeekTimestamp = -1;
	private final float seekIntervalRatio = 1.0F;

	/**
	 * Download key for the current user and swing. Download callbacks compare against it to ignore
	 * other videos, so it must be set by updateVideoView before any callback arrives.
	 */
	private String videoKey;

	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		// Passing no parent means the layout's root layout parameters are not applied against the
		// container.
		View view = inflater.inflate(R.layout.fragment_review_video, null);
		ButterKnife.bind(this, view);

		// Injection must run before onViewCreated, because updateVideoView may call
		// presenter.fetchSwingVideo.
		DaggerCompareVideoComponent.builder().appComponent(((ZeppApplication) getActivity().getApplication()).getAppComponent())
				.compareVideoModule(new CompareVideoModule(this)).build().inject(this);

		// getArguments must carry both ids. A missing key yields 0, which then names a swing that
		// will not be found.
		Bundle bundle = getArguments();
		requestUserId = bundle.getLong("request_user_id");
		swingId = bundle.getLong("request_swing_id");
		return view;
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger2.debug(this.logTag, "onViewCreated");

		updateVideoView();
		setupPlayControls();

	}

	/**
	 * The presenter is paused when the fragment becomes visible and stopped in onStop.
	 */
	@Override public void onStart() {
		super.onStart();
		Logger2.debug(this.logTag, "onStart");
		presenter.pause();
	}

	@Override public void onResume() {
		super.onResume();
		Logger2.debug(this.logTag, "onResume");

	}

	@Override public void onStop() {
		super.onStop();
		presenter.stop();
		Logger2.debug(this.logTag, "onStop");
	}

	/**
	 * Chooses between three states. With a local file it shows the player and prepares it. For a
	 * swing with a server id and a video, it either offers a manual download or starts fetching.
	 * Otherwise it shows the no-video text. It is rerun after a finished download or a reloadSwing
	 * to switch state.
	 */
	public void updateVideoView() {
		review_video_draw_view_done.setText(StringUtils.toTitleCase(getString(R.string.s_done)));
		// Must be recomputed on every call so the download callbacks match the ids set by
		// reloadSwing.
		videoKey = PathBuilder.getDownloadPath(requestUserId, swingId);
		File file = VideoFileUtil.getVideoFile(String.valueOf(requestUserId), String.valueOf(swingId));
		Log.i("TAG-test", "video_path= " + file.toString());
		// Both checks are needed: a directory at that path exists but cannot be played.
		if (file.exists() && file.isFile()) {
			review_has_video_view.setVisibility(View.VISIBLE);
			review_no_video_view.setVisibility(View.GONE);
			preparePlayer(file.toString(), swingId);
		} else {
			// The lookup uses the local id. getS_id greater than 0 is treated as the swing having
			// a server copy to download from.
			Swing s = DBManager.getInstance().findSwingByUserAndLid(requestUserId, swingId);
			review_has_video_view.setVisibility(View.GONE);
			review_no_video_view.setVisibility(View.VISIBLE);

			if (s != null && s.getS_id() > 0 && s.getHas_video()) {
				// With Wi-Fi-only sync on and no Wi-Fi, nothing is fetched automatically. The
				// directions and download button are shown instead, and downLoadVideo starts the
				// fetch on tap.
				if (AppPreferences.getInstance().isSyncWifi() && !NetworkChecker.isWifiConnected(getActivity())) {
					no_swing_video_directions.setVisibility(View.VISIBLE);
					download_video_btn.setVisibility(View.VISIBLE);
					review_video_pro_view.setVisibility(View.GONE);
					no_swing_video_tv.setVisibility(View.GONE);
				} else {
					// Either Wi-Fi-only sync is off or Wi-Fi is connected, so the fetch starts at
					// once and the progress view is shown.
					no_swing_video_directions.setVisibility(View.GONE);
					download_video_btn.setVisibility(View.GONE);
					review_video_pro_view.setVisibility(View.VISIBLE);
					no_swing_video_tv.setVisibility(View.GONE);
					presenter.fetchSwingVideo(s);
				}

			} else {
				// No server copy or no video for this swing, so only the explanatory text is
				// shown.
				no_swing_video_directions.setVisibility(View.GONE);
				download_video_btn.setVisibility(View.GONE);
				review_video_pro_view.setVisibility(View.GONE);
				no_swing_video_tv.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setupPlayControls() {
		play_seekBar.setCustomSeekBarListener(this);

		// Toggles playback and swaps the icon to match. The rectangle icon shows while playing,
		// and the triangle while paused.
		play_btn.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				if (review_video_playView.isPlaying()) {
					review_video_playView.pause();
					play_btn.setBackgroundResource(R.drawable.play_icon_triangle);
				} else {
					review_video_playView.start();
					play_btn.setBackgroundResource(R.drawable.play_icon_rectangle);
				}
			}
		});

	}

	/**
	 * Switches the same fragment to another swing. Both ids must be set before updateVideoView,
	 * because it derives the file, the key and the database lookup from them.
	 */
	public void reloadSwing(long userId, long swingId) {
		requestUserId = userId;
		this.swingId = swingId;
		updateVideoView();

	}

	@Override public void onTouchStart(CustomSeekBar seekbar) {
		review_video_playView.pause();
	}

	@Override public void onTouchEnd(CustomSeekBar seekbar) {

	}

	/**
	 * Called when the user drags the seek bar. The value is passed straight to seekTo, so the
	 * bar's range, set from getVideoDuration, must share the player's position units.
	 */
	@Override public void onProgressChanged(CustomSeekBar seekbar, int seconds) {
		lastSeekTimestamp = seconds;
		review_video_playView.seekTo(seconds);
	}

	/**
	 * Playback updates only record the position. Seeking here would feed back into the player.
	 */
	@Override public void onProgressUpdate(int seconds) {
		lastSeekTimestamp = seconds;
	}

	/**
	 * Registers all player and jog-wheel listeners before setVideoPath, so that the prepare
	 * callback is in place when loading completes. lastSeekTimestamp is reset last, so the jog
	 * wheel restarts from the player's own position.
	 */
	private void preparePlayer(String videoPath, long swingId) {

		review_video_playView.setOnPreparedListener(
				new com.ixbetia.frameplayer.FramePlayer.OnPreparedListener() {
					@Override public void onPrepared(FramePlayer framePlayer) {
						Log.i("video_play", "review_video_playView prepared");

						// At rotation 0 or 180, a taller-than-wide video fills the height and
						// wraps its width. At 90 or 270, the width fills instead.
						if (framePlayer.getRotation() == 0 || framePlayer.getRotation() == 180) {
							if (framePlayer.getVideoHeight() > framePlayer.getVideoWidth()) {
								review_video_playView.setLayoutParams(
										new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
												FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
							} else {
								review_video_playView.setLayoutParams(
										new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
												FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
							}
						} else {
							review_video_playView.setLayoutParams(
									new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
											FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
						}

						// Marks are scaled to the draw view's current size, so they load here once
						// the player is prepared.
						loadSwingMarks(review_video_drawview.getWidth(), review_video_drawview.getHeight());

						// For example, a frame interval of 33 gives a seekInterval of 33 at ratio
						// 1.0.
						seekInterval = (int) (seekIntervalRatio * framePlayer.getFrameInterval());
						try {
							// Resumes where releasePlayer left off when the same file is reopened.
							// Any exception from seekTo is caught so that playback still starts.
							if (TextUtils.equals(review_video_playView.getFilePath(), lastFilePath)) {
								review_video_playView.seekTo(lastPlayPosition);
							} else {
								review_video_playView.seekTo(lastSeekTimestamp);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						Log.i("video_play", "max_duration= " + framePlayer.getVideoDuration());
						play_seekBar.setRange(0.0, framePlayer.getVideoDuration());
						review_video_playView.start();

					}
				});

		review_video_playView.setOnErrorListener(

				new com.ixbetia.frameplayer.FramePlayer.OnErrorListener() {
					// Only logs the two error codes and returns true. No error view is shown.
					@Override public boolean onError(FramePlayer what, int p1, int p2) {
						Logger2.debug(logTag, "[video error] " + p1 + ", " + p2);
						return true;
					}
				});

		review_video_playView.setOnPositionUpdateListener(

				new com.ixbetia.frameplayer.FramePlayer.OnPositionUpdateListener() {
					@Override public void onPositionUpdate(FramePlayer framePlayer, int current_time) {

						Log.i("video_play", "onPositionUpdate= " + current_time);

						// Keeps the play icon in step with the real player state on every position
						// tick, including pauses not made through play_btn.
						if (review_video_playView.isPlaying()) {
							play_btn.setBackgroundResource(R.drawable.play_icon_rectangle);
						} else {
							play_btn.setBackgroundResource(R.drawable.play_icon_triangle);
						}

						play_seekBar.setProgress(current_time);
					}
				});

		review_video_playView.setOnCompletionListener(

				new com.ixbetia.frameplayer.FramePlayer.OnCompletionListener() {
					@Override public void onCompletion(FramePlayer framePlayer) {
						play_btn.setBackgroundResource(R.drawable.play_icon_triangle);
					}
				});

		review_video_jogWheel.setOnScrollEventListener(

				new JogWheel.OnScrollEventListener() {
					// Forward scrolling moves back in time by seekInterval times amount, clamped
					// at 0. For example, from 1000 with interval 33 and amount 3, it seeks to 901.
					@Override public void onScrollForward(JogWheel view, int amount) {
						if (review_video_playView != null) {
							// On the first jog after a new video, the sentinel is replaced with
							// the current position so the step starts from there.
							if (lastSeekTimestamp == noSeekTimestamp) {
								lastSeekTimestamp = review_video_playView.getCurrentPosition();
							}

							int targetTimestamp = Math.max(0, lastSeekTimestamp - seekInterval * amount);
							review_video_playView.seekTo(targetTimestamp);
							lastSeekTimestamp = targetTimestamp;
						}
					}

					@Override public void onScrollBackward(JogWheel view, int amount) {
						if (review_video_playView != null) {
							if (lastSeekTimestamp == noSeekTimestamp) {
								lastSeekTimestamp = review_video_playView.getCurrentPosition();
							}

							// Backward scrolling moves ahead, capped at the duration. For example,
							// from 1000 with interval 33 and amount 3, it seeks to 1099.
							int targetTimestamp =
									Math.min(review_video_playView.getDuration(), lastSeekTimestamp + seekInterval * amount);


							Logger2.debug(logTag,
									"mReviewModeLastSeekTimestamp= " + lastSeekTimestamp + " =mReviewModeSeekInterval= " + seekInterval + "\n =frameCount= " + amount
											+ " =duration= " + review_video_playView.getDuration() + " =targetTimestamp= " + targetTimestamp);

							review_video_playView.seekTo(targetTimestamp);
							lastSeekTimestamp = targetTimestamp;
						}
					}

					// Pauses before frame stepping so playback does not move the position away
					// from the jog wheel's seeks.
					@Override public void onWheelTouched(JogWheel view) {
						if (review_video_playView.isPlaying()) {
							review_video_playView.pause();
						}
						review_video_jogWheel.setEnableFrameSeekingTrigger(true);
					}

				});

		review_video_playView.setVideoPath(videoPath);
		lastSeekTimestamp = noSeekTimestamp;

	}

	/**
	 * Called from onDestroyView. If the player was prepared, it records the file and position for
	 * the next prepare, then releases the player and nulls the field. The jog-wheel handlers check
	 * for that null.
	 */
	private void releasePlayer() {
		if (review_video_playView != null) {
			if (review_video_playView.isPrepared()) {
				if (review_video_playView.isPlaying()) {
					review_video_playView.pause();
				}
				lastFilePath = review_video_playView.getFilePath();
				lastPlayPosition = review_video_playView.getCurrentPosition();
			}

			review_video_playView.release();
			review_video_playView = null;
		}
	}

	/**
	 * Adds a line only while fewer than 20 shapes exist. At 19 shapes one more is added, and at 20
	 * the tap is ignored.
	 */
	public void drawReviewLine() {
		// limit the number of shapes
		if (review_video_drawview.getShapeNum() < 20) {
			review_video_drawview.addLine();//line
		}
	}

	public void drawReviewCircle() {
		if (review_video_drawview.getShapeNum() < 20) {
			review_video_drawview.addCircle();//circle
		}
	}

	/**
	 * Has no count check. What happens with no shapes is up to ReviewDrawView.deleteShape.
	 */
	public void drawReviewDelete() {
		review_video_drawview.deleteShape();
	}

	/**
	 * Ends drawing, exports the marks, and hands them to the presenter with the user id. The host
	 * activity must be a ReviewSwingActivity, because it is cast to call hideControls.
	 */
	public void saveDrawView() {
		review_video_drawview.finishDrawing();
		review_video_drawview.setFocus(false);
		if (null != swingVideo) {
			// Passes the shorter then the longer video side, the same order loadSwingMarks uses,
			// so portrait and landscape videos scale the marks alike.
			String marks =
					review_video_drawview.exportMarks(Math.min(swingVideo.getWidth(), swingVideo.getHeight()),
							Math.max(swingVideo.getWidth(), swingVideo.getHeight()),
							review_video_drawview.getWidth(), review_video_drawview.getHeight());

			// Turns a null export into an empty string, so setMarks never receives null.
			if (TextUtils.isEmpty(marks)) {
				marks = "";
			}

			swingVideo.setMarks(marks);
			presenter.saveVideoMarks(swingVideo, requestUserId);
		}

		((ReviewSwingActivity) getActivity()).hideControls();
	}

	/**
	 * Manual download from the button. It needs only a server id, not the has-video flag that
	 * updateVideoView checks.
	 */
	public void downLoadVideo() {
		Swing s = DBManager.getInstance().findSwingByUserAndLid(requestUserId, swingId);
		if (s != null && s.getS_id() > 0) {
			presenter.fetchSwingVideo(s);
		}
	}

	private void showDownloadProgress() {
		no_swing_video_directions.setVisibility(View.GONE);
		download_video_btn.setVisibility(View.GONE);
		review_video_pro_view.setVisibility(View.VISIBLE);
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		releasePlayer();
	}

	/**
	 * Loads saved marks only when the swing has a stored video record with non-empty marks. It
	 * also leaves swingVideo set for saveDrawView.
	 */
	private void loadSwingMarks(int width, int height) {
		swingVideo = presenter.findSwingVideo(requestUserId, swingId);
		if (swingVideo != null) {
			String marks = swingVideo.getMarks();

			if (!TextUtils.isEmpty(marks)) {
				Logger2.info(logTag, "swing video marks " + marks);

				review_video_drawview.loadMarks(marks,
						Math.min(swingVideo.getWidth(), swingVideo.getHeight()),
						Math.max(swingVideo.getWidth(), swingVideo.getHeight()),
						width, height);
				review_video_drawview.setFocus(false);
			}
		}
	}

	/**
	 * Shows the toolbar and slides the play area down by 56 dp, with a duration argument of 200.
	 * hideDrawToolbar slides it back to 0.
	 */
	public void showDrawToolbar() {
		review_draw_view_top_view.setVisibility(View.VISIBLE);
		OffsetSlideHelper.getInstance()
				.translateDown(review_video_play_view, DimenUtils.dpToPx(getActivity(), 56.0F), 200);

	}

	public void hideDrawToolbar() {
		review_draw_view_top_view.setVisibility(View.GONE);
		OffsetSlideHelper.getInstance().translateUp(review_video_play_view, 0, 200);
	}

	/**
	 * Acts only for this fragment's key, and only once the downloader reports it is no longer
	 * downloading. updateVideoView then finds the file and prepares the player.
	 */
	@Override public void onDownloadFinished(String videoKey) {

		if (this.videoKey.equals(videoKey)) {

			VideoDownloader.DownloadState state = VideoDownloader.getInstance().getState(videoKey);

			if (state != null && !state.downloading) {
				Log.i("video_play", "download end init view");
				updateVideoView();
			}
		}
	}

	/**
	 * Each progress event for this key re-shows the progress view and sets the bar to the
	 * downloader's current progress value.
	 */
	@Override public void onDownloadProgress(String videoKey) {
		if (this.videoKey.equals(videoKey)) {

			VideoDownloader.DownloadState state = VideoDownloader.getInstance().getState(videoKey);

			if (state != null && state.downloading) {
				Log.i("video_play", "downloading video");
				showDownloadProgress();
				download_video_pro_bar.setProgress(state.progress);
			}

		}
	}

	/**
	 * Shows a network error toast for any key, without checking it against videoKey.
	 */
	@Override public void onDownloadError(String videoKey) {
		ToastUtils.showAnimatedToast(getActivity(), R.drawable.common_exclamationmark,
				R.string.str_error_network_conn);
	}
}
