/*
 * Shows a game's photos and videos in a grid with a player above it. The list arrives through the
 * launching intent, and the saved position or a grid click picks an item, which playMediaItem
 * turns into a VideoSource for the player. The player's listener drives share, tag, edit and
 * delete actions; share and delete show a loading indicator that their callbacks dismiss.
 * mediaItems is shared by the grid adapter, the player logic and the delete callback, and
 * selectPosition indexes into it. A MediaEventSubscriber is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.ixbetia.eagle.ui.activity.round;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.MetaInfo;
import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.share.ShareToFeedActivity;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.eagle.ui.widget.VideoPlayView;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.zplcommon.entity.ShareData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCallback;
import unnamed.FeedShareHelper;
import unnamed.FileUtils3;
import unnamed.GameVideoManager;
import unnamed.JsonUtils;
import unnamed.MediaEventSubscriber;
import unnamed.MediaPicker;
import unnamed.MediaTagCallback;
import unnamed.NoopLogger;
import unnamed.PhotoAdapter;
import unnamed.SwingVideoHelper;
import unnamed.ToastUtils;
import unnamed.UrlUtils;
import unnamed.VideoCacheUtil;
import unnamed.VideoSource;

public class ReviewVideoActivity extends BaseActivity implements MediaPicker.MediaSelectListener {

    /**
     * Backs both the grid adapter and the player. Deletions and insertions change it in place and
     * then hand it back to the adapter.
     */
    private List<MediaDataItem> mediaItems;
    /**
     * Index into mediaItems of the item shown in the player. It starts from the intent and is
     * changed by grid clicks and deletes.
     */
    private int selectPosition;
    private PhotoAdapter mediaAdapter;
    private MediaEventSubscriber presenter;
    private long gameId;
    private boolean canTagUser;

    GridView mGridView;

    VideoPlayView mPlayView;

    LinearLayout mLayoutTagUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_review_video);
        handler = new android.os.Handler();

        // The content view must be set before binding, since the views are found inside it;
        // initViews uses the bound fields right after.
        ButterKnife.bind(this);

        // Extras are the media list, the starting index (default 0), the game id (default 0) and
        // whether tagging is allowed (default true). A missing list is replaced by an empty one in
        // initViews.
        mediaItems = (List<MediaDataItem>) getIntent().getSerializableExtra("game_videos");
        selectPosition = getIntent().getIntExtra("select_position", 0);
        gameId = getIntent().getLongExtra("game_id", 0L);
        canTagUser = getIntent().getBooleanExtra("can_tag_user", true);

        initViews();

        // Runs after initViews, so the list is non-null and the player's listener is installed.
        // With an empty list this ends the screen at once.
        refreshPlayer();

        presenter = new MediaEventSubscriber(this);
        presenter.register();
    }

    private void initViews() {
        if (mediaItems == null) {
            mediaItems = new ArrayList<>();
        }
        mediaAdapter = new PhotoAdapter(this, mediaItems, true);
        mGridView.setAdapter(mediaAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The player state is reset before the new item is loaded, so the old playback
                // does not carry over.
                mPlayView.resetState();
                selectPosition = position;
                MediaDataItem mediaItem = mediaItems.get(position);
                playMediaItem(mediaItem);
            }
        });
        mPlayView.setCanTagUser(canTagUser);
        mPlayView.setVideoPlayerListener(new VideoPlayView.VideoPlayListener() {
            @Override
            public void onCloseClicked() {
                exitActivity();
            }

            @Override
            public void onShareClicked(String metaInfoId) {
                // The player passes the id as text, and it is parsed to look up the stored
                // MetaInfo. A null or empty course name becomes "", and a null course id becomes
                // 0L.
                MetaInfo metaInfo = DBManager.getInstance().findMetaInfoById(Long.parseLong(metaInfoId));

                showLoading();
                String course = TextUtils.isEmpty(metaInfo.getCoursename()) ? "" : metaInfo.getCoursename();
                long courseId = metaInfo.getCourseid() == null ? 0L : metaInfo.getCourseid();

                VideoSource videoSource = mPlayView.getVideoSource();
                // A remote URL is swapped for the cached file found by title. playMediaItem sets
                // the title to the item's remote video URL, so the lookup is keyed on that URL.
                if (videoSource.url != null && UrlUtils.isHttpUrl(videoSource.url) && videoSource.title != null) {
                    videoSource.url = VideoCacheUtil.getCachedVideoPath(ZeppApplication.getAppContext(), videoSource.title);
                }
                final FeedShareHelper shareHelper = new FeedShareHelper();
                shareHelper.share(metaInfo, videoSource, course, courseId, new FeedShareHelper.FeedShareCallback() {
                    @Override
                    public void onReady(ShareData shareData) {
                        dismissLoading();
                        // The share data reaches ShareToFeedActivity as a JSON string in that
                        // activity's static field, not as an intent extra.
                        ShareToFeedActivity.sharedData = JsonUtils.toJson(shareData);
                        Intent intent = new Intent(ReviewVideoActivity.this, ShareToFeedActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onSkipped() {
                        dismissLoading();
                    }
                });

            }

            @Override
            public void onTagClicked(String metaInfoId) {
                // Shows the tag-user UI inside mLayoutTagUser. The add and remove callbacks are
                // empty, so tagging does not change the local list.
                GameVideoManager.getInstance().showTagUsers(ReviewVideoActivity.this, gameId,
                        mLayoutTagUser, Long.parseLong(metaInfoId), new MediaTagCallback() {
                            @Override
                            public void onTagAdded(String mediaItemId) {

                            }

                            @Override
                            public void onTagRemoved(String mediaItemId) {

                            }
                        });
            }

            @Override
            public void onEditClicked(VideoSource videoInfo) {
                // Playback is paused before the swing-video screen opens.
                mPlayView.pauseVideo();
                SwingVideoHelper.getInstance().openSwingVideo(ReviewVideoActivity.this, videoInfo);
            }

            @Override
            public void onDeleteConfirmed(int mediaType, String metaInfoId) {
                final Long metaInfoIdL = Long.parseLong(metaInfoId);
                // onAfterDelete removes the matching item only when the delete succeeded.
                GameVideoManager.getInstance().deleteMedia(mediaType, metaInfoIdL.longValue(), new ActionCallback() {
                    @Override
                    public void onBeforeDelete() {
                        NoopLogger.log(logTag, "DeleteMedia beforeDelete ");
                        showLoading();
                    }

                    @Override
                    public void onAfterDelete(boolean successful) {
                        NoopLogger.log(logTag, "DeleteMedia afterDelete ");
                        // Finds the item by comparing the Long id with equals; position stays -1
                        // when no item matches.
                        int position = -1;
                        for (int i = 0; i < mediaItems.size(); i++) {
                            MediaDataItem mediaItem = mediaItems.get(i);
                            if (metaInfoIdL.equals(mediaItem.getMetaInfoId())) {
                                position = i;
                                break;
                            }
                        }
                        if (successful && position != -1) {
                            mediaItems.remove(position);
                        }
                        // The finish-or-refresh step is posted to the UI thread. An empty list
                        // closes the screen. Otherwise the last item is selected, even if the
                        // deleted item was elsewhere or the delete failed. Example: deleting item
                        // 1 of 3 leaves 2 items and selectPosition 1.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mediaItems.size() == 0) {
                                    finish();
                                    return;
                                }
                                selectPosition = mediaItems.size() - 1;
                                mediaAdapter.setMediaItems(mediaItems);
                                refreshPlayer();
                            }
                        });
                        // Loading is dismissed whether or not the delete succeeded.
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onContainerClicked() {
                if (mLayoutTagUser != null) {
                    // A tap on the player container clears any tag-user views added by
                    // onTagClicked.
                    mLayoutTagUser.removeAllViews();
                }
            }

            @Override
            public void onErrorMessage(String msg) {
                dismissLoading();
                // Dismisses any loading indicator before showing the message as a warning toast.
                ToastUtils.showAnimatedToast(ReviewVideoActivity.this, R.drawable.toast_warning, msg);
            }
        });

    }


    /**
     * Sets the owner marking, then builds a VideoSource for either a photo or a video. A null
     * creator id counts as the current user's own item; any other id unequal to the main user's
     * s_id marks the item as owned by others.
     */
    private void playMediaItem(MediaDataItem mediaItem) {
        if (mediaItem.getCreateId() != null && mediaItem.getCreateId()
                .longValue() != UserManager.getInstance().getMainUser().getS_id()) {
            mPlayView.markOwnedByOthers();
        } else {
            mPlayView.unmarkOwnedByOthers();
        }
        // media type 2 is a photo, anything else is played as a video
        if (mediaItem.getMediaType() == 2) {
            mPlayView.hideMagicIcon();
            // For a photo only the id and the local image path are set, so the url stays null.
            VideoSource videoSource = new VideoSource(String.valueOf(mediaItem.getMetaInfoId()), null, null);
            videoSource.localPath = mediaItem.getPhoto();
            mPlayView.setImageSource(videoSource);
        } else {
            mPlayView.showMagicIcon();
            String url;
            // The local video path is used only when it is non-empty and the file exists;
            // otherwise the remote URL is played.
            if (!TextUtils.isEmpty(mediaItem.getVideoPath()) && FileUtils3
                    .fileExists(mediaItem.getVideoPath())) {
                url = mediaItem.getVideoPath();
            } else {
                url = mediaItem.getVideoUrl();
            }
            VideoSource videoSource = new VideoSource(String.valueOf(mediaItem.getMetaInfoId()), url, null);
            videoSource.setTitle(mediaItem.getVideoUrl());
            // The poster image is the photo path, or the thumbnail when the photo path is empty.
            videoSource.localPath = !TextUtils.isEmpty(mediaItem.getPhoto()) ? mediaItem.getPhoto() : mediaItem
                    .getThumbnail();
            videoSource.durationMs = mediaItem.getTimeStamp();
            mPlayView.setSource(videoSource);
        }
    }

    private void refreshPlayer() {
        // Plays the selected item only when the index is in range. Example: with 3 items and
        // selectPosition 5, nothing is played and, since the list is not empty, the screen stays
        // open with no item loaded.
        if (mediaItems != null && mediaItems.size() > selectPosition) {
            MediaDataItem mediaItem = mediaItems.get(selectPosition);
            playMediaItem(mediaItem);
            return;
        }

        if (mediaItems.size() == 0) {
            exitActivity();
        }
    }

    @Override
    public void onMediaSelected(MediaDataItem item) {
        // Inserts the picked item at the current position, shifting the current and later items
        // back by one. The player is not refreshed here.
        mediaItems.add(selectPosition, item);
        mediaAdapter.setMediaItems(mediaItems);
        mediaAdapter.notifyDataSetChanged();
    }

    private Handler handler = null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // exitActivity finishes and applies the fade-in and slide-out-bottom transition.
        exitActivity();
    }

    private void exitActivity() {
        finish();

        // Must come after finish so the exit animation replaces the default one.
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_bottom);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate.
        presenter.unregister();
    }

}
