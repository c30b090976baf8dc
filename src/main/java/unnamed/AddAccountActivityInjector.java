/*
 * Fills the injectable fields of an AddAccountActivity for Dagger. create wraps the Activity-level
 * injector and an AddAccountPresenter provider, and injectMembers runs the Activity-level
 * injection before it sets the activity's presenter.
 */
package unnamed;

import android.app.Activity;

import com.ixbetia.eagle.ui.activity.register.AddAccountActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAccountActivityInjector implements MembersInjector<AddAccountActivity> {
    private final MembersInjector<Activity> baseInjector;
    private final Provider<AddAccountPresenter> presenterProvider;

    public AddAccountActivityInjector(MembersInjector<Activity> baseInjector, Provider<AddAccountPresenter> presenterProvider) {
        // Java asserts run only when assertions are enabled; otherwise a null injector or provider
        // is stored here and the failure only shows up in injectMembers.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public void injectMembers(AddAccountActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base injector runs first, so fields declared on the superclass are in place
            // before the presenter is assigned.
            this.baseInjector.injectMembers(instance);
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<AddAccountActivity> create(MembersInjector<Activity> baseInjector, Provider<AddAccountPresenter> presenterProvider) {
        return new AddAccountActivityInjector(baseInjector, presenterProvider);
    }
}
