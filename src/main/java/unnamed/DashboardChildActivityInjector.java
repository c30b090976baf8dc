/*
 * Dagger members injector for DashboardChildActivity. It chains to the BaseActivity injector and
 * then assigns a DashboardChildBuilder from its provider to the activity's presenter field; create
 * simply forwards its arguments to the constructor.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.training.DashboardChildActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardChildActivityInjector implements MembersInjector<DashboardChildActivity> {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<DashboardChildBuilder> presenterProvider;

    public DashboardChildActivityInjector(MembersInjector<BaseActivity> baseInjector, Provider<DashboardChildBuilder> presenterProvider) {
        // The asserts check for null dependencies only when assertions are enabled at runtime;
        // otherwise a null is kept and fails on the first injectMembers call.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public void injectMembers(DashboardChildActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseInjector.injectMembers(instance);
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<DashboardChildActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<DashboardChildBuilder> presenterProvider) {
        return new DashboardChildActivityInjector(baseInjector, presenterProvider);
    }
}
