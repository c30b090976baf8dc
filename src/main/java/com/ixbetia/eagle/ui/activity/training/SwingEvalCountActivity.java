/*
 * Runs a counted swing session. It shows progress toward a target number of swings and records the
 * start time of each swing reported. Once the target is reached, it passes the recorded times to a
 * follow-up screen chosen by the launch mode. onCreate reads the launch extras, sets the title and
 * hint, and restores any saved times, while onResume subscribes to swing processing and shows the
 * connect or swing-now prompt. Swing, connection and timestamp events arrive through the
 * onEventMainThread overloads, and each accepted swing goes through updateSwingCount, which picks
 * a state for updateUiState. The reset control and the quit path both clear the shared list of
 * times.
 */
package com.ixbetia.eagle.ui.activity.training;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbetia.BthManager;
import com.ixbetia.ble.ConnState;
import com.ixbetia.eagle.R;
import com.ixbetia.eagle.coach.data.Drill;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.ui.activity.coach.CoachPlansActivity;
import com.ixbetia.eagle.ui.activity.coach.TestReportActivity;
import com.ixbetia.eagle.ui.activity.profile.SensorBaseActivity;
import com.ixbetia.eagle.ui.widget.ClickZoomView;
import com.ixbetia.eagle.ui.widget.SwingEvalCountsView;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.SensorFlags;
import unnamed.ConnectionInfo;
import unnamed.TimestampHolder;
import unnamed.SwingProcessor;
import unnamed.CoachDataManager;
import unnamed.MetricSummaryProvider;
import unnamed.NewSwingEvent;
import unnamed.ServerRequestManager;
import unnamed.SwingStatTips;
import unnamed.SwingReportHelper;
import unnamed.SensorDialogHelper;
import unnamed.Logger2;
import unnamed.ToastUtils;
import unnamed.CommonDialog;

public class SwingEvalCountActivity extends SensorBaseActivity
{
    ImageView mIvBack;
    ImageView mIvSensor;
    TextView mTvTitle;
    View mBottomLine;
    SwingEvalCountsView mSwingEvalCountsView;
    ClickZoomView mLayoutReset;
    TextView mTvSwingnow;
    ProgressBar mProgressBar;

	TextView mTvHint;

	ImageView iv_club_speed;

	TextView tv_clubspeed;

	View layout_choose_bat;

	ImageView mIvChangeIcon;

    private Context context;
    private Handler handler;

    /**
     * UI states passed to updateUiState; the values only need to be distinct.
     */
    private final int stateReset = 1;
    private final int stateKeepSwing = 2;
    private final int stateDone = 3;
    private final int stateSwingNow = 4;
    private final int stateConnectSensor = 5;

    /**
     * Start times of accepted swings, in arrival order; its size is the progress count.
     * restoreSwingData creates it, so it is non-null once onCreate has run.
     */
    private List<Long> swingDataList = null;

    /**
     * Target number of swings, taken from the swingtotal extra with a default of 3.
     */
    private int swingTotal;

    /**
     * Launch mode from the flag extra, default 0. It selects the title and hint in
     * initTitleAndHint and the next screen in openNextPage, and in onResume mode 0 locks the club
     * choice.
     */
    private int mode;
    /**
     * planId and drillId together look up the Drill that supplies the metric name and hint, and
     * mode 2 forwards them to the next screen.
     */
    private long planId;
    private long drillId;
    private long planHistoryLocalId;
    private boolean isAlive = true;


    @Override
    public int getSensorMode()
    {
        return SensorFlags.modePractice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = SwingEvalCountActivity.this;

        setContentView(R.layout.activity_swingevalcount);
        // Views must be bound before the init steps below, since each of them touches bound views.
        ButterKnife.bind(this);

        // initIntentData creates the handler before calling initTitleAndHint, which posts to it.
        initIntentData();
        initResetListener();
        restoreSwingData(savedInstanceState);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        SwingReportHelper.bindClubView(this,null,layout_choose_bat,false,true);
        // In mode 0 the change icon is hidden and the club row ignores clicks; a later stateReset
        // turns both back on.
        if(mode ==0)
        {
            mIvChangeIcon.setVisibility(View.GONE);
			layout_choose_bat.setClickable(false);
        }
        // Registered under the class's simple name, the same key onStop removes, so the
        // subscription lasts from each resume to the following stop.
        SwingProcessor.getInstance().addSubscriber(SwingEvalCountActivity.class.getSimpleName());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The keep-screen-on timeout is 15 × 60 × 1000 ms, which is 15 minutes. Each resume posts
        // a further timeout.
        handler.postDelayed(clearFlagRunnable, 15 * 60 * 1000);

        // Only the prompt text changes here; the progress count stays as it is.
        if (BthManager.getInstance().isConnectedReady())
        {
            updateUiState(stateSwingNow);
        }
        else
        {
            updateUiState(stateConnectSensor);
        }
    }

