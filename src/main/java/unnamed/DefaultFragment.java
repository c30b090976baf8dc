package unnamed;

/**
 * Fragment with no content beyond LoggingFragment2.
 */
public class DefaultFragment extends LoggingFragment2 {

}
