/*
 * Dagger module built around one of two views: each constructor sets one view and leaves the other
 * null. providePresenter builds the edit presenter over a save interactor and repository on the
 * API service, and provideProfilePresenter builds the profile tab's presenter over a
 * MainDataSource on the same service. A presenter only gets a real view when the module was built
 * with that presenter's view type.
 */
package unnamed;

import dagger.Provides;

/**
 * Gives the profile completion screen its edit presenter, which saves through the server.
 */
@dagger.Module
public class ProfileModule {
    private final UserEditView view;
    private final ProfileView profileView;

    public ProfileModule(UserEditView view) {
        this.view = view;
        this.profileView = null;
    }

    public ProfileModule(ProfileView profileView) {
        this.view = null;
        this.profileView = profileView;
    }

    @Provides
    public ProfileEditPresenter providePresenter(GolfApiService apiService) {
        return new UserEditPresenter(view, new UserSaveInteractorImpl(new UserSaveRepositoryImpl(apiService)));
    }

    /** The profile tab's presenter, on the main screen's profile and round report source. */
    @Provides
    public UserProfilePresenter provideProfilePresenter(GolfApiService apiService) {
        return new ProfilePresenter(profileView, new MainDataSource(apiService));
    }
}
