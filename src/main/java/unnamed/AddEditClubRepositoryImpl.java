/*
 * Holds the API service for adding or editing clubs and rejects a null one at construction; no
 * requests are made here.
 */
package unnamed;

import javax.inject.Inject;

public class AddEditClubRepositoryImpl implements AddEditClubContract {

    private String tag = AddEditClubRepositoryImpl.class.getSimpleName();
    private final GolfApiService apiService;

    @Inject
    public AddEditClubRepositoryImpl(GolfApiService apiService) {
        if (apiService == null) {
            throw new IllegalArgumentException("AddEditClubRepositoryImpl apiservice can not be null !");
        }
        this.apiService = apiService;
    }

}
