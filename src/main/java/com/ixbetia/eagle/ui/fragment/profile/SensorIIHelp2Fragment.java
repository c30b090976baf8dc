/*
 * Help screen with two HelpViewItems, captioned with the LED label plus a power-on or power-off
 * string. initViews fills them, then starts a blink on the power_on icon and a fade-out on the
 * power_off icon, keeping both AnimatorSets. onDestroy clears the icons' view animations and
 * cancels the sets.
 */
package com.ixbetia.eagle.ui.fragment.profile;

import android.animation.AnimatorSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixbetia.eagle.R;
import com.ixbetia.eagle.ui.widget.HelpViewItem;

import unnamed.AnimationHelper;
import unnamed.ScreenTypeFragment;

public class SensorIIHelp2Fragment extends ScreenTypeFragment {


    ImageView mIvSensorPress;

    HelpViewItem power_on;

    HelpViewItem power_off;

    private AnimatorSet powerOnAnimator;
    private AnimatorSet powerOffAnimator;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_sensoriihelp2, null);
    }

    @Override
    public void initViews() {
        // set content
        power_on.setHelpContent(R.drawable.help_sensor, R.drawable.help_ledanimation_sensorled_white, getString(R.string.str_common_led) + " : " + getString(R.string.str_common_power_on));
        // Both items share the same two drawables and differ only in their caption and in the
        // animation started below.
        power_off.setHelpContent(R.drawable.help_sensor, R.drawable.help_ledanimation_sensorled_white, getString(R.string.str_common_led) + " : " + getString(R.string.str_common_power_off));

        startPowerOnAnimation();
        startPowerOffAnimation();
    }

    private void startPowerOnAnimation() {
        powerOnAnimator = AnimationHelper.getInstance().startBlink(power_on.getSensor_hint_icon());
    }

    private void startPowerOffAnimation() {
        powerOffAnimator = AnimationHelper.getInstance().startFadeOut(power_off.getSensor_hint_icon());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the view fields may already be null when onDestroy runs, for instance
        // after the binder cleared them.
        if (power_off != null && power_off.getSensor_hint_icon() != null) {
            power_off.getSensor_hint_icon().clearAnimation();
        }

        if (power_on != null && power_on.getSensor_hint_icon() != null) {
            power_on.getSensor_hint_icon().clearAnimation();
        }

        // Cancelling through AnimationHelper handles the AnimatorSets, which the clearAnimation
        // calls above do not touch.
        AnimationHelper.cancel(powerOffAnimator);
        AnimationHelper.cancel(powerOnAnimator);
        powerOffAnimator = null;
        powerOnAnimator = null;
    }
}
