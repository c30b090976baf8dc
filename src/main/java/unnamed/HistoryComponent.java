package unnamed;

import com.ixbetia.eagle.ui.fragment.history.HistoryBaseFragment;

/**
 * Written by hand in the shape Dagger generates: gives a history fragment its loader from
 * HistoryModule, with the app's API service.
 */
public final class HistoryComponent {
  private final AppComponent appComponent;
  private final HistoryModule module;

  private HistoryComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.module;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(HistoryBaseFragment target) {
    target.presenter = module.provideHistoryDataLoader(appComponent.golfApiService());
  }

  public static final class Builder {
    private AppComponent appComponent;
    private HistoryModule module;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder historyModule(HistoryModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      return this;
    }

    public HistoryComponent build() {
      if (module == null) {
        throw new IllegalStateException(HistoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new HistoryComponent(this);
    }
  }
}
