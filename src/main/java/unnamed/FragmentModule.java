/*
 * Holds the view and login manager passed in at construction; with no scope annotation, each
 * provide call builds a new LoginPresenter from them.
 */
package unnamed;

import dagger.Provides;

/**
 * Gives the sign-in and sign-up fragments a login presenter bound to the fragment and to the host
 * activity's login manager.
 */
@dagger.Module
public class FragmentModule {

    private final LoginView view;
    private final BaseLoginManager loginManager;

    public FragmentModule(LoginView view, BaseLoginManager loginManager) {
        this.view = view;
        this.loginManager = loginManager;
    }

    @Provides
    public LoginScreenPresenter providePresenter() {
        return new LoginPresenter(view, loginManager);
    }
}
