/*
 * Sets up an EvalReportActivity for Dagger. injectMembers first lets the BaseActivity injector
 * fill inherited fields, then puts an EvalReportScreenPresenter taken from the provider into the
 * activity's presenter field.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.training.EvalReportActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvalReportActivityInjector implements MembersInjector<EvalReportActivity> {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<EvalReportScreenPresenter> presenterProvider;

    public EvalReportActivityInjector(MembersInjector<BaseActivity> baseInjector, Provider<EvalReportScreenPresenter> presenterProvider) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public void injectMembers(EvalReportActivity instance) {
        // Injecting into null throws at once with a fixed message, before either dependency is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseInjector.injectMembers(instance);
            // The provider is asked on every injection, so each activity gets whatever the
            // provider returns at that moment.
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<EvalReportActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<EvalReportScreenPresenter> presenterProvider) {
        return new EvalReportActivityInjector(baseInjector, presenterProvider);
    }
}
