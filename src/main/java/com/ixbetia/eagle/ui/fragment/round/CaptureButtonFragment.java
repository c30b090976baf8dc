/*
 * Runs the three circular buttons under the capture view and reacts to them according to a mode
 * number passed in the arguments. newInstance packs the mode, mode count and optional game id, and
 * onViewCreated reads them back. It then starts a background load of highlight videos and, in mode
 * 1, attaches a touch listener that posts press and release events on the app event bus. onResume
 * reads the user's handedness and redraws the icons. Clicks toggle the stored perspective or
 * camera orientation, open the review or settings screens, or forward actions to the hosting
 * RoundVideoActivity, which calls refreshView and showLeftLoading to update the left preview.
 */
package com.ixbetia.eagle.ui.fragment.round;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.activity.round.RoundVideoActivity;
import com.ixbetia.eagle.ui.view_model.round.HighlightVideoRowItem;
import com.ixbetia.eagle.ui.view_model.round.MediaDataItem;
import com.ixbetia.eagle.ui.widget.CircleScoreView;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.video_recorder.CameraOrientation;
import com.ixbetia.eagle.video_recorder.CameraPerspective;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ActivityNavigator;
import unnamed.AppEventBus;
import unnamed.AppPreferences;
import unnamed.CameraManager;
import unnamed.CameraSettings;
import unnamed.DateFormatUtil;
import unnamed.RecordVideoEvent;
import unnamed.GameVideoManager;
import unnamed.LogTags;
import unnamed.Logger2;
import unnamed.NumberFormatUtils;
import unnamed.RoundDataUtil;
import unnamed.RoundVideoContract;
import unnamed.ViewBitmapLoader;

public class CaptureButtonFragment extends Fragment implements RoundVideoContract.GameContentView {

    /**
     * newInstance and onViewCreated must use the same argument keys.
     */
    public static String positionKey = "position";
    public static String modeCountKey = "mode_count";

    CircleScoreView mLeftView;

    CircleScoreView mActionButton;

    CircleScoreView mRightView;

    /**
     * Set only when attached to a RoundVideoActivity and null otherwise; the action-button paths
     * check for null before using it.
     */
    private RoundVideoActivity activity;
    private int mode = 0;
    private int modeCount = 0;
    /**
     * Stays -1 until onResume reads the sub-user's handedness.
     */
    private int handed = -1;
    /**
     * Replaced as a whole by each non-null highlight result. It starts empty, so the left button
     * does nothing until a load returns videos.
     */
    private List<MediaDataItem> highlightVideos = new ArrayList<>();
    private int cameraOrientation = 0;
    private Long gameId;

