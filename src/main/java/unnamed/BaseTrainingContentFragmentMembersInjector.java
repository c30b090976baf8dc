/*
 * Dagger members injector for BaseTrainingContentFragment. It runs the LoadingBaseFragment
 * injector on the instance, then sets presenter by calling the provider once per injection.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the superclass fields first, then presenter, on a fragment passed to it.
 */
public final class BaseTrainingContentFragmentMembersInjector implements MembersInjector<BaseTrainingContentFragment> {

    private final MembersInjector<LoadingBaseFragment> membersInjector;

    public BaseTrainingContentFragmentMembersInjector(MembersInjector<LoadingBaseFragment> membersInjector, Provider<TrainingContentPresenter> presenterProvider) {
        // Java assertions are off by default, so these checks act only when assertions are
        // enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BaseTrainingContentFragment instance) {
        injectFields(instance);
    }

    public void injectFields(BaseTrainingContentFragment instance) {
        // A null fragment throws before either injection step runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            membersInjector.injectMembers(instance);
            instance.presenter = presenterProvider.get();
        }
    }

    private final Provider<TrainingContentPresenter> presenterProvider;

    /**
     * Static factory that builds the same injector the constructor does.
     */
    public static MembersInjector<BaseTrainingContentFragment> create(MembersInjector<LoadingBaseFragment> membersInjector, Provider<TrainingContentPresenter> presenterProvider) {
        return new BaseTrainingContentFragmentMembersInjector(membersInjector, presenterProvider);
    }

}
