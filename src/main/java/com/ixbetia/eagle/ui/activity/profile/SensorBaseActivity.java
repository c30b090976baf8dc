/*
 * Ties sensor event delivery to visibility. onStart registers the activity on the default
 * EventBus, and onStop unregisters it before the parent stops, so events arrive only between those
 * calls. All the state icon methods forward to the parent's setStateImageView. The loading dialog
 * is created on first use and kept for the activity's life.
 */
package com.ixbetia.eagle.ui.activity.profile;

import android.view.View;
import android.widget.ImageView;

import com.ixbetia.ble.ui.activity.BthSensorBaseActivity;
import com.ixbetia.eagle.R;

import unnamed.EventBus;
import unnamed.LoadingDialog;

/**
 * Base of the app's screens that show the sensor: the sensor's state icon, its events while the
 * screen is visible (the event methods of {@link BthSensorBaseActivity}), a wait dialog, and the
 * slide-out exit.
 */
public abstract class SensorBaseActivity extends BthSensorBaseActivity {
    /**
     * Holds the simple name of the runtime subclass, not this class, for log lines.
     */
    public String logTag = getClass().getSimpleName();
    private LoadingDialog loadingDialog;

    @Override
    public void onStart() {
        super.onStart();
        // Called after super, so the parent has started before any events arrive.
        startSensorListening();
    }

    @Override
    public void onStop() {
        // Called before super, so no event comes in while the parent is stopping.
        stopSensorListening();
        super.onStop();
    }

    /** Starts taking the sensor's events (connection, state, data). */
    public void startSensorListening() {
        // The isRegistered check makes a second call do nothing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void stopSensorListening() {
        // Does nothing when not registered, so it can be called more than once.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The view that shows the sensor's connection state and opens the sensor screen. */
    public void bindSensorIcon(ImageView icon) {
        setStateImageView(icon);
    }

    /**
     * Same as bindSensorIcon: every one of these methods passes the view to setStateImageView.
     */
    public void setupSensorIcon(ImageView icon) {
        setStateImageView(icon);
    }

    public void setSensorIcon(ImageView icon) {
        setStateImageView(icon);
    }

    public void bindSensorView(ImageView icon) {
        setStateImageView(icon);
    }

    public void setSensorView(ImageView icon) {
        setStateImageView(icon);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.getMessageView().setVisibility(View.GONE);
        }
        loadingDialog.show();
    }

    /** Makes the loading dialog ahead of showLoading, with its message hidden. */
    public void prepareLoading() {
        // Creates the dialog the same way showLoading does, without showing it; a later
        // showLoading reuses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.getMessageView().setVisibility(View.GONE);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            // Dismisses whenever a dialog exists, whether or not it is showing.
            loadingDialog.dismiss();
        }
    }

    /** Closes the screen, sliding it out to the right. */
    public void exitScreenToRight() {
        finish();
        // The transition is set right after finish so it applies to this close: the screen below
        // slides in from the left while this one slides out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
