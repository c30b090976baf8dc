/*
 * Injects a CompleteProfileActivity. The BaseAccountActivity injector sets the inherited members,
 * and then the activity's presenter receives a ProfileEditPresenter from the provider. The static
 * create factory and the constructor take the same two arguments.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.profile.BaseAccountActivity;
import com.ixbetia.eagle.ui.activity.profile.CompleteProfileActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteProfileInjector implements MembersInjector<CompleteProfileActivity> {
    private final MembersInjector<BaseAccountActivity> baseInjector;
    private final Provider<ProfileEditPresenter> presenterProvider;

    public CompleteProfileInjector(MembersInjector<BaseAccountActivity> baseInjector, Provider<ProfileEditPresenter> presenterProvider) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public void injectMembers(CompleteProfileActivity instance) {
        // Injecting into null throws at once with a fixed message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Superclass fields are injected before the presenter, so both are set when
            // injectMembers returns.
            this.baseInjector.injectMembers(instance);
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<CompleteProfileActivity> create(MembersInjector<BaseAccountActivity> baseInjector, Provider<ProfileEditPresenter> presenterProvider) {
        return new CompleteProfileInjector(baseInjector, presenterProvider);
    }
}
