package unnamed;

import androidx.fragment.app.Fragment;

/** Root of the app's fragments (the logging fragments build on it). */
public class BaseFragment extends Fragment {
}
