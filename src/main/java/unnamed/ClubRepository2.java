package unnamed;

import com.ixbetia.eagle.data.dao.Club;

/**
 * Club operations and a distance-to-range lookup.
 */
public interface ClubRepository2 {
    double calculateDistance(long i1, long i2);
    int getRangeIndex(double l);
    String getName();
    void updateClub(long userId, Club club);
    void deleteClub(long userId);

}
