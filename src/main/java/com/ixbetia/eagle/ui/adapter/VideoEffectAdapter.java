/*
 * Lists video effects as tiles in a RecyclerView and lets the user pick one at a time. Each tile
 * shows the effect's icon and name over a shared background image, taken from the video file
 * cached for the current sub user and the given userId. A mark appears on the selected effect. A
 * tap is accepted only while AddEffectActivity reports its video as ready; it then moves the
 * selection to that effect, redraws all tiles and reports the position to the listener.
 */
package com.ixbetia.eagle.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.entity.VideoEffectEntity;
import com.ixbetia.eagle.ui.activity.training.AddEffectActivity;
import com.ixbetia.eagle.util.UserManager;

import java.io.File;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.VideoFileUtil;

public class VideoEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<VideoEffectEntity> effects;
    private final Context context;
    private final EffectSelectListener selectListener;
    private final long userId;

    /**
     * Resolved once in the constructor; the same file backs every tile and is loaded only when it
     * exists.
     */
    private File cacheFile;

    public VideoEffectAdapter(Context context, List<VideoEffectEntity> effects, long userId, EffectSelectListener
            selectListener) {
        this.context = context;
        this.effects = effects;
        this.selectListener = selectListener;
        this.userId = userId;
        // The path depends on the current sub user's id together with the userId passed in.
        cacheFile = VideoFileUtil.getVideoFile(String.valueOf(UserManager.getInstance().getSubUser().getId()),
                String.valueOf(userId));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_effect, parent, false);
        return new VideoEffectHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final VideoEffectEntity effect = effects.get(position);
        final VideoEffectHolder videoHolder = (VideoEffectHolder) holder;
        videoHolder.iv_center_icon.setImageResource(effect.videoEffectResId);
        videoHolder.tv_name.setText(effect.videoEffectName);
        if (cacheFile != null && cacheFile.exists()) {
            ImageLoader.with(context)
                    .load(cacheFile)
                    .into(videoHolder.iv_bg_image);
        }

        // Hidden first so that a recycled holder does not keep the mark of an earlier tile.
        videoHolder.iv_selected.setVisibility(View.GONE);
        if (effect.isSelected) {
            videoHolder.iv_selected.setVisibility(View.VISIBLE);
        }
        videoHolder.layout_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 前面一个视频没处理完，禁止点击到其他效果上
                if (
                        context != null
                                && context instanceof AddEffectActivity
                                && ((AddEffectActivity) context).isVideoReady()
                        ) {
                    // Selection is exclusive: every effect is cleared and only the tapped one is
                    // set, then notifyDataSetChanged redraws all the marks.
                    for (VideoEffectEntity model : effects) {
                        model.isSelected = false;
                    }
                    effect.isSelected = true;
                    notifyDataSetChanged();
                    // The listener is optional; when it is null the selection still changes but no
                    // callback is made.
                    if (selectListener != null) {
                        selectListener.onEffectSelected(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null effects list counts as empty.
        return effects == null ? 0 : effects.size();
    }

    /**
     * Receives the index in the effects list of the newly selected tile.
     */
    public interface EffectSelectListener {
        void onEffectSelected(int position);
    }

    public class VideoEffectHolder extends RecyclerView.ViewHolder {

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.iv_bg_image)
        ImageView iv_bg_image;
        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.iv_center_icon)
        ImageView iv_center_icon;
        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.iv_selected)
        ImageView iv_selected;
        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.tv_name)
        TextView tv_name;
        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.layout_image)
        RelativeLayout layout_image;

        public VideoEffectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
