/*
 * Runs the round capture screen. It binds the screen's views and builds a ViewPager of capture
 * pages whose titles depend on the mode number passed in. Whenever a page is selected, it switches
 * the camera mode, the static frame rate, the frame guide and the film-strip progress UI to match.
 * A main-thread Handler receives three message kinds: player-area rectangles, light feedback, and
 * a one-second tick that times a manual recording. The Handler is also passed to
 * VideoCaptureController.start. mSaving links the steps of a save: a save sets it, captureAnimate
 * flies a green mask into the page fragment's score view and spins a loader while the flag is set,
 * and updateLastSwingScoreData clears it and reports the saved media. Nearly every public method
 * branches on mCurrentViewPagerPos together with mTitleList.size().
 */
package com.ixbetia.eagle.ui.view_model.round;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.GameUser;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.SwingVideo;
import com.ixbetia.eagle.ui.fragment.round.CaptureButtonFragment;
import com.ixbetia.eagle.ui.widget.CircleScoreView;
import com.ixbetia.eagle.ui.widget.CommonTipsDialog;
import com.ixbetia.eagle.ui.widget.RoundActionBar;
import com.ixbetia.eagle.ui.widget.RoundPlayersLayout;
import com.ixbetia.eagle.ui.widget.TakeVideoFrameGuideView;
import com.ixbetia.eagle.ui.widget.VideoCaptureView;
import com.ixbetia.eagle.util.UserManager;
import com.ixbetia.eagle.video_recorder.CameraMode;
import com.ixbetia.eagle.video_recorder.CameraOrientation;
import com.ixbetia.platform.cv.ImpactDetectionFeedback;
import com.ixbetia.platform.cv.Rect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import unnamed.AnalyticsTracker;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.CameraManager;
import unnamed.CameraController;
import unnamed.CameraSettings;
import unnamed.CaptureButtonPagerAdapter;
import unnamed.DateFormatUtil;
import unnamed.DimenUtils;
import unnamed.FileUtils;
import unnamed.LogTags;
import unnamed.Logger2;
import unnamed.RoundVideoContract;
import unnamed.RoundVideoPresenter;
import unnamed.SwingFactory;
import unnamed.SwingProcessor;
import unnamed.VideoCaptureController;
import unnamed.VideoFileUtil;

/**
 * Page index and title count together choose the capture behaviour. With four titles, index 0 is
 * the auto page, 1 shows the record-time timer, 2 runs the film strip and 3 is the photo page.
 * With one or two titles, index 0 shows the record-time timer.
 */
