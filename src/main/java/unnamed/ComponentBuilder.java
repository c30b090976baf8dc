/*
 * Injects the sign-in and sign-up fragments with a presenter from FragmentModule. The builder
 * gathers the app component and the module, and each inject call runs a members injector in the
 * generated style with a no-op for the fragment base class.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.login.SignInFragment;
import com.ixbetia.eagle.ui.fragment.register.SignUpFragment;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Fragment component in the shape Dagger generates: built on the app component and a module, it
 * injects the fragments' presenters.
 */
public final class ComponentBuilder {
    private final AppComponent appHelper;
    private final FragmentModule fragmentModule;

    private ComponentBuilder(Builder builder) {
        this.appHelper = builder.appHelper;
        this.fragmentModule = builder.fragmentModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    private Provider<LoginScreenPresenter> loginPresenterProvider() {
        // Each call makes a new provider, and each get asks the module again, so nothing here
        // caches the presenter; any sharing depends on providePresenter.
        return new Provider<LoginScreenPresenter>() {
            @Override
            public LoginScreenPresenter get() {
                return fragmentModule.providePresenter();
            }
        };
    }

    public void inject(SignInFragment fragment) {
        // The no-op injector skips LoadingBaseFragment's own members, so only the presenter is
        // set.
        SignInMembersInjector.create(MembersInjectors.<LoadingBaseFragment>noOp(), loginPresenterProvider())
                .injectMembers(fragment);
    }

    /**
     * Both fragments take the same presenter type through the same provider path.
     */
    public void inject(SignUpFragment fragment) {
        SignUpFragment_MembersInjector.create(MembersInjectors.<LoadingBaseFragment>noOp(), loginPresenterProvider())
                .injectMembers(fragment);
    }

    public static final class Builder {
        private AppComponent appHelper;
        private FragmentModule fragmentModule;

        private Builder() {
        }

        public Builder appHelper(AppComponent appHelper) {
            if (appHelper == null) {
                // Null is refused at once, with the argument's name in the exception.
                throw new NullPointerException("appHelper");
            }
            this.appHelper = appHelper;
            return this;
        }

        public Builder fragmentModule(FragmentModule fragmentModule) {
            if (fragmentModule == null) {
                throw new NullPointerException("fragmentModule");
            }
            this.fragmentModule = fragmentModule;
            return this;
        }

        public ComponentBuilder build() {
            if (appHelper == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ComponentBuilder(this);
        }
    }
}
