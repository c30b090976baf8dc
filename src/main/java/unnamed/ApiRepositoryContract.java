package unnamed;

/**
 * The app's server API as a data source.
 */
public interface ApiRepositoryContract {
}
