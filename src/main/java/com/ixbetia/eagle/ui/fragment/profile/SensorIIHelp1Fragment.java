/*
 * Help screen that shows three HelpViewItems, each with an image, an LED drawable and a caption
 * made from the LED label and a low-power, charging or charge-complete string. initViews needs the
 * fields already bound. It fills the items and starts animations on the hint icons of the first
 * two; the charge-complete item is not animated. onDestroy stops both animations and drops the
 * AnimatorSet references.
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

public class SensorIIHelp1Fragment extends ScreenTypeFragment {

    private String TAG = SensorIIHelp1Fragment.class.getSimpleName();

    ImageView mIvHelpCharger;

    HelpViewItem low_power;

    HelpViewItem mHelpCharging;

    HelpViewItem mChargeComplete;


    /**
     * Kept so onDestroy can cancel the sets returned by AnimationHelper; these fields are null
     * before initViews and after onDestroy.
     */
    private AnimatorSet lowPowerAnimator;
    private AnimatorSet chargingAnimator;

    @Override
    public View createView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_sensoriihelp1, null);
        return root;
    }

    @Override
    public void initViews() {
        // set content
        low_power.setHelpContent(R.drawable.help_sensor, R.drawable.help_ledanimation_sensorled_red, getString(R.string.str_common_led) + " : " + getString(R.string.s_low_power));
        // Each caption is the LED label, " : ", then a state label. Because low_power is used
        // above, calling initViews before binding throws a NullPointerException.
        mHelpCharging.setHelpContent(R.drawable.help_charger2, R.drawable.help_sensor_led_yellow, getString(R.string.str_common_led) + " : " + getString(R.string.s_charging));
        mChargeComplete.setHelpContent(R.drawable.help_charger2, R.drawable.help_sensor_led_green, getString(R.string.str_common_led) + " : " + getString(R.string.str_common_charging_complete));

        startLowPowerAnimation();
        startChargingAnimation();
    }

    private void startLowPowerAnimation() {
        // The returned set is stored so onDestroy can cancel it.
        lowPowerAnimator = AnimationHelper.getInstance().startBlink(low_power.getSensor_hint_icon(), 3500, 1);
    }

    private void startChargingAnimation() {
        chargingAnimator = AnimationHelper.getInstance().startFadeIn(mHelpCharging.getSensor_hint_icon());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null checks cover views that were already released before onDestroy runs, for
        // example by the binder's unbind.
        if (low_power != null && low_power.getSensor_hint_icon() != null) {
            low_power.getSensor_hint_icon().clearAnimation();
        }

        if (mHelpCharging != null && mHelpCharging.getSensor_hint_icon() != null) {
            mHelpCharging.getSensor_hint_icon().clearAnimation();
        }

        // View.clearAnimation above only removes legacy view Animations, so the AnimatorSets must
        // be cancelled separately. Nulling the fields then drops this fragment's references to
        // them.
        AnimationHelper.cancel(lowPowerAnimator);
        AnimationHelper.cancel(chargingAnimator);
        lowPowerAnimator = null;
        chargingAnimator = null;
    }
}
