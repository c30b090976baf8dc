/*
 * Outcome of a club lookup: one method for a club, which may be null, and one for failure.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Club;

/**
 * Receives the club that a bat lookup stored, or null when every club was known already, or that the lookup failed.
 */
public interface ClubFetchCallback {
    void onFetched(Club club);

    void onFailed();
}
