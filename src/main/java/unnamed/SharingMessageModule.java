/*
 * Binds the sharing-message types: the constructor's SharingMessageView is returned as-is, a
 * FormatterImpl wraps a SharingMessageRepository obtained outside the module, and
 * SharingPresenterImpl combines the view with that data source.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class SharingMessageModule {

  private SharingMessageView source;

  public SharingMessageModule(SharingMessageView source) {
    this.source = source;
  }

  @Provides
  public SharingMessageView provideSharing() {
    return source;
  }

  @Provides
  public SharingMessagePresenter provideMessage(SharingMessageView source, SharingMessageDataSource formatter) {
    return new SharingPresenterImpl(source, formatter);
  }

  @Provides
  public SharingMessageDataSource provideFormatter(SharingMessageRepository create) {
    return new FormatterImpl(create);
  }

}
