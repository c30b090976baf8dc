package unnamed;

/**
 * Fragment with no content beyond LoadingBaseFragment.
 */
public class DefaultFragment extends LoadingBaseFragment {

}
