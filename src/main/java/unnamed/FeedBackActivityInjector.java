/*
 * Injects a FeedBackActivity. After the BaseActivity injector handles inherited members, the
 * activity's presenter is set from a FeedBackPresenter provider. The static create factory and the
 * constructor take the same pair of dependencies.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.profile.FeedBackActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivityInjector implements MembersInjector<FeedBackActivity> {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<FeedBackPresenter> presenterProvider;

    public FeedBackActivityInjector(MembersInjector<BaseActivity> baseInjector, Provider<FeedBackPresenter> presenterProvider) {
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public void injectMembers(FeedBackActivity instance) {
        // A null activity ends in a NullPointerException before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Running the base injector first means superclass fields are ready before the
            // subclass field is written.
            this.baseInjector.injectMembers(instance);
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<FeedBackActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<FeedBackPresenter> presenterProvider) {
        return new FeedBackActivityInjector(baseInjector, presenterProvider);
    }
}
