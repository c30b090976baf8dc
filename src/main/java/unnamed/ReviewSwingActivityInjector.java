/*
 * Injects a ReviewSwingActivity. The BaseActivity injector sets the inherited members, and then
 * the activity's modelImageView receives a ReviewSwingImageView from the provider. create builds
 * the injector from the same two dependencies.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseActivity;
import com.ixbetia.eagle.ui.activity.training.ReviewSwingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewSwingActivityInjector implements MembersInjector<ReviewSwingActivity> {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<ReviewSwingImageView> presenterProvider;

    public ReviewSwingActivityInjector(MembersInjector<BaseActivity> baseInjector, Provider<ReviewSwingImageView> presenterProvider) {
        // The asserts guard the arguments only when assertions are on; otherwise a null is stored
        // and fails on first use.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public void injectMembers(ReviewSwingActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseInjector.injectMembers(instance);
            // The provider is asked for a value on every call, once for each injected activity.
            instance.modelImageView = this.presenterProvider.get();
        }
    }

    public static MembersInjector<ReviewSwingActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<ReviewSwingImageView> presenterProvider) {
        return new ReviewSwingActivityInjector(baseInjector, presenterProvider);
    }
}
