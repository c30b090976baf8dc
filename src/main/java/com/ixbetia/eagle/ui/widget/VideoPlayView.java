/*
 * A compound view that either plays one video or shows one still image from a VideoSource, with a
 * pause overlay, a playback controller and an edit panel that the more button opens and closes.
 * The constructor inflates the layout, binds the children and hooks up media and controller
 * callbacks, after which setSource and setImageSource switch modes through setVideoVisible. Every
 * click goes through onViewClick, which forwards actions to an optional VideoPlayListener, so each
 * forward checks that listener for null first. The flags controlsShown, openEditOnMore and
 * ownedByOthers, plus currentUrl and videoSource, carry state between these calls; resetState
 * restores the flags used by the more button.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.www.video.KTVideoView;
import com.ixbetia.www.video.VideoController;

import unnamed.AnalyticsTracker;
import unnamed.CommonDialog;
import unnamed.DimenUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.VideoSource;

/**
 * Video player implementation.
 */
public class VideoPlayView extends RelativeLayout
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    /**
     * When true the controller is attached to the video view, and a tap on the pause overlay also
     * toggles the controller's visibility.
     */
    private boolean controlsShown = true;
    /**
     * What the next tap on the more button sets the edit panel to; setEditPanelVisible flips it,
     * so the button toggles the panel.
     */
    private boolean openEditOnMore = true;
    /**
     * When true, the more button shows a warning toast instead of opening the edit panel.
     */
    private boolean ownedByOthers = false;

    @BindView(R.id.video_view)
    KTVideoView mVideoView;
    @BindView(R.id.video_controller)
    VideoController mVideoController;
    @BindView(R.id.pause_image)
    ImageView mPauseView;
    @BindView(R.id.layout_edit_view)
    LinearLayout mLayoutEditView;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.layout_tag)
    View mLayoutTag;
    @BindView(R.id.line_tag_dividing)
    View mDividingLine;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_edit)
    ImageView mIvMagic;

    private VideoPlayListener listener;
    private final Context context;
    private VideoSource videoSource;
    /**
     * The url last handed to the player; a later setSource with the same url resumes instead of
     * reloading.
     */
    private String currentUrl;

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Binding must come before initListeners and the lines below, since they all use the bound
        // fields.
        ButterKnife.bind(this, inflate(context, R.layout.layout_video_player, this));
        initListeners();
        mTvDelete.setText(StringUtils.toTitleCase(getContext().getString(R.string.str_common_button_delete)));
        mLayoutEditView.setVisibility(GONE);
        mVideoController.setPauseButtonType(1);
    }

    private void initListeners() {
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);

        // The overlay flips playback: a tap while playing pauses and shows it, and a tap while
        // paused starts and hides it.
        mPauseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mVideoView.isPlaying()) {
                    mVideoView.pause();
                    mPauseView.setVisibility(View.VISIBLE);
                    if(controlsShown) {
                        mVideoController.toggleVisibility();
                    }

                } else {
                    mVideoView.start();
                    mPauseView.setVisibility(View.GONE);
                    if(controlsShown) {
                        mVideoController.toggleVisibility();
                    }
                }
            }
        });
        // Keeps the pause overlay in step with playback started or paused from the controller
        // itself: shown on pause, hidden on start.
        mVideoController.setListener(new VideoController.ControlsListener() {
            @Override
            public void onViewControlClick() {}
            @Override
            public void onSeekFinished() {}

            @Override
            public void onPaused() {
                mPauseView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStarted() {
                mPauseView.setVisibility(View.GONE);
            }

            @Override
            public void onVisibilityChanged(boolean isVisible) {}
        });
        // Controls start attached, so controlsShown begins true and the controller's visibility is
        // toggled once at construction.
        setShowControl(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The same size is used for width and height, so the video view is square, while the image
        // fills the parent's width at that height (-1 is MATCH_PARENT).
        int height = (int) DimenUtils.getVideoViewSize(getContext());
        mVideoView.setLayoutParams(new FrameLayout.LayoutParams(height, height));
        mIvImage.setLayoutParams(new FrameLayout.LayoutParams(-1, height));
        // The controller becomes a 48 dp strip pinned to the bottom of the frame.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimenUtils.dpToPx(getContext(), 48.0F));
        lp.gravity = Gravity.BOTTOM;
        mVideoController.setLayoutParams(lp);
    }

    /*package*/void setShowControl(boolean showControl) {
        // Showing attaches the controller and toggles its visibility; hiding hides it first and
        // then detaches it, so it cannot reappear on its own.
        if(showControl) {
            mVideoView.setVideoController(mVideoController);
            mVideoController.toggleVisibility();
        } else {
            mVideoController.hide();
            mVideoView.setVideoController(null);
        }
        controlsShown = showControl;
    }

    /*package*/void setRepeat(boolean repeat) {
        mVideoView.setRepeat(repeat);
    }

    /**
     * Loads a video source, or clears the player for null.
     */
    public void setSource(VideoSource source) {
        if(source != null) {
            setVideoVisible(true);
            String url = source.url;
            String name = source.fileName;
            String local = source.title;
            // An empty url falls back to the title; if both are empty the method returns after
            // switching to video mode, leaving currentUrl and videoSource unchanged.
            if(TextUtils.isEmpty(url)) url = local;
            if(TextUtils.isEmpty(url)) return;
            // Passing the same url again, for example after pausing, calls resume instead of
            // loading the source anew.
            if(currentUrl != null && currentUrl.equals(url)) {
                mVideoView.resume();
            } else {
                // A new url is loaded, the pause overlay is hidden and playback starts at once.
                mVideoView.setVideoSource(url, name);
                mPauseView.setVisibility(View.GONE);
                mVideoView.start();
            }
            currentUrl = url;
            videoSource = source;
        } else {
            // A null source clears the player and currentUrl but keeps videoSource as it was.
            mVideoView.setVideoSource((String) null, (String) null);
            currentUrl = null;
        }
    }

    public VideoSource getVideoSource() {
        return videoSource;
    }

    /**
     * Shows a still image instead of video; the source must not be null, and videoSource is
     * updated even when the image path is empty.
     */
    public void setImageSource(VideoSource source) {
        videoSource = source;
        setVideoVisible(false);
        String image = source.localPath;
        if(TextUtils.isEmpty(image)) return;
        if(image.startsWith("/data")) {
            image = "file://" + image;
        }
        Picasso.with(getContext()).load(image).into(mIvImage);
    }

    public void hideMagicIcon() {
        mIvMagic.setVisibility(View.GONE);
    }

    public void showMagicIcon() {
        mIvMagic.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches all bound clicks by view id.
     */
    @OnClick({R.id.iv_more, R.id.iv_edit, R.id.iv_close, R.id.iv_share, R.id.layout_delete, R.id.video_container, R.id.layout_tag})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if(listener != null) listener.onCloseClicked();
                break;
            case R.id.iv_more:
                if(ownedByOthers) {
                    ToastUtils.showAnimatedToast(context, R.drawable.toast_warning, R.string.s_video_belong_others);
                } else {
                    // With openEditOnMore true the first tap shows the panel and sets the flag
                    // false, so the second tap hides it.
                    setEditPanelVisible(openEditOnMore);
                }
                break;
            case R.id.iv_edit:
                if(listener != null) {
                    // The analytics event is recorded only when a listener is set.
                    AnalyticsTracker.trackClickEffectIcon();
                    listener.onEditClicked(videoSource);
                }
                break;
            case R.id.iv_share:
                // Does nothing if clicked before any source is set.
                if(listener != null && videoSource != null) listener.onShareClicked(videoSource.videoId);
                break;
            case R.id.layout_delete:
                // Delete, tag and container clicks all close the edit panel before acting.
                setEditPanelVisible(false);
                showDeleteDialog();
                break;
            case R.id.layout_tag:
                setEditPanelVisible(false);
                if(listener != null && videoSource != null) listener.onTagClicked(videoSource.videoId);
                break;
            case R.id.video_container:
                setEditPanelVisible(false);
                if(listener != null) listener.onContainerClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation; only the top button reports a delete to the listener, and both
     * buttons dismiss the dialog first.
     */
    private void showDeleteDialog() {
        final CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle(R.string.str_offline_discard_attention_title);
        dialog.setContentTextRes(R.string.zt_delete_video_confirm);
        dialog.setTopButtonTextRes(R.string.str_common_button_delete);
        dialog.setBottomButtonTextRes(R.string.s_cancel);
        dialog.setMixedButtonStyle();
        dialog.setTopButtonListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(listener != null && videoSource != null) {
                    // 2 when the video has no url, 1 otherwise
                    int type = TextUtils.isEmpty(videoSource.url)? 2: 1;
                    listener.onDeleteConfirmed(type, videoSource.videoId);
                }
            }
        });
        dialog.setBottomButtonListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Keeps openEditOnMore opposite to the panel's visibility, so the next more tap reverses
     * whatever was last set here.
     */
    private void setEditPanelVisible(boolean visible) {
        mLayoutEditView.setVisibility(visible? View.VISIBLE: View.GONE);
        openEditOnMore = !visible;
    }

    /**
     * Restores the more button's default flags, icon and a closed panel; controlsShown, currentUrl
     * and videoSource are not touched.
     */
    public void resetState() {
        openEditOnMore = true;
        ownedByOthers = false;
        mIvMore.setImageResource(R.drawable.general_more_white);
        mLayoutEditView.setVisibility(View.GONE);
    }

    /**
     * Switches the more button to an info icon and makes it show the ownership warning.
     */
    public void markOwnedByOthers() {
        ownedByOthers = true;
        mIvMore.setImageResource(R.drawable.general_info_white);
    }

    public void unmarkOwnedByOthers() {
        ownedByOthers = false;
        mIvMore.setImageResource(R.drawable.general_more_white);
    }

    public void setVideoPlayerListener(VideoPlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if(listener != null) {

        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if(listener != null) {

        }
    }

    /**
     * Unlike pauseVideo, this calls pause only while playback is running.
     */
    public void pauseIfPlaying() {
        if(mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    public void pauseVideo() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * After the normal request, posts a manual measure and layout at the view's current size with
     * exact specs, which runs on a later turn of the message loop.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        post(new Runnable() {
            @Override
            public void run() {
                measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                layout(getLeft(), getTop(), getRight(), getBottom());
            }
        });
    }

    /**
     * Reports the same network-error text whatever what and extra hold.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if(listener != null) {
            listener.onErrorMessage(ZeppApplication.getAppContext().getString(R.string.str_error_network_conn));
        }
        return false;
    }

    /**
     * The int passed to onDeleteConfirmed is 2 for a source without a url and 1 otherwise.
     */
    public interface VideoPlayListener {
        void onCloseClicked();
        void onEditClicked(VideoSource source);
        void onDeleteConfirmed(int type, String videoId);
        void onTagClicked(String videoId);
        void onShareClicked(String videoId);
        void onContainerClicked();
        void onErrorMessage(String message);
    }

    /**
     * The divider line follows the tag entry, so hiding the entry leaves no stray separator.
     */
    public void setCanTagUser(boolean canTag) {
        mLayoutTag.setVisibility(canTag? View.VISIBLE: View.GONE);
        mDividingLine.setVisibility(canTag? View.VISIBLE: View.GONE);
    }

    /**
     * Resets the controller's progress to zero and suspends the video view.
     */
    public void resetProgress() {
        if (mVideoView != null) mVideoController.setProgress(0);
        mVideoView.suspend();
    }

    /**
     * Switches between video and image mode; leaving video mode pauses any running playback before
     * the video view is hidden.
     */
    public void setVideoVisible(boolean show) {
        mVideoController.setVisibility(show? View.VISIBLE: View.GONE);
        if(show) {
            mVideoView.setVisibility(View.VISIBLE);
            mIvImage.setVisibility(View.GONE);
        } else {
            if(mVideoView.isPlaying()) mVideoView.pause();
            mVideoView.setVisibility(View.GONE);
            mIvImage.setVisibility(View.VISIBLE);
        }
    }
}
