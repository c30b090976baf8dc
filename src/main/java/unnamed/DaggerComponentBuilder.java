/*
 * Injects MainActivity with two objects, a data source and a clubs updater, each made by
 * MainActivityModule from the app component's server API. The class is the component itself; its
 * nested Builder collects both inputs and build() throws if either is missing. The constructor
 * only copies references, and all work happens lazily inside the providers passed at injection
 * time.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.BaseMainActivity;
import com.ixbetia.eagle.ui.activity.main.MainActivity;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates: the main screen's component, built on the
 * application's {@link AppComponent} and {@link MainActivityModule}.
 */
public final class DaggerComponentBuilder {
    private final AppComponent appComponent;
    private final MainActivityModule module;

    private DaggerComponentBuilder(Builder builder) {
        this.appComponent = builder.appComponent;
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(MainActivity activity) {
        // The two providers are independent. Each calls golfApiService on its own when asked, so
        // the data source and the updater are built separately and anew on every get.
        // BaseMainActivity's members get a no-op injector.
        MainActivityInjector.create(MembersInjectors.<BaseMainActivity>noOp(),
                () -> module.provideDataSource(appComponent.golfApiService()),
                () -> module.provideClubsUpdater(appComponent.golfApiService()))
                .injectMembers(activity);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private MainActivityModule module;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException();
            }
            this.appComponent = appComponent;
            return this;
        }

        public Builder activityModule(MainActivityModule module) {
            if (module == null) {
                throw new NullPointerException();
            }
            this.module = module;
            return this;
        }

        /**
         * The app component is checked first here, so with both missing the error names
         * AppComponent.
         */
        public DaggerComponentBuilder build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (module == null) {
                throw new IllegalStateException(MainActivityModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerComponentBuilder(this);
        }
    }
}
