package unnamed;

import com.ixbetia.eagle.ui.activity.profile.SensorBaseActivity;
import com.ixbetia.eagle.ui.activity.training.TakeVideoActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the SensorBaseActivity members first, then sets the presenter field from the provider.
 */
public final class TakeVideoActivityInjector implements MembersInjector<TakeVideoActivity> {
    private final MembersInjector<SensorBaseActivity> baseInjector;
    private final Provider<SwingRecordContract> presenterProvider;

    public TakeVideoActivityInjector(MembersInjector<SensorBaseActivity> baseInjector, Provider<SwingRecordContract> presenterProvider) {
        // The null checks only run when assertions are enabled; a null slips through otherwise.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public void injectMembers(TakeVideoActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base injection runs before the presenter is assigned; it is taken from the provider
            // each call.
            this.baseInjector.injectMembers(instance);
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<TakeVideoActivity> create(MembersInjector<SensorBaseActivity> baseInjector, Provider<SwingRecordContract> presenterProvider) {
        return new TakeVideoActivityInjector(baseInjector, presenterProvider);
    }
}
