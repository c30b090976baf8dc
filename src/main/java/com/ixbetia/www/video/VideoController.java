/*
 * Provides an on-screen playback control bar that drives any MediaController.MediaPlayerControl
 * and mirrors its state in a seek bar, a thin progress bar, time labels and a play/pause icon. The
 * layout is inflated once, and setStyle then picks which parts appear, while only style 2 ever
 * hides itself automatically. Touches, key events and button clicks call show, hide or
 * togglePlayback, which notify the optional ControlsListener. Timing runs through one
 * MessageHandler: message 1 hides the bar after a delay, and message 2 refreshes progress and
 * re-posts itself while playback runs. setMediaPlayer must be called before anything that reads
 * the player, since most paths call isPlaying without a null check.
 */
package com.ixbetia.www.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixbetia.www.kantaivideo.R;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

/**
 * The layout is inflated into this vertical LinearLayout, and all child view fields are set in
 * initView before any public setter may be used.
 */
public class VideoController extends LinearLayout {

    private MediaController.MediaPlayerControl mediaPlayer;

    private View controls;

    private TextView messageView;

    private TextView timePlayedView;

    private TextView durationView;

    private SeekBar seekBar;

    private ProgressBar progressBar;

    private ImageButton pauseButton;

    private ImageButton viewControlButton;

    private ImageButton fullscreenButton;

    private ControlsListener controlsListener;

    private FullscreenListener fullscreenListener;

    private StringBuilder formatBuilder;

    private Formatter formatter;

    /**
     * Display mode 0 to 3 as interpreted by setStyle; only mode 2 allows the auto-hide timer, hide
     * and back-key dismissal.
     */
    private int style = 2;

    /**
     * Period in milliseconds of the progress refresh loop; it can be overridden by the
     * updateInterval XML attribute.
     */
    private int updateInterval = 20;

    /**
     * True while the control bar is considered visible; show sets it and hide clears it, and
     * visibility callbacks fire only when it changes.
     */
    private boolean showing;

    /**
     * Set while the user drags the seek bar, so that updateProgress and the refresh loop do not
     * move the thumb under the finger.
     */
    private boolean userSeeking;

    private boolean hasShownOnce;
    /**
     * When true, hide returns at once and the back and menu keys pass through instead of
     * dismissing the bar.
     */
    private boolean suppressHide = false;

    /**
     * Selects the icon set in updatePlayPauseIcon: 1 uses the dark drawables, 2 the default ones.
     */
    private int pauseButtonType = 2;

    /**
     * Holds the controller only weakly, so delayed hide and refresh messages do not keep a
     * discarded view alive.
     */
    private final MessageHandler handler = new MessageHandler(this);

