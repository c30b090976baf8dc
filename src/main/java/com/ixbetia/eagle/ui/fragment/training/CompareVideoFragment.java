/*
 * Shows two swing videos side by side for comparison, either played independently (unlocked), with
 * a seek bar, play button and jog wheel per side, or linked through one shared control set
 * (locked). onCreateView binds views, injects the presenter and reads the four user and swing ids.
 * initViews then checks which video files are on disk, chooses which panels, placeholders or
 * download prompts to show, and builds a VideoVirtualPlayer for the videos that exist. The player
 * reports positions, preparation, completion and alignment through the listener callbacks, which
 * update seek bars and play icons; download callbacks re-check the files and rebuild the screen
 * once both are present. onDestroyView releases the player before unbinding the views.
 */
package com.ixbetia.eagle.ui.fragment.training;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.ui.activity.training.CompareActivity;
import com.ixbetia.eagle.ui.widget.CustomSeekBar;
import com.ixbetia.eagle.ui.widget.JogWheel;
import com.ixbetia.eagle.ui.widget.VideoVirtualPlayer;
import com.ixbetia.frameplayer.FramePlayerView;

import java.io.File;

import javax.inject.Inject;

import unnamed.AppPreferences;
import unnamed.ClipSource;
import unnamed.DaggerCompareVideoComponent;
import unnamed.CompareVideoModule;
import unnamed.DimenUtils;
import unnamed.LoadingBaseFragment;
import unnamed.Logger2;
import unnamed.NetworkChecker;
import unnamed.PathBuilder;
import unnamed.SwingVideoScreenPresenter;
import unnamed.ToastUtils;
import unnamed.VideoDownloader;
import unnamed.VideoFileUtil;