    private void initIntentData()
    {
        handler = new Handler();
        Intent intent = getIntent();
        // Missing extras give 3 swings, mode 0 and ids of 0.
        swingTotal = intent.getIntExtra("swingtotal", 3);
        mode = intent.getIntExtra("flag", 0);
        planId = intent.getLongExtra("plan_id", 0);
        drillId = intent.getLongExtra("drill_id", 0);
        planHistoryLocalId = intent.getLongExtra("planHistoryLocalId", 0);
        initTitleAndHint();
        mBottomLine.setVisibility(View.VISIBLE);
        mIvBack.setImageResource(R.drawable.common_topnav_x_white);
        mIvSensor.setVisibility(View.VISIBLE);
        bindSensorIcon(mIvSensor);
    }

    private void initResetListener()
    {
        // Reset empties the recorded times and sets progress to 0 of swingTotal. stateReset then
        // hides the reset control again and re-enables the club choice.
        mLayoutReset.setClickListener(new ClickZoomView.ClickListener()
        {
            @Override
            public void onClick()
            {

                if (swingDataList != null)
                {
                    swingDataList.clear();
                }
                mSwingEvalCountsView.setProgress(0, swingTotal);
                updateUiState(stateReset);
            }
        });
    }

    private void restoreSwingData(Bundle savedInstanceState)
    {
        //恢复挥拍数据
        if (savedInstanceState != null)
        {
            // The cast expects an ArrayList<Long> under sensor_data; a missing key yields null,
            // which the next block handles.
            swingDataList = (ArrayList<Long>) savedInstanceState.getSerializable("sensor_data");
        }

        // With nothing restored, the list starts empty and the reset control is hidden, since
        // there is nothing to reset.
        if (swingDataList == null)
        {
            swingDataList = new ArrayList<Long>();
        }
        mSwingEvalCountsView.setProgress(swingDataList.size(), swingTotal);
        if (swingDataList.size() == 0)
        {
            mLayoutReset.setVisibility(View.GONE);
        }

    }

    /**
     * Maps a count to a state. With swingTotal 3, n = 0 gives stateReset, n = 1 or 2 gives
     * stateKeepSwing, and n = 3 or more gives stateDone, which starts the hand-off to the next
     * screen.
     */
    public void updateSwingCount(final int n)
    {

        mSwingEvalCountsView.setProgress(n, swingTotal);
        if (n >= swingTotal)
        {
            updateUiState(stateDone);
        }
        else if (n > 0)
        {
            updateUiState(stateKeepSwing);
        }
        else
        {
            updateUiState(stateReset);
        }
    }

    public void onEventMainThread(NewSwingEvent event)
    {
        // connected state 2 marks an inactive sub user
        if (UserManager.getInstance().getSubUser() != null
            && UserManager.getInstance().getSubUser().getConnected() == 2)
        {
            ToastUtils.showAnimatedToast(this, R.drawable.toast_warning, getString(R.string.s_this_player_is_inactive_please));
            return;
        }

        // A zero start time is not counted as a swing. Once the list holds swingTotal entries
        // further swings are dropped, so updateSwingCount never receives a count past the target.
        if(event!=null && event.startTime !=0)
        {
            if (swingDataList.size() < swingTotal)
            {
                swingDataList.add(event.startTime);
                updateSwingCount(swingDataList.size());
            }
        }
    }

    @Override
    public void onEventMainThread(ConnectionInfo event)
    {
        // Only a CONNECTED state changes the prompt; other states leave it unchanged.
        if ((event != null) && event.state == ConnState.CONNECTED)
        {
            updateUiState(stateSwingNow);
        }
    }

