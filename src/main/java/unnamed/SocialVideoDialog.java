/*
 * Builds a dialog whose content is rebuilt from stored values each time build() runs. The setters
 * only record values. build() clears the vertical layout and adds, in order, a looping video when
 * the path names an existing file, else the icon when its resource id is non-zero, then the title,
 * the subtitle and the button. The button is made once in the constructor, so a listener set on it
 * before or after build() stays across rebuilds.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;

/**
 * Introduction dialog: an icon, or the intro video when its file is there, a title, a subtitle
 * and one button. The setters only store values; build() puts them on screen.
 */
public class SocialVideoDialog extends Dialog {
    private int iconRes;
    private String videoPath;
    private String title;
    private String subtitle;
    private String buttonText;
    private final Button button;
    private final LinearLayout content;

    public SocialVideoDialog(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        button = new Button(context);
        setContentView(content);
    }

    public void setIconRes(int iconRes) { this.iconRes = iconRes; }
    public void setVideoPath(String videoPath) { this.videoPath = videoPath; }
    public void setTitle(String title) { this.title = title; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public void setButtonText(String buttonText) { this.buttonText = buttonText; }

    public void setButtonListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public Button getButton() {
        return button;
    }

    public void build() {
        // Clearing first lets build() run again after the values change without doubling the
        // views; the button is taken out here and put back at the end.
        content.removeAllViews();
        Context context = getContext();
        if (videoPath != null && new File(videoPath).isFile()) {
            VideoView video = new VideoView(context);
            video.setVideoPath(videoPath);
            // Playback waits until the video is prepared, and looping makes it start over each
            // time it ends.
            video.setOnPreparedListener(mp -> {
                mp.setLooping(true);
                video.start();
            });
            content.addView(video);
        } else if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            content.addView(icon);
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        content.addView(titleView);
        TextView subtitleView = new TextView(context);
        subtitleView.setText(subtitle);
        content.addView(subtitleView);
        button.setText(buttonText);
        content.addView(button);
    }
}
