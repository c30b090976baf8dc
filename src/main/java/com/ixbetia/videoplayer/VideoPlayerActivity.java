/*
 * Plays a list of video items passed in intent extras, starting at a given index, and lets the
 * user step forward and back through the list, with subtitles, a seek bar and controls that hide
 * themselves. onCreate binds views, measures the display, reads the intent, picks the current
 * item's source and installs the player listeners, in that order. The current item is played from
 * a local file when one exists; otherwise its URL is streamed and a download to cache is
 * requested. A single main-thread Handler runs a 1 s progress loop, a 100 ms subtitle loop, the 5
 * s control auto-hide and the download request. Player start, pause and seek calls are queued on a
 * single-thread executor, while UI state flags change at once on the main thread.
 */
package com.ixbetia.videoplayer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixbetia.ble.ui.activity.BthBaseActivity;
import com.ixbetia.videoplayer.entity.Subtitle;
import com.ixbetia.videoplayer.entity.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActionDispatcher;
import unnamed.CacheFiles;
import unnamed.DimenUtils;
import unnamed.NetworkUtil;
import unnamed.SubtitleParser;
import unnamed.TimeFormatter;
import unnamed.VideoDownloader;

/**
 * Acts as the click listener for its own control views and keeps all playback and UI state in
 * fields shared by the handler, the gesture detector and the player listeners.
 */
public class VideoPlayerActivity extends BthBaseActivity implements View.OnClickListener {

    public static int REQUEST_CODE = 1000;
    /**
     * Intent extra keys read in initIntentData: the Serializable list of items, a single item used
     * when no list is given, the start index and a flag that requests landscape on open.
     */
    public static String VIDEO_LIST_KEY = "videolist";
    public static String VIDEO_ITEM_KEY = "videoItem";
    public static String POSITION_KEY = "position";
    public static String LANDSCAPE_KEY = "islandScape";
    public static String KEY_FINISH_CURRENT_ACTIVITY = "finish_current_activity";

    VideoView videoView;
    SeekBar seekBar;
    TextView currentTimeText;
    TextView durationText;
    TextView titleText;
    TextView subtitleText;
    ImageView nextButton;
    ImageView playPauseButton;
    ImageView previousButton;
    ImageView switchImage;
    View closeButton;
    View flagImage;
    View netErrorLayout;
    LinearLayout controlLayout;
    LinearLayout loadingLayout;

    private Context context;
    private VideoItem videoItem;

    private WindowManager windowManager;

    private GestureDetector gestureDetector;
    private TimeFormatter timeFormatter;
    private ArrayList<VideoItem> videoItems;
    private List<Subtitle> subtitles;

    /**
     * Set once in initDisplay from the full display size, including system bars where the platform
     * lets the code read it. Nothing here swaps them on rotation, and adjustVideoLayout treats
     * screenHeight as the long side when in landscape.
     */
    private int screenWidth, screenHeight;
    /**
     * Intrinsic video size, stored by adjustVideoLayout and read by the MSG_ORIENTATION branch of
     * onOrientationEvent.
     */
    private int videoWidth, videoHeight;
    /**
     * Position captured in onPause, used by onResume to seek back.
     */
    private int savedPosition;
    /**
     * Holds the last progress value set by the progress loop rather than by the user; a user drag
     * resets it to 0.
     */
    private int seekPosition = 0;
    private boolean showTag = false;

    /**
     * Cached cue window for getSubtitleAt: while the position lies in [subtitleStart, subtitleEnd]
     * inclusive, currentSubtitle is returned without scanning the list. At start all three are 0,
     * 0 and null, so a position of 0 returns null.
     */
    private int subtitleStart;
    private int subtitleEnd;
    private String currentSubtitle;

    private String logTag = VideoPlayerActivity.class.getSimpleName();

    /**
     * Message codes: PROGRESS, HIDE_CONTROLS, SUBTITLE, FINISH and DOWNLOAD go through the
     * handler, while ORIENTATION and LAYOUT are only passed straight to onOrientationEvent as
     * selectors.
     */
    private final int MSG_PROGRESS = 1;
    private final int MSG_HIDE_CONTROLS = 2;
    private final int MSG_SUBTITLE = 6;
    private final int MSG_ORIENTATION = 3;
    private final int MSG_LAYOUT = 4;
    private final int MSG_FINISH = 5;
    private final int MSG_DOWNLOAD = 7;


