/*
 * Shows the first sensor help page by inflating its layout without a parent; initViews sets
 * nothing up, so the page is static.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.ixbetia.eagle.R;

public class SensorHelpPage1Fragment extends ScreenTypeFragment {

    @Override
    public View createView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_sensorihelp1, null);
        return root;
    }

    @Override
    protected void initViews() {
        
    }

}
