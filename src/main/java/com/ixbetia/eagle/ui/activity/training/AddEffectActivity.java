/*
 * Plays a swing video and lets the user switch between the plain recording and a watermarked
 * "impact" effect version, then export and share the selected version. onCreate binds the views,
 * starts the player on the raw file and fills a horizontal effect list. Choosing an effect calls
 * switchEffect, which either rewinds or reloads the raw file or calls prepareEffectVideo to load
 * or generate the effect file. videoPath, lastLoadedPath and effectIndex are shared between these
 * methods and the share flow. onShareClick reads that state to produce a timestamped copy and
 * passes it to showShareDialog.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.entity.VideoEffectEntity;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.adapter.VideoEffectAdapter;
import com.ixbetia.eagle.ui.widget.TaskSensorModeStepDialog;
import com.ixbetia.eagle.util.ShareTemplateManager;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.frameplayer.FramePlayer;
import com.ixbetia.frameplayer.FramePlayerView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.ExportListener;
import unnamed.FileUtils;
import unnamed.Logger2;
import unnamed.ShareSheetDialog;
import unnamed.ShareTarget;
import unnamed.ShareTargetManager;
import unnamed.SocialShareManager;
import unnamed.StoragePaths;
import unnamed.SwingVideoHelper;
import unnamed.ToastUtils;
import unnamed.VideoFileUtil;

/**
 * Lets the user pick a video effect for a swing video and share the result.
 */

public class AddEffectActivity extends BaseActivity {

    /**
     * The bound view fields are package-private so that AddEffectActivity$$ViewBinder can assign
     * and clear them.
     */
    RecyclerView mRecycleView;
    FramePlayerView review_video_playView;
    ImageView mIvPlayVideo;
    ImageView mIvLeft;
    ImageView mIvRight;
    TextView mTvTitle;
    View mReviewVideoContainer;
    private RecyclerView.LayoutManager layoutManager;
    private VideoEffectAdapter adapter;
    /**
     * Path of the raw swing video. It is set only when that file exists on disk.
     */
    private String videoPath = "";
    /**
     * Path most recently handed to the player. switchEffect compares it with videoPath to choose
     * between rewinding and reloading, and onShareClick copies it when an effect is selected.
     */
    private String lastLoadedPath = "";
    /**
     * Adapter position of the selected effect. Position 0 is the no-effect entry.
     */
    private int effectIndex = 0;
    /**
     * Cleared by loadVideo and set again by onPrepared, so it is false while a file is loading.
     */
    private boolean videoReady;

