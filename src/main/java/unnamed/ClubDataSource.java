package unnamed;

import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Swing;

/**
 * Club and score data for a swing; getScoreColor turns a score into its display colour.
 */
public interface ClubDataSource {
  void updateClub(long swingId, Club club);

  double getSwingScore(long swingId, long userId);

  void saveSwingVideo(long swingId);

  Swing getSwing(long userId);

  String getLabel();

  int getScoreColor(double score);
}
