/*
 * Wraps a KTVideoView in an inflated layout with a thumbnail and a play button over it. setSource
 * loads the video with no audio track and enables the play button. Tapping the button starts
 * playback and hides the thumbnail and button. Tapping the surrounding layer pauses a running
 * video and shows the button again, and reaching the end also shows the button.
 */
package com.ixbetia.zplcommon.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.ixbetia.zplcommon.R;

import java.io.File;

import unnamed.UrlUtils;

public class SharedVideoPlayView extends RelativeLayout implements View.OnClickListener {

    private KTVideoView videoView;
    private ImageView playButton;
    private ImageView thumbnail;
    /**
     * Guards the play button, so taps before setSource are ignored.
     */
    private boolean sourceSet = false;

    public SharedVideoPlayView(Context context) {
        this(context, null);
    }

    public SharedVideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharedVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with no parent and then added as this view's child.
        View root = View.inflate(context, R.layout.layout_shared_video_play_view, null);
        videoView = (KTVideoView) root.findViewById(R.id.kt_video_view);
        playButton = (ImageView) root.findViewById(R.id.iv_play);
        thumbnail = (ImageView) root.findViewById(R.id.iv_thumbnail);

        View layer = root.findViewById(R.id.rl_layer);
        layer.setOnClickListener(this);
        playButton.setOnClickListener(this);
        // Only the play button reappears at the end; the thumbnail stays hidden after the first
        // play.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setVisibility(View.VISIBLE);
            }
        });
        addView(root);
    }

    public void setRepeat(boolean repeat) {
        if (videoView == null) {
            return;
        }
        videoView.setRepeat(repeat);
    }

    public void setSource(String videoUrl) {
        if (videoView == null) {
            return;
        }
        // The empty audio URL clears any audio track in KTVideoView.
        videoView.setSource(videoUrl, "");
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });
        sourceSet = true;
    }

    public void setThumbnail(String path) {
        // HTTP URLs load directly through Picasso; anything else is treated as a local file path.
        if (UrlUtils.isHttpUrl(path)) {
            Picasso.with(getContext()).load(path).into(thumbnail);
        } else {
            Picasso.with(getContext()).load(new File(path)).into(thumbnail);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play) {
            if (!sourceSet) {
                return;
            }
            videoView.start();
            thumbnail.setVisibility(GONE);
            playButton.setVisibility(GONE);
        } else if (v.getId() == R.id.rl_layer) {
            // A tap while nothing is playing does nothing, so playback always starts or resumes
            // through the play button.
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setVisibility(VISIBLE);
            }
        }
    }
}
