/*
 * Dagger members injector for MyAccountActivity. It runs the AccountInfoActivity injector for
 * inherited fields, then stores a ProfileEditPresenter from the provider in the activity's
 * userService field; create forwards to the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.profile.AccountInfoActivity;
import com.ixbetia.eagle.ui.activity.profile.MyAccountActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountActivityInjector implements MembersInjector<MyAccountActivity> {
    private final MembersInjector<AccountInfoActivity> baseInjector;
    private final Provider<ProfileEditPresenter> presenterProvider;

    public MyAccountActivityInjector(MembersInjector<AccountInfoActivity> baseInjector, Provider<ProfileEditPresenter> presenterProvider) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public void injectMembers(MyAccountActivity instance) {
        // A null activity ends in a NullPointerException before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The parent injector goes first, so fields inherited from AccountInfoActivity are set
            // before userService.
            this.baseInjector.injectMembers(instance);
            instance.userService = this.presenterProvider.get();
        }
    }

    public static MembersInjector<MyAccountActivity> create(MembersInjector<AccountInfoActivity> baseInjector, Provider<ProfileEditPresenter> presenterProvider) {
        return new MyAccountActivityInjector(baseInjector, presenterProvider);
    }
}
