/*
 * Binds the compare-video types: the constructor's ClipSource is returned unchanged, while each
 * request builds a new data source from a CompareSource supplied outside this module, and a new
 * presenter from both.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class CompareVideoModule {

  private ClipSource source;

  public CompareVideoModule(ClipSource source) {
    this.source = source;
  }

  @Provides
  public ClipSource provideClip() {
    return source;
  }

  @Provides
  public SwingVideoDataSource provideMatcher(CompareSource source) {
    return new SwingVideoDataSourceImpl(source);
  }

  @Provides
  public SwingVideoScreenPresenter provideComparer(ClipSource source, SwingVideoDataSource matcher) {
    return new SwingVideoPresenter(source, matcher);
  }
}