    /**
     * Marks the sub user's latest stored swing as a favorite when the event's timestamp maps,
     * through SwingProcessor, to that swing's id. Unlike the swing handler, this one also returns
     * when there is no sub user at all.
     */
    public void onEventMainThread(TimestampHolder event)
    {
        Logger2.log("SwingEvalCountActivity", "onEventMainThread(TimestampHolder");

        if (UserManager.getInstance().getSubUser() == null
            || UserManager.getInstance().getSubUser().getConnected() == 2)
        {
            Logger2.log(SwingEvalCountActivity.class.getSimpleName(), "TimestampHolder inactive sub user");
            return;
        }

        // Only the newest swing of the current sub user can be starred.
        Swing lastSwingToStar = DBManager.getInstance().findLatestSwing(UserManager.getInstance().getSubUser().getId());
        if (lastSwingToStar == null)
        {
            Logger2.log("SwingEvalCountActivity","onEventMainThread( lastSwingToStar = null");
            return;
        }
        else
            Logger2.log("SwingEvalCountActivity","onEventMainThread lastSwingToStar id = %d", lastSwingToStar.get_id());

        Logger2.log("SwingEvalCountActivity","onEventMainThread event.swingDetectTotal  = %d", event.timestamp);
        Logger2.log("SwingEvalCountActivity","onEventMainThread detect swing id is null %b", SwingProcessor.getInstance().findTimestamp(event.timestamp) == null);

        Long timeStamp = SwingProcessor.getInstance().findTimestamp(event.timestamp);
        if (timeStamp != null && SwingProcessor.getInstance().findTimestamp(event.timestamp) == lastSwingToStar.get_id())
        {
            int favorite = lastSwingToStar.getIs_favorite(); // original favorite
            Logger2.log("SwingEvalCountActivity","onEventMainThread lastSwingToStar favor = %d", favorite);
            // The database write and the server update run only when the flag actually changes, so
            // a repeated event does no further work.
            if (favorite != 1)
            {
                lastSwingToStar.setIs_favorite(1);
                DBManager.getInstance().updateSwing(lastSwingToStar);

                Logger2.log("SwingEvalCountActivity","onEventMainThread lastSwingToStar favor = %d", lastSwingToStar.getIs_favorite());
                ServerRequestManager.getInstance().updateSwingExtra(lastSwingToStar);
            }

            Logger2.log(SwingEvalCountActivity.class.getSimpleName(), "update swing l id %d favorite to %d", lastSwingToStar.getL_id(), lastSwingToStar.getIs_favorite());
        }

    }

    private void updateUiState(final int state)
    {
		// The reset control is hidden first and only stateKeepSwing shows it again, so every other
		// state leaves it hidden.
		mLayoutReset.setVisibility(View.GONE);

        switch (state)
        {
            case stateReset:
				mIvChangeIcon.setVisibility(View.VISIBLE);
				layout_choose_bat.setClickable(true);
                mTvSwingnow.setText(R.string.s_swing_now);
                break;
            case stateKeepSwing:
				mIvChangeIcon.setVisibility(View.GONE);
				layout_choose_bat.setClickable(false);
                mLayoutReset.setVisibility(View.VISIBLE);
                mTvSwingnow.setText(R.string.str_common_keep_swing);
                break;
            case stateDone:
                showCompletion();
                break;
            // stateConnectSensor and stateSwingNow change only the prompt text.
            case stateConnectSensor:
                mTvSwingnow.setText(R.string.str_common_connect_sensor);
                break;
            case stateSwingNow:
                mTvSwingnow.setText(R.string.s_swing_now);
                break;

        }
    }

