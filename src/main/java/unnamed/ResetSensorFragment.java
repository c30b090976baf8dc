/*
 * Base for the reset-sensor step screens. onCreateView inflates a shared layout and exposes its
 * sensor view and intro text to subclasses. Subclasses set a background and text in
 * onActivityCreated and may then call startAnimation.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbetia.ble.R;

public class ResetSensorFragment extends LoggingFragment {
    protected TextView introText;
    protected View sensorView;
    private AnimationDrawable animation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_sensor_xyz, null);
        sensorView = view.findViewById(R.id.reset_sensor_view);
        introText = (TextView) view.findViewById(R.id.reset_introduce_txt);
        return view;
    }

    /**
     * Must run after sensorView's background is an AnimationDrawable, otherwise the cast throws.
     * One-shot mode plays the frames once and then stops.
     */
    protected void startAnimation() {
        animation = (AnimationDrawable) sensorView.getBackground();
        animation.setOneShot(true);
        animation.start();
    }
}
