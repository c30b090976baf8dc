/*
 * Shows one shared post as a card: avatar, author name, elapsed time, like icon and count, text
 * and image. bindPost binds the child views through Butter Knife on every call and then fills them
 * from a Sharing. updateLikes refreshes only the like icon and count and does not bind, so it
 * needs bindPost to have run first. Tapping the like icon passes the whole post to the listener,
 * if one was given.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meg7.widget.CircleImageView;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.Sharing;
import com.ixbetia.eagle.ui.adapter.ZeppNowAdapter;

import unnamed.DateFormatUtil;
import unnamed.ImageLoader;

public class ZeppNowPostView extends RelativeLayout {

    CircleImageView civ_left_pic;

    TextView ftv_name;

    TextView ftv_time;

    ImageView iv_like;

    TextView tv_like_count;

    TextView ftv_content;

    ImageView iv_sharing_img;

    public ZeppNowPostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindPost(final Sharing sharing, long currentTime, final ZeppNowAdapter.SharingClickListener listener) {
        // Binding happens here, not in the constructor, so every view field stays null until the
        // first bindPost.
        ButterKnife.bind(this);
        // A null or empty avatar URL shows the bundled default portrait instead of starting a
        // load.
        if (TextUtils.isEmpty(sharing.getAvatar_url())) {
            civ_left_pic.setImageResource(R.drawable.common_defaultportrait_128);
        } else {
            ImageLoader.with(getContext()).load(sharing.getAvatar_url()).into(civ_left_pic);
        }

        ftv_name.setText(sharing.getFull_name());
        // Integer division drops the remainder, so 1,500,999 becomes 1500. currentTime is passed
        // unscaled, so the caller must supply it in the same unit as the scaled creation time.
        long t = sharing.getCreated_at() / 1000;
        String time = DateFormatUtil.formatElapsed(currentTime, t);
        ftv_time.setText(time);

        if (sharing.getLiked_by_me()) {
            iv_like.setImageResource(R.drawable.zeppnow_like);
        } else {
            iv_like.setImageResource(R.drawable.zeppnow_unlike);
        }
        // The listener and post are captured at bind time, and each rebind replaces the click
        // handler. With a null listener, a tap does nothing.
        iv_like.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSharingClick(sharing);
                }
            }
        });
        tv_like_count.setText(String.valueOf(sharing.getLikes_count()));

        ftv_content.setText(sharing.getContent());

        // The placeholder shows until the load finishes, and it also stays if the image URL is
        // missing or fails to load.
        ImageLoader.with(getContext()).load(sharing.getImage_url()).placeholder(R.drawable.training_no_plan).into(iv_sharing_img);
    }

    /**
     * Uses the same icon choice as bindPost, so the like state looks the same after a local update
     * and after a full rebind.
     */
    public void updateLikes(boolean isLike, int likesCount) {
        if (isLike) {
            iv_like.setImageResource(R.drawable.zeppnow_like);
        } else {
            iv_like.setImageResource(R.drawable.zeppnow_unlike);
        }
        tv_like_count.setText(String.valueOf(likesCount));
    }
}
