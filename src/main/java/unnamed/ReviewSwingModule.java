/*
 * Returns the constructor's ShareView unchanged and wraps it in a new SwingShareHelper whenever a
 * ReviewSwingImageView is requested.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class ReviewSwingModule {

  private ShareView source;

  public ReviewSwingModule(ShareView source) {
    this.source = source;
  }

  @Provides
  public ShareView provideSource() {
    return source;
  }

  @Provides
  public ReviewSwingImageView provideSession(ShareView rendererView) {
    return new SwingShareHelper(rendererView);
  }

}
