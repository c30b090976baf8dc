/*
 * Help screen with one HelpViewItem captioned with the LED label and a data-syncing string, whose
 * hint icon starts blinking in initViews. Cleanup runs in onDestroyView rather than onDestroy and
 * ends by nulling mDataSyncing. After a view re-creation, the field must be bound again before
 * initViews is called.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.animation.AnimatorSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.HelpViewItem;

import unnamed.AnimationHelper;
import unnamed.ScreenTypeFragment;

public class SensorIIHelp5Fragment extends ScreenTypeFragment {

    HelpViewItem mDataSyncing;

    private AnimatorSet syncAnimator;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_sensoriihelp5, null);
    }

    @Override
    public void initViews() {
        mDataSyncing.setHelpContent(R.drawable.help_sensor, R.drawable.help_ledanimation_sensorled_white, getString(R.string.str_common_led) + " : " + getString(R.string.str_common_data_syncing));

        startSyncAnimation();
    }

    private void startSyncAnimation() {
        // The AnimatorSet is kept so onDestroyView can cancel it.
        syncAnimator = AnimationHelper.getInstance().startBlink(mDataSyncing.getSensor_hint_icon(), 1500, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDataSyncing != null && mDataSyncing.getSensor_hint_icon() != null) {
            mDataSyncing.getSensor_hint_icon().clearAnimation();
        }

        AnimationHelper.cancel(syncAnimator);
        // From here until the next binding, any use of mDataSyncing throws a NullPointerException.
        mDataSyncing = null;
    }
}
