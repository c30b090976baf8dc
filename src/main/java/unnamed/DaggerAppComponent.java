/*
 * Builds every binding lazily from AppModule: the constructor only wraps factory lambdas in
 * DoubleCheck providers, so each object is made on its first request and reused after that, and
 * every repository receives the same shared API service.
 */
package unnamed;

import com.ixbetia.eagle.ZeppApplication;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger generates for AppComponent: each binding is made once, on
 * first use, from {@link AppModule}.
 */
public final class DaggerAppComponent implements AppComponent {
    private final Provider<GolfApiService> apiProvider;
    private final Provider<RecordedSwingRepository> recordedSwingRepositoryProvider;
    private final Provider<SharingMessageRepository> sharingMessageRepositoryProvider;
    private final Provider<SubUserCallbacks> subUserCallbacksProvider;
    private final Provider<SubUserRepository> subUserRepositoryProvider;
    private final Provider<SubUserInvitationRepository> subUserInvitationRepositoryProvider;
    /**
     * Each field is a memoizing provider: DoubleCheck runs its lambda at most once, even when
     * several threads ask at the same time.
     */
    private final Provider<CompareSource> compareSourceProvider;

    private DaggerAppComponent(Builder builder) {
        // Held in a final local so the lambdas can call the module later, when a provider is first
        // asked.
        final AppModule module = builder.appModule;
        apiProvider = DoubleCheck.provider(module::provideGolfApiService);
        // apiProvider is assigned above, so these lambdas can read it; if nothing has asked for
        // the API service sooner, it is created on the first repository request.
        recordedSwingRepositoryProvider = DoubleCheck.provider(() -> module.provideRecordedSwingRepository(apiProvider.get()));
        sharingMessageRepositoryProvider = DoubleCheck.provider(
                () -> module.provideSharingMessageRepository(apiProvider.get()));
        subUserCallbacksProvider = DoubleCheck.provider(() -> module.provideSubUserCallbacks(apiProvider.get()));
        subUserRepositoryProvider = DoubleCheck.provider(() -> module.provideSubUserRepository(apiProvider.get()));
        subUserInvitationRepositoryProvider = DoubleCheck.provider(
                () -> module.provideSubUserInvitationRepository(apiProvider.get()));
        compareSourceProvider = DoubleCheck.provider(() -> module.provideCompareSource(apiProvider.get()));
    }

    public static Builder builder() {
        return new Builder();
    }

    /** ZeppApplication has no injected fields. */
    @Override
    public void inject(ZeppApplication application) {
    }

    @Override
    public GolfApiService golfApiService() {
        // Returns the same instance on every call, the one the repositories were built with.
        return apiProvider.get();
    }

    @Override
    public RecordedSwingRepository recordedSwingRepository() {
        return recordedSwingRepositoryProvider.get();
    }

    @Override
    public SharingMessageRepository sharingMessageRepository() {
        return sharingMessageRepositoryProvider.get();
    }

    @Override
    public SubUserCallbacks subUserCallbacks() {
        return subUserCallbacksProvider.get();
    }

    @Override
    public SubUserRepository subUserRepository() {
        return subUserRepositoryProvider.get();
    }

    @Override
    public SubUserInvitationRepository subUserInvitationRepository() {
        return subUserInvitationRepositoryProvider.get();
    }

    @Override
    public CompareSource compareSource() {
        return compareSourceProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // Null is refused at once; a setter that was never called is caught by build instead.
            if (appModule == null) {
                throw new NullPointerException();
            }
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            // The only required input; without it no provider could be built.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // The declared return type is the interface, so callers see only AppComponent's
            // accessors.
            return new DaggerAppComponent(this);
        }
    }
}
