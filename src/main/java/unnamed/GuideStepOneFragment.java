package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixbetia.ble.R;

/**
 * Page 1 of the classic sensor guide: prepare the device.
 */
public class GuideStepOneFragment extends Fragment {

    public static GuideStepOneFragment newInstance() {
        return new GuideStepOneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_step_one, container, false);
    }
}
