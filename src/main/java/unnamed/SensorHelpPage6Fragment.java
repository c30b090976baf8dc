/*
 * Shows the sixth sensor help page by inflating its layout without a parent; initViews sets
 * nothing up, so the page is static.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.ixbetia.eagle.R;

public class SensorHelpPage6Fragment extends ScreenTypeFragment {
    @Override
    protected View createView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_sensorihelp6, null);
        return root;
    }

    @Override
    protected void initViews() {

    }

}
