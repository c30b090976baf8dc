package unnamed;

/**
 * Keeps the API service it is given.
 */
public class ApiRepositoryImpl implements ApiRepositoryContract {

    private final GolfApiService apiService;

    public ApiRepositoryImpl(GolfApiService apiService) {
        this.apiService = apiService;
    }
}