    /**
     * Shows a progress spinner, hides the back and sensor icons and shows the done text. After 2 ×
     * 1000 ms, which is 2 seconds, it copies the recorded times into a new list and opens the next
     * screen.
     */
    private void showCompletion()
    {
        mLayoutReset.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mIvBack.setVisibility(View.INVISIBLE);
        mIvSensor.setVisibility(View.INVISIBLE);
        mTvSwingnow.setText(getString(R.string.s_done) + "!");
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                ArrayList<Long> list = new ArrayList<>();
                // Caps the hand-off at swingTotal entries. For example, a list of 5 with
                // swingTotal 3 passes only the first three times.
                if (swingDataList.size() > swingTotal)
                {
                    swingDataList = swingDataList.subList(0, swingTotal);
                }
                list.addAll(swingDataList);
                openNextPage(list);
            }
        }, 2 * 1000);
    }

    /**
     * Mode 0 opens SubEvalReportActivity. Mode 1 opens CoachPlansActivity with type 5, and mode 2
     * opens TestReportActivity with the drill, plan and history ids. Each case also carries the
     * start times under swing_data, and this screen then finishes so going back does not return to
     * it.
     */
    private void openNextPage(ArrayList<Long> resultlist)
    {
        Intent intent = new Intent();
        switch (mode)
        {
            case 0:
                intent.setClass(context, SubEvalReportActivity.class);
                break;
            case 1:
                intent.setClass(context, CoachPlansActivity.class);
                intent.putExtra("type", 5);
                break;
            case 2:
                intent.setClass(context, TestReportActivity.class);
                intent.putExtra("drill_id", drillId);
                intent.putExtra("plan_id", planId);
                intent.putExtra("planHistoryLocalId", planHistoryLocalId);

                break;
        }
        intent.putExtra("swing_data", resultlist);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    public void onBackClick()
    {
        confirmQuit();
    }

    private void confirmQuit()
    {
        // Confirmation is asked only when swings have been recorded; with none, the screen quits
        // at once.
        if (swingDataList != null && swingDataList.size() > 0)
        {
            final CommonDialog oCommonDlg = new CommonDialog(this);

            oCommonDlg.setTitle(R.string.str_common_quit);
            oCommonDlg.setDefaultButtonStyle();
            oCommonDlg.setContentTextRes(R.string.str_common_quit_des);
            oCommonDlg.setTopButtonTextRes(R.string.str_common_quit);
            oCommonDlg.setBottomButtonTextRes(R.string.s_cancel);
            oCommonDlg.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.f);
            oCommonDlg.setBottomButtonListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    oCommonDlg.dismiss();
                }
            });

            oCommonDlg.setTopButtonListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    oCommonDlg.dismiss();

                    quitSwingEval();
                }
            });
            oCommonDlg.show();
        }
        else
        {
            quitSwingEval();
        }

    }

    private void quitSwingEval()
    {
        swingDataList.clear();
        finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Only the first key-down of a press opens the quit flow and consumes the key. A
                // repeat falls through to the default branch and the superclass handling.
                if (event.getRepeatCount() == 0)
                {
                    confirmQuit();
                    return true;
                }
            default:
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        SwingProcessor.getInstance().removeSubscriber(SwingEvalCountActivity.class.getSimpleName());
    }


    /**
     * Shows the stat tips for the drill's metric. Nothing happens when planId and drillId do not
     * resolve to a drill.
     */
    public void onClubSpeedClick()
    {
        Drill drill=CoachDataManager.getInstance().getDrill(planId,drillId);
        if (drill != null)
            SwingStatTips.showStat(this, drill.getMetric());

    }
	/**
	 * Sets the title and on-screen hint for the current mode. It also picks the hint text and stat
	 * name for the connect-sensor dialog, which the handler shows 800 ms later. It needs the
	 * handler to exist, which initIntentData ensures by creating it first.
	 */
	public void initTitleAndHint()
	{
		String hint=" ";
        String title="";
		final String statName;
		switch(mode)
		{
			case 0:
                // The mode 0 title puts the count first, for example 3 followed by the swing eval
                // label.
                title=swingTotal+" "+getString(R.string.s_swing_eval);
                hint=getString(R.string.s_make_as_few_as_3_swings_with_1);
                statName="Swing Eval";

				break;
			case 1:
				statName="Recommend My Focus";
                hint=getString(R.string.s_make_10_swings_to_earn);
                title=getString(R.string.s_recommend_my_focus);
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText(R.string.s_make_10_swings_to_earn);
                 break;
			case 2:
                title=getString(R.string.s_training_test);
                mTvHint.setVisibility(View.VISIBLE);
                iv_club_speed.setVisibility(View.VISIBLE);
                tv_clubspeed.setVisibility(View.VISIBLE);
                // When the drill is found, its metric name labels the club-speed text. If it has a
                // training test, that test's description replaces the on-screen hint.
                Drill d=CoachDataManager.getInstance().getDrill(planId,drillId);
                if(d != null)
                {
                    tv_clubspeed.setText(MetricSummaryProvider.getMetricName(d.getMetric()));
                    if(d.getTraining_test_with_sensor() != null)
                    {
                        mTvHint.setText(d.getTraining_test_with_sensor().getDescription());
                    }
                }
                hint=getString(R.string.s_make_10_swings_with_your_zepp);
                statName="Training Test";
                break;
			default:
				statName="Swing Eval";
                hint="";
				break;
		}
        // Copied to a final local so the runnable can capture it; statName is already final.
        final String finalhint = hint;
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				SensorDialogHelper.getInstance().showConnectSensorDialog(SwingEvalCountActivity.this, finalhint, true, statName);
			}
		}, 800);
		mTvTitle.setText(title);
	}
    /**
     * Removes the keep-screen-on flag set in onResume when the posted timeout runs.
     */
    Runnable clearFlagRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops every pending runnable, including the keep-screen-on timeout. The dialog helper's
        // context is also cleared, so it no longer refers to this activity.
        handler.removeCallbacksAndMessages(null);
	    handler = null;
	    isAlive = false;
	    SensorDialogHelper.getInstance().clearContext();
    }

}
