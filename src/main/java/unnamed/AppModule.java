/*
 * Supplies AppComponent's singletons: the application given to the constructor, the GolfApiService
 * taken from AppServiceManager, and each repository contract. Each contract is bound to a concrete
 * class built on that same service. Under @Singleton the component calls each provider at most
 * once and reuses the result.
 */
package unnamed;

import com.ixbetia.eagle.ZeppApplication;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/** Provides the application-wide objects of {@link AppComponent}. */
@Module
public class AppModule {
    private final ZeppApplication application;

    public AppModule(ZeppApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public ZeppApplication provideApplication() {
        return application;
    }

    /** The server API the application registered with {@link AppServiceManager} at start. */
    @Provides
    @Singleton
    public GolfApiService provideGolfApiService() {
        // AppServiceManager.register must have run for GolfApiService before the component first
        // needs it. Until then getApiService finds no entry and returns null.
        return AppServiceManager.getInstance().getApiService();
    }

    @Provides
    @Singleton
    public RecordedSwingRepository provideRecordedSwingRepository(GolfApiService api) {
        // Each repository receives the same GolfApiService instance, so they all share its client
        // and base URL.
        return new SwingRepository(api);
    }

    @Provides
    @Singleton
    public SharingMessageRepository provideSharingMessageRepository(GolfApiService api) {
        return new SharingMessageSyncer(api);
    }

    @Provides
    @Singleton
    public SubUserCallbacks provideSubUserCallbacks(GolfApiService api) {
        return new SubUserEditor(api);
    }

    @Provides
    @Singleton
    public SubUserRepository provideSubUserRepository(GolfApiService api) {
        return new SubUserSyncer(api);
    }

    @Provides
    @Singleton
    public SubUserInvitationRepository provideSubUserInvitationRepository(GolfApiService api) {
        return new SubUserProfileRepository(api);
    }

    @Provides
    @Singleton
    public CompareSource provideCompareSource(GolfApiService api) {
        return new SwingVideoRepository(api);
    }
}
