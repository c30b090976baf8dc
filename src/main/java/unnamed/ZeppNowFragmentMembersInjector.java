/*
 * Dagger members injector for ZeppNowFragment. It runs the AbsRecylerFragment injector on the
 * instance, then sets presenter from the MyPostPresenter provider, with one get() per injection.
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.base.AbsRecylerFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZeppNowFragmentMembersInjector implements MembersInjector<ZeppNowFragment> {

    private final MembersInjector<AbsRecylerFragment> membersInjector;

    public ZeppNowFragmentMembersInjector(MembersInjector<AbsRecylerFragment> membersInjector, Provider<MyPostPresenter> presenterProvider) {
        // These asserts check their arguments only when Java assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ZeppNowFragment instance) {
        injectFields(instance);
    }

    public void injectFields(ZeppNowFragment instance) {
        // A null fragment throws NullPointerException before anything is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            membersInjector.injectMembers(instance);
            instance.presenter = presenterProvider.get();
        }
    }

    private final Provider<MyPostPresenter> presenterProvider;

    /**
     * Static factory that simply calls the constructor.
     */
    public static MembersInjector<ZeppNowFragment> create(MembersInjector<AbsRecylerFragment> membersInjector, Provider<MyPostPresenter> presenterProvider) {
        return new ZeppNowFragmentMembersInjector(membersInjector, presenterProvider);
    }

}