    private Swing swing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addeffect);
        // Views must be bound before setupViews runs, because setupViews uses them immediately.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        // init top bar
        videoReady = true;
        mIvLeft.setImageResource(R.drawable.common_topnav_x_white);
        mIvRight.setImageResource(R.drawable.training_swingoption_share_white);
        mTvTitle.setText(R.string.str_add_effect);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecycleView.setLayoutManager(layoutManager);
        // The caller must pass the swing under "current_swing". Its user ID and ID locate both the
        // raw file and the effect file.
        swing = (Swing) getIntent().getSerializableExtra("current_swing");
        File dst = VideoFileUtil.getVideoFile(String.valueOf(swing.getUser_id()), String.valueOf(swing.getL_id()));
        // The player is only set up when the raw file exists. If it does not, videoPath keeps its
        // initial value.
        if (dst.exists() && dst.isFile() && !TextUtils.isEmpty(dst.toString())) {
            videoPath = dst.toString();
            initPlayer(videoPath);
        }
        // This records that the player holds the raw video, so that returning to "none" later can
        // rewind instead of reloading.
        lastLoadedPath = videoPath;

        adapter = createAdapter();
        mRecycleView.setAdapter(adapter);

        // After a 100 ms delay the share tip is shown with its arrow pointing at the share button.
        // The preference is then cleared, so the tip appears only once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppPreferences.getInstance().isShareVideoEffectTips()) {
                    final TaskSensorModeStepDialog dialog = new TaskSensorModeStepDialog(AddEffectActivity.this, TaskSensorModeStepDialog.Type.EFFECT_SHARE_VIDEO);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog1) {
                            dialog.clearHighlightAnimations();
                        }
                    });

                    dialog.positionTopTriangle(AddEffectActivity.this.mIvRight);

                    AppPreferences.getInstance().setShareVideoEffectTips(false);
                }
            }
        }, 100);
    }

    private VideoEffectAdapter createAdapter() {
        // List order matters: switchEffect and onShareClick treat position 0 as no effect, and
        // position 1 maps to the impact analytics tag.
        List<VideoEffectEntity> effectEntities = Arrays.asList(
                new VideoEffectEntity(0, R.string.str_none, 1, true),
                new VideoEffectEntity(R.drawable.training_video_effect_metric, R.string.str_common_impact, 2, false));

        return new VideoEffectAdapter(this, effectEntities, swing.getL_id(), new VideoEffectAdapter.EffectSelectListener() {
            @Override
            public void onEffectSelected(int position) {
                // Tapping the effect that is already selected does nothing.
                if (effectIndex != position) {
                    switchEffect(position);
                }
            }
        });
    }

    /**
     * All listeners are registered before loadVideo is called, so the prepared and error callbacks
     * for this load are not missed.
     */
    private void initPlayer(String videoPath) {
        review_video_playView.setOnPreparedListener(new FramePlayer.OnPreparedListener() {
            @Override
            public void onPrepared(FramePlayer mp) {
                Log.i("video_play", "review_video_playView prepared");
                // A portrait video (rotation 0 or 180 and height greater than width) fills the
                // height and wraps the width. For example, a 720x1280 clip at rotation 0 takes
                // this branch. A 1280x720 clip, or any clip rotated 90, fills the width instead.
                if ((mp.getRotation() == 0 || mp.getRotation() == 180) && (mp.getVideoHeight() > mp.getVideoWidth())) {
                    review_video_playView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                } else {
                    review_video_playView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }

                Log.i("video_play", "max_duration= " + mp.getDuration());
                // Playback starts automatically once the video is prepared. The play icon is
                // cleared and videoReady is set to true.
                review_video_playView.start();

                mIvPlayVideo.setImageResource(0);
                videoReady = true;
            }
        });
        review_video_playView.setOnErrorListener(new FramePlayer.OnErrorListener() {
            @Override
            public boolean onError(FramePlayer mp, int what, int extra) {
                Logger2.error(logTag, "[video error] " + what + ", " + extra);
                // Returning true marks the error as handled by this listener.
                return true;
            }
        });
        review_video_playView.setOnPositionUpdateListener(new FramePlayer.OnPositionUpdateListener() {

            @Override
            public void onPositionUpdate(FramePlayer vp, int position) {
                Log.i("video_play", "onPositionUpdate= " + position);
                // On each position update the overlay icon is synced to the playing state, which
                // also covers toggles made by onPlayVideoClick.
                if (review_video_playView.isPlaying()) {
                    mIvPlayVideo.setImageResource(0);
                } else {
                    mIvPlayVideo.setImageResource(R.drawable.common_video_white);
                }
            }
        });

        review_video_playView.setOnCompletionListener(new FramePlayer.OnCompletionListener() {
            @Override
            public void onCompletion(FramePlayer mp) {
                mIvPlayVideo.setImageResource(R.drawable.common_video_white);
            }
        });

        // Tapping anywhere on the container toggles playback and updates the icon directly.
        mReviewVideoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (review_video_playView.isPlaying()) {
                    review_video_playView.pause();
                    mIvPlayVideo.setImageResource(R.drawable.common_video_white);
                } else {
                    review_video_playView.start();
                    mIvPlayVideo.setImageResource(0);
                }
            }
        });

        loadVideo(videoPath);
    }

    private void loadVideo(String videoPath) {
        videoReady = false;
        // onPrepared (set up in initPlayer) fires after this call, starts playback and sets
        // videoReady back to true.
        review_video_playView.setVideoPath(videoPath);
    }

    public void onBackClick() {
        exitActivity();
    }

    public void onPlayVideoClick() {
        // Guards against calls arriving when the player view is not bound.
        if (review_video_playView == null) {
            return;
        }
        if (review_video_playView.isPlaying()) {
            review_video_playView.pause();
        } else {
            review_video_playView.start();
        }
    }

    private void switchEffect(int position) {
        /**
         * 1). use none effect, play {@link #videoPath}.
         * 2). |lastLoadedPath| == {@link #videoPath}，mean list back to none effect item,seek to {@link #videoPath} play.
         * 3). |lastLoadedPath| != {@link #videoPath}，mean list back to none effect item ,so we must load {@link #videoPath} and play.
         */
        review_video_playView.pause();
        // Example: switching from impact back to none after the effect file has loaded leaves
        // lastLoadedPath pointing at the effect file. The paths then differ, so the raw file is
        // reloaded. If the effect never loaded, the player still holds the raw file and is simply
        // rewound.
        if (position == 0) {
            if (videoPath.equals(lastLoadedPath)) {
                review_video_playView.seekTo(0);
                review_video_playView.start();
                mIvPlayVideo.setImageResource(0);
            } else {
                loadVideo(videoPath);
            }
        } else {
            prepareEffectVideo();
        }
        // effectIndex is updated immediately, even while the effect file is still being generated
        // asynchronously.
        effectIndex = position;
    }

    /**
     * Loads the watermarked effect video, creating it first when no cached one exists.
     */
    private void prepareEffectVideo() {
        showLoading();
        // The raw recording is located by the swing's own user ID, while the effect output below
        // is located by the current sub-user's ID.
        File dst = VideoFileUtil.getVideoFile(String.valueOf(swing.getUser_id()), String.valueOf(swing.getL_id()));
        if (dst.exists() && dst.isFile()) {
            final String mask = StoragePaths.watermarkPath;
            final File outputFile = VideoFileUtil.getWaterMarkFile(String.valueOf(UserManager.getInstance().getSubUser().getId()), String.valueOf(swing.getL_id()));
            // An empty output file counts as absent and is generated again.
            if (outputFile.exists() && outputFile.isFile() && outputFile.length() > 0) {
                dismissLoading();
                String path = outputFile.toString();
                loadVideo(path);
                lastLoadedPath = path;
            } else {
                // The export reports back through ExportListener, and player and toast work is
                // posted to the UI thread with runOnUiThread.
                SwingVideoHelper.getInstance().addWatermarkAnimation(this, swing, dst.getPath(), outputFile.toString(), mask, new ExportListener() {
                    @Override
                    public void onMediaProgress(float percent) {
                        Logger2.debug(logTag, "effect progress = " + percent);
                    }

                    @Override
                    public void onMediaStart() {

                    }

                    @Override
                    public void onMediaDone() {
                        dismissLoading();
                        // The path is recomputed from the same IDs, so it matches the file the
                        // export was told to write.
                        final File outputFile = VideoFileUtil.getWaterMarkFile(String.valueOf(UserManager.getInstance().getSubUser().getId()), String.valueOf(swing.getL_id()));
                        AddEffectActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadVideo(outputFile.toString());
                                // lastLoadedPath changes only once the generated file is loaded.
                                // Until then a switch back to "none" rewinds the raw video.
                                lastLoadedPath = outputFile.toString();
                            }
                        });
                    }

                    @Override
                    public void onMediaPause() {

                    }

                    @Override
                    public void onMediaStop() {
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure, lastLoadedPath and the player are left as they were and only
                        // a warning toast is shown.
                        dismissLoading();
                        AddEffectActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showAnimatedToast(AddEffectActivity.this, R.drawable.toast_warning, "make watermark video failed!");
                            }
                        });
                    }
                });
            }
        }
    }

    private void showShareDialog(final String videoPath, final String analytics) {
        // The target list is cleared and queried again on every call, so it reflects the share
        // apps currently installed.
        ShareTargetManager.getInstance().clearTargets();
        ShareTargetManager.getInstance().queryShareTargets(this);
        final List<ShareTarget> targets = ShareTargetManager.getInstance().getShareTargets();
        int superfluousIndex = -1;
        for (int i = 0; i < targets.size(); i++) {
            ShareTarget shareTarget = targets.get(i);
            ActivityInfo info = shareTarget.resolveInfo.activityInfo;

            // Drops the entry matching this package and activity pair. If several entries match,
            // only the last one found is removed.
            if (info.packageName.equals("com.tencent.mm") && info.name.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
                superfluousIndex = i;
            }
        }

        if (superfluousIndex != -1) {
            targets.remove(superfluousIndex);
        }

        // add the two extra share entries at the start and the end
        targets.add(0, new ShareTarget(true));
        // Index 0 holds the template-share entry and the last index holds the social-share entry.
        // The dialog shows this same list, so a click position indexes it directly.
        targets.add(new ShareTarget(null, true));

        final ShareSheetDialog shareDialog = new ShareSheetDialog(AddEffectActivity.this);
        shareDialog.setShareItems(targets);
        shareDialog.show();
        shareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                ShareTarget target = targets.get(position);
                shareDialog.dismiss();
                // The template and social flags are checked first. Every other entry is an
                // installed app that receives a direct ACTION_SEND.
                if (target.isTemplateShare) {
                    ShareTemplateManager.create().showShareChooser(AddEffectActivity.this, videoPath, analytics);

                } else if (target.isSocialShare) {
                    showLoading();
                    SocialShareManager.getInstance().shareVideo(videoPath, "", new SocialShareManager.ShareCallback() {
                        @Override
                        public void onSuccess() {
                            dismissLoading();
                            showShareResult(true);
                        }

                        @Override
                        public void onError(String message) {
                            dismissLoading();
                            showShareResult(false);
                        }
                    });
                } else {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setComponent(new ComponentName(
                            target.resolveInfo.activityInfo.packageName, target.resolveInfo.activityInfo.name));
                    // When the path is empty, the intent is sent with no type and no stream.
                    if (!TextUtils.isEmpty(videoPath)) {
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
                    }
                    // NEW_TASK launches the target app in its own task.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(shareIntent);
                }
            }
        });
    }

    private void showShareResult(boolean ok) {
        // The same confirm icon is used for both outcomes. Only the message differs between
        // success and "retry later".
        ToastUtils.showAnimatedToast(this, R.drawable.toast_confirm, getString(ok ? R.string.share_successfully : R.string.str_retry_later));
    }

    /**
     * Playback is paused and storage permission is requested before any file is written. If
     * permission is refused, nothing else happens.
     */
    public void onShareClick() {
        review_video_playView.pause();
        ShareTemplateManager.create().checkStoragePermission(this, new ShareTemplateManager.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (!granted) {
                    return;
                }

                // The millisecond timestamp gives each share its own file, for example
                // shareVideoDir + "SwingClip_" + millis + ".mp4".
                final String outputVideoPath = AppConstants.shareVideoDir + "SwingClip_" + System.currentTimeMillis() + ".mp4";
                FileUtils.ensureDirectory(AppConstants.shareVideoDir, false);
                FileUtils.createDirs(AppConstants.shareVideoDir);
                // With no effect, a watermark is applied to the raw video. With an effect, the
                // loaded effect file is copied as it is.
                if (effectIndex == 0) {
                    showLoading();
                    final String watermarkImage = StoragePaths.watermarkPath;
                    SwingVideoHelper.getInstance().addWatermark(AddEffectActivity.this, videoPath, outputVideoPath, watermarkImage, new SwingVideoHelper.WatermarkCallback() {
                        @Override
                        public void onResult(boolean success) {
                            dismissLoading();
                            if (success) {
                                // If watermarking fails, the loading indicator is dismissed and no
                                // dialog appears.
                                showShareDialog(outputVideoPath, "Video_Swing_Effect_None");
                            }
                        }
                    });
                } else {
                    String analytics = "";
                    // Only position 1 has an analytics tag. Any other effect position is shared
                    // with an empty tag.
                    if (effectIndex == 1) {
                        analytics = "Video_Swing_Effect_Impact";
                    }
                    FileUtils.copyFile(lastLoadedPath, outputVideoPath);
                    showShareDialog(outputVideoPath, analytics);
                }
            }
        });
    }

    private void exitActivity() {
        finish();
        // The screen closes with a slide-out-to-bottom animation and no enter animation.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, not key-repeat events, is routed through exitActivity, so it
        // closes with the same animation as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports whether the player currently has a prepared file, because loadVideo clears the flag
     * and onPrepared sets it.
     */
    public boolean isVideoReady() {
        return videoReady;
    }
}
