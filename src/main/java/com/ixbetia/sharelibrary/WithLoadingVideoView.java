/*
 * Wraps a KTVideoView with a progress bar that shows from the moment a source is set until the
 * player reports it is prepared, then starts playback automatically. The layout is inflated once
 * in the three-argument constructor, to which the other two delegate.
 */
package com.ixbetia.sharelibrary;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixbetia.www.video.KTVideoView;

public class WithLoadingVideoView extends RelativeLayout {
    private KTVideoView videoView;
    private ProgressBar loadingBar;

    public WithLoadingVideoView(Context context) {
        this(context, null);
    }

    public WithLoadingVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WithLoadingVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent and then added, so the inflated root becomes this layout's
        // only child.
        View view = View.inflate(context, R.layout.layout_with_loading_video_view, null);
        videoView = (KTVideoView) view.findViewById(R.id.video_view);
        loadingBar = (ProgressBar) view.findViewById(R.id.pb_loading);

        addView(view);
    }

    /**
     * Each call shows the spinner again and replaces the prepared listener, which starts playback
     * and hides the spinner.
     */
    public void setSource(String source) {
        videoView.setVideoSource(source, "");

        loadingBar.setVisibility(View.VISIBLE);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                loadingBar.setVisibility(View.GONE);
            }
        });
    }

    public void setRepeat(boolean isRepeat) {
        videoView.setRepeat(isRepeat);
    }
}
