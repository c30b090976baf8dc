/*
 * Dagger members injector for PlanBaseFragment: injectMembers delegates to injectFields, which
 * runs the LoadingBaseFragment injector and then sets presenter from the provider. create is the
 * factory that builds it from those two parts.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.coach.PlanBaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects parent members first, then the presenter field, on a plan fragment.
 */
public final class PlanBaseFragment_MembersInjector implements MembersInjector<PlanBaseFragment> {
    private final MembersInjector<LoadingBaseFragment> parentInjector;
    private final Provider<PlanPresenter> presenterProvider;

    @Override
    public void injectMembers(PlanBaseFragment fragment) {
        this.injectFields(fragment);
    }

    public PlanBaseFragment_MembersInjector(MembersInjector<LoadingBaseFragment> parentInjector, Provider<PlanPresenter> presenterProvider) {
        // These asserts run only when assertions are enabled, so null arguments may otherwise
        // pass.
        assert parentInjector != null;

        this.parentInjector = parentInjector;
        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
    }

    public void injectFields(PlanBaseFragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Parent injection comes first so presenter is set after inherited fields.
            this.parentInjector.injectMembers(fragment);
            // The provider is asked on every injection; whether that gives a new presenter depends
            // on its binding.
            fragment.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<PlanBaseFragment> create(MembersInjector<LoadingBaseFragment> parentInjector, Provider<PlanPresenter> presenterProvider) {
        return new PlanBaseFragment_MembersInjector(parentInjector, presenterProvider);
    }

}