    private final View.OnClickListener pauseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            togglePlayback();
            // Re-showing with a 3000 ms timeout restarts the auto-hide countdown after each tap.
            show(3000, 0);
        }
    };

    public VideoController(Context context) {
        this(context, null);
    }

    public VideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * If the style attribute is absent it defaults to 0, which makes the whole view GONE, whereas
     * the field default of 2 is overwritten by initView.
     */
    public VideoController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.VideoController, 0, 0);
        int s;
        try {
            s = a.getInteger(R.styleable.VideoController_style, 0);
            updateInterval = a.getInteger(R.styleable.VideoController_updateInterval, 20);
        } finally {
            // Recycling in finally returns the TypedArray to its pool even if reading an attribute
            // throws.
            a.recycle();
        }
        initView(s);
    }

    public void setProgressColor(int res) {
        seekBar.setProgressDrawable(getResources().getDrawable(res));
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    private void initView(int style) {
        View v = inflate(getContext(), R.layout.video_control_play, this);

        messageView = (TextView) v.findViewById(R.id.message);
        controls = v.findViewById(R.id.controls);
        pauseButton = (ImageButton) v.findViewById(R.id.pause_button);
        viewControlButton = (ImageButton) v.findViewById(R.id.view_control_button);
        timePlayedView = (TextView) v.findViewById(R.id.time_played);
        durationView = (TextView) v.findViewById(R.id.duration);
        seekBar = (SeekBar) v.findViewById(R.id.slider);
        progressBar = (ProgressBar) v.findViewById(R.id.progress);

        fullscreenButton = (ImageButton) v.findViewById(R.id.image_fullscreen);
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullscreenListener != null)
                    fullscreenListener.onFullscreenClick();
            }
        });

        // setStyle touches messageView, controls and progressBar, so it must run after the
        // findViewById lookups above.
        setStyle(style);

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        pauseButton.setOnClickListener(pauseClickListener);
        seekBar.setOnSeekBarChangeListener(seekListener);
        // Both bars work on a 0 to 1000 scale, which updateProgress and onProgressChanged assume
        // when converting between milliseconds and bar positions.
        seekBar.setMax(1000);
        progressBar.setMax(1000);
        setOrientation(LinearLayout.VERTICAL);

        viewControlButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != controlsListener) {
                    controlsListener.onViewControlClick();
                }
            }
        });
    }

    /**
     * Style 0 hides the whole view, 1 shows only the thin progress bar, 2 shows the full controls
     * without the thin bar, and 3 only makes the controls visible, leaving the other parts as they
     * were.
     */
    public void setStyle(int style) {
        this.style = style;
        switch (style) {
            case 0:
                setVisibility(View.GONE);
                break;

            case 1:
                messageView.setVisibility(View.GONE);
                controls.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;

            case 2:
                progressBar.setVisibility(View.GONE);
                break;

            case 3:
                controls.setVisibility(View.VISIBLE);
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // The message shows only when it is non-empty and the controller is enabled, the same rule
        // setEnabled applies.
        messageView.setVisibility(message != null && !message.isEmpty() && isEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Value 1 shows the fullscreen icon, 2 the rotate icon; any other value hides the button and
     * clears its image.
     */
    public void setViewControl(int orientation) {
        switch (orientation) {
            case 1:
                viewControlButton.setVisibility(View.VISIBLE);
                viewControlButton.setImageResource(R.drawable.videoplayer_fullscreen);
                break;
            case 2:
                viewControlButton.setVisibility(View.VISIBLE);
                viewControlButton.setImageResource(R.drawable.videoplayer_rotatescreen);
                break;
            default:
                viewControlButton.setVisibility(View.GONE);
                viewControlButton.setImageResource(0);
                break;
        }
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        mediaPlayer = player;
        updatePlayPauseIcon();
    }

    /**
     * The first call shows the bar with a 3000 ms auto-hide; later calls show it without
     * scheduling a new hide, so this method never hides the bar itself.
     */
    public void toggleVisibility() {
        if (!hasShownOnce) {
            show(3000, 0);
            hasShownOnce = true;
        } else {
            show(0, 0);
        }
    }

    /**
     * A nonzero extras cancels the refresh loop, and zero posts an immediate refresh that keeps
     * going while playing; a nonzero timeout replaces any pending hide message, so only the latest
     * countdown fires, and only in style 2.
     */
    public void show(int timeout, int extras) {
        if (!showing && (style != 0)) {
            setVisibility(View.VISIBLE);
            updateProgress();
            if (style == 2) {
                pauseButton.requestFocus();
            }
            showing = true;
            if (controlsListener != null)
                controlsListener.onVisibilityChanged(true);
        }
        updatePlayPauseIcon();

        if (extras != 0) {
            handler.removeMessages(2);
        } else {
            handler.sendEmptyMessage(2);
        }
        // With timeout 0 no hide is scheduled, yet a hide posted earlier is left in the queue and
        // may still fire.
        if ((timeout != 0) && (style == 2)) {
            handler.removeMessages(1);
            Message msg = handler.obtainMessage(1);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    public boolean isShowing() {
        return showing && (style != 0);
    }

    /**
     * Only a showing bar in style 2 can be hidden, which keeps styles 1 and 3 permanently on
     * screen.
     */
    public void hide() {
        if (suppressHide) {
            return;
        }
        if (!showing || (style != 2)) {
            return;
        }
        try {
            setVisibility(View.GONE);
        } catch (IllegalArgumentException ex) {
            Log.w("VideoController", "already removed");
        }
        showing = false;
        if (controlsListener != null) {
            controlsListener.onVisibilityChanged(false);
        }
    }

    public void setPauseButtonType(int type) {
        if ((type == 2) || (type == 1)) {
            pauseButtonType = type;
        }
    }

    /**
     * Every touch is consumed: down shows the bar, up goes through toggleVisibility, and cancel
     * hides it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                show(0, 0);
                break;
            case MotionEvent.ACTION_UP:
                toggleVisibility();
                break;
            case MotionEvent.ACTION_CANCEL:
                hide();
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(3000, 0);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Acting only on the first ACTION_DOWN without repeats keeps a held key from toggling
        // playback many times.
        boolean uniqueDown = (event.getRepeatCount() == 0) && (event.getAction() == 0);

        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case 62:
                if (uniqueDown) {
                    togglePlayback();
                    show(3000, 0);
                    if (pauseButton != null) {
                        pauseButton.requestFocus();
                    }
                }
                return true;

            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (uniqueDown && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    updatePlayPauseIcon();
                    show(3000, 0);
                }
                return true;

            case KeyEvent.KEYCODE_MEDIA_STOP:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (uniqueDown && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    updatePlayPauseIcon();
                    show(3000, 0);
                }
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_CAMERA:
                return super.dispatchKeyEvent(event);

            // Back and menu are consumed only to dismiss a visible style 2 bar; otherwise they
            // fall through so the host can handle them.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                if (!showing || (style != 2) || suppressHide) {
                    return super.dispatchKeyEvent(event);
                }
                if (uniqueDown) {
                    hide();
                }
                return true;
        }

        // Any key not handled above re-shows the bar with a 3000 ms timeout before normal
        // dispatch.
        show(3000, 0);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        pauseButton.setEnabled(enabled);
        seekBar.setEnabled(enabled);
        progressBar.setEnabled(enabled);
        viewControlButton.setEnabled(enabled);
        messageView.setVisibility(messageView.getText() != null && messageView.getText().length() > 0 && enabled ? View.VISIBLE : View.GONE);
        super.setEnabled(enabled);
    }

    private void updatePlayPauseIcon() {
        if (pauseButtonType == 1) {
            if (mediaPlayer.isPlaying()) {
                pauseButton.setImageResource(R.drawable.videoplayer_pause_dark);
            } else {
                pauseButton.setImageResource(R.drawable.videoplayer_play_dark);
            }
        } else if (mediaPlayer.isPlaying()) {
            pauseButton.setImageResource(R.drawable.videoplayer_pause);
        } else {
            pauseButton.setImageResource(R.drawable.videoplayer_play);
        }
    }

    public void togglePlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (controlsListener != null) {
                controlsListener.onPaused();
            }
        } else {
            mediaPlayer.start();
            if (controlsListener != null) {
                controlsListener.onStarted();
            }
        }
        updatePlayPauseIcon();
    }

    /**
     * Milliseconds are turned into whole seconds with 0.2 s added before rounding: 61500 gives
     * 61.7, rounds to 62 and prints 01:02, and 3725000 gives 1:02:05 once hours are present.
     */
    private String formatTime(int duration) {
        duration = Math.round(duration * 0.001F + 0.2F);

        int seconds = duration % 60;
        int minutes = (duration / 60) % 60;
        int hours   = duration / 3600;
        // The Formatter appends to formatBuilder, so clearing it first keeps earlier results out
        // of the returned string.
        formatBuilder.setLength(0);

        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Returns the current position in milliseconds, or 0 when there is no player or the user is
     * seeking, so the refresh loop can align its next tick.
     */
    private int updateProgress() {
        if ((mediaPlayer == null) || (userSeeking)) {
            return 0;
        }

        if (!showing) {
            mediaPlayer.getCurrentPosition();
        }
        updatePlayPauseIcon();

        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        if (duration > 0) {
            // Using long avoids int overflow in 1000 * position for long media; position 30000 of
            // duration 120000 gives 250 on the 0 to 1000 scale.
            long pos = 1000L * position / duration;
            seekBar.setProgress((int) pos);
            progressBar.setProgress((int) pos);
        }

        int percent = mediaPlayer.getBufferPercentage();
        // Buffer percentage 0 to 100 is scaled by ten to the bar range, so 40 percent becomes 400.
        seekBar.setSecondaryProgress(percent * 10);

        if (durationView != null) {
            durationView.setText(formatTime(duration));
        }
        if (timePlayedView != null) {
            timePlayedView.setText(formatTime(position));
        }

        return position;
    }

    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // A one-hour timeout keeps the bar from auto-hiding while the thumb is dragged, and
            // stopping message 2 prevents refreshes from fighting the drag.
            show(3600000, 0);
            userSeeking = true;
            handler.removeMessages(2);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                return;
            }
            long duration = mediaPlayer.getDuration();
            // Converts the 0 to 1000 bar position back to milliseconds, so progress 250 of a
            // 120000 ms clip seeks to 30000.
            long newposition = (duration * progress) / 1000L;
            mediaPlayer.seekTo((int) newposition);
            if (timePlayedView != null) {
                timePlayedView.setText(formatTime((int) newposition));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // The flag must be cleared before updateProgress, which would otherwise return early;
            // the 3000 ms show and the fresh message 2 then restart the auto-hide and the refresh
            // loop.
            userSeeking = false;
            updateProgress();
            updatePlayPauseIcon();
            show(3000, 0);
            handler.sendEmptyMessage(2);
            if (controlsListener != null) {
                controlsListener.onSeekFinished();
            }
        }
    };

    public void setListener(ControlsListener listener) {
        controlsListener = listener;
    }

    public void setClickScreenListener(FullscreenListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

    public void setTimeFontColor(int resColor) {
        timePlayedView.setTextColor(resColor);
        durationView.setTextColor(resColor);
    }

    /**
     * Runs the controller's timers on the thread that created it: message 1 calls hide, and
     * message 2 calls updateProgress and, while playing and not seeking, re-posts itself so the
     * next tick lands on the next multiple of updateInterval, for example position 1234 with
     * interval 20 waits 6 ms.
     */
    static class MessageHandler extends Handler {
        private final WeakReference<VideoController> controllerRef;

        MessageHandler(VideoController view) {
            controllerRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoController controller = controllerRef.get();
            if (controller == null) {
                return;
            }
            int pos;
            switch (msg.what) {
                case 1:
                    controller.hide();
                    break;

                case 2:
                    pos = controller.updateProgress();
                    if ((!controller.userSeeking) && (controller.mediaPlayer.isPlaying())) {
                        msg = obtainMessage(2);
                        sendMessageDelayed(msg, controller.updateInterval - (pos % controller.updateInterval));
                    }
            }
        }
    }

    /**
     * Callback for the fullscreen image button; clicks are ignored when no listener is set.
     */
    public static abstract interface FullscreenListener {
        /**
         * 切换全屏
         */
        public abstract void onFullscreenClick();
    }

    /**
     * Receives seek, visibility, pause, start and view-control events; every call site checks for
     * null, so a listener is optional.
     */
    public static abstract interface ControlsListener {
        /**
         * 拖动进度条结束的时候会发生
         */
        public abstract void onSeekFinished();

        /**
         * 当控制页显示或隐藏的时候会发生
         *
         * @param visible 是否可见
         */
        public abstract void onVisibilityChanged(boolean visible);

        /**
         * 当暂停播放的时候会发生
         */
        public abstract void onPaused();

        /**
         * 开始播放的时候会发生
         */
        public abstract void onStarted();

        /**
         * 点击视图控制按钮的时候会发生
         */
        public abstract void onViewControlClick();
    }
}
