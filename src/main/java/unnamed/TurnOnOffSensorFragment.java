/*
 * A help screen built from one inflated layout, with no view bindings or listeners.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.ixbetia.eagle.R;

/**
 * Help page that shows how to turn the sensor on and off; static layout, so initViews has nothing
 * to bind.
 */
public class TurnOnOffSensorFragment extends ScreenTypeFragment {

    @Override
    public View createView(LayoutInflater inflater) {
        // Because the root is null, the layout's own root layout parameters are not applied at
        // inflation.
        return inflater.inflate(R.layout.fragment_sensorihelp2, null);
    }

    @Override
    protected void initViews() {
    }
}