    /**
     * Cleared in initDisplay; while it is false, the progress and subtitle messages post
     * themselves again, which keeps both loops running.
     */
    private boolean isStopped = false;
    /**
     * Records the last play or pause request, not the player's confirmed state; onPrepared sets it
     * to true once playback auto-starts.
     */
    private boolean isPlaying = false;
    /**
     * Whether the control bar counts as shown; a single tap reads it to choose between hiding and
     * showing.
     */
    private boolean controlsVisible = false;
    /**
     * Tracks the orientation last requested by toggleOrientation, not the real one; the back key
     * resets it to false when it returns to portrait.
     */
    private boolean isFullscreen = false;
    /**
     * Set to true on a user seek and cleared by MEDIA_INFO_BUFFERING_END; onSeekComplete hides the
     * loading view only while it is false.
     */
    private boolean isBuffering = false;

    /**
     * Index into videoItems. It comes from POSITION_KEY (default 0) and is not checked here;
     * playNext and playPrevious clamp it back into range when a step runs off either end.
     */
    private int currentIndex;

    /**
     * Runs start, pause and seek one at a time in submission order, off the main thread. It is
     * shut down in onDestroy.
     */
    private final ExecutorService playerExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the setContext calls on the cache and subtitle singletons.
        this.context = this;
        setContentView(R.layout.activity_video_player);

        // Bind views
        bindViews();
        bindClickListeners();

        // Order matters: initIntentData hides buttons and may call toggleOrientation, so views
        // must be bound first. initPlaybackUi then reads the list and index that initIntentData
        // set, before the listeners are attached to the prepared source.
        initDisplay();
        initIntentData();
        initPlaybackUi();
        setupPlayerListeners();

