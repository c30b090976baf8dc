package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixbetia.ble.R;

/**
 * Page 3 of the classic sensor guide: manage the sensor.
 */
public class GuideStepThreeFragment extends Fragment {

    public static GuideStepThreeFragment newInstance() {
        return new GuideStepThreeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_step_three, container, false);
    }
}
