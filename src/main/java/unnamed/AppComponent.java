/*
 * Dagger component that holds singletons living as long as the app. Initializer.init builds it
 * from an AppModule wrapping the application, and inject fills the application's fields. Each
 * exposed method returns the one scoped instance, so dependent components get the same
 * repositories. All of those repositories share one GolfApiService.
 */
package unnamed;

import com.ixbetia.eagle.ZeppApplication;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The application's component: it holds the repositories that live as long as the app, built on
 * the app's server API, and hands them to the screens' components that depend on it.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(ZeppApplication application);

    GolfApiService golfApiService();

    RecordedSwingRepository recordedSwingRepository();

    SharingMessageRepository sharingMessageRepository();

    SubUserCallbacks subUserCallbacks();

    SubUserRepository subUserRepository();

    SubUserInvitationRepository subUserInvitationRepository();

    CompareSource compareSource();

    final class Initializer {
        private Initializer() {
        }

        public static AppComponent init(ZeppApplication application) {
            // AppModule must be given here because its constructor needs the application. Without
            // that module the builder has no way to supply ZeppApplication.
            return DaggerAppComponent.builder().appModule(new AppModule(application)).build();
        }
    }
}
