package unnamed;

import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.Swing;

/**
 * Club and distance data for a swing; roundToInt converts a distance for display.
 */
public interface ClubDataSource {
  void updateClub(long swingId, Club club);

  double getDistance(long swingId, long userId);

  void deleteSwing(long swingId);

  Swing getSwing(long userId);

  String getLabel();

  int roundToInt(double d);
}
