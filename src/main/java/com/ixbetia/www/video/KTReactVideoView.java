/*
 * Combines a KTVideoView, a VideoController, a close button and a tap-to-pause area from the
 * react_video_view layout into one FrameLayout. The constructor inflates the layout, wires the
 * click handlers and the controller listener, and then turns controls on. The setters then pass
 * source, pause, repeat and control settings to the child views. A pause change, from a tap or
 * from setPaused, updates the pause image and the controller together. The view forces its own
 * measure and layout whenever a layout is requested.
 */
package com.ixbetia.www.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.ixbetia.www.kantaivideo.R;

import unnamed.VideoSource;

public class KTReactVideoView extends FrameLayout implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private VideoController videoController;
    private KTVideoView videoView;
    /**
     * Last value given to setPaused; it starts true, so setSource does not start playback until
     * setPaused(false) is called. Taps on the pause area do not change it.
     */
    private boolean paused = true;
    private boolean showControl = true;

    private ImageButton closeButton;
    private Context context;

    public KTReactVideoView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        View view = inflate(getContext(), R.layout.react_video_view, this);

        closeButton = (ImageButton)findViewById(R.id.ib_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read at click time; when no listener is set, the close button does nothing.
                if (KTReactVideoView.this.closeListener != null) {
                    KTReactVideoView.this.closeListener.onClose();
                }
            }
        });

        videoView = (KTVideoView) view.findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);

        findViewById(R.id.pause_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    findViewById(R.id.pause_image).setVisibility(View.VISIBLE);
                    // When controls are off the controller is left alone; otherwise pausing shows
                    // it with show(0, 0).
                    if (showControl) {
                        videoController.show(0, 0);
                    }
                } else {
                    videoView.start();
                    findViewById(R.id.pause_image).setVisibility(View.GONE);
                    if (showControl) {
                        // toggleVisibility flips the controller's current state instead of hiding
                        // it, so what appears on resume depends on whether the controller was
                        // showing.
                        videoController.toggleVisibility();
                    }
                }
            }
        });

        videoController = (VideoController) view.findViewById(R.id.video_controller);

        videoController.setListener(new VideoController.ControlsListener() {
            @Override
            public void onViewControlClick() {

            }

            @Override
            public void onStarted() {
                // Keeps the pause image in step when play or pause is started from the controller
                // itself.
                findViewById(R.id.pause_image).setVisibility(View.GONE);
            }

            @Override
            public void onPaused() {
                findViewById(R.id.pause_image).setVisibility(View.VISIBLE);

            }

            @Override
            public void onVisibilityChanged(boolean visible) {

            }

            @Override
            public void onSeekFinished() {

            }
        });

        // Called last because it needs both videoView and videoController to be found already.
        setShowControl(true);

    }

    public KTReactVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setSource(VideoSource source) {
        String uri = source.url;
        String audioUri = source.audioUri;

        videoView.setVideoSource(uri, audioUri);

        // A new source starts at once only if the host last asked for unpaused playback.
        if (!paused) {
            videoView.start();
        }
    }

    public void setMessage(String message) {
        videoController.setMessage(message);
    }

    void setRepeat(boolean repeat) {
        videoView.setRepeat(repeat);
    }

    public void setPaused(boolean paused) {
        if (paused) {
            videoView.pause();
            findViewById(R.id.pause_image).setVisibility(View.VISIBLE);
            if (showControl) {
                videoController.show(0, 0);
            }
        } else {
            videoView.start();
            findViewById(R.id.pause_image).setVisibility(View.GONE);
            if (showControl) {
                videoController.toggleVisibility();
            }
        }
        // Stored after the calls, so a later setSource follows this state.
        this.paused = paused;
    }

    void setShowControl(boolean show) {
        if (show) {
            videoView.setVideoController(videoController);
            videoController.toggleVisibility();
        } else {
            videoController.hide();
            videoView.setVideoController(null);
        }
        this.showControl = show;
    }

    void setTapToPause(boolean on) {
        View view = findViewById(R.id.pause_container);
        if (on) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    void setViewControlType(String viewControlType) {
        // Example: "rotate" maps to 2 and "fullscreen" to 1; any other value disables the control;
        // a null argument throws NullPointerException from the String switch.
        switch (viewControlType) {
            case "rotate":
                videoController.setViewControl(2);
                break;
            case "fullscreen":
                videoController.setViewControl(1);
                break;
            default:
                // disable
                videoController.setViewControl(0);
        }
    }

    // Forces a measure and layout pass after the current one, since layout requests are not reported
    private void updateViewGroup() {
        post(new Runnable() {
            @Override
            public void run() {
                // Measures again at exactly the current size (a 1080 x 608 view is measured as
                // 1080 x 608), then lays out in place; posting delays this until after the current
                // pass.
                KTReactVideoView.this.measure(
                        MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                KTReactVideoView.this.layout(getLeft(), getTop(), getRight(), getBottom());
            }
        });
    }

    @Override
    public boolean isLayoutRequested() {
        // Because this always reports no pending layout, a child's requestLayout always passes up
        // to requestLayout here instead of being skipped as already pending.
        return false;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Each call posts one more measure-and-layout pass, so repeated requests queue repeated
        // passes.
        updateViewGroup();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Under the MediaPlayer.OnErrorListener contract, true means the error was handled.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    public interface VideoCloseListener {
        public void onClose();
    }

    private VideoCloseListener closeListener;

    public void setOnVideoCloseListener(VideoCloseListener listener) {
        this.closeListener = listener;
    }
}
