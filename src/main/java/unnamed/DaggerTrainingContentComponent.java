/*
 * Injects a training content fragment with a presenter that TrainingContentModule makes over a
 * fresh ScoreRepository. The builder requires both the app component and the module, and the
 * component keeps both. Inject builds the injector anew on every call, so each injection gets its
 * own repository and presenter.
 */
package unnamed;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates: injects a training content screen's presenter
 * from TrainingContentModule.
 */
public final class DaggerTrainingContentComponent {
    private final AppComponent appComponent;
    private final TrainingContentModule module;

    private DaggerTrainingContentComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        this.module = builder.trainingContentModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The provider lambda reads the module field when it runs and creates a new ScoreRepository
     * for each presenter. The no-op injector leaves the base fragment's members untouched.
     */
    public void inject(BaseTrainingContentFragment fragment) {
        BaseTrainingContentFragmentMembersInjector.create(MembersInjectors.<LoadingBaseFragment>noOp(),
                () -> module.providePresenter(new ScoreRepository()))
                .injectMembers(fragment);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private TrainingContentModule trainingContentModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException();
            }
            this.appComponent = appComponent;
            return this;
        }

        public Builder trainingContentModule(TrainingContentModule trainingContentModule) {
            if (trainingContentModule == null) {
                throw new NullPointerException();
            }
            this.trainingContentModule = trainingContentModule;
            return this;
        }

        /**
         * Both setters throw on null, so build only catches a part that was never set, and it
         * reports a missing app component first.
         */
        public DaggerTrainingContentComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (trainingContentModule == null) {
                throw new IllegalStateException(TrainingContentModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerTrainingContentComponent(this);
        }
    }
}
