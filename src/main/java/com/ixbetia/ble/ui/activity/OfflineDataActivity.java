/*
 * Moves swing data stored in the connected sensor's flash into the app. On each resume it reads
 * the flash count; when the count is above zero it does one of three things, depending on the
 * launch mode and the offline sync setting: asks whether to sync as a round or as practice, shows
 * a sync prompt, or starts reading at once. sendFlash starts the read, and BleOfflineDataEvent
 * progress fills a progress dialog. At 100 percent the sink is cleared, the sensor is calibrated,
 * and a result carries the swing count, the chosen mode and the first swing start. Discarding
 * shows a delete dialog and calls startSession, and a ByteWrapper value of 2 then finishes. A
 * disconnect, an error packet or onStop ends the screen.
 */
package com.ixbetia.ble.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;

import com.ixbetia.BthManager;
import com.ixbetia.FlashContent;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.R;
import com.ixbetia.ble.event.BleOfflineDataEvent;

import unnamed.BthPacket;
import unnamed.ByteWrapper;
import unnamed.ClassicConnection;
import unnamed.CommonDialog;
import unnamed.ConnectionInfo;
import unnamed.DeviceSyncLauncher;
import unnamed.ToastListener;
import unnamed.HorizontalProgressDialog;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.OfflineSyncSettings;
import unnamed.SensorFlags;
import unnamed.SportConstants;
import unnamed.SyncPromptDialog;
import unnamed.TimeRange;
import unnamed.ToastUtils;
import unnamed.EventBus;

public class OfflineDataActivity extends BthBaseActivity {

    private String tag = OfflineDataActivity.class.getSimpleName();
    /**
     * Dim-screen wake lock taken in onResume with a five minute timeout; released and nulled
     * before a new one is taken and again in onStop.
     */
    private PowerManager.WakeLock wakeLock;

    public static int syncMode = 0;

    private SyncPromptDialog syncPromptDialog;
    private CommonDialog discardDialog;
    private HorizontalProgressDialog progressDialog;
    private LoadingDialog deleteDialog;

    /**
     * When true, the completion text shows the valid swing count; this activity only reads it.
     */
    public static boolean fullSwingsSaved = false;

    /**
     * When true, the delayed completion step puts dumpMode back as the sink's flash mode; it is
     * cleared in onCreate, in onDestroy and after that step.
     */
    public static boolean shouldRestoreMode;

    /**
     * Result extra key under which validSwingCount is returned.
     */
    public static String validSwingCountKey = "VALID_SWING_COUNT";

    /**
     * Result extra key under which firstSwingLid is returned.
     */
    public static String firstOfflineSwingLidKey = "first_offline_swing_lid";

    /**
     * Counts running TimeRange events; volatile because the background handler increments it and
     * the delayed completion step reads it for the result intent.
     */
    private volatile int validSwingCount = 0;

    /**
     * Content being read from flash; set to SWING_3D only when checkOfflineData finds a count
     * above zero, so it stays null before that and clearOfflineCount then does nothing.
     */
    private FlashContent dumpMode;

    /**
     * Start time of the first running TimeRange; 0 means none has been seen yet.
     */
    private volatile long firstSwingLid = 0;

    /**
     * Launch mode from the sensor_sync_mode extra; it decides whether round or practice is asked,
     * and in onDestroy whether the firmware update starts.
     */
    private int sensorSyncMode = SensorFlags.modePractice;

    /**
     * Mode returned in the result; only the round and practice buttons of showSwingDataDialog set
     * it, otherwise it keeps the int default 0.
     */
    private int currentSyncMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy, so events arrive for the whole life of the activity, while
        // dialogs are open too.
        EventBus.getDefault().register(this);

