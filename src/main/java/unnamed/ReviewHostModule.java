/*
 * Dagger module supplying the view given at construction, a PasswordResetPresenter over that view,
 * and a ForgotPasswordInteractorImpl over a ResetPasswordContract. That contract is not provided
 * here, so another module or component in the graph must bind it.
 */
package unnamed;

import dagger.Module;
import dagger.Provides;

/** Hands the password reset screen that builds the component to what it injects. */
@Module
public class ReviewHostModule {
    private final PasswordResetView view;

    public ReviewHostModule(PasswordResetView view) {
        this.view = view;
    }

    @Provides
    PasswordResetView providePasswordResetView() {
        return view;
    }

    @Provides
    ResetPasswordPresenter providePasswordResetPresenter(PasswordResetView view, ForgotPasswordInteractor passwordRepository) {
        return new PasswordResetPresenter(view, passwordRepository);
    }

    @Provides
    ForgotPasswordInteractor provideForgotPasswordInteractor(ResetPasswordContract repository) {
        return new ForgotPasswordInteractorImpl(repository);
    }
}
