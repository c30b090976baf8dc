/*
 * Dagger members injector for SubUserProfileActivity. injectMembers hands the activity to the
 * BaseActivity injector for inherited fields and then sets its presenter to a SubUserPresenter
 * from the provider. create is a static factory over the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.profile.SubUserProfileActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubUserProfileActivityInjector implements MembersInjector<SubUserProfileActivity> {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<SubUserPresenter> presenterProvider;

    public SubUserProfileActivityInjector(MembersInjector<BaseActivity> baseInjector, Provider<SubUserPresenter> presenterProvider) {
        // Assertions are off unless enabled, so null dependencies can pass through here unchecked
        // and fail on the first injection.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public void injectMembers(SubUserProfileActivity instance) {
        // Null targets are refused with a NullPointerException before either dependency is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseInjector.injectMembers(instance);
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<SubUserProfileActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<SubUserPresenter> presenterProvider) {
        return new SubUserProfileActivityInjector(baseInjector, presenterProvider);
    }
}
