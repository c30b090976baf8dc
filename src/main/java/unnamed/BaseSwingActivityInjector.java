/*
 * Dagger members injector for BaseSwingActivity. It hands the activity to the SensorBaseActivity
 * injector for inherited fields, then stores a ClubImageLoader from its provider in the activity's
 * clubImageHelper field. create is the factory that pairs the two dependencies.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.profile.SensorBaseActivity;
import com.ixbetia.eagle.ui.activity.training.BaseSwingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSwingActivityInjector implements MembersInjector<BaseSwingActivity> {
    private final MembersInjector<SensorBaseActivity> baseInjector;
    private final Provider<ClubImageLoader> presenterProvider;

    public BaseSwingActivityInjector(MembersInjector<SensorBaseActivity> baseInjector, Provider<ClubImageLoader> presenterProvider) {
        // These asserts are skipped unless the runtime enables assertions.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public void injectMembers(BaseSwingActivity instance) {
        // A null target is rejected with a NullPointerException before either dependency is used,
        // so nothing is partly injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseInjector.injectMembers(instance);
            instance.clubImageHelper = this.presenterProvider.get();
        }
    }

    public static MembersInjector<BaseSwingActivity> create(MembersInjector<SensorBaseActivity> baseInjector, Provider<ClubImageLoader> presenterProvider) {
        return new BaseSwingActivityInjector(baseInjector, presenterProvider);
    }
}