        // Detect system UI visibility changes (e.g., status bar swipe)
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    showControls();
                }
            }
        });

    }

    private void bindViews() {
        switchImage = (ImageView) findViewById(R.id.iv_switch);
        videoView = (VideoView) findViewById(R.id.videoview);
        seekBar = (SeekBar) findViewById(R.id.seekbar_video);
        currentTimeText = (TextView) findViewById(R.id.tv_current_time);
        durationText = (TextView) findViewById(R.id.tv_duration);
        titleText = (TextView) findViewById(R.id.tv_title);
        previousButton = (ImageView) findViewById(R.id.iv_pre);
        nextButton = (ImageView) findViewById(R.id.iv_next);
        playPauseButton = (ImageView) findViewById(R.id.iv_play_pause);
        controlLayout = (LinearLayout) findViewById(R.id.ll_control_player);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loding);
        flagImage = findViewById(R.id.flag_img);
        subtitleText = (TextView) findViewById(R.id.tv_subtitle);
        netErrorLayout = findViewById(R.id.layout_net_error);
        closeButton = findViewById(R.id.iv_close);
    }

    public void bindClickListeners() {
        // Attach click listeners to the player controls
        closeButton.setOnClickListener(this);
        switchImage.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        netErrorLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Close and orientation clicks restart the auto-hide inside their own methods. The
        // previous, play and next clicks do it here by cancelling and then re-posting, so only one
        // pending hide message is left.
        final int id = view.getId();
        if (id == R.id.iv_close) {
            closePlayer();

        } else if (id == R.id.iv_switch) {
            toggleOrientation();

        } else if (id == R.id.iv_pre) {
            cancelAutoHide();
            scheduleAutoHide();
            playPrevious();

        } else if (id == R.id.iv_play_pause) {
            cancelAutoHide();
            scheduleAutoHide();
            togglePlayPause();

        } else if (id == R.id.iv_next) {
            cancelAutoHide();
            scheduleAutoHide();
            playNext();

        } else if (id == R.id.layout_net_error) {
            // Retry from the network-error overlay works only once connected. It calls
            // togglePlayPause, which starts playback when isPlaying is false but pauses it when
            // isPlaying is true.
            if (NetworkUtil.isConnected(VideoPlayerActivity.this)) {
                netErrorLayout.setVisibility(View.GONE);
                togglePlayPause();
            }

        }
    }

    /**
     * Chooses the direction from isFullscreen, not from the real orientation. The orientation
     * request is posted 200 ms later, while the icon and flag change at once. Going to portrait
     * shows the zoom-in icon and going to landscape shows the fullscreen icon.
     */
    private void toggleOrientation() {
        cancelAutoHide();
        scheduleAutoHide();
        if (isFullscreen) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }, 200);
            switchImage.setImageResource(R.drawable.common_video_zoomin);
        } else {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    VideoPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }, 200);
            switchImage.setImageResource(R.drawable.common_video_fullscreen);
        }
        isFullscreen = !isFullscreen;
    }

    /**
     * Ends with the slide-out-bottom exit animation. The overridden finish also clears the
     * ActionDispatcher listener.
     */
    private void closePlayer() {
        cancelAutoHide();
        scheduleAutoHide();
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    private void initIntentData() {
        // Load video list
        videoItems = (ArrayList<VideoItem>) getIntent().getSerializableExtra(VIDEO_LIST_KEY);
        videoItem = (VideoItem) getIntent().getSerializableExtra(VIDEO_ITEM_KEY);
        if (videoItems == null) {
            videoItems = new ArrayList<>();
            videoItems.add(videoItem);
        }

        // A one-item list has nowhere to step, so previous and next are removed from the layout
        // instead of being dimmed.
        if (videoItems != null && videoItems.size() == 1) {
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }

        // Load current position and metadata
        currentIndex = getIntent().getIntExtra(POSITION_KEY, 0);
        loadSubtitles();
        showTag = getIntent().getBooleanExtra("show_tag", false);

        // isFullscreen is still false at this point, so toggleOrientation requests landscape 200
        // ms later and sets the flag.
        if (getIntent().getBooleanExtra(LANDSCAPE_KEY, false)) {
            toggleOrientation();
        }

    }

    private void initDisplay() {
        timeFormatter = new TimeFormatter();

        isStopped = false;

        // Keep screen on during playback
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );

        // Manage window manager
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();

        // Get screen dimensions
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Use the raw display size (including navigation bar) where available
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < 17) {
            try {
                screenWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(defaultDisplay);
                screenHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(defaultDisplay);
            } catch (Exception ignored) {
            }
        }

        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(defaultDisplay, realSize);
                screenWidth = realSize.x;
                screenHeight = realSize.y;
            } catch (Exception ignored) {
            }
        }

        // Setup gesture detector
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // Long press toggles play/pause
                VideoPlayerActivity.this.togglePlayPause();
                super.onLongPress(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single tap toggles controls visibility
                if (controlsVisible) {
                    cancelAutoHide();
                    hideControls();
                } else {
                    showControls();
                    scheduleAutoHide();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Consume double taps
                return true;
            }
        });
    }

    /**
     * Splits on single spaces, upper-cases the first character of each word and lower-cases the
     * rest. When there is more than one word, a space follows every word, trailing one included.
     * Example: "hello WORLD" gives "Hello World " and "abc" gives "Abc". A null input throws
     * inside the try, and the method returns "".
     */
    private String toTitleCase(String input) {
        StringBuffer sb = new StringBuffer();
        try {
            String[] splitStr = input.split(" ");
            if (splitStr != null) {
                for (int j = 0; j < splitStr.length; j++) {
                    char[] charArray = splitStr[j].toCharArray();
                    if (charArray != null) {
                        for (int i = 0; i < charArray.length; i++) {
                            if (i == 0) {
                                sb.append(Character.toUpperCase(charArray[0]));
                            } else {
                                sb.append(Character.toLowerCase(charArray[i]));
                            }
                        }
                    }
                    if (splitStr.length > 1) {
                        sb.append(" ");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Prepares the first source and title, then greys out previous at index 0 and next at the last
     * index or on a one-item list. For example, with 3 items and index 2, only next is disabled.
     */
    private void initPlaybackUi() {
        if (videoItems != null && videoItems.size() > 0) {
            // Prepare video item and UI
            VideoItem preparedVideoItem = prepareCurrentVideo();

            if (preparedVideoItem != null && !TextUtils.isEmpty(preparedVideoItem.getTitleString())) {
                titleText.setText(toTitleCase(preparedVideoItem.getTitleString()));
            }
            if (currentIndex == 0) {
                previousButton.setBackgroundResource(R.drawable.common_video_previous);
                previousButton.setAlpha(0.2F);
                previousButton.setEnabled(false);
            }
            if ((videoItems.size() == 1) || (videoItems.size() - 1 == currentIndex)) {
                nextButton.setBackgroundResource(R.drawable.common_video_next);
                nextButton.setAlpha(0.2F);
                nextButton.setEnabled(false);
            }

        }
        flagImage.setVisibility(View.GONE);


    }

    private VideoItem prepareCurrentVideo() {

        // An index past the end, or a null item, returns null without setting any source on the
        // view.
        if (videoItems.size() <= currentIndex) return null;

        VideoItem videoinfo = videoItems.get(currentIndex);
        if (videoinfo == null) {
            return null;
        }
        try {
            String url = videoinfo.getVideo_url();

            // Source priority: first the URL itself as a path to a cached local file, which
            // returns at once.
            if (!TextUtils.isEmpty(url) && CacheFiles.getInstance().setContext(context).isCachedFile(url)) {
                isStreaming = false;
                videoView.setVideoURI(Uri.fromFile(new File(url)));
                netErrorLayout.setVisibility(View.GONE);
                return videoinfo;
            } else if (videoinfo.getUnique_hashString() != null && CacheFiles.getInstance().setContext(context).isInExternalCache(
                    videoinfo.getUnique_hashString())) {
                isStreaming = false;
                videoView.setVideoURI(Uri.fromFile(CacheFiles.getInstance().setContext(
                        context).getExternalFile(videoinfo.getUnique_hashString())));
            } else {
                isStreaming = true;
                videoView.setVideoPath(videoinfo.getVideo_url());

                Message message = Message.obtain();
                message.what = MSG_DOWNLOAD;
                message.obj = new String[]{url, videoinfo.getUnique_hashString()};
                handler.sendMessage(message);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isStreaming) {
            netErrorLayout.setVisibility(View.GONE);
        }
        return videoinfo;
    }

    /**
     * At either end the button at that end is disabled and the opposite button is enabled when
     * there is somewhere to step to.
     */
    private void updateNavButtons() {
        // With a one-item list only this branch applies, and next keeps the disabled look set by
        // initPlaybackUi. The middle branch restores both backgrounds and enables both buttons.
        if (currentIndex == 0) {
            previousButton.setBackgroundResource(R.drawable.common_video_previous);
            previousButton.setAlpha(0.2F);
            previousButton.setEnabled(false);
            if (videoItems.size() > 1) {
                nextButton.setAlpha(1.0F);
                nextButton.setEnabled(true);
            }
        } else if (currentIndex == videoItems.size() - 1) {
            nextButton.setBackgroundResource(R.drawable.common_video_next);
            nextButton.setAlpha(0.2F);
            nextButton.setEnabled(false);
            previousButton.setAlpha(1.0F);
            previousButton.setEnabled(true);
        } else {
            previousButton.setBackgroundResource(R.drawable.common_video_previous);
            previousButton.setAlpha(1.0F);
            previousButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.common_video_next);
            nextButton.setAlpha(1.0F);
            nextButton.setEnabled(true);
        }
    }

    /**
     * The loading view is shown only when connected. Stepping past the end clamps the index back
     * to the last item, sets RESULT_OK, dispatches done and finishes. For example, with 3 items,
     * index 2 becomes 3, is clamped to 2, and the activity closes. onCompletion also calls this,
     * so the list plays through on its own.
     */
    private void playNext() {
        if (NetworkUtil.isConnected(this)) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if (videoItems == null || videoItems.size() <= 0) return;
        currentIndex++;
        if (currentIndex < videoItems.size()) {
            loadSubtitles();
            showCurrentVideo();
        } else {
            currentIndex = videoItems.size() - 1;
            this.setResult(RESULT_OK);
            ActionDispatcher.getInstance().dispatchDone();
            finish();
        }
    }

    /**
     * Callers run loadSubtitles first, so the cue list matches the new index before the source and
     * title change.
     */
    private void showCurrentVideo() {
        VideoItem currentVideo = prepareCurrentVideo();

        if (currentVideo != null && !TextUtils.isEmpty(currentVideo.getTitleString())) {
            titleText.setText(toTitleCase(currentVideo.getTitleString()));
        }

        updateNavButtons();
    }

    /**
     * Stepping before the first item clamps the index to 0, dispatches done and finishes, without
     * setting a result.
     */
    private void playPrevious() {
        if (NetworkUtil.isConnected(this)) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if (videoItems == null || videoItems.size() <= 0) return;
        currentIndex--;
        if (currentIndex >= 0) {
            loadSubtitles();
            showCurrentVideo();
        } else {
            currentIndex = 0;
            ActionDispatcher.getInstance().dispatchDone();
            finish();
        }
    }

    /**
     * The navigation bar and the flag change at once, while the control bar is removed 200 ms
     * later by a posted runnable.
     */
    private void hideControls() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                controlLayout.setVisibility(View.GONE);
            }
        }, 200);

        controlsVisible = false;
    }

    /**
     * Each call posts another auto-hide message, 5 s out.
     */
    private void showControls() {
        controlLayout.setVisibility(View.VISIBLE);
        controlsVisible = true;
        scheduleAutoHide();
    }

    /**
     * isPlaying flips right away, while start and pause run on a shared single-thread executor. The
     * flag reflects the request, not the player's confirmed state.
     */
    private void togglePlayPause() {
        // Pausing also hides the loading view, and the button then shows the play icon. Starting
        // shows the loading view only if it is hidden and the network is up, and the button shows
        // the pause icon.
        if (isPlaying) {
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                loadingLayout.setVisibility(View.GONE);
            }
            playPauseButton.setImageResource(R.drawable.common_video_play);
            playerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    videoView.pause();
                }
            });
        } else {
            // Show loading indicator while starting playback if the network is available
            if (loadingLayout.getVisibility() == View.GONE
                    && NetworkUtil.isConnected(this)) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            playPauseButton.setImageResource(R.drawable.common_video_pause);
            playerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    videoView.start();
                }
            });

        }
        isPlaying = !isPlaying;
    }

    //Cancel pending auto-hide
    protected void cancelAutoHide() {
        // Removes every pending hide message, not just the latest one.
        handler.removeMessages(MSG_HIDE_CONTROLS);
    }

    //Schedule auto-hide after delay
    private void scheduleAutoHide() {
        // Each call adds a separate message, so calling it twice without cancelling first leaves
        // two pending hides.
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000);
    }

    // Handle orientation events (Sensor or layout)
    private void onOrientationEvent(int message) {
        // In portrait, a video at least as wide as the screen, and shorter than it, is stretched
        // to the screen height with its width scaled by the integer ratio screenHeight /
        // videoHeight. For example, a 1920x1080 video on a 1080x2340 screen gives 2340/1080 = 2,
        // so the view is 3840x2340 and centred. In landscape, the width is passed for both sides.
        switch (message) {
            case MSG_ORIENTATION:
                if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    videoView.setVideoSize(videoWidth, videoWidth);
                    switchImage.setImageResource(R.drawable.common_video_fullscreen);
                } else {
                    if (videoWidth >= screenWidth && screenHeight > videoHeight) {
                        int mNewVideoWidth = videoWidth * (screenHeight / videoHeight);
                        android.widget.RelativeLayout.LayoutParams layoutParams =
                                new RelativeLayout.LayoutParams(mNewVideoWidth, screenHeight);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                        videoView.setLayoutParams(layoutParams);
                        videoView.invalidate();
                    }
                    switchImage.setImageResource(R.drawable.common_video_zoomin);
                }
                // Re-apply the fullscreen window flag
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case MSG_LAYOUT:
                adjustVideoLayout();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the intrinsic size in the fields, then shadows them with locals that start at the
     * screen size. Aspect ratios are compared by cross-multiplying, which avoids division. An
     * unknown size (0) or an equal ratio leaves the view at full screen size.
     */
    private void adjustVideoLayout() {
        switchImage.setImageResource(R.drawable.common_video_fullscreen);
        int screenOrientation = getScreenOrientation();
        Log.e(logTag, "screenOrientation ==== " + screenOrientation);
        int realWidth = videoView.getVideoWidth();
        int realHeight = videoView.getVideoHeight();
        videoWidth = realWidth;
        videoHeight = realHeight;
        int videoWidth = screenWidth;
        int videoHeight = screenHeight;
        if (realWidth > 0 && realHeight > 0) {
            // Video wider than the screen: in portrait, height = screenWidth * realHeight /
            // realWidth. For example, 1920x1080 on 1080x2340 gives 1080*1080/1920 = 607, so the
            // view is 1080x607. In landscape, the width becomes screenHeight, which is taken as
            // the long side.
            if (realWidth * videoHeight > videoWidth * realHeight) {
                if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    switchImage.setImageResource(R.drawable.common_video_zoomin);
                    videoWidth = videoHeight;
                    videoHeight = videoHeight * realHeight / realWidth;
                } else {
                    videoHeight = videoWidth * realHeight / realWidth;
                }
                // Subtitle placement: in landscape it sits at the bottom with 15 dp margins. In
                // portrait its top margin is placed just below a centred band of the intrinsic
                // height realHeight, minus the status bar, plus 18 dp.
                if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.setMargins(DimenUtils.dpToPx(this, 15.0F), 0, DimenUtils.dpToPx(this, 15.0F),
                            DimenUtils.dpToPx(this, 15.0F));
                    subtitleText.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(DimenUtils.dpToPx(this, 15.0F), (screenHeight - realHeight) / 2 + realHeight
                                    - DimenUtils.getInstance().getStatusBarHeight(this) + DimenUtils.dpToPx(this, 18.0F), DimenUtils.dpToPx(this,
                                    15.0F), 0
                    );
                    subtitleText.setLayoutParams(layoutParams);
                }
            } else if (realWidth * videoHeight < videoWidth * realHeight) {
                if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    switchImage.setImageResource(R.drawable.common_video_zoomin);
                    videoHeight = videoWidth;
                    videoWidth = realWidth * videoHeight / realHeight;
                } else {
                    videoWidth = realWidth * videoHeight / realHeight;
                }
            }
        }
        videoView.setVideoSize(videoWidth, videoHeight);
        // Re-apply the fullscreen window flag
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void setupPlayerListeners() {
        // Seek bar: seek on user changes and manage auto-hide while tracking
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                scheduleAutoHide();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                cancelAutoHide();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                Log.e(logTag, "video start seek \uff1a" + progress + " buffer status :" + isBuffering);
                if (fromUser) {
                    playerExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            videoView.seekTo(progress);
                        }
                    });
                    isBuffering = true;
                    seekPosition = 0;

                } else {
                    seekPosition = progress;
                }
            }
        });

        // Video prepared
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Unlocks orientation to follow the sensor once the video is ready, then
                // auto-starts playback and sizes the view to the now-known video dimensions.
                VideoPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                playerExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        videoView.start();
                    }
                });
                isPlaying = true;
                onOrientationEvent(MSG_LAYOUT);
                // Show total duration
                int duration = videoView.getDuration();
                durationText.setText(timeFormatter.formatTime(duration));
                // The max is the duration in milliseconds, the same unit the progress loop passes
                // to setProgress.
                seekBar.setMax(duration);

                // Hide loading indicator
                hideControls();
                loadingLayout.setVisibility(View.GONE);
                controlLayout.setVisibility(View.VISIBLE);
                scheduleAutoHide();

                // Start progress updates
                handler.sendEmptyMessage(1);
                // Show subtitles slightly after start
                handler.sendEmptyMessageDelayed(MSG_SUBTITLE, 100);

                playPauseButton.setImageResource(R.drawable.common_video_pause);
                if (loadingLayout.getVisibility() == View.VISIBLE) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        });


        // Video completed -> auto go to next
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Auto-advances; after the last item this finishes the activity.
                playNext();
            }
        });

        // Error handling
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Only clears the loading view; playback is not retried and the list does not
                // advance.
                loadingLayout.setVisibility(View.GONE);
                return true;
            }
        });

        // Buffering indicators
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        loadingLayout.setVisibility(View.VISIBLE);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        loadingLayout.setVisibility(View.GONE);
                        // Clearing this lets a later onSeekComplete hide the loading view.
                        isBuffering = false;
                        break;
                }
                return true;
            }
        });

        // Seek completes
        videoView.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                // Clears the shown cue after a jump. The subtitle loop sets the text again only
                // for text that contains a space and is not all spaces.
                subtitleText.setText("");
                if (!isBuffering) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Handle configuration changes (orientation)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the video size and subtitle placement for the new configuration.
        adjustVideoLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each event goes to the gesture detector. DOWN cancels auto-hide and UP schedules it.
        // Returning true keeps the rest of each touch sequence coming here, which the detector
        // needs to see taps end.
        super.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelAutoHide();
                break;
            case MotionEvent.ACTION_UP:
                scheduleAutoHide();
                break;

            default:
                break;
        }
        return true;
    }

    private int getScreenOrientation() {
        // Any configuration that is not landscape, including an undefined one, is reported as
        // portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * True until prepareCurrentVideo picks a local file; onResume reads it.
     */
    private boolean isStreaming = true;

    @Override
    public void onPause() {
        super.onPause();
        cancelAutoHide();
        scheduleAutoHide();
        // A playing video pauses, while a paused one stays paused.
        if (isPlaying) {
            togglePlayPause();
        }
        savedPosition = videoView.getCurrentPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The seek runs only if isPlaying is still true here and a position above 0 was saved.
        if (isPlaying && savedPosition > 0) {
            playerExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    videoView.seekTo(savedPosition);
                }
            });

        }
        // While offline, the error overlay appears only for streamed sources, since local files
        // still play; the loading view is hidden either way.
        if (!NetworkUtil.isConnected(this)) {
            if (isStreaming) {
                netErrorLayout.setVisibility(View.VISIBLE);
            }
            loadingLayout.setVisibility(View.GONE);
        } else {
            netErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the user is about to leave the activity,
     * e.g. by pressing the Home key.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first BACK press counts, repeats are ignored. In landscape it returns to
        // portrait and resets isFullscreen; in portrait it closes the player. The key is consumed
        // either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                isFullscreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                closePlayer();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void loadSubtitles() {
        // The old list is emptied first, so an item without a hash ends up with no cues. Cues are
        // parsed from the item's subtitle path using the language string resource.
        if (subtitles != null) {
            subtitles.clear();
        }
        if (videoItems != null && videoItems.size() > currentIndex && videoItems.get(currentIndex) != null) {
            if (videoItems != null && videoItems.get(currentIndex) != null && !TextUtils.isEmpty(
                    videoItems.get(currentIndex).getUnique_hashString()
            )) {
                subtitles = SubtitleParser.getInstance().setContext(context).parseSubtitles(
                        videoItems.get(currentIndex).getVideoSubtitlePath(),
                        getString(R.string.str_locale_language)
                );
            }
        }
    }

    /**
     * A cache hit returns the stored cue at once. On a miss, the loading view is hidden, since the
     * position is moving, and every cue's begin and end strings are parsed in a linear scan. For
     * example, with a cue from 1000 to 3000 ms, position 1500 fills the cache, 2500 is a hit, and
     * 3100 scans again.
     */
    private String getSubtitleAt(int currentPosition) {
        if (currentPosition >= subtitleStart && currentPosition <= subtitleEnd) {
            return currentSubtitle;
        }
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (subtitles == null || subtitles.size() <= 0) return " ";

        for (Subtitle subtitle : subtitles) {
            int begin = TimeFormatter.parseTimeToMillis(subtitle.getBegin());
            int end = TimeFormatter.parseTimeToMillis(subtitle.getEnd());

            if (currentPosition >= begin && currentPosition <= end) {
                subtitleStart = begin;
                subtitleEnd = end;
                // Triple spaces are removed, and the trimmed text is written to the view here,
                // while the untrimmed text is what gets cached and returned.
                currentSubtitle = subtitle.getText();
                if (!TextUtils.isEmpty(currentSubtitle)) {
                    if (currentSubtitle.contains("   ")) {
                        currentSubtitle = currentSubtitle.replaceAll("   ", "");
                    }
                    if (subtitleText.getVisibility() == View.GONE) {
                        subtitleText.setVisibility(View.VISIBLE);
                    }
                    Log.e(logTag, "showscreen subtitles === " + currentSubtitle);
                    subtitleText.setText(currentSubtitle.trim());
                }
                return currentSubtitle;
            }
        }
        // A single space means there is no cue; the subtitle loop treats it as blank and leaves
        // the previous text on screen.
        return " ";
    }

    /**
     * Created when the activity is constructed, so it runs on the main thread. The player position
     * is read once per message and shared by every case.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int current = videoView.getCurrentPosition();
            switch (msg.what) {

                case MSG_PROGRESS:
                    currentTimeText.setText(timeFormatter.formatTime(current));
                    // setProgress calls onProgressChanged with fromUser false, which only records
                    // seekPosition and does not seek.
                    seekBar.setProgress(current);
                    int percent = videoView.getBufferPercentage();
                    int secondaryProgress = seekBar.getMax() * percent / 100;
                    if (!isStopped) {
                        // Removing before re-posting keeps a single progress loop, even if several
                        // starts overlap.
                        handler.removeMessages(MSG_PROGRESS);
                        handler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
                    }
                    break;
                case MSG_FINISH:
                    // Releases the player, dispatches done and closes, the same ending used when
                    // the list runs out.
                    if (videoView != null) {
                        videoView.release();
                    }
                    ActionDispatcher.getInstance().dispatchDone();
                    finish();
                    break;
                case MSG_HIDE_CONTROLS:
                    hideControls();
                    break;
                case MSG_SUBTITLE:
                    // Update subtitles at current position
                    String subtitle = getSubtitleAt(current);
                    Log.e(logTag, "=====================currentPosition========================" + current);
                    // Text is set here only if it contains a space and has some non-space
                    // character. Single-word cues were already written by getSubtitleAt when first
                    // matched.
                    if (!TextUtils.isEmpty(subtitle) && subtitle.contains(" ") && !TextUtils.isEmpty(subtitle.replaceAll(" ", ""))) {
                        if (subtitleText.getVisibility() == View.GONE) {
                            subtitleText.setVisibility(View.VISIBLE);
                        }
                        subtitleText.setText(subtitle);
                    }
                    if (!isStopped) {
                        // Removing before re-posting keeps a single 100 ms subtitle loop.
                        handler.removeMessages(MSG_SUBTITLE);
                        handler.sendEmptyMessageDelayed(MSG_SUBTITLE, 100);
                    }

                    break;
                case MSG_DOWNLOAD:
                    // msg.obj is [url, hash] from prepareCurrentVideo. The folder is the external
                    // cache, or the internal cache path when there is none. With a hash "abc", the
                    // download goes to "<dir>/videoabc" and the finished file is "<dir>/abc".
                    String[] video_info = (String[]) msg.obj;
                    Object externalDir = CacheFiles.getInstance().setContext(context).getExternalCacheDir();
                    String prefixPath = (externalDir == null
                            ? CacheFiles.getInstance().setContext(context).getInternalCachePath(VideoPlayerActivity.this)
                            : externalDir) + File.separator;
                    String temp_path = prefixPath + "video" + video_info[1];
                    String file_path = prefixPath + video_info[1];
                    Log.d("DownLoadVideoHelper_1", "temp_file_path : " + temp_path + " ,file_path : " + file_path);
                    VideoDownloader.getInstance().download(video_info[0], temp_path, file_path);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        ActionDispatcher.getInstance().setListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playerExecutor.shutdown();
        videoView.release();
        if (handler != null) {
            handler.removeMessages(MSG_PROGRESS);
            handler.removeMessages(MSG_HIDE_CONTROLS);
            handler.removeMessages(MSG_SUBTITLE);
        }
        if (subtitles != null) {
            subtitles.clear();
            subtitles = null;
        }
        CacheFiles.getInstance().clearContext();
        SubtitleParser.getInstance().clearContext();

    }
}