    public static Fragment newInstance(int mode, int modeCount, Long gameId) {

        CaptureButtonFragment fragment = new CaptureButtonFragment();

        Bundle args = new Bundle();
        args.putInt(positionKey, mode);
        args.putInt(modeCountKey, modeCount);
        // A null id leaves the key out of the arguments, and the -1 default in onViewCreated turns
        // that back into null.
        if (gameId != null) {
            args.putLong("game_id", gameId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RoundVideoActivity) {
            this.activity = (RoundVideoActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video_button, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mode = args.getInt(positionKey);
            modeCount = args.getInt(modeCountKey);
            // For example, with no game_id stored, getLong returns -1 and gameId becomes null. A
            // stored id of -1 also ends up null.
            gameId = args.getLong("game_id", -1);
            if (gameId == -1) {
                gameId = null;
            }

        }

        loadHighlightVideos();

        // This copy is read once here; the right button keeps it and the preference in step when
        // it toggles.
        cameraOrientation = AppPreferences.getInstance().getStakeVideoCameraOrientation();
        if (mode == 1) {  //video
            // Only mode 1 gets press and release events; the other modes respond to clicks alone.
            mActionButton.setOnTouchListener(touchListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a handedness changed elsewhere is used in the next preview
        // bitmap.
        handed = UserManager.getInstance().getSubUser().getHanded();
        updateIcons();
    }


    private void updateIcons() {
        mRightView.getTagLoadingView().setVisibility(View.VISIBLE);
        // Mode 0 shows the perspective preview and the settings icon. Modes 1 to 3 show the
        // camera-switch icon and their own action background. Any other mode leaves the icons as
        // they were, apart from the now-visible right indicator.
        switch (mode) {
            case 0:
                Bitmap b = getPreviewBitmap(handed);
                mActionButton.setUserPerspectiveBitmap(b);
                mRightView.getTagLoadingView().setImageResource(R.drawable.round_video_setting);
                break;
            case 1: //video
                mRightView.getTagLoadingView().setImageResource(R.drawable.round_camera);
                mActionButton.setBackgroundResource(R.drawable.record_video);
                break;

            case 2: //game
                mRightView.getTagLoadingView().setImageResource(R.drawable.round_camera);
                mActionButton.setCenterText(getString(R.string.s_13s));
                mActionButton.setBackgroundResource(R.drawable.record_game);
                break;

            case 3:
                mRightView.getTagLoadingView().setImageResource(R.drawable.round_camera);
                mActionButton.setBackgroundResource(R.drawable.record_photo);
                break;
        }
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.csv_leftview: {
                // Review opens only when at least one highlight is loaded and modeCount is above
                // 2. For example, with modeCount 2 the tap is ignored. A copy of the list is
                // passed, so later reloads do not change what the review screen received.
                if (highlightVideos.size() > 0 && modeCount > 2) {
                    int startMode = activity.getStartMode();
                    ActivityNavigator.openReviewVideo(getActivity(), 0, gameId, new ArrayList<>(highlightVideos),
                        startMode == 1 ? true : false);
                }
                break;
            }

            case R.id.view_action_btn: {
                onActionClick();
                break;
            }

            case R.id.csv_rightview:
                if (mode != 0) {
                    // Toggles between cameras: FRONT becomes BACK, and any other stored value
                    // becomes FRONT. The new value is persisted before the activity rebuilds its
                    // texture layout.
                    if (cameraOrientation== CameraOrientation.toInt(CameraOrientation.FRONT)) {
                        // switch to back
                        cameraOrientation = CameraOrientation.toInt(CameraOrientation.BACK);
                        AppPreferences.getInstance().setStakeVideoCameraOrientation(cameraOrientation);
                    } else {
                        //switch to front
                        cameraOrientation = CameraOrientation.toInt(CameraOrientation.FRONT);
                        AppPreferences.getInstance().setStakeVideoCameraOrientation(cameraOrientation);
                    }

                    activity.resetTextureLayout();

                } else {
                    // In mode 0 the right button opens device settings instead of switching
                    // cameras.
                    ActivityNavigator.openDeviceSettings((Context)getActivity(),1);
                }
            break;
        }
    }

    /**
     * Builds the preview image from the stored perspective, the current camera side and the given
     * handedness.
     */
    private Bitmap getPreviewBitmap(int handed) {
        int previewPerspective = AppPreferences.getInstance().getStakeVideoPerspective();
        boolean isBackCamera = CameraSettings.getInstance().isBackCamera();
        return ViewBitmapLoader.loadViewBitmap(getActivity(), previewPerspective, isBackCamera, handed);
    }

    private void onActionClick() {

        // Mode 0 flips the stored perspective between FACE_ON and BACK (any other value goes to
        // FACE_ON), redraws the preview and asks the activity to refresh its frame guide. Modes 2
        // and 3 forward the action to the activity and show the left loading indicator, which
        // refreshView hides again. Mode 1 has no case here; its recording is driven by the touch
        // listener.
        switch (mode) {
            case 0:
                if (AppPreferences.getInstance().getStakeVideoPerspective() == CameraPerspective.toInt(CameraPerspective.FACE_ON)) {
                    AppPreferences.getInstance().setStakeVideoPerspective(CameraPerspective.toInt(CameraPerspective.BACK));
                } else {
                    AppPreferences.getInstance().setStakeVideoPerspective(CameraPerspective.toInt(CameraPerspective.FACE_ON));
                }
                Bitmap b = ViewBitmapLoader.loadViewBitmap(getActivity(), AppPreferences.getInstance().getStakeVideoPerspective(), CameraSettings.getInstance().isBackCamera(), handed);
                mActionButton.setUserPerspectiveBitmap(b);
                if (activity != null) {
                    activity.refreshFrameGuide();
                }
                break;

            case 2:
                if (activity != null) {
                    activity.handleButtonAction(2);
                }
                mLeftView.getTagLoadingView().setVisibility(View.VISIBLE);
                break;
            case 3:
                mLeftView.getTagLoadingView().setVisibility(View.VISIBLE);
                if (activity != null) {
                    activity.handleButtonAction(3);
                }
                break;
        }

    }

    /**
     * Posts true on press and false on release over the event bus. Returning false leaves the
     * event unconsumed so the normal click handling still runs. ACTION_CANCEL also posts false, so
     * a cancelled gesture ends the press.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Logger2.log(LogTags.captureTag, "action down");
                    AppEventBus.getInstance().post(new RecordVideoEvent(true));
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    Logger2.log(LogTags.captureTag, "action up");
                    AppEventBus.getInstance().post(new RecordVideoEvent(false));
                    break;
            }
            return false;
        }
    };


    /**
     * Gives the host activity direct access to the left button.
     */
    public CircleScoreView getLeftView() {
        return mLeftView;
    }


    private void loadHighlightVideos() {
        Observable.create(new Observable.OnSubscribe<HighlightVideoRowItem>() {
            @Override
            public void call(Subscriber<? super HighlightVideoRowItem> subscriber) {
                // Round mode 4 lists today's highlights by compact date. Any other round mode
                // lists the highlights of gameId, which may be null.
                if (RoundDataUtil.getRoundMode() == 4) {
                    subscriber.onNext(GameVideoManager.getInstance().getHighlightVideos(DateFormatUtil.getTodayCompact()));

                }else {
                    subscriber.onNext(GameVideoManager.getInstance().getGameHighlights(null, gameId, false));
                }
                // Emits exactly one item and then completes, so onNext runs at most once per load.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<HighlightVideoRowItem>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed load is only printed, and highlightVideos keeps its previous
                    // contents.
                    e.printStackTrace();
                }

                @Override
                public void onNext(HighlightVideoRowItem highlightVideoRowItem) {
                    // Runs on the main thread because of observeOn, so the field is written only
                    // there.
                    onHighlightsLoaded(highlightVideoRowItem);
                }
            });
    }

    private void onHighlightsLoaded(HighlightVideoRowItem highlightVideoRowItem) {
        // A null result keeps the previously loaded list.
        if (highlightVideoRowItem != null) {
            highlightVideos = highlightVideoRowItem.videos;
        }
    }

    /**
     * Starts a fresh highlight load, then shows the preview bitmap held by CameraManager if it
     * exists and is not recycled, hides the left loading indicator and shows the score.
     */
    public void refreshView(){
        loadHighlightVideos();

        if(CameraManager.previewBitmap != null && !CameraManager.previewBitmap.isRecycled()) {

            mLeftView.getScoreViewImageBg().setImageBitmap(CameraManager.previewBitmap);
        }
        mLeftView.getTagLoadingView().setVisibility(View.GONE);
        float scorevalue = CameraManager.previewScore;
        // A score of exactly 0.0f shows an empty string. Any other value, such as 7.5f, is shown
        // as formatted by NumberFormatUtils.
        mLeftView.setScore(scorevalue==0.0f ? "" : NumberFormatUtils.formatFloat(CameraManager.previewScore));

    }

    /**
     * Stays visible until the next refreshView hides it.
     */
    public void showLeftLoading() {
        mLeftView.getTagLoadingView().setVisibility(View.VISIBLE);
    }
}
