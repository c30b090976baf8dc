/*
 * Binds the video-recording types: the constructor's SwingRecordView is returned unchanged,
 * ClubDataSourceImpl wraps the parent-supplied repository, and SwingRecordPresenter combines the
 * view with that ClubDataSource; the latter two are new per request.
 */
package unnamed;

import dagger.Provides;

@dagger.Module
public class TakeVideoModule {

  private SwingRecordView source;

  public TakeVideoModule(SwingRecordView source) {
    this.source = source;
  }

  @Provides
  public SwingRecordView provideRecorderSource() {
    return source;
  }

  @Provides
  public SwingRecordContract provideRecorder(SwingRecordView source, ClubDataSource config) {
    return new SwingRecordPresenter(source, config);
  }

  /**
   * Needs a RecordedSwingRepository from the parent component.
   */
  @Provides
  public ClubDataSource provideRecorderConfig(RecordedSwingRepository create) {
    return new ClubDataSourceImpl(create);
  }
}
