/*
 * Wires the video comparer that both CompareVideoFragment and ReviewVideoFragment receive. The
 * constructor builds a small graph of factory providers once: a clip provider and a matcher
 * provider feed the comparer factory. The matcher draws on the app component's compare source. The
 * resulting provider is stored, and both inject methods hand that same provider object to their
 * injectors. The Builder must receive the module and the app component before build().
 */
package unnamed;

import com.ixbetia.eagle.ui.fragment.training.CompareVideoFragment;
import com.ixbetia.eagle.ui.fragment.training.ReviewVideoFragment;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger generates for CompareVideoComponent: the video presenter of
 * the compare and review fragments, matched against the app component's compare source.
 */
public final class DaggerCompareVideoComponent implements CompareVideoComponent {
  private final Provider<SwingVideoScreenPresenter> comparerProvider;

  private DaggerCompareVideoComponent(final Builder builder) {
    Provider<ClipSource> clipProvider = CompareVideoModule_ProvideClipFactory.create(builder.compareVideoModule);
    // The lambda keeps the builder and reads builder.appComponent only when the matcher asks for
    // it. A later call to the builder's appComponent setter after build() would therefore change
    // what this component uses.
    Provider<SwingVideoDataSource> matcherProvider = CompareVideoModule_ProvideMatcherFactory.create(
        builder.compareVideoModule, () -> builder.appComponent.compareSource());
    // The comparer factory gets the providers, not ready objects, so it decides when clips and
    // matchers are made.
    this.comparerProvider = CompareVideoModule_ProvideComparerFactory.create(builder.compareVideoModule, clipProvider, matcherProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CompareVideoFragment fragment) {
    CompareVideoFragment_MembersInjector.create(MembersInjectors.<LoadingBaseFragment>noOp(), comparerProvider).injectMembers(fragment);
  }

  @Override
  public void inject(ReviewVideoFragment fragment) {
    ReviewVideoMembersInjector.create(MembersInjectors.<LoadingBaseFragment>noOp(), comparerProvider).injectMembers(fragment);
  }

  public static final class Builder {
    private CompareVideoModule compareVideoModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder compareVideoModule(CompareVideoModule compareVideoModule) {
      if (compareVideoModule == null) {
        throw new NullPointerException();
      }
      this.compareVideoModule = compareVideoModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    /**
     * The declared return type is the CompareVideoComponent interface, so callers see only its two
     * inject methods.
     */
    public CompareVideoComponent build() {
      if (compareVideoModule == null) {
        throw new IllegalStateException(CompareVideoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompareVideoComponent(this);
    }
  }
}
