package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixbetia.ble.R;

/**
 * Page 2 of the classic sensor guide: pair the sensor with the phone.
 */
public class GuideStepTwoFragment extends Fragment {

    public static GuideStepTwoFragment newInstance() {
        return new GuideStepTwoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_step_two, container, false);
    }
}
