/*
 * Adapter over RecordedSwingRepository: every method forwards to the repository except getSwing,
 * which goes straight to the database singleton.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Swing;

/**
 * Passes the recorder's club and swing calls to the swing repository; swings are read from the
 * local database.
 */
public class ClubDataSourceImpl implements ClubDataSource {
  private final RecordedSwingRepository repository;

  public ClubDataSourceImpl(RecordedSwingRepository repository) {
    this.repository = repository;
  }

  @Override public void updateClub(long swingId, Club club) {
    // A club update is stored by saving the swing with that club attached.
    repository.saveSwing(swingId, club);
  }

  @Override public double getSwingScore(long swingId, long userId) {
    return repository.getSwingScore(swingId, userId);
  }

  @Override public void saveSwingVideo(long swingId) {
    repository.saveSwingVideo(swingId);
  }

  @Override public Swing getSwing(long userId) {
    // Bypasses the repository and returns the user's most recent swing that has a video, as the
    // database finds it.
    return DBManager.getInstance().findLatestVideoSwing(userId);
  }

  @Override public String getLabel() {
    return repository.getName();
  }

  @Override public int getScoreColor(double score) {
    return repository.getScoreColor(score);
  }
}
