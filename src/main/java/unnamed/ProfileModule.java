package unnamed;

import dagger.Provides;

/**
 * Gives the profile completion screen its edit presenter, which saves through the server.
 */
@dagger.Module
public class ProfileModule {
    private final UserEditView view;

    public ProfileModule(UserEditView view) {
        this.view = view;
    }

    @Provides
    public SwingUserView providePresenter(GolfApiService apiService) {
        return new UserEditPresenter(view, new UserSaveInteractorImpl(new UserSaveRepositoryImpl(apiService)));
    }
}
