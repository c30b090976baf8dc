/*
 * Dagger members injector for HistoryBaseFragment. The LoggingFragment injector fills the
 * inherited fields first. presenter is then set to a HistoryDataLoader taken from the provider,
 * with one get() per injection.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.history.HistoryBaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryBaseFragmentMembersInjector implements MembersInjector<HistoryBaseFragment> {

    private final MembersInjector<LoggingFragment> membersInjector;

    public HistoryBaseFragmentMembersInjector(MembersInjector<LoggingFragment> membersInjector, Provider<HistoryDataLoader> presenterProvider) {
        // These asserts check their arguments only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(HistoryBaseFragment instance) {
        injectFields(instance);
    }

    public void injectFields(HistoryBaseFragment instance) {
        // A null fragment throws before either injection step runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            membersInjector.injectMembers(instance);
            instance.presenter = presenterProvider.get();
        }
    }

    private final Provider<HistoryDataLoader> presenterProvider;

    /**
     * Static factory that simply calls the constructor.
     */
    public static MembersInjector<HistoryBaseFragment> create(MembersInjector<LoggingFragment> membersInjector, Provider<HistoryDataLoader> presenterProvider) {
        return new HistoryBaseFragmentMembersInjector(membersInjector, presenterProvider);
    }

}