        // Registers this screen as a consumer of the data sink until onDestroy.
        BthManager.getInstance().getDataSink().addSubscriber(OfflineDataActivity.class.getSimpleName());
        // modePractice is used when the launcher passes no mode.
        this.sensorSyncMode = getIntent().getIntExtra("sensor_sync_mode",SensorFlags.modePractice);
        // These statics outlive any one activity instance, so each new launch starts them from a
        // known state.
        shouldRestoreMode = false;
        this.validSwingCount = 0;
        syncMode = 0;



    }

    @Override
    public void onResume() {

        // Drops any lock left from an earlier resume so that locks are never stacked.
        releaseWakeLock();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        this.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "zeppofflinedata");

        int timeout = 5 * 60 * 1000; // 5 minutes
        // With the timeout the lock lapses on its own after five minutes; releaseWakeLock checks
        // isHeld for that case.
        this.wakeLock.acquire(timeout);

        super.onResume();

        // Checked after super.onResume; with no ready connection there is nothing to read, so the
        // screen closes.
        if (!BthManager.getInstance().isConnectedReady()) {
            finish();
            return;
        }

        // Runs on every resume, not only the first.
        checkOfflineData(sensorSyncMode);

    }

    /**
     * Chooses the next step from the flash count. The practice button reuses it with modePractice,
     * which skips the ask dialog. Example: count 5 with modeAsk shows the round/practice dialog;
     * count 5 with modePractice and the setting off starts reading at once; count 0 finishes the
     * activity.
     */
    private void checkOfflineData(int sensorSyncMode) {
        int practiceCount = BthManager.getInstance().getFlashCount();

        Logger2.debug(tag, "check offlinedata trackingCnt === ,,,"  + " ballStrikingCnt === " + practiceCount);

        if (practiceCount > 0) {
            dumpMode =  FlashContent.SWING_3D;
            // Passed to showSyncPrompt and carried into the discard dialog, so Cancel there can
            // reopen the prompt with the same word.
            String practicesText = getString(R.string.str_practice);

            // modeAsk asks whether to sync as a round or as practice. Other modes follow the
            // offline sync setting.
            if (sensorSyncMode == SensorFlags.modeAsk) {
                showSwingDataDialog();
            } else {
                if (OfflineSyncSettings.getInstance(this).isSyncOfflineEnabled()) {
                    // prompt with info
                    showSyncPrompt(practicesText);
                } else {
                    // read data without prompt
                    BthManager.getInstance().getDataSink().setFlashContent(dumpMode);
                    // Same sequence as the prompt's sync button: content set on the sink, progress
                    // shown at 0, then the read requested.
                    showSyncProgress();
                    readOfflineData();
                }
            }
        } else {
            // no offline data, finish current activity
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        shouldRestoreMode = false;
        // Leaving starts the firmware update unless the mode is modeRound. The listener is removed
        // under the same key it was added with.
        if (sensorSyncMode != SensorFlags.modeRound) {
            DeviceSyncLauncher.startFirmwareUpdate(this);
        }
        BthManager.getInstance().getDataSink().removeSubscriber(OfflineDataActivity.class.getSimpleName());
    }

    /**
     * Only progress events whose content matches dumpMode reach updateProgress; all other event
     * types are ignored.
     */
    public void onEventMainThread(BleOfflineDataEvent event) {
        switch (event.type) {
            case OFFLINE_EVENT_UPDATE_PROGRESS:
                Logger2.debug(tag, dumpMode +" ,,,, offlinedata progress ==== " + event.progress  + " ----  " + event.content);
                if (event.content == dumpMode) {
                    updateProgress(event.progress);
                }
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(ConnectionInfo event) {

        Logger2.debug(tag, "onEventMainThread() event == " + event);

        if(event == null) {
            return;
        }

        // Any drop or error closes the sync, discard and progress dialogs and then the screen;
        // CONNECTED and CONNECTING change nothing.
        if (event.state == ConnState.DISCONNECTED || event.state == ConnState.ERROR) {
            // dismiss all popup dialogs
            dismissProgressDialog();
            dismissDiscardDialog();
            dismissSyncPrompt();
            finish();
        } else if (event.state == ConnState.CONNECTED) {
            // nothing to do
        } else if (event.state == ConnState.CONNECTING) {
            // nothing to do
        }
    }


    public void onEventMainThread(BthPacket cmdResponse) {
        // A packet whose first field is 3 is handled as a failed operation: error toast, then
        // disconnect.
        if (cmdResponse.first == 3) {
            showOperateError();
            BthManager.getInstance().disconnect();
        }
    }

    /**
     * Rechecks the connection because dialog buttons call this, possibly long after onResume
     * checked it; on this path only the progress dialog is open.
     */
    private void readOfflineData() {

        if (!BthManager.getInstance().isConnectedReady()) {
            // dismiss all popup dialogs
            dismissProgressDialog();
            finish();
            return;
        }

        Logger2.debug(tag, "offlinedata  readOfflineData mCurrentDumpMode  ==== " +dumpMode);
        // Only requests the transfer; the screen moves on when BleOfflineDataEvent progress for
        // dumpMode reaches 100.
        BthManager.getInstance().sendFlash(dumpMode);
    }

    /**
     * Reuses one non-cancelable dialog and refills its text, sensor info and listeners on every
     * call, so the discard dialog can reopen it. The type word is bolded where it appears in the
     * formatted message; if a translation leaves the word out, indexOf returns -1 and the text
     * stays unstyled.
     */
    public void showSyncPrompt(final String type) {

        if (syncPromptDialog == null) {
            syncPromptDialog = new SyncPromptDialog(this);
            syncPromptDialog.setCancelable(false);
        }

        syncPromptDialog.setSensorInfo(BthManager.getInstance().getCallback().getPayload(),
                BthManager.getInstance().getCallback().getAddress());
        syncPromptDialog.setTitle(R.string.str_common_sync_data);

        String textContent = getString(R.string.s_there_may_be, type);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(textContent);
        int typeIndex = textContent.indexOf(type);

        if(typeIndex != -1) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), typeIndex, typeIndex + type.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        syncPromptDialog.setContent(spannableString);
        syncPromptDialog.setBottomButtonTextRes(R.string.str_common_discard);
        syncPromptDialog.setTopButtonTextRes(R.string.str_common_sync_now);

        // add listener for bottom button
        syncPromptDialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discard first goes through a confirmation; the prompt is only dismissed, and
                // showDiscardDialog can bring it back.
                syncPromptDialog.dismiss();
                showDiscardDialog(type);
            }
        });

        // add listener for top button
        syncPromptDialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syncPromptDialog.dismiss();

                //write to offline data
                BthManager.getInstance().getDataSink().setFlashContent(dumpMode);

                showSyncProgress();
                readOfflineData();
            }
        });

        syncPromptDialog.show();
    }

    /**
     * A new dialog is built on each call and shown before its listeners are attached; every button
     * dismisses it first.
     */
    private void showSwingDataDialog() {

        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText(getString(R.string.str_common_sync_data));
        dialog.setContentTextRes(R.string.s_there_is_swing_data);

        dialog.showThirdButtonStyle();

        dialog.setTopButtonTextRes(R.string.s_sync_as_a_round);
        dialog.setBottomButtonTextRes(R.string.s_sync_as_practice);
        dialog.setThirdButtonTextRes(R.string.str_common_discard);

        dialog.show();


        dialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Round sync records modeRound for the result and raises the global offlineSyncing
                // flag, which updateProgress lowers at 100 percent.
                currentSyncMode = SensorFlags.modeRound;

                SensorFlags.offlineSyncing = true;

                //write to offline data
                BthManager.getInstance().getDataSink().setFlashContent(dumpMode);

                showSyncProgress();
                readOfflineData();
            }
        });

        dialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Practice reruns the check as modePractice, which re-reads the flash count and
                // follows the prompt setting.
                SensorFlags.offlineSyncing = true;
                currentSyncMode = SensorFlags.modePractice;

                checkOfflineData(SensorFlags.modePractice);
            }
        });

        // Discard here goes straight to deletion, without the confirmation used by the sync
        // prompt.
        dialog.setThirdButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                showDeleteDialog();
            }
        });
    }

    /**
     * Created lazily and reused; each call resets it to 0 percent and the syncing title, so a
     * reopened dialog never shows an old value.
     */
    public void showSyncProgress() {
        if (progressDialog == null) {
            progressDialog = new HorizontalProgressDialog(this);
            progressDialog.setCancelable(false);
        }

        progressDialog.setProgress(0);
        progressDialog.setProgressText(getString(R.string.end_with_percent_for_d, 0));
        progressDialog.setTitle(R.string.str_offline_sync_data_syncing_title);

        progressDialog.show();
    }

    /**
     * Expects showSyncProgress to have created the dialog. Any value of 100 or more completes the
     * sync: for example, 100 turns offlineSyncing off, switches the dialog to its complete state
     * and calibrates the sensor.
     */
    public void updateProgress(int percent) {

        progressDialog.setProgress(percent);
        progressDialog.setProgressText(getString(R.string.end_with_percent_for_d, percent));

        // Reaching 100 turns offlineSyncing off, completes the sync and then calibrates.
        if (percent >= 100) {

            SensorFlags.offlineSyncing = false;

            onSyncComplete();

            BthManager.getInstance().calibrate();

        }
    }

    public void onSyncComplete() {

        // If no progress dialog is showing, nothing is scheduled and no result is set.
        if (progressDialog == null || !progressDialog.isShowing()) {
            return;
        }

        progressDialog.setTitle(R.string.str_offline_sync_data_sync_complete_title);
        progressDialog.setProgress(100);

        if (fullSwingsSaved) {
            progressDialog.setProgressText(getString(R.string.s_full_swings_saved, String.valueOf(validSwingCount)));
        }

        // The 200 ms delay leaves the complete title on screen before finishing.
        // clearOfflineCount below runs at once, before this runnable.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Runs 200 ms later: clears the sink, restores the flash mode if asked, then
                // returns count, chosen mode and first swing start with
                // RESULT_OFFLINE_DATA_SYNCED.
                BthManager.getInstance().getDataSink().clearData();
                if (shouldRestoreMode) {
                    BthManager.getInstance().getDataSink().setFlashMode(dumpMode);
                }
                Intent data = new Intent();
                data.putExtra(validSwingCountKey, validSwingCount);
                data.putExtra("sensor_sync_mode", currentSyncMode);
                data.putExtra(firstOfflineSwingLidKey, firstSwingLid);
                setResult(SportConstants.RESULT_OFFLINE_DATA_SYNCED, data);
                finish();
                // Reset only after the restore check above has used it.
                shouldRestoreMode = false;
            }
        }, 200);

        clearOfflineCount();

    }

    /**
     * Closes the delete and progress dialogs and shows the operation error toast with the window
     * set to the top left. The activity finishes only when the toast reports it was dismissed.
     */
    public void showOperateError() {
            dismissDeleteDialog();
            dismissProgressDialog();

            getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
            ToastUtils.showAnimatedToast(ToastUtils.defaultDuration, OfflineDataActivity.this, R.string.str_sensor_operate_error)
                .setListener(new ToastListener() {
                    @Override
                    public void onDismissed() {
                        finish();
                    }

                    @Override
                    public void onShown() {
                    }
                });

    }

    /**
     * Confirmation for the sync prompt's discard: Cancel reopens the prompt with the same type,
     * and Discard starts deletion. The dialog is created once, but its listeners are replaced on
     * every call so they capture the current type.
     */
    public void showDiscardDialog(final String type) {
        if (discardDialog == null) {
            discardDialog = new CommonDialog(this);
        }

        discardDialog.setTitle(R.string.str_offline_discard_attention_title);
        discardDialog.setContentTextRes(R.string.str_common_discard_des);
        discardDialog.setBottomButtonTextRes(R.string.s_cancel);
        discardDialog.setTopButtonTextRes(R.string.str_common_discard);

        discardDialog.setBottomButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discardDialog.dismiss();
                showSyncPrompt(type);
            }
        });

        discardDialog.setTopButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discardDialog.dismiss();
                showDeleteDialog();
            }
        });

        discardDialog.show();
    }


    /**
     * Handles the reply value: 2 ends deletion by clearing the count, calibrating and finishing,
     * and 0 shows the error and disconnects. Other values leave the screen unchanged, and a null
     * event is ignored.
     */
    public void onEventMainThread(ByteWrapper event) {

        if(event == null) {
            return;
        }

        if(event.value == 2) {
            dismissDeleteDialog();

            clearOfflineCount();

            BthManager.getInstance().calibrate();

            finish();

        } else if (event.value == 1) {

        } else if (event.value == 0) {
            showOperateError();
            BthManager.getInstance().disconnect();
        }
    }
    /**
     * Shows the deleting message and calls startSession; the dialog stays up until the ByteWrapper
     * handler or showOperateError dismisses it.
     */
    public void showDeleteDialog() {
        if(deleteDialog == null) {
            deleteDialog = new LoadingDialog(this);
            deleteDialog.setMessage(getString(R.string.str_offline_sync_data_deleting_title));
        }

        deleteDialog.show();
        BthManager.getInstance().startSession();
    }

    /**
     * Only SWING_3D content is cleared on the sensor; tracking content and a null dumpMode leave
     * it as is. Called after a completed sync and after a value-2 delete reply.
     */
    private void clearOfflineCount() {

        Logger2.debug(tag, "clearOfflineCount() offlinedata mCurrentDumpMode ======= "  + dumpMode);
        if (dumpMode ==  FlashContent.FLASH_CONTENT_TRACKING) {
            // nothing to clear
        } else if (dumpMode ==  FlashContent.SWING_3D){
            BthManager.getInstance().clearData();
        }
    }

    private void dismissSyncPrompt() {
        if (syncPromptDialog != null) {
            syncPromptDialog.dismiss();
        }
    }

    private void dismissDiscardDialog() {
        if (discardDialog != null) {
            discardDialog.dismiss();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void dismissDeleteDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    private void releaseWakeLock() {
        // isHeld covers the case where the five minute timeout already released the lock; the
        // field is nulled either way.
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
        this.wakeLock = null;
    }

    /**
     * Counts running ranges and keeps the first start time. Example: running ranges starting at
     * 1200 and then 1500 give firstSwingLid 1200 and validSwingCount 2; ranges that are not
     * running are skipped. Synchronized so the check-and-set of firstSwingLid and the increment
     * happen together.
     */
    public synchronized void onEventBackgroundThread(TimeRange timeRange) {
        if (timeRange.running) {

            if (firstSwingLid == 0L)
                firstSwingLid = timeRange.getStartTime();
            validSwingCount++;

            Logger2.info(tag, "validSwingCount= " + validSwingCount);
        }

    }
    @Override
    public void onStop() {

        // For a classic connection, streaming and the active state are switched off before
        // leaving.
        if (BthManager.getInstance().getConnType() == BthManager.BthType.CLASSIC) {
            ClassicConnection.getInstance().setStreaming(false);
            ClassicConnection.getInstance().setActive(false);
        }

        releaseWakeLock();
        super.onStop();
        // Leaving the foreground therefore always ends the sync screen, and onDestroy follows.
        finish();
    }

    /**
     * Plain Handler on the thread that creates the activity; it only posts the delayed completion
     * step.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
