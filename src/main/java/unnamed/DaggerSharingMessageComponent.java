/*
 * Gives SharingMessageActivity an object from SharingMessageModule's provideMessage. That call
 * combines the module's sharing value with a formatter built over the app component's sharing
 * message repository. The Builder collects both inputs, and the component keeps the references and
 * builds lazily inside the provider.
 */
package unnamed;

import com.ixbetia.eagle.ui.activity.base.AbsRecylerActivity;
import com.ixbetia.eagle.ui.activity.feed.SharingMessageActivity;

import dagger.internal.MembersInjectors;

/**
 * Written by hand in the shape Dagger generates for SharingMessageComponent: the presenter from
 * SharingMessageModule over the app component's sharing message repository.
 */
public final class DaggerSharingMessageComponent implements SharingMessageComponent {
  private final AppComponent appComponent;
  private final SharingMessageModule module;

  private DaggerSharingMessageComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.sharingMessageModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SharingMessageActivity activity) {
    // Arguments evaluate left to right: provideSharing, then sharingMessageRepository, then
    // provideFormatter, then provideMessage. All of them run again on every get.
    // AbsRecylerActivity's members get a no-op injector.
    SharingMessageActivityInjector.create(MembersInjectors.<AbsRecylerActivity>noOp(),
        () -> module.provideMessage(module.provideSharing(),
            module.provideFormatter(appComponent.sharingMessageRepository())))
        .injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;
    private SharingMessageModule sharingMessageModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException();
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder sharingMessageModule(SharingMessageModule sharingMessageModule) {
      if (sharingMessageModule == null) {
        throw new NullPointerException();
      }
      this.sharingMessageModule = sharingMessageModule;
      return this;
    }

    /**
     * The app component is checked before the module. The return type is the
     * SharingMessageComponent interface.
     */
    public SharingMessageComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (sharingMessageModule == null) {
        throw new IllegalStateException(SharingMessageModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSharingMessageComponent(this);
    }
  }
}
