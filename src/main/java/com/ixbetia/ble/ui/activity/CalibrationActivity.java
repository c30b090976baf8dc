/*
 * Runs a sensor calibration screen. A sport-specific instruction sound plays while a background
 * thread counts the caption down. The sensor is then reset, a three-step beep countdown runs on
 * the main handler, and four seconds later the result is shown. Success is taken from any
 * BleCalibrationEvent received in the meantime; on success a confirmation sound plays and the
 * screen finishes, and on failure the retry/cancel view appears. Timed steps go through the one
 * handler, which is cleared in onStop, and the screen finishes when the link leaves CONNECTED or
 * when the activity stops.
 */
package com.ixbetia.ble.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbetia.BthManager;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.R;
import com.ixbetia.ble.event.BleCalibrationEvent;
import com.ixbetia.z3a.common.util.SportType;

import unnamed.ConnHistoryManager;
import unnamed.ConnectionInfo;
import unnamed.Logger2;
import unnamed.SensorIconHelper;
import unnamed.SoundPlayer;
import unnamed.EventBus;

public class CalibrationActivity extends BthBaseActivity implements View.OnClickListener{
    private ImageView calibrateImage;
    private TextView secondText;
    private TextView titleText;
    private TextView cancelText;
    private TextView subTitleText;
    private TextView hintText;
    private Thread countdownThread;
    private Handler handler;
    private String tag = getClass().getSimpleName();
    /**
     * Static, so the beep position is shared across instances; it runs from 0 to 3 and goes back
     * to 0 after the last step, so a retry starts from the beginning.
     */
    static int beepIndex = 0;
    /**
     * Delay in seconds before each beep step, indexed by beepIndex. Steps 0 and 1 run at once, and
     * steps 2 and 3 each wait one second, so "3" sounds at about 0 s, "2" at 1 s and "1" at 2 s.
     */
    float delaySeconds[] = new float[]{
            0f, 0f, 1f, 1f
    };
    private View calibrationRoot;
    private View failedRoot;
    private TextView retryText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration);
        handler = new Handler();
        titleText = (TextView) findViewById(R.id.title);
        subTitleText = (TextView) findViewById(R.id.sub_title);
        secondText = (TextView) findViewById(R.id.second);
        hintText = (TextView) findViewById(R.id.hint_title);
        retryText = (TextView) findViewById(R.id.retry);
        cancelText = (TextView) findViewById(R.id.cancel);
        failedRoot = findViewById(R.id.calibration_failed_root);
        calibrationRoot = findViewById(R.id.calibration_root);
        calibrateImage = (ImageView) findViewById(R.id.mysensor_calibrate_1);
        retryText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        hintText.setText(String.format(getString(R.string.str_var_common_calibration_caption), countdownSeconds));
        // Opening this screen records the current time as the calibration time for the connected
        // address, before the outcome is known.
        ConnHistoryManager.getInstance().updateTime(BthManager.getInstance()
                .getConnectedAddress(), System.currentTimeMillis());
        startCalibration();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        calibrateImage.setImageResource(SensorIconHelper.getInstance().getCalibrateIcon());
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void scheduleBeep() {
        // The seconds value is turned into milliseconds, so 1f becomes a 1000 ms delay.
        handler.postDelayed(beepRunnable, (long) (delaySeconds[beepIndex] * 1000));
    }

    private Runnable beepRunnable = new Runnable() {
        @Override
        public void run() {
            // Step 0 plays nothing. For later steps the number is 4 - beepIndex: index 1 looks up
            // raw "sound_3" and shows "3", index 2 gives "2", and index 3 gives "1".
            if (beepIndex > 0) {
                int index = getResources().getIdentifier("sound_" + String.valueOf(4 - beepIndex), "raw",
                        getPackageName());
                secondText.setText(String.valueOf(4 - beepIndex));
                SoundPlayer.getInstance(CalibrationActivity.this).play(index);
            }
            beepIndex++;
            if (beepIndex == 4) {
                beepIndex = 0;
            } else {
                scheduleBeep();
            }
        }
    };

    private void showCalibratingView() {
        secondText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        calibrateImage.setVisibility(View.GONE);
        subTitleText.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
    }

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            hintText.setText(String.format(getString(R.string.str_var_common_calibration_caption), countdownSeconds));
        }
    };

    private Runnable showResultRunnable = new Runnable() {
        @Override
        public void run() {
            showResult();
        }

    };
    /**
     * Caption value before startCalibration replaces it with the sound length in whole seconds;
     * for example, 7800 ms becomes 7.
     */
    int countdownSeconds = 8;

    private void startCalibration() {

        int id;
        // Any sport other than golf uses the baseball instruction sound.
        if (BthManager.getInstance().getSportType() == SportType.GOLF) {
            id = R.raw.golf_calibration;
        } else if (BthManager.getInstance().getSportType() == SportType.BASEBALL) {
            id = R.raw.baseball_calibration;
        } else {
            id = R.raw.baseball_calibration;
        }
        int duration = SoundPlayer.getInstance(this).getDuration(id);
        countdownSeconds = duration / 1000;
        // A play result of 0 makes onSoundFinished run after the sound's duration through a timer
        // instead of the completion callback.
        int result = SoundPlayer.getInstance(this).play(id, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The listener is removed so this player posts onSoundFinished only once.
                mp.setOnCompletionListener(null);
                handler.post(onSoundFinished);
            }
        });
        if (result == 0) {
            handler.postDelayed(onSoundFinished,duration);
        }

        // The background thread posts the caption refresh to the handler, sleeps one second, then
        // decrements the shared countdownSeconds, until the value reaches 0.
        countdownThread = new Thread() {
            @Override
            public void run() {
                while (countdownSeconds > 0) {
                    handler.post(countdownRunnable);
                    SystemClock.sleep(1000);
                    countdownSeconds--;
                }
            }
        };
        countdownThread.start();

    }

    private Runnable onSoundFinished = new Runnable() {
        @Override
        public void run() {
            // Order: reset the sensor, switch to the counting view, start the beeps, then show the
            // result after 4 s, which is about two seconds after the last beep.
            resetCalibration();
            showCalibratingView();
            scheduleBeep();
            handler.postDelayed(showResultRunnable, 4 * 1000);
        }
    };

    private void resetCalibration() {
        BthManager.getInstance().reset();
    }

    /**
     * Once set true, it stays true for the life of the activity, and a retry keeps it.
     */
    private boolean calibrationSucceeded = false;

    public void onEventMainThread(BleCalibrationEvent en) {
        Logger2.i(tag, "onEventMainThread cali result = " + en.result);
        // After one success, later events cannot turn the result back to failure.
        if (calibrationSucceeded) {
            return;
        }
        calibrationSucceeded = en.result == BleCalibrationEvent.CALIBRATION_RESULT.SUCCESS;
    }

    public void onEventMainThread(ConnectionInfo connectionInfo) {
        if (connectionInfo==null) return;
        // Any state other than CONNECTED ends the screen, since calibration needs a live link.
        if (connectionInfo.state!= ConnState.CONNECTED) {
            finish();
        }
    }

    private void showResult() {
        if (calibrationSucceeded) {
            calibrateImage.setVisibility(View.VISIBLE);
            secondText.setVisibility(View.GONE);
            calibrateImage.setImageResource(R.drawable.mysensor_calibrate_success);
            SoundPlayer.getInstance(this).play(R.raw.calibration_successful);
            // Finishing waits for the success sound's length plus one second.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishWithFade();
                }
            }, SoundPlayer.getInstance(CalibrationActivity.this).getDuration(R.raw.calibration_successful) + 1000);

        } else {
            SoundPlayer.getInstance(this).play(R.raw.calibration_failed);
            calibrationRoot.setVisibility(View.GONE);
            failedRoot.setVisibility(View.VISIBLE);
            subTitleText.setVisibility(View.VISIBLE);
            subTitleText.setText(R.string.str_common_califailed_des);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SoundPlayer.getInstance(this).release();
    }

    private void finishWithFade() {
        // The window content is hidden before finish().
        getWindow().getDecorView().setVisibility(View.GONE);
        CalibrationActivity.this.finish();
    }

    private void retryCalibration() {
        // The caption goes back to 8 until startCalibration recomputes it from the sound length.
        // startCalibration is posted to the handler, not called directly, so it runs after this
        // click returns.
        countdownSeconds = 8;
        hintText.setText(String.format(getString(R.string.str_var_common_calibration_caption), countdownSeconds));
        failedRoot.setVisibility(View.GONE);
        calibrationRoot.setVisibility(View.VISIBLE);
        subTitleText.setText(R.string.str_common_calibration_des);
        secondText.setVisibility(View.GONE);
        calibrateImage.setVisibility(View.VISIBLE);
        subTitleText.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                startCalibration();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any other click, which here means cancel, leaves the screen.
        if (v.getId() == R.id.retry) {
            retryCalibration();
        } else {
            finishWithFade();
        }
    }

    /**
     * Disables the back key during calibration.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
         // Returning true consumes both the key-down and key-up events for back.
         if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
             return true;
         }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping interrupts the countdown thread, clears every pending handler step (beeps,
        // result, delayed finish), releases the sound player and finishes the activity, so leaving
        // the screen ends the calibration.
        countdownThread.interrupt();
        countdownThread = null;
        handler.removeCallbacksAndMessages(null);
        // release players
        SoundPlayer.getInstance(this).release();
        SoundPlayer.getInstance(this).stop();
        finish();
    }
}
