/*
 * Serves two targets from one ProfileModule and one app component: CompleteProfileActivity gets
 * the edit presenter and UserProfileFragment gets the profile presenter. Each inject call wraps a
 * module method in an anonymous Provider, and that method receives golfApiService at the moment
 * get is called. The two presenters are made by different module methods and are never shared. The
 * Builder checks for nulls only in build().
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.ixbetia.eagle.ui.activity.profile.CompleteProfileActivity;
import com.ixbetia.eagle.ui.fragment.profile.UserProfileFragment;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Profile component in the shape Dagger generates: injects the edit presenter and the profile
 * tab's presenter, built from the module and the app component's server API.
 */
public final class DaggerProfileComponent {
    private final AppComponent appHelper;
    private final ProfileModule profileModule;

    private DaggerProfileComponent(Builder builder) {
        this.appHelper = builder.appHelper;
        this.profileModule = builder.profileModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(CompleteProfileActivity activity) {
        // The no-op injector's type argument is written fully qualified, so BaseAccountActivity's
        // members are skipped. Every get builds a new ProfileEditPresenter.
        CompleteProfileInjector.create(MembersInjectors.<com.ixbetia.eagle.ui.activity.profile.BaseAccountActivity>noOp(),
                new Provider<ProfileEditPresenter>() {
                    @Override
                    public ProfileEditPresenter get() {
                        return profileModule.providePresenter(appHelper.golfApiService());
                    }
                }).injectMembers(activity);
    }

    public void inject(UserProfileFragment fragment) {
        // The no-op injector covers the androidx Fragment superclass. Each get returns a new
        // UserProfilePresenter from provideProfilePresenter.
        UserProfileFragment_MembersInjector.create(MembersInjectors.<Fragment>noOp(),
                new Provider<UserProfilePresenter>() {
                    @Override
                    public UserProfilePresenter get() {
                        return profileModule.provideProfilePresenter(appHelper.golfApiService());
                    }
                }).injectMembers(fragment);
    }

    public static final class Builder {
        private AppComponent appHelper;
        private ProfileModule profileModule;

        private Builder() {
        }

        /**
         * The value is stored as given, null included. A null left here makes build() throw
         * IllegalStateException rather than a setter throwing NullPointerException.
         */
        public Builder appHelper(AppComponent appHelper) {
            this.appHelper = appHelper;
            return this;
        }

        /**
         * This setter also has no null check; a null module is only caught by build().
         */
        public Builder profileModule(ProfileModule profileModule) {
            this.profileModule = profileModule;
            return this;
        }

        public DaggerProfileComponent build() {
            if (appHelper == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (profileModule == null) {
                throw new IllegalStateException(ProfileModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerProfileComponent(this);
        }
    }
}