public class CompareVideoFragment extends LoadingBaseFragment implements
        CustomSeekBar.ProgressListener, JogWheel.OnScrollEventListener, VideoVirtualPlayer.PlayerListener, ClipSource
{
    /**
     * Set by checkVideoFiles when the left file is found on disk; the shown code never sets it
     * back to false, so once true it stays true for this fragment.
     */
    private boolean leftVideoExists = false;

    private boolean rightVideoExists = false;

    /**
     * Assigned by the view binder; releasePlayer also nulls this and the right view once the
     * player is released.
     */
    FramePlayerView compareModeLeftVideoPlayView;

    FramePlayerView compareModeRightVideoPlayView;

    /**
     * Shared wheel for the locked mode; its id selects the shared-player branch in the wheel
     * callbacks.
     */
    JogWheel compareModeLockJogWheel;

    LinearLayout compareModeLockPlayView;

    JogWheel compareModeUnlockLeftPlayWheel;

    LinearLayout compareModeUnlockLeftPlayView;

    JogWheel compareModeUnlockRightPlayWheel;

    LinearLayout compareModeUnlockRightPlayView;

    LinearLayout compareModeUnlockPlayView;

    RelativeLayout compareModePlayView;

    ImageView compareModeLockOnOff;

    RelativeLayout compare_mode_lock_seekbar_view;

    RelativeLayout compare_mode_unlock_left_seek_bar_view;

    RelativeLayout compare_mode_unlock_right_seek_bar_view;

    LinearLayout review_no_video_view;

    ProgressBar download_video_pro_bar;

    Button download_video_btn;

    LinearLayout review_video_pro_view;

    TextView no_swing_video_directions;

    HorizontalScrollView compare_mode_left_scroll_view;

    LinearLayout left_not_swing_video_view;

    HorizontalScrollView compare_mode_right_scroll_view;

    LinearLayout right_not_swing_video_view;

    /**
     * The three bars and three buttons below are found inside their seek-bar containers in
     * initViews rather than by the binder, because every container uses the same play_seekBar and
     * play_btn ids.
     */
    CustomSeekBar lockSeekBar;

    CustomSeekBar unlockLeftSeekBar;

    CustomSeekBar unlockRightSeekBar;

    ImageView lockPlayBtn;

    ImageView unlockLeftPlayBtn;

    ImageView unlockRightPlayBtn;

    /**
     * Null when neither video exists; otherwise a ComparePlayer over both views or a SinglePlayer
     * over the one view whose file exists.
     */
    VideoVirtualPlayer videoPlayer;

    /**
     * Whether the two videos are linked under the shared controls; toggled only by lockVideoClick
     * and read by initViews and onPosition.
     */
    private boolean locked = false;

    /**
     * This id and the three below come from the fragment arguments: the left side uses
     * requestUserId and requestSwingId, the right side the two compare ids.
     */
    private long requestCompareSwingId;

    private long requestCompareUserId;

    private long requestSwingId;

    private long requestUserId;

    /**
     * Latest alignment point reported through onProgress; the shown code uses it only in the debug
     * log in onPosition.
     */
    private int alignmentTime;

    /**
     * Key for looking up the left swing's download state in VideoDownloader, built from the same
     * ids as leftVideoPath.
     */
    private String leftProgressKey;

    private String rightProgressKey;

    private String leftVideoPath;

    private String rightVideoPath;

    private Unbinder unbinder;

    @Inject
    public SwingVideoScreenPresenter presenter;

    /**
     * Inflating without a parent means the root's layout_ attributes from the XML are not applied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View contentView = inflater.inflate(R.layout.fragment_compare_video, null);
        unbinder = ButterKnife.bind(this, contentView);
        // Injection must finish before onStart, because onStart calls presenter.pause().
        DaggerCompareVideoComponent.builder()
                .appComponent(((ZeppApplication) getActivity().getApplication()).getAppComponent())
                .compareVideoModule(new CompareVideoModule(this))
                .build()
                .inject(this);
        // getLong returns 0 for a missing key, so an absent id silently becomes 0; getArguments
        // must not be null here.
        Bundle bundle = getArguments();
        requestUserId = bundle.getLong("request_user_id");
        requestSwingId = bundle.getLong("request_swing_id");
        requestCompareUserId = bundle.getLong("request_compare_user_id");
        requestCompareSwingId = bundle.getLong("request_compare_swing_id");
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Logger2.debug(tag, "onViewCreated");
        initViews();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Logger2.debug(tag, "onStart");
        presenter.pause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Logger2.debug(tag, "onResume");
    }

    @Override
    public void onStop()
    {
        super.onStop();
        Logger2.debug(tag, "onStop");
        presenter.stop();
    }

    /**
     * Runs from onViewCreated and again from onDownloadFinished once both files appear, so every
     * step here sets visibility explicitly, builds a fresh player and rebinds the listeners.
     */
    public void initViews()
    {
        int height = DimenUtils.getInstance().getScreenHeight(getActivity());
        // The same params object is applied to both players, so both take the full screen height.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) compareModeLeftVideoPlayView.getLayoutParams();
        params.height = height;
        compareModeLeftVideoPlayView.setLayoutParams(params);
        compareModeRightVideoPlayView.setLayoutParams(params);

        lockPlayBtn = (ImageView) compare_mode_lock_seekbar_view.findViewById(R.id.play_btn);
        unlockLeftPlayBtn = (ImageView) compare_mode_unlock_left_seek_bar_view.findViewById(R.id.play_btn);
        unlockRightPlayBtn = (ImageView) compare_mode_unlock_right_seek_bar_view.findViewById(R.id.play_btn);

        lockSeekBar = (CustomSeekBar) compare_mode_lock_seekbar_view.findViewById(R.id.play_seekBar);
        unlockLeftSeekBar = (CustomSeekBar) compare_mode_unlock_left_seek_bar_view.findViewById(R.id.play_seekBar);
        unlockRightSeekBar = (CustomSeekBar) compare_mode_unlock_right_seek_bar_view.findViewById(R.id.play_seekBar);

        // Sets the toggle's icon to match the current locked state, which matters when this runs
        // again after a download.
        if (locked)
        {
            compareModeLockOnOff.setBackgroundResource(R.drawable.oval_yellow);
            compareModeLockOnOff.setImageResource(R.drawable.training_topnav_linkcomparedvideo_linked);
        }
        else
        {
            compareModeLockOnOff.setBackgroundResource(R.drawable.oval_white);
            compareModeLockOnOff.setImageResource(R.drawable.training_topnav_linkcomparedvideo_unlinked);
        }

        leftVideoPath = VideoFileUtil.getVideoFile(String.valueOf(requestUserId),
                                                   String.valueOf(requestSwingId)).toString();
        rightVideoPath = VideoFileUtil.getVideoFile(String.valueOf(requestCompareUserId),
                                                    String.valueOf(requestCompareSwingId)).toString();
        Logger2.debug(tag, "video_path= " + leftVideoPath + " =compare_video_path= " + rightVideoPath);
        // Must run before the visibility branches below, which read the two existence flags.
        checkVideoFiles(leftVideoPath, rightVideoPath);

        leftProgressKey = PathBuilder.getDownloadPath(requestUserId, requestSwingId);
        rightProgressKey = PathBuilder.getDownloadPath(requestCompareUserId, requestCompareSwingId);

        if (leftVideoExists && rightVideoExists)
        {
            review_no_video_view.setVisibility(View.GONE);
            compareModeLockOnOff.setVisibility(View.VISIBLE);
            compareModeUnlockPlayView.setVisibility(View.VISIBLE);
        }
        else
        {
            // Alpha 204 out of 255 is about 80 percent opacity over the dark grey.
            review_no_video_view.setBackgroundColor(Color.argb(204, 30, 32, 34));
            review_no_video_view.setVisibility(View.VISIBLE);
            compareModeUnlockPlayView.setVisibility(View.GONE);
            compareModeLockOnOff.setVisibility(View.GONE);

            // Equal, non-empty paths mean both sides show the same user and swing, so a single
            // record lookup and a single download serve both panels.
            if (!TextUtils.isEmpty(leftVideoPath)
                    && !TextUtils.isEmpty(rightVideoPath)
                    && leftVideoPath
                    .equals(rightVideoPath))
            {
                if (!leftVideoExists || !rightVideoExists)
                {
                    Swing swing = DBManager.getInstance().findSwingByUserAndLid(requestUserId, requestSwingId);
                    // A swing recorded as having no video gets the no-video placeholders on both
                    // sides instead of a download prompt.
                    if (!swing.getHas_video())
                    {
                        review_no_video_view.setVisibility(View.GONE);
                        left_not_swing_video_view.setVisibility(View.VISIBLE);
                        compare_mode_left_scroll_view.setVisibility(View.GONE);
                        right_not_swing_video_view.setVisibility(View.VISIBLE);
                        compare_mode_right_scroll_view.setVisibility(View.GONE);
                    }
                    else
                    {
                        showDownloadOrProgress(swing);
                    }
                }
            }
            else
            {
                // Stays true when the left file is missing but the record says a video exists,
                // because that video can still be downloaded.
                boolean leftHasVideo = true;
                if (!leftVideoExists)
                {
                    Swing swing = DBManager.getInstance().findSwingByUserAndLid(requestUserId, requestSwingId);
                    if (!swing.getHas_video())
                    {
                        left_not_swing_video_view.setVisibility(View.VISIBLE);
                        compare_mode_left_scroll_view.setVisibility(View.GONE);
                        leftHasVideo = false;
                    }
                    else
                    {
                        showDownloadOrProgress(swing);
                    }
                }

                boolean rightHasVedio = true;
                if (!rightVideoExists)
                {
                    Swing swing = DBManager.getInstance().findSwingByUserAndLid(requestCompareUserId, requestCompareSwingId);
                    if (!swing.getHas_video())
                    {
                        right_not_swing_video_view.setVisibility(View.VISIBLE);
                        compare_mode_right_scroll_view.setVisibility(View.GONE);
                        rightHasVedio = false;
                    }
                    else
                    {
                        showDownloadOrProgress(swing);
                    }
                }

                // Neither side can ever have a video, so the overlay is hidden and only the two
                // placeholders remain.
                if (!leftHasVideo && !rightHasVedio)
                {
                    review_no_video_view.setVisibility(View.GONE);
                }
                else if (leftVideoExists && !rightHasVedio || rightVideoExists && !leftHasVideo)
                {
                    // Reached when one file is on disk and the other side has no video at all, for
                    // example left present and right has_video false: only the left unlocked panel
                    // shows, and the right is INVISIBLE so it still keeps its space.
                    review_no_video_view.setVisibility(View.GONE);
                    compareModeUnlockPlayView.setVisibility(View.VISIBLE);
                    if (leftVideoExists)
                    {
                        compareModeUnlockLeftPlayView.setVisibility(View.VISIBLE);
                        compareModeUnlockRightPlayView.setVisibility(View.INVISIBLE);
                    }
                    else if (rightVideoExists)
                    {
                        compareModeUnlockLeftPlayView.setVisibility(View.INVISIBLE);
                        compareModeUnlockRightPlayView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // With both files present the player is a ComparePlayer; with one file it is a
        // SinglePlayer tagged Source for the left or Target for the right, the types onPosition
        // and onPrepared use to route updates; with none the player stays null.
        if (leftVideoExists && rightVideoExists)
        {
            videoPlayer = new VideoVirtualPlayer.ComparePlayer(compareModeLeftVideoPlayView,
                                                               compareModeRightVideoPlayView);
            VideoVirtualPlayer.ComparePlayer.matchesSources(leftVideoPath, rightVideoPath);
            ((CompareActivity) getActivity()).setLeftVisibility(View.VISIBLE);
        }
        else if (leftVideoExists)
        {
            videoPlayer = new VideoVirtualPlayer.SinglePlayer(compareModeLeftVideoPlayView,
                                                              VideoVirtualPlayer.PlayerType.Source);
            ((CompareActivity) getActivity()).setLeftVisibility(View.INVISIBLE);
        }
        else if (rightVideoExists)
        {
            videoPlayer = new VideoVirtualPlayer.SinglePlayer(compareModeRightVideoPlayView,
                                                              VideoVirtualPlayer.PlayerType.Target);
            ((CompareActivity) getActivity()).setLeftVisibility(View.INVISIBLE);
        }
        else
        {
            videoPlayer = null;
            ((CompareActivity) getActivity()).setLeftVisibility(View.INVISIBLE);
        }

        // Runs after the player is chosen so setListener reaches the new instance; with no player
        // only the bars, wheels and buttons are wired.
        bindListeners();

        // Only files that exist are handed to the player views.
        if (leftVideoExists)
        {
            compareModeLeftVideoPlayView.setVideoPath(leftVideoPath);
        }
        if (rightVideoExists)
        {
            compareModeRightVideoPlayView.setVideoPath(rightVideoPath);
        }
    }

    /**
     * With the Wi-Fi-only sync preference on and no Wi-Fi connection, it shows the manual download
     * button and directions instead of fetching. Otherwise it shows the progress view and asks the
     * presenter to fetch the swing's video at once.
     */
    private void showDownloadOrProgress(Swing swing)
    {
        if (AppPreferences.getInstance().isSyncWifi() && !NetworkChecker.isWifiConnected(
                getActivity()))
        {
            download_video_btn.setVisibility(View.VISIBLE);
            review_video_pro_view.setVisibility(View.GONE);
            no_swing_video_directions.setVisibility(View.VISIBLE);
        }
        else
        {
            download_video_btn.setVisibility(View.GONE);
            no_swing_video_directions.setVisibility(View.GONE);
            review_video_pro_view.setVisibility(View.VISIBLE);
            presenter.fetchSwingVideo(swing);
        }
    }

    /**
     * Only raises the flags and never lowers them; the download callbacks call it again to notice
     * newly written files.
     */
    private void checkVideoFiles(String leftPath, String rightPath)
    {
        File leftFile = new File(leftPath);
        File rightFile = new File(rightPath);

        if (leftFile.exists())
        {
            leftVideoExists = true;
        }
        if (rightFile.exists())
        {
            rightVideoExists = true;
        }
    }

    public boolean isBothVideosExist()
    {
        return leftVideoExists && rightVideoExists;
    }

    /**
     * The locked play button toggles the shared player, while the unlocked buttons toggle each
     * FramePlayerView directly without going through videoPlayer.
     */
    public void bindListeners()
    {
        if (videoPlayer != null)
        {
            videoPlayer.setListener(this);
        }
        lockSeekBar.setCustomSeekBarListener(this);
        unlockLeftSeekBar.setCustomSeekBarListener(this);
        unlockRightSeekBar.setCustomSeekBarListener(this);
        compareModeLockJogWheel.setOnScrollEventListener(this);
        compareModeUnlockLeftPlayWheel.setOnScrollEventListener(this);
        compareModeUnlockRightPlayWheel.setOnScrollEventListener(this);
        lockPlayBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (videoPlayer.isPlaying())
                {
                    videoPlayer.pause();
                }
                else
                {
                    videoPlayer.play();
                }
            }
        });
        unlockLeftPlayBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (compareModeLeftVideoPlayView.isPlaying())
                {
                    compareModeLeftVideoPlayView.pause();
                }
                else
                {
                    compareModeLeftVideoPlayView.start();
                }
            }
        });
        unlockRightPlayBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (compareModeRightVideoPlayView.isPlaying())
                {
                    compareModeRightVideoPlayView.pause();
                }
                else
                {
                    compareModeRightVideoPlayView.start();
                }
            }
        });
    }

    /**
     * Pauses the player the touched bar controls: the shared player for the locked bar, or one
     * side's view for an unlocked bar.
     */
    @Override
    public void onTouchStart(CustomSeekBar seekBar)
    {
        if (seekBar == lockSeekBar)
        {
            videoPlayer.pause();
        }
        else if (seekBar == unlockLeftSeekBar)
        {
            compareModeLeftVideoPlayView.pause();
        }
        else if (seekBar == unlockRightSeekBar)
        {
            compareModeRightVideoPlayView.pause();
        }
    }

    /**
     * Intentionally empty; releasing a bar neither resumes nor seeks.
     */
    @Override
    public void onTouchEnd(CustomSeekBar seekBar)
    {

    }

    /**
     * Unlocked bars seek their own view to progress, in the same units as the 0..duration range
     * set in onPrepared.
     */
    @Override
    public void onProgressChanged(CustomSeekBar seekBar, int progress)
    {
        if (seekBar == lockSeekBar)
        {
            // The locked seek bar does not seek the players
        }
        else if (seekBar == unlockLeftSeekBar)
        {
            compareModeLeftVideoPlayView.seekTo(progress);
        }
        else if (seekBar == unlockRightSeekBar)
        {
            compareModeRightVideoPlayView.seekTo(progress);
        }
    }

    /**
     * Routes by player type: Target moves the right unlocked bar, Source moves the left one, and
     * any other type moves the locked bar, but only while locked.
     */
    @Override
    public void onPosition(VideoVirtualPlayer.PlayerType type, int position)
    {
        Logger2.debug(tag, "onPositionUpdate");
        if (type == VideoVirtualPlayer.PlayerType.Target)
        {
            Logger2.debug(tag, "Target_position= " + position);
            updateRightProgress(position);
        }
        else if (type == VideoVirtualPlayer.PlayerType.Source)
        {
            Logger2.debug(tag, "source_position= " + position);
            updateLeftProgress(position);
        }
        else
        {
            Logger2.debug(tag, "position_update= " + position + " =alignment_time= " + alignmentTime
                    + " =distance= " + (position - alignmentTime));
            if (locked)
            {
                lockSeekBar.setProgress(position);
                // Rectangle icon while playing and triangle while paused; the other update methods
                // use the same rule.
                if (videoPlayer.isPlaying())
                {
                    lockPlayBtn.setBackgroundResource(R.drawable.play_icon_rectangle);
                }
                else
                {
                    lockPlayBtn.setBackgroundResource(R.drawable.play_icon_triangle);
                }
            }
        }
    }

    /**
     * Clamps position into 0..duration before moving the bar. For example, with a duration of
     * 5000, 5200 becomes 5000 and -30 becomes 0. It then sets the left play button's icon from the
     * view's playing state.
     */
    private void updateLeftProgress(int position)
    {
        if (position > compareModeLeftVideoPlayView.getDuration())
        {
            position = compareModeLeftVideoPlayView.getDuration();
        }
        if (position < 0)
        {
            position = 0;
        }
        unlockLeftSeekBar.setProgress(position);

        if (compareModeLeftVideoPlayView.isPlaying())
        {
            unlockLeftPlayBtn.setBackgroundResource(R.drawable.play_icon_rectangle);
        }
        else
        {
            unlockLeftPlayBtn.setBackgroundResource(R.drawable.play_icon_triangle);
        }
    }

    /**
     * Same clamp and icon update as updateLeftProgress, applied to the right view, bar and button.
     */
    private void updateRightProgress(int position)
    {
        if (position > compareModeRightVideoPlayView.getDuration())
        {
            position = compareModeRightVideoPlayView.getDuration();
        }
        if (position < 0)
        {
            position = 0;
        }
        unlockRightSeekBar.setProgress(position);

        if (compareModeRightVideoPlayView.isPlaying())
        {
            unlockRightPlayBtn.setBackgroundResource(R.drawable.play_icon_rectangle);
        }
        else
        {
            unlockRightPlayBtn.setBackgroundResource(R.drawable.play_icon_triangle);
        }

    }

    /**
     * Source and Target set the matching unlocked bar's range to 0..duration of that view; any
     * other type reveals the lock toggle only when the player is in Compare mode.
     */
    @Override
    public void onPrepared(VideoVirtualPlayer.PlayerType type)
    {
        Logger2.debug(tag, "onPrepared");
        Logger2.debug(tag, "right_video_duration" + compareModeRightVideoPlayView.getDuration()
                + " =left_video_duration= " + compareModeLeftVideoPlayView.getDuration());
        if (type == VideoVirtualPlayer.PlayerType.Target)
        {
            unlockRightSeekBar.setRange(0.0, compareModeRightVideoPlayView.getDuration());
        }
        else if (type == VideoVirtualPlayer.PlayerType.Source)
        {
            unlockLeftSeekBar.setRange(0.0, compareModeLeftVideoPlayView.getDuration());
        }
        else
        {
            if (videoPlayer.getMode() == VideoVirtualPlayer.Mode.Compare)
            {
                compareModeLockOnOff.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets the finished player's button to the triangle icon; Aligned maps to the shared button,
     * and Target and Source map to the right and left buttons.
     */
    @Override
    public void onCompletion(VideoVirtualPlayer.PlayerType type)
    {
        Logger2.debug(tag, "onCompleted");
        if (type == VideoVirtualPlayer.PlayerType.Aligned)
        {
            lockPlayBtn.setBackgroundResource(R.drawable.play_icon_triangle);
        }
        else
        {
            if (type == VideoVirtualPlayer.PlayerType.Target)
            {
                unlockRightPlayBtn.setBackgroundResource(R.drawable.play_icon_triangle);
            }

            if (type == VideoVirtualPlayer.PlayerType.Source)
            {
                unlockLeftPlayBtn.setBackgroundResource(R.drawable.play_icon_triangle);
            }
        }
    }

    @Override
    public void onError(FramePlayerView view, int what, int extra)
    {
        Logger2.debug(tag, "onError");
    }

    /**
     * Receives the aligned total length and the alignment point. The locked bar's range becomes
     * 0..maxValue and its thumb jumps to align; for example, maxValue 4000 and align 1500 leave
     * the bar at 1500 of 4000.
     */
    @Override
    public void onProgress(int maxValue, int align)
    {
        Logger2.debug(tag, "onInfoUpdate");
        alignmentTime = align;
        lockSeekBar.setRange(0.0, maxValue);
        lockSeekBar.setProgress(align);
        if (videoPlayer.isPlaying())
        {
            lockPlayBtn.setBackgroundResource(R.drawable.play_icon_rectangle);
        }
        else
        {
            lockPlayBtn.setBackgroundResource(R.drawable.play_icon_triangle);
        }
    }

    /**
     * Dispatches on the wheel's view id; touching a wheel only pauses its player and never resumes
     * it.
     */
    @Override
    public void onWheelTouched(JogWheel wheel)
    {
        switch (wheel.getId())
        {
            case R.id.compare_mode_lock_jogWheel:
                if (videoPlayer.isPlaying())
                {
                    videoPlayer.pause();
                }
                break;

            case R.id.compare_mode_unlock_left_play_wheel:
                if (compareModeLeftVideoPlayView.isPlaying())
                {
                    compareModeLeftVideoPlayView.pause();
                }
                break;

            case R.id.compare_mode_unlock_right_play_wheel:
                if (compareModeRightVideoPlayView.isPlaying())
                {
                    compareModeRightVideoPlayView.pause();
                }
                break;
        }
    }

    /**
     * Each wheel maps forward scrolling to a seekBackward call with the same delta. The unlocked
     * wheels pass their own view so only that side moves, and nothing happens without a player.
     */
    @Override
    public void onScrollForward(JogWheel wheel, int delta)
    {
        switch (wheel.getId())
        {
            case R.id.compare_mode_lock_jogWheel:
                if (videoPlayer != null)
                {
                    videoPlayer.seekBackward(delta);
                }
                break;

            case R.id.compare_mode_unlock_left_play_wheel:
                if (videoPlayer != null)
                {
                    videoPlayer.seekBackward(compareModeLeftVideoPlayView, delta);
                }
                break;

            case R.id.compare_mode_unlock_right_play_wheel:
                if (videoPlayer != null)
                {
                    videoPlayer.seekBackward(compareModeRightVideoPlayView, delta);
                }
                break;

        }
    }

    /**
     * The reverse mapping of onScrollForward: backward scrolling calls seekForward, with the same
     * per-wheel split.
     */
    @Override
    public void onScrollBackward(JogWheel wheel, int delta)
    {

        switch (wheel.getId())
        {
            case R.id.compare_mode_lock_jogWheel:
                if (videoPlayer != null)
                {
                    videoPlayer.seekForward(delta);
                }
                break;

            case R.id.compare_mode_unlock_left_play_wheel:
                if (videoPlayer != null)
                {
                    videoPlayer.seekForward(compareModeLeftVideoPlayView, delta);
                }
                break;

            case R.id.compare_mode_unlock_right_play_wheel:
                if (videoPlayer != null)
                {
                    videoPlayer.seekForward(compareModeRightVideoPlayView, delta);
                }
                break;
        }
    }

    @Override
    public void onProgressUpdate(int value)
    {
    }

    /**
     * Swaps the unlocked controls for the shared ones and asks the player to align both videos.
     */
    public void showLockedView()
    {
        compareModeUnlockPlayView.setVisibility(View.GONE);
        compareModeLockPlayView.setVisibility(View.VISIBLE);
        videoPlayer.align();
    }

    /**
     * Swaps back to the per-side controls and pauses the shared player.
     */
    public void showUnlockedView()
    {
        compareModeUnlockPlayView.setVisibility(View.VISIBLE);
        compareModeLockPlayView.setVisibility(View.GONE);
        videoPlayer.pause();
    }

    /**
     * Pauses if needed, saves the position, then releases the player. When no player was built,
     * the player view fields are left as they are.
     */
    private void releasePlayer()
    {
        if (null != videoPlayer)
        {
            if (videoPlayer.isPlaying())
            {
                videoPlayer.pause();
            }
            videoPlayer.savePosition();
            videoPlayer.release();
            compareModeLeftVideoPlayView = null;
            compareModeRightVideoPlayView = null;
            videoPlayer = null;
        }
    }

    /**
     * Rebuilds the whole screen through initViews only once both files exist; finishing only one
     * side leaves the screen unchanged until the other arrives.
     */
    @Override
    public void onDownloadFinished(String s)
    {
        checkVideoFiles(leftVideoPath, rightVideoPath);
        if (leftVideoExists && rightVideoExists)
        {
            Logger2.debug(tag, "initView");
            initViews();
        }
    }

    /**
     * Re-checks the files, then shows one progress value. While both videos are missing it takes
     * the smaller of the two, so left 70 and right 40 shows 40, and a missing download state
     * counts as 0. When one video exists, it shows the other side's progress.
     */
    @Override
    public void onDownloadProgress(String s)
    {
        checkVideoFiles(leftVideoPath, rightVideoPath);
        Logger2.debug(tag, "isLeftVideoExit= " + leftVideoExists + " =isRightVideoExit= " + rightVideoExists);
        int mProgress = 0;

        VideoDownloader.DownloadState leftDownloadState = VideoDownloader.getInstance().getState(leftProgressKey);
        VideoDownloader.DownloadState rightDownloadstate = VideoDownloader.getInstance().getState(rightProgressKey);

        if (!leftVideoExists && !rightVideoExists)
        {
            int tempLeftProgress = 0;
            int tempRightProgress = 0;

            if (leftDownloadState != null)
            {
                tempLeftProgress = leftDownloadState.progress;
            }

            if (rightDownloadstate != null)
            {
                tempRightProgress = rightDownloadstate.progress;
            }
            mProgress = Math.min(tempLeftProgress, tempRightProgress);
            Logger2.debug(tag, "left_progress= " + tempLeftProgress + " =right_progress= " + tempRightProgress);
        }
        else
        {
            if (!leftVideoExists)
            {
                mProgress = VideoDownloader.getInstance().getProgress(leftProgressKey);
            }

            if (!rightVideoExists)
            {
                // Only one of the two sides can be missing in this branch, so exactly one of these
                // assignments runs.
                mProgress = VideoDownloader.getInstance().getProgress(rightProgressKey);
            }
        }

        Logger2.debug(tag, "mProgress= " + mProgress);
        // The progress view and bar update only while at least one side reports it is downloading.
        if ((leftDownloadState != null && leftDownloadState.downloading) || (
                rightDownloadstate != null && rightDownloadstate
                        .downloading))
        {
            showProgressView();
            download_video_pro_bar.setProgress(mProgress);
        }

    }

    /**
     * The error message text is not shown; the toast always uses the network-connection string.
     */
    @Override
    public void onDownloadError(String message)
    {
        ToastUtils.showAnimatedToast(getActivity(), R.drawable.common_exclamationmark, R.string.str_error_network_conn);
    }

    /**
     * Flips locked, switches between the control sets, then updates the toggle's background and
     * icon with the same drawables initViews uses.
     */
    public void lockVideoClick()
    {
        locked = !locked;
        if (locked)
        {
            showLockedView();
        }
        else
        {
            showUnlockedView();
        }
        if (locked)
        {
            compareModeLockOnOff.setBackgroundResource(R.drawable.oval_yellow);
            compareModeLockOnOff.setImageResource(R.drawable.training_topnav_linkcomparedvideo_linked);
        }
        else
        {
            compareModeLockOnOff.setBackgroundResource(R.drawable.oval_white);
            compareModeLockOnOff.setImageResource(R.drawable.training_topnav_linkcomparedvideo_unlinked);
        }
    }

    /**
     * Uses the same branching as initViews: one fetch when both sides share a path, otherwise one
     * fetch for each missing side. Unlike showDownloadOrProgress, it does not check the Wi-Fi
     * preference.
     */
    public void downLoadVideo()
    {
        if (!TextUtils.isEmpty(leftVideoPath)
                && !TextUtils.isEmpty(rightVideoPath) && leftVideoPath
                .equals(rightVideoPath))
        {
            if (!leftVideoExists || !rightVideoExists)
            {
                Swing swing = DBManager.getInstance().findSwingByUserAndLid(
                        requestUserId, requestSwingId);
                presenter.fetchSwingVideo(swing);
            }
        }
        else
        {
            if (!leftVideoExists)
            {
                Swing swing = DBManager.getInstance().findSwingByUserAndLid(
                        requestUserId,
                        requestSwingId);
                presenter.fetchSwingVideo(swing);
            }

            if (!rightVideoExists)
            {
                Swing swing = DBManager.getInstance().findSwingByUserAndLid(
                        requestCompareUserId,
                        requestCompareSwingId);
                presenter.fetchSwingVideo(swing);
            }
        }
    }

    /**
     * Hides the manual download prompt and directions and shows the progress view.
     */
    private void showProgressView()
    {
        download_video_btn.setVisibility(View.GONE);
        no_swing_video_directions.setVisibility(View.GONE);
        review_video_pro_view.setVisibility(View.VISIBLE);
    }

    /**
     * releasePlayer runs before unbind, so the player is paused and released while the binder
     * still holds the views.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        releasePlayer();
        unbinder.unbind();
    }

}