public class RoundVideoWrapper {
    private final String TAG = "RoundVideoWrapper";
    private final Long mGameId;
    private final RoundVideoContract.Presenter mPresenter;
    private final RoundVideoContract.RoundVideoView mView;
    @BindView(R.id.layout_action_bar)
    RoundActionBar mActionBar;
    @BindView(R.id.capture_view)
    VideoCaptureView mCaptureView;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.layout_players)
    RoundPlayersLayout mPlayersLayout;
    @BindView(R.id.layout_titles)
    LinearLayout mLayoutTitlesLayout;
    @BindView(R.id.take_video_frame_guide_view)
    TakeVideoFrameGuideView mFrameGuideView;
    //preview guide text and image
    @BindView(R.id.take_video_frame_guide_tv)
    TextView mPreviewFrameGuideText;
    @BindView(R.id.take_video_frame_guide_img)
    ImageView mPreviewFrameImage;
    @BindView(R.id.tv_record_time)
    TextView mTvRecordTime;
    @BindView(R.id.layout_filem_view)
    View mLayoutFilem;
    @BindView(R.id.capture_duration)
    TextView mTvDurationEnd;
    @BindView(R.id.film_progress_left)
    LinearLayout mProgressLeft;
    @BindView(R.id.film_progress_right)
    LinearLayout mProgressRight;
    @BindView(R.id.film_green_mask)
    View mGreenMask;
    @BindView(R.id.film_mask)
    ImageView mFilmMask;
    @BindView(R.id.film_progress)
    View mProgressView;
    @BindView(R.id.layout_frame)
    FrameLayout mLayoutFrame;
    @BindView(R.id.layout_bottom_players)
    View mLayoutBottomPlayers;
    @BindView(R.id.capture_duration_start)
    TextView mTvDurationStart;
    /**
     * These are the message codes for mMainThreadHandler. The first two carry a Rect or an
     * ImpactDetectionFeedback in msg.obj. The third carries nothing and re-sends itself every
     * second while a manual recording runs.
     */
    public static final int UPDATE_PLAYER_AREA = 1;
    public static final int UPDATE_LIGHT_CONDITION = 2;
    public static final int TIMER_M2_VIDEO = 3;
    private int screenWidth;
    private List<String> mTitleList;
    private SwingFactory mArtificialData;
    private final int mVideoMode;
    private Handler mMainThreadHandler;
    /**
     * Index of the selected page. Only onPageSelected updates it, and most branches read it
     * together with the title count.
     */
    private int mCurrentViewPagerPos=0;
    /**
     * Number of one-second ticks counted for the current manual recording. It goes back to 0
     * whenever the recording stops.
     */
    private Long mM2VideoLength= 0L;
    /**
     * Counts consecutive all-zero player areas. After the fifth one in a row the align hint is
     * shown, and any non-empty area resets the count.
     */
    private int noDetectCnt = 0;
    private int mDetectedWidth = 0;
    private int mDetectedHeight = 0;
    /**
     * Used only as the divisor of the film strip's speed in startFilmAnimation. The real slide
     * duration also depends on the strip's width.
     */
    private final int ANIMATION_DURATION = 13000;
    /**
     * Display density. It turns the 20 by 10 dp film cells and the strip lengths into pixels.
     */
    float mDensity = ZeppApplication.getAppContext().getResources().getDisplayMetrics().density;
    private boolean mCaptureAnimating = false;
    /**
     * True from the start of a save until updateLastSwingScoreData runs. stopMaunalRecordVideoAnim
     * reads it to avoid a second save, and captureWaitingAnimate reads it to decide whether to
     * show the spinner.
     */
    private boolean mSaving = false;
    /**
     * Cleared by the first initTextureLayout call. Until then, selecting the auto page or the
     * record-time page does not schedule a camera start, and the first start always uses the rear
     * camera.
     */
    private boolean isFirstLoad = true;
    /**
     * These hold the most recent animator of each film strip. stopFilmAnimation cancels them, and
     * each rewind pass replaces them with the animator that is currently running.
     */
    private ViewPropertyAnimator mLeftAnimator;
    private ViewPropertyAnimator mRightAnimator;
    private ObjectAnimator mLoadingAnimator;
    private Subscription mSubscribe;
    /**
     * Wall-clock time at which the film animation last started. captureAnimate uses it to size the
     * green mask.
     */
    private long mStartTime;
    /**
     * Set when the one-second tick stops a recording by itself. The user's later stop request is
     * then ignored, and the flag is cleared when the next recording starts.
     */
    private boolean isMaunalVideoAutoStop = false;

    private CaptureButtonPagerAdapter mAdapter;
    private Context mContext;
    /**
     * The context must be both a RoundVideoContract.RoundVideoView and a FragmentActivity, because it is
     * cast to each; views are bound from v before any field below touches them.
     */
    public RoundVideoWrapper(Context c, View v, int mode, Long gameId, RoundVideoContract.Presenter presenter) {
        mContext=c;
        // The constructor casts the context both to the view contract here and to FragmentActivity
        // when the adapter is built, so the context must implement both.
        mView = (RoundVideoContract.RoundVideoView) c;
        // Binding must come first, because the rest of the constructor and initView use the bound
        // views.
        ButterKnife.bind(this,v);
        mPresenter = presenter;
        mGameId = gameId;
        mVideoMode = mode;
        // This is a static value shared with the camera controller, and captureAnimate also treats
        // it as a length in seconds. initVideoLength and page selection later overwrite it with 13
        // or 5.
        CameraController.frameRate = 10;
        screenWidth = DimenUtils.getInstance().getScreenWidth(mContext);
        // The handler must exist before initView, because selecting page 0 in initViewPagerTitles
        // can post delayed work to it.
        initHandler();
        mTitleList = new ArrayList<>();
        // The bottom players bar is shown only in mode 1.
        if (mVideoMode == 1) {
            mLayoutBottomPlayers.setVisibility(View.VISIBLE);
        } else {
            mLayoutBottomPlayers.setVisibility(View.GONE);
        }
        // Mode 8 gets one page, mode 7 gets two, and any other mode gets four. For example, mode 4
        // yields s_smart_cap, s_m1, s_m2 and s_photo, so index 0 becomes the auto page.
        if (mVideoMode == 8) {
            mTitleList.add(mContext.getString(R.string.s_m1));
        } else if (mVideoMode == 7) {
            mTitleList.add(mContext.getString(R.string.s_m1));
            mTitleList.add(mContext.getString(R.string.s_photo));
        } else {
            mTitleList.add(mContext.getString(R.string.s_smart_cap));
            mTitleList.add(mContext.getString(R.string.s_m1));
            mTitleList.add(mContext.getString(R.string.s_m2));
            mTitleList.add(mContext.getString(R.string.s_photo));
        }
        mArtificialData = new SwingFactory();
        // initView runs last because the pager adapter and the title row are both built from
        // mTitleList.
        initView();
    }

    private void initHandler() {
        // The Handler is created without a Looper argument, so it uses the looper of the thread
        // that constructs the wrapper. That thread must have a looper, and the view updates below
        // must run on it.
        mMainThreadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case UPDATE_PLAYER_AREA:
                        // The player box is drawn only on the auto page of the four-page layout.
                        // With one or two pages, or with any other page selected, the box is
                        // hidden and the message is dropped.
                        if (mTitleList.size() <= 2 || (mTitleList.size() == 4 && mCurrentViewPagerPos != 0)) {
                            mCaptureView.hideDetectView();
                            return;
                        }
                        Rect playerArea = (Rect) msg.obj;
                        Logger2.logDebug(TAG, "onPlayerAreaUpdated");
                        int Width = playerArea.getWidth();
                        int Height = playerArea.getHeight();
                        int X = playerArea.getX();
                        int Y = playerArea.getY();
                        // An all-zero rect means no player was found. For example, five empty
                        // updates in a row bring noDetectCnt to 5, which is above 4, so the align
                        // hint appears. The first real rect hides the hint again by resetting the
                        // count.
                        if (X == 0 && Y == 0 && Width == 0 && Height == 0) {
                            noDetectCnt++;
                            mCaptureView.hideDetectView();
                            if (noDetectCnt > 4)
                                mPreviewFrameGuideText.setText(R.string.s_align_framing_guide);
                        } else {
                            noDetectCnt = 0;
                            mCaptureView.showDetectView();
                            mCaptureView.showTrackRect(playerArea);
                        }
                        break;
                    case UPDATE_LIGHT_CONDITION:
                        // Light hints are skipped only in one- or two-page layouts. Unlike the
                        // player-area case, this check ignores which page is selected.
                        if (mTitleList.size() <= 2) {
                            return;
                        }
                        ImpactDetectionFeedback impactDetectionFeedback = (ImpactDetectionFeedback) msg.obj;
                        boolean playerDetected = impactDetectionFeedback.getPlayerDetected();
                        mFrameGuideView.updateLightHint(impactDetectionFeedback.getLightCondition(), playerDetected,
                                mCaptureView.isTrackAreaShown());
                        break;

                    case TIMER_M2_VIDEO:
                        // Each tick adds one second, shows the time and re-sends itself 1000 ms
                        // later. The first tick arrives 1 s after the start, so the tick that
                        // brings the count to 14, about 14 s in, stops the recording.
                        mM2VideoLength++;
                        Logger2.logInfo(TAG, "videoRecord timer "+ String.valueOf(mM2VideoLength));
                        mTvRecordTime.setText(DateFormatUtil.formatShortDuration(mM2VideoLength));
                        if (mM2VideoLength > 13) {
                            mMainThreadHandler.removeMessages(TIMER_M2_VIDEO);
                            // This flag turns the user's later stop call in
                            // handleManualRecordVideo into a no-op, so the recording is not
                            // stopped twice.
                            isMaunalVideoAutoStop = true;
                            stopMaunalRecordVideoAnim();
                        } else {
                            mMainThreadHandler.sendEmptyMessageDelayed(TIMER_M2_VIDEO, 1000);
                        }

                        break;
                }

            }
        };
    }

    private void initView() {
        // Placing the pivot at the top-left corner means captureAnimate's scaling shrinks the mask
        // toward its origin. Its translation targets are computed from that corner.
        mGreenMask.setPivotX(0);
        mGreenMask.setPivotY(0);
        // Layout sizes are set before the adapter is built. Building the adapter selects page 0,
        // which can schedule a camera start into these views.
        setSurfaceViewLayoutParams();
        initViewPagerAdapter();
    }

    /**
     * 设置TextureView布局参数
     */
    private void setSurfaceViewLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutFrame.getLayoutParams();
        // The frame is square at screen width, minus 10 dp of height. The guide view is given the
        // same params object, so both views get the same size.
        mDetectedHeight = mDetectedWidth = screenWidth;
        layoutParams.width = mDetectedWidth;
        layoutParams.height = mDetectedWidth - DimenUtils.dpToPx(mContext, 10);
        mLayoutFrame.setLayoutParams(layoutParams);
        mFrameGuideView.setLayoutParams(layoutParams);
        //capture view

        FrameLayout.LayoutParams captureLayoutParams = (FrameLayout.LayoutParams) mCaptureView.getLayoutParams();
        captureLayoutParams.width = screenWidth;
        Point screenSize = DimenUtils.getInstance().getScreenSize(mContext);
        // The capture view spans the screen width and the full screen height, so its preview is
        // taller than the frame.
        captureLayoutParams.height = screenSize.y;

        // on screens taller than 2:1 the preview height is capped to 16:9
        int realHeight = screenSize.y;
        if ((screenSize.y * 1.0f) / screenWidth * 1.0f > 2.0f) {
            realHeight = (int) (screenWidth * 1.7777778);
        }
        // The negative top margin shifts the preview up until its bottom width-sized square lines
        // up with the frame. On a 1080 by 1920 screen the margin is -840. On a 1080 by 2340 screen
        // the height is capped to 1920, so the margin is -1260 + 420 = -840 again.
        captureLayoutParams.topMargin = -(captureLayoutParams.height - captureLayoutParams.width);
        if(realHeight != screenSize.y){
            captureLayoutParams.topMargin += screenSize.y - realHeight;
        }
        mCaptureView.setLayoutParams(captureLayoutParams);

        RelativeLayout.LayoutParams progressViewParams = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        // The progress view spans the screen width so the film strip can run across it.
        progressViewParams.width = screenWidth;
        mProgressView.setLayoutParams(progressViewParams);
    }

    public void initTextureLayout() {
        // The saved orientation selects the back camera only if it equals BACK's int value. Any
        // other stored value selects the front camera.
        int savedOrientation = AppPreferences.getInstance().getStakeVideoCameraOrientation();
        CameraOrientation cameraOrientation;
        if (savedOrientation == CameraOrientation.toInt(CameraOrientation.BACK))
            cameraOrientation = CameraOrientation.BACK;
        else
            cameraOrientation = CameraOrientation.FRONT;

        // the first load always starts with the rear camera
        mCaptureView.setCameraOrientation(isFirstLoad ? CameraOrientation.BACK : cameraOrientation);
        isFirstLoad = false;
        // Starts capture into CameraManager's output directory. Page switches call this after a
        // 300 ms delay.
        mCaptureView.initCapture(CameraManager.getInstance().getOutputDir().getAbsolutePath(), true);
    }


    private void initViewPagerAdapter() {
        // This cast requires the context to be a FragmentActivity. Other methods later ask the
        // adapter for each page's CaptureButtonFragment through getFragment.
        mAdapter = new CaptureButtonPagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager(), mGameId, mTitleList);
        mViewPager.setAdapter(mAdapter);
        // The listener is added after setAdapter, so it does not fire for the initial page.
        mViewPager.addOnPageChangeListener(mOnPageChangedListener);
        initViewPagerTitles(mTitleList);
    }

    private void initViewPagerTitles(List<String> titleList) {
        mLayoutTitlesLayout.removeAllViews();
        for (int i = 0; i < titleList.size(); i++) {
            // Creates one TextView per title, labelled with the adapter's page title. Every title
            // after the first gets a 10 dp left margin.
            TextView title = (TextView) View.inflate(mContext, R.layout.view_textview, null);
            title.setText(mAdapter.getPageTitle(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                params.leftMargin = DimenUtils.dpToPx(mContext, 10);
            }
            final int index = i;
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click posts the page change instead of running it inline, and it switches
                    // pages without smooth scrolling. onPageSelected then applies that page's
                    // setup.
                    mMainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(index, false);
                        }
                    });
                }
            });
            mLayoutTitlesLayout.addView(title, params);
        }
        // The three-tip tour runs only for four-page layouts and only while the preference flag is
        // set. The flag is cleared as the first tip shows, so the tour appears once. Its tips are
        // anchored under titles 0, 1 and 3, so all four title views must exist.
        if(mVideoMode!=7&&mVideoMode!=8) {
            if (AppPreferences.getInstance().isRoundVideoMode()) {
                // The first tip waits 500 ms and is delivered on the main thread. By then the
                // title views added above can be laid out before a dialog is anchored below child
                // 0.
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).onBackpressureDrop()
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                showSmartCapDialog();
                                AppPreferences.getInstance().clearRoundVideoMode();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
            }
        }
        // The page listener did not fire for page 0, so page 0's setup is applied here directly.
        setSelectedTitle(0);
    }

    /**
     * This starts a chain of tips: dismissing each dialog opens the next one. The tips sit under
     * title 0, then title 1, then title 3. The last dialog has no dismiss listener, which ends the
     * chain.
     */
    private void showSmartCapDialog() {
        CommonTipsDialog dialog = new CommonTipsDialog(mContext, Gravity.TOP);
        dialog.setDesc(mContext.getString(R.string.s_select_smart_capture));
        dialog.setContinueText(mContext.getString(R.string.zt_continue));
        dialog.showBelowView(mLayoutTitlesLayout.getChildAt(0));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                showManualCapDialog();
            }
        });
    }

    private void showManualCapDialog() {
        CommonTipsDialog dialog = new CommonTipsDialog(mContext, Gravity.TOP);
        dialog.setDesc(mContext.getString(R.string.s_select_m1_m2));
        dialog.setContinueText(mContext.getString(R.string.zt_continue));
        dialog.showBelowView(mLayoutTitlesLayout.getChildAt(1));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                showPhotoCapDialog();
            }
        });
    }

    private void showPhotoCapDialog() {
        CommonTipsDialog dialog = new CommonTipsDialog(mContext, Gravity.TOP);
        dialog.setDesc(mContext.getString(R.string.s_select_photo));
        dialog.setContinueText(mContext.getString(R.string.s_all_done));
        dialog.showBelowView(mLayoutTitlesLayout.getChildAt(3));
    }

    private ViewPager.OnPageChangeListener mOnPageChangedListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The position is stored before setSelectedTitle runs, because
            // updateLastSwingScoreData, which it calls, reads mCurrentViewPagerPos.
            mCurrentViewPagerPos = position;
            setSelectedTitle(position);
        }
    };

    public void initPreviewView() {
        mCaptureView.setVisibility(View.VISIBLE);
        mCaptureView.hideDetectView();
    }

    /**
     * Starts VideoCaptureController at 1280 by 720, with the handler as its message target, in two
     * cases only: on the four-page auto page and in one- or two-page layouts. On the other pages
     * of the four-page layout nothing is started, but initVideoLength still runs.
     */
    public void setFrameGuideParams(){
        if (mTitleList.size() > 2 && mCurrentViewPagerPos == 0) {
            // On the auto page the guide view is visible only while CameraSettings is enabled.
            mFrameGuideView.setVisibility(CameraSettings.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
            mFrameGuideView.showFrameGuide(UserManager.getInstance().getSubUser().getHanded() == ((AppConstants.Thresholds) null).rankD);
            VideoCaptureController.getInstance().start(mCaptureView,mMainThreadHandler,1280,720);
        } else if (mTitleList.size() <= 2) {
            VideoCaptureController.getInstance().start(mCaptureView,mMainThreadHandler,1280,720);
        }
        initVideoLength();
    }

    /**
     * Sets the static frame rate. It is 13 by default, and 5 on the four-page auto page when the
     * saved video length is 5. For example, four pages at index 1 give 13 with isRecord false.
     * isRecord only affects the log line.
     */
    private void initVideoLength() {
        boolean isRecord = true;
        CameraController.frameRate = 13;

        if (mAdapter.getCount() > 2 && mCurrentViewPagerPos == 0) {
            if (AppPreferences.getInstance().getSaveVideoLength() == 5) {
                CameraController.frameRate = 5;
            } else {
                CameraController.frameRate = 13;
            }
        } else if (mCurrentViewPagerPos == 1 || (mCurrentViewPagerPos == 0 && mAdapter.getCount() <= 2)) {
            isRecord = false;
        }

        if (!isRecord) {
            Logger2.logInfo(TAG, "initVideoLength isRecord false");
        }
    }

    public void updateLastSwingScoreData(Long cuuid, int videoType) {
        // Any call ends the save state, including the null-id reset that setSelectedTitle makes.
        mSaving = false;
        // On the record-time page capture is paused here. The same test appears in
        // handleManualRecordVideo's start path.
        if (mCurrentViewPagerPos == 1 || (mCurrentViewPagerPos == 0 && mTitleList.size() <= 2)) {
            mCaptureView.pauseCapture();
            Logger2.logInfo(TAG, "updateLastSwingScore isRecord false resetBuffer ");
        }
        completeAnimate();
        CaptureButtonFragment fragment = mAdapter.getFragment(mCurrentViewPagerPos);
        if (fragment != null)
            fragment.refreshView();
        // A null id, as passed by setSelectedTitle, only resets the page and its fragment and
        // tracks nothing.
        if (cuuid == null) {
            //unsaved swing
            return;
        }
        String title = "";
        // The analytics label depends on the page. On the four-page auto page the swing is looked
        // up by main user and id, and nothing is tracked if it is missing. Index 0 of a one- or
        // two-page layout leaves the label empty.
        if (mCurrentViewPagerPos == 0 && mTitleList.size() == 4) {
            Swing swing = DBManager.getInstance().findSwingByUserAndClientCreated(UserManager.getInstance().getMainUserId(), cuuid);
            if(swing == null) return;
            // A type-1 swing that has video is labelled Sensor. Any other swing on the auto page
            // is labelled Smart Cap.
            if (swing.getSwing_type() == 1 && swing.getHas_video()) {
                title = "Sensor";
            } else
                title = "Smart Cap";
        } else if (mCurrentViewPagerPos == 1) {
            title = "M1";
        } else if (mCurrentViewPagerPos == 2) {
            title = "M2";
        } else if (mCurrentViewPagerPos == 3) {
            title = "Photo";
        }
        String media = "Photo";
        // videoType 1 counts as video and every other value counts as a photo. The size in KB
        // comes from the SwingVideo record or from the JPEG file on disk, and stays 0 if neither
        // is found.
        if (videoType == 1) {
            media = "Video";
        }
        Long size = 0l;
        if (videoType == 1) {
            SwingVideo swingVideo = DBManager.getInstance().findSwingVideoByClientCreated(cuuid);
            if (swingVideo != null) {
                size = FileUtils.bytesToKb(swingVideo.getVideo_file_size());
            }
        } else {
            String jpgPath = VideoFileUtil.getJpgPath(UserManager.getInstance().getMainUserId(), cuuid);
            File jpg = new File(jpgPath);
            if (jpg.exists()) {
                size = FileUtils.bytesToKb(jpg.length());
            }
        }
        AnalyticsTracker.trackSavedMedia(media, size, title);
        // Mode 4 additionally reports the same media, size and label to the quick-cap tracker.
        if (mVideoMode == 4) {
            AnalyticsTracker.trackQuickCapSavedMedia(media, size, title);
        }
    }

    public void showSaveVideoLoading() {
        CaptureButtonFragment fragment = mAdapter.getFragment(mCurrentViewPagerPos);
        if (fragment != null) {
            fragment.showLeftLoading();
        }
    }

    public void updateGameUsers(List<GameUser> users) {
        mPlayersLayout.setPlayersData(users);
    }


    /**
     * Ends a manual recording, called from the 14th tick or from the user's stop. It stops the
     * film strip, clears the timer text, and saves only recordings that reached 2 ticks and were
     * not already being saved.
     */
    private void stopMaunalRecordVideoAnim() {
        stopFilmAnimation();
        mMainThreadHandler.removeMessages(TIMER_M2_VIDEO);
        mTvRecordTime.setText("0:00");
        // mSaving is read once here, before any of the steps below can change it.
        boolean isSave = mSaving;
        if(mMainThreadHandler != null) {
            Logger2.logInfo(TAG, "M2_Video videoRecord removeMessage "+ mM2VideoLength  + " isSave "+isSave);
            // removeCallbacksAndMessages(null) also drops pending runnables, such as the delayed
            // green colour change of the start label and any scheduled camera start.
            mMainThreadHandler.removeCallbacksAndMessages(null);
        }
        Logger2.logInfo(TAG, "M2_Video videoRecord stopMaunal "+ mM2VideoLength + " isSave " + isSave);
        // Recordings under 2 ticks are discarded without a save. For example, a stop after 1 tick
        // resets the count and only stops the film.
        if(mM2VideoLength < 2) {
            mM2VideoLength = 0L;
            stopFilmAnimation();
        } else {
            mM2VideoLength = 0L;
            // If a save is already underway, the method stops here without starting a second save.
            if(isSave) {
                return;
            }
            // mSaving is set before captureAnimate, so the spinner shows once the capture
            // animation ends, and it stays until updateLastSwingScoreData clears the flag.
            mSaving = true;
            captureAnimate();
            mTvDurationStart.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvDurationEnd.setTextColor(mContext.getResources().getColor(R.color.white));
            insertNewVideoSwingData();
            mCaptureView.stopCapture();
            mM2VideoLength = 0L;
        }
    }

    /**
     * Dims every title to 11 dip at half opacity, then raises the selected one to 12 dip at full
     * opacity. titleWidth is only computed for the log line.
     */
    private void changeTitleStyle(int selectedIndex){
        for (int i = 0; i < mLayoutTitlesLayout.getChildCount(); i++) {
            TextView currentTitle = (TextView) mLayoutTitlesLayout.getChildAt(i);
            int titleWidth = currentTitle.getWidth();
            if (selectedIndex != 0)
                titleWidth += DimenUtils.dpToPx(mContext, 10);
            Logger2.logInfo(TAG, "totalWidth = " + titleWidth);
            currentTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            currentTitle.setAlpha(0.5f);
        }
        ((TextView) mLayoutTitlesLayout.getChildAt(selectedIndex)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        ((TextView) mLayoutTitlesLayout.getChildAt(selectedIndex)).setAlpha(1.0f);
    }

    /**
     * Tears down the previous page, then sets up the new one. Every selection first resets the
     * save state, hides the timer, guide and start label, ends any mSubscribe subscription,
     * unregisters the SwingProcessor subscriber and stops recording.
     */
    private void setSelectedTitle(int selectedIndex) {
        changeTitleStyle(selectedIndex);
        updateLastSwingScoreData(null, -1);
        mTvRecordTime.setVisibility(View.GONE);
        mFrameGuideView.setVisibility(View.GONE);
        mTvDurationStart.setVisibility(View.GONE);

        if(mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }

        // The subscriber is registered under the presenter's class name. It is removed here and
        // added back only for the auto page, so at most one registration exists.
        if(SwingProcessor.getInstance().isSubscribed(RoundVideoPresenter.class.getSimpleName())) {
            SwingProcessor.getInstance().removeSubscriber(RoundVideoPresenter.class.getSimpleName());
        }
        CameraManager.getInstance().stopRecording();
        // The auto page needs more than two pages and index 0. It switches the camera to AUTO
        // mode, hides the film strip and shows the guide.
        if (mAdapter.getCount() > 2 && selectedIndex == 0) {
            if(!SwingProcessor.getInstance().isSubscribed(RoundVideoPresenter.class.getSimpleName())) {
                SwingProcessor.getInstance().addSubscriber(RoundVideoPresenter.class.getSimpleName());
            }
            CameraManager.getInstance().setMode(CameraMode.AUTO);
            mLayoutFilem.setVisibility(View.GONE);
            mFrameGuideView.setVisibility(View.VISIBLE);
            mActionBar.reset();
            // On first load the method returns here, so neither the frame rate nor a camera start
            // is scheduled for the auto page.
            if(isFirstLoad) {
                return;
            }
            CameraController.frameRate = 13;
            if (AppPreferences.getInstance().getSaveVideoLength() == 5) {
                CameraController.frameRate = 5;
            }
            // The camera restarts for the new page 300 ms later, through initTextureLayout.
            mMainThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initTextureLayout();
                }
            }, 300);
        } else if(mAdapter.getCount() > 2 && selectedIndex == 2) {
            mTvDurationStart.setText("");
            CameraManager.getInstance().setMode(CameraMode.MANUAL);
            mLayoutFilem.setVisibility(View.VISIBLE);
            initVideoLength();
            stopFilmAnimation();
            mMainThreadHandler.removeCallbacksAndMessages(null);
            mMainThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startFilmAnim(2);
                    Logger2.logInfo(TAG, "setTitle isStartRecordVideoData true m1");
                    initTextureLayout();
                }
            }, 300);
        } else if((selectedIndex == 0 && mAdapter.getCount() <= 2) ||(selectedIndex == 1 && mAdapter.getCount() > 2)) {
            stopFilmAnimation();
            initVideoLength();
            CameraManager.getInstance().setMode(CameraMode.MANUAL);
            mTvRecordTime.setVisibility(View.VISIBLE);
            Drawable nav_up=mContext.getResources().getDrawable(R.drawable.oval_red);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            mTvRecordTime.setCompoundDrawables(nav_up, null, null, null);
            mFrameGuideView.setVisibility(View.GONE);
            mLayoutFilem.setVisibility(View.VISIBLE);
            mTvDurationStart.setVisibility(View.VISIBLE);
            mTvDurationStart.setText(mContext.getString(R.string.s_2s));
            mTvDurationEnd.setText(mContext.getString(R.string.s_13s));
            mTvDurationStart.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvDurationEnd.setTextColor(mContext.getResources().getColor(R.color.white));
            mMainThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger2.logInfo(TAG, "setTitle isStartRecordVideoData false m2");
                    // The camera is started only after the first load and only when there is more
                    // than one title. A single-page layout therefore does not start it from here.
                    if(mTitleList.size()> 1 && !isFirstLoad) {
                        initTextureLayout();
                    }
                }
            }, 300);

        } else {
            // Any other page, such as photo, hides the film strip.
            mLayoutFilem.setVisibility(View.GONE);
        }

    }
    /**
     * Type 3 takes a photo. Type 2 saves a manual recording: mSaving is set before the swing row
     * is inserted and capture is stopped, and then the capture animation plays. Other types do
     * nothing.
     */
    public void handleButtonActions(int type) {
        switch (type) {
            case 3:
                mCaptureView.takePicture();
                Logger2.logInfo(LogTags.impactTag + TAG, "to save Photo ... ");
                break;
            case 2:
                mSaving = true;
                insertNewVideoSwingData();
                mCaptureView.stopCapture();
                captureAnimate();
                Logger2.logInfo(LogTags.impactTag + TAG, "to save M1 manual video ... ");
                break;
        }
    }

    /**
     * Stamps the record start time on CameraManager. Unless the camera state is 7 or 8, it also
     * inserts a new swing built by SwingFactory for the current club. An insert result above 0 is
     * logged as success.
     */
    private void insertNewVideoSwingData(){
        long now = System.currentTimeMillis();
        CameraManager.getInstance().setRecordStartTime(now);
        if (CameraManager.getInstance().getState() != 7 && CameraManager.getInstance().getState() != 8) {//generate new swing data
            Swing swing = mArtificialData.createSwing(now, UserManager.getInstance().getCurrentClub());
            boolean isSaveSwingData = DBManager.getInstance().insertSwing(swing) > 0;
            Logger2.logInfo(TAG, "insert new Video swings info " + isSaveSwingData);
        }
    }

    /**
     * Acts only on page 1 or in layouts without four titles. A start request clears the auto-stop
     * flag, pauses capture, starts the film strip and sends the first tick 1 s later. A stop
     * request is ignored if the tick has already auto-stopped the recording.
     */
    public void handleManualRecordVideo(boolean isStartRecordVideoData) {
        Logger2.logInfo(TAG, "videoRecord " + isStartRecordVideoData);
        if((mCurrentViewPagerPos == 1 || mTitleList.size() != 4)) {
            if(isStartRecordVideoData) {
                isMaunalVideoAutoStop = false;
                mCaptureView.pauseCapture();
                Logger2.logInfo(TAG, "M2_Video videoRecord start record m2 and reset buffer .... ");
                startFilmAnim(2);
                mMainThreadHandler.sendEmptyMessageDelayed(TIMER_M2_VIDEO, 1000);
            } else {
                Logger2.logInfo(TAG, "M2_Video videoRecord start record m2 and reset buffer .... " + isMaunalVideoAutoStop);
                if(isMaunalVideoAutoStop) return;
                stopMaunalRecordVideoAnim();
            }
        }
    }

    /**
     * Runs the film strip in stages. First the left strip of 17 start cells slides across. When it
     * ends, the end label turns green, both strips are refilled and the left one loops its rewind.
     * The right strip of 4 gray cells then slides across and loops as well.
     */
    private void startFilmAnim(int mode) {
        mStartTime = System.currentTimeMillis();
        mTvDurationStart.setVisibility(View.GONE);
        if(mode == 2) {
            mTvDurationStart.setVisibility(View.VISIBLE);
            // In mode 2 the start label turns green 2000 ms after the start. This marks the same 2
            // s minimum that stopMaunalRecordVideoAnim requires before saving.
            mMainThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvDurationStart.setTextColor(mContext.getResources().getColor(R.color.common_green));
                }
            }, 2000);
        }
        mTvDurationEnd.setTextColor(mContext.getResources().getColor(R.color.white));
        mTvDurationEnd.setText(mContext.getString(R.string.s_13s));
        fillInFilms(false);
        startFilmAnimation(true, new Runnable() {
            @Override
            public void run() {
                mTvDurationEnd.setTextColor(mContext.getResources().getColor(R.color.common_green));
                fillInFilms(true);
                rewindAnimation(true);
                startFilmAnimation(false, new Runnable() {
                    @Override
                    public void run() {
                        rewindAnimation(false);
                    }
                });
            }
        });
    }

    /**
     * Both strips are cleared first, so repeated calls do not pile up cells. Each cell is 20 by 10
     * dp; at density 3 that is 60 by 30 px.
     */
    private void fillInFilms(boolean isFull) {
        mProgressLeft.removeAllViews();
        mProgressRight.removeAllViews();
        int l = 17;
        for (int i = 0; i < l; i++) {
            ImageView child = new ImageView(mContext);
            child.setScaleType(ImageView.ScaleType.CENTER_CROP);
            child.setImageResource(isFull ? R.drawable.film_blue : R.drawable.film_start);
            child.setLayoutParams(new LinearLayout.LayoutParams((int) (20 * mDensity), (int) (10 * mDensity)));
            mProgressLeft.addView(child);
        }
        // Only the full fill adds the 4 gray cells to the right strip.
        if (!isFull) return;

        l = 4;
        for (int i = 0; i < l; i++) {
            ImageView child = new ImageView(mContext);
            child.setScaleType(ImageView.ScaleType.CENTER_CROP);
            child.setImageResource(R.drawable.film_gray);
            child.setLayoutParams(new LinearLayout.LayoutParams((int) (20 * mDensity), (int) (10 * mDensity)));
            mProgressRight.addView(child);
        }
    }

    /**
     * The strip starts one full strip-length left of its own position and moves right by the
     * parent's width at a constant speed, so the duration is width divided by speed. For example,
     * at density 3 the speed is about 0.0692 px/ms. A left strip of 1020 px in a 1000 px parent
     * moves from -1020 to -20 in about 14445 ms.
     */
    private void startFilmAnimation(final boolean isLeft, final Runnable endAction) {
        float speed = mDensity * 299.97998f / ANIMATION_DURATION;

        int additionalItems = isLeft ? 17 : 4;
        float additionalLength = additionalItems * 20 * mDensity;
        View linearLayout = isLeft ? mProgressLeft : mProgressRight;
        int parentWidth = ((View) linearLayout.getParent()).getWidth();
        // If the parent has not been laid out yet, its width is 0, so the screen width minus 60 dp
        // is used instead.
        float progressWidth = parentWidth == 0 ? screenWidth - DimenUtils.dpToPx(mContext, 60) : parentWidth;
        linearLayout.setTranslationX(-additionalLength);

        ViewPropertyAnimator temp = linearLayout.animate();
        temp.translationX(progressWidth - additionalLength).setInterpolator(new LinearInterpolator()).setDuration((long) (progressWidth / speed))
                .withEndAction(endAction).start();
        if (isLeft) {
            mLeftAnimator = temp;
        } else {
            mRightAnimator = temp;
        }
    }

    /**
     * Loops without end: the strip slides 20 dp right over 666 ms from its end position, jumps
     * back, and repeats. Each pass stores its animator, so stopFilmAnimation cancels the live one.
     * A cancelled ViewPropertyAnimator does not run its end action, which breaks the loop.
     */
    private void rewindAnimation(final boolean isLeft) {
        int additionalItems = isLeft ? 17 : 4;
        float additionalLength = additionalItems * 20 * mDensity;
        final View linearLayout = isLeft ? mProgressLeft : mProgressRight;
        int parentWidth = ((View) linearLayout.getParent()).getWidth();
        final float x = parentWidth - additionalLength;
        ViewPropertyAnimator temp = linearLayout.animate().translationX(x + 20 * mDensity).setInterpolator(new LinearInterpolator()).setDuration(666)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        linearLayout.setTranslationX(x);
                        rewindAnimation(isLeft);
                    }
                });
        if (isLeft) {
            mLeftAnimator = temp;
        } else {
            mRightAnimator = temp;
        }
        temp.start();
    }

    /**
     * Cancels whichever strip animators exist and removes their cells. The fields keep their old
     * animators, so a later call cancels them again.
     */
    private void stopFilmAnimation() {
        if (mLeftAnimator != null) {
            mLeftAnimator.cancel();
            mProgressLeft.removeAllViews();
        }
        if (mRightAnimator != null) {
            mRightAnimator.cancel();
            mProgressRight.removeAllViews();
        }
    }

    /**
     * Sizes a green mask to the elapsed share of the recording and blinks it. It then flies and
     * scales the mask onto the left score image of the current page's fragment, and finally starts
     * the waiting spinner.
     */
    private void captureAnimate() {
        mCaptureAnimating = true;

        mGreenMask.setTranslationX(0);
        mGreenMask.setTranslationY(0);
        mGreenMask.setScaleX(1.0f);
        mGreenMask.setScaleY(1.0f);
        mGreenMask.setAlpha(0.0f);

        ViewGroup.LayoutParams params = mGreenMask.getLayoutParams();
        // Progress is the seconds since mStartTime divided by the frame rate, capped at 1. For
        // example, 6.5 s with a frame rate of 13 gives 0.5, so the mask covers half of the strip
        // parent's width.
        float progress = Math.min((System.currentTimeMillis() - mStartTime) * 0.001f / CameraController.frameRate, 1.0f);
        Logger2.logInfo(TAG, " progress left width " + ((View) mProgressLeft.getParent()).getWidth() + " progress " + progress);
        final int w = (int) (((View) mProgressLeft.getParent()).getWidth() * progress);
        params.width = w;
        mGreenMask.setLayoutParams(params);

        Runnable alphaAni = new Runnable() {
            @Override
            public void run() {
                // The blink fades the mask to 0 and back to 0.8, each step taking 50 ms after a
                // 100 ms delay.
                mGreenMask.animate().alpha(0).setInterpolator(new AccelerateDecelerateInterpolator()).setStartDelay(100).setDuration(50)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                mGreenMask.animate().alpha(0.8f).setInterpolator(new AccelerateDecelerateInterpolator()).setStartDelay(100).setDuration(50)
                                        .withEndAction(new Runnable() {
                                            @Override
                                            public void run() {
                                                CaptureButtonFragment fragment = mAdapter.getFragment(mCurrentViewPagerPos);
                                                if(fragment == null) {
                                                    return;
                                                }
                                                CircleScoreView circleScoreView = fragment.getLeftView();
                                                ImageView left = circleScoreView.getImageView();
                                                int[] location = new int[2];
                                                circleScoreView.getLocationInWindow(location);
                                                // The targets are window coordinates of the score
                                                // image measured from the mask's layout position.
                                                // With the pivot at the top-left, translation plus
                                                // scale lands the mask's corner on the image.
                                                float targetX = location[0] + circleScoreView.getLeft() + left.getLeft() - mGreenMask.getLeft();
                                                float targetY = location[1] + left.getTop() - mGreenMask.getTop();
                                                // The X scale is measured against w, the mask's
                                                // assigned width, so the final width matches the
                                                // image width.
                                                float targetScaleX = left.getWidth() * 1.0f / w;
                                                float targetScaleY = left.getHeight() * 1.0f / mGreenMask.getHeight();
                                                mGreenMask.animate().translationX(targetX).translationY(targetY).scaleX(targetScaleX)
                                                        .scaleY(targetScaleY).alpha(0)
                                                        .setInterpolator(new LinearInterpolator()).setStartDelay(290).setDuration(300)
                                                        .withStartAction(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                            }
                                                        })
                                                        .withEndAction(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                mFilmMask.setImageResource(0);
                                                                mFilmMask.setVisibility(View.GONE);
                                                                mProgressView.setVisibility(View.VISIBLE);
                                                                final Runnable wattingAnim = new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        mCaptureAnimating = false;
                                                                        captureWaitingAnimate();
                                                                    }
                                                                };
                                                                // A hidden score view is first faded in over 300 ms,
                                                                // and the waiting step starts after that. A visible
                                                                // one goes straight to the waiting step.
                                                                if (circleScoreView.getVisibility() == View.VISIBLE) {
                                                                    wattingAnim.run();
                                                                } else {
                                                                    circleScoreView.setVisibility(View.VISIBLE);
                                                                    circleScoreView.setAlpha(0);
                                                                    circleScoreView.animate().alpha(1)
                                                                            .setInterpolator(new LinearInterpolator()).setDuration(300).withEndAction(wattingAnim).start();
                                                                }
                                                            }
                                                        }).start();
                                            }
                                        }).start();
                            }
                        }).start();
            }
        };

        mGreenMask.animate().alpha(0.8f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(50)
                .withEndAction(alphaAni).start();
    }

    /**
     * The spinner runs only while mSaving is still set. If the save has already finished, or there
     * is no fragment for the page, the loading icon is hidden instead.
     */
    private void captureWaitingAnimate() {
        CaptureButtonFragment fragment = mAdapter.getFragment(mCurrentViewPagerPos);
        if(fragment == null) {
            completeAnimate();
            return;
        }
        CircleScoreView mAppearAngimateScore = fragment.getLeftView();
        ImageView mLoadingScoreImage = mAppearAngimateScore.getTagLoadingView();
        if (mSaving) {
            mLoadingScoreImage.setVisibility(View.VISIBLE);
            Logger2.logInfo(TAG, "wattingAnim waiting animate start");
            mLoadingAnimator = ObjectAnimator.ofFloat(mLoadingScoreImage, "rotation", 360);
            mLoadingAnimator.setInterpolator(new LinearInterpolator());
            mLoadingAnimator.setDuration(400);
            // The loader rotates once every 400 ms without end, until completeAnimate cancels it.
            mLoadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mLoadingAnimator.start();
        } else {
            completeAnimate();
        }
    }

    /**
     * Cancels and drops the spinner, then hides the loading icon of the current page's fragment.
     * Without a fragment only the spinner is stopped.
     */
    private void completeAnimate() {
        Logger2.logInfo(TAG, "wattingAnim animate end " + (mLoadingAnimator == null ? "null" : mLoadingAnimator.isStarted()));
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
            mLoadingAnimator = null;
        }
        CaptureButtonFragment fragment = mAdapter.getFragment(mCurrentViewPagerPos);
        if(fragment == null) {
            return;
        }
        fragment.getLeftView().getTagLoadingView().setVisibility(View.GONE);
    }

    /**
     * Only on page 2 of the four-page layout, this stops the film strip and restarts it 300 ms
     * later.
     */
    public void resetFilmAnim() {
        if(mCurrentViewPagerPos == 2 && mTitleList.size() == 4) {
            stopFilmAnimation();
            mMainThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startFilmAnim(2);
                }
            }, 300);
        }
    }

    /**
     * True only on page 0 of the four-page layout, the same test that marks the auto page
     * elsewhere.
     */
    public boolean isSmartCapture() {
        return mCurrentViewPagerPos == 0 && mTitleList.size() == 4;
    }
}
