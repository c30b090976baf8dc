/*
 * Keeps the injected API service for account addition and throws IllegalArgumentException at
 * construction if that service is null.
 */
package unnamed;

import javax.inject.Inject;

public class AddAccountRepository implements AddAccountSource {
    private GolfApiService apiService;
    @Inject
    public AddAccountRepository(GolfApiService apiService) {
        if (apiService == null) {
            throw new IllegalArgumentException("addaccount apiservice can not be null !");
        }

        this.apiService = apiService;
    }

}
