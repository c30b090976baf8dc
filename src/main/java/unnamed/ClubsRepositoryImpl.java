/*
 * Downloads the current user's clubs through the shared ServerRequestManager and merges them into
 * the local database. A club that has a local action feed of type 1 keeps its local row; any other
 * club replaces its stored copy. After the merge it picks a current club if none is set, then
 * posts a ClubSyncEvent that tells listeners whether the sync succeeded.
 */
package unnamed;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.domain.repository.ClubsRepository;
import com.ixbetia.eagle.net.response.FetchClubsResponse;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Realization of club repository
 * domain.repository
 */

public class ClubsRepositoryImpl implements ClubsRepository {
    private String tag = ClubsRepositoryImpl.class.getSimpleName();


    @Inject
    public ClubsRepositoryImpl(GolfApiService apiService) {
        // The service is only checked, not stored; fetching goes through ServerRequestManager.
        if (apiService == null) {
            throw new IllegalArgumentException("ClubsRepository apiservice can not be null !");
        }
    }

    @Override
    public void fetchClubs(final User currentUser) {
        // A generated id of zero or less is sent as null; for example 15 is boxed to 15L, while 0
        // stays null.
        Long generatedId = null;
        if (currentUser.getGenerated_id() > 0) {
            generatedId = new Long(currentUser.getGenerated_id());
        }
        ServerRequestManager.getInstance().fetchClubs(generatedId, new ClubsRepository.FetchClubsCallback() {
            @Override
            public void onSuccess(FetchClubsResponse response) {
                FetchClubsResponse.Clubs[] clubs = response.getClubs();
                List<Club> newClubs = new ArrayList<Club>();
                if (clubs != null) {
                    for (FetchClubsResponse.Clubs temp : clubs) {
                        Club club = FetchClubsResponse.genClubFromResponse(temp);
                        club.setType1_name(DBManager.getInstance().formatClubType(club.getType1()));
                        // Only clubs without a matching type 1 feed entry for this user are
                        // replaced, by deleting the row with the same server id and queuing the
                        // new copy; the others keep the local data.
                        if (!DBManager.getInstance().hasActionFeed(currentUser.getId(), 1, club.getS_id())) {
                            Logger2.infof(tag, "fetchClubs has NO update action feed user id =%d, club s id = %d", currentUser.getId(), club.getS_id());
                            DBManager.getInstance().deleteClubBySid(club.getS_id());
                            newClubs.add(club);
                        } else {
                            Logger2.infof(tag, "fetchClubs has update action feed user id =%d, club s id = %d", currentUser.getId(), club.getS_id());
                        }
                    }
                }
                // Inserts in one batch and skips the database call when nothing is new.
                if (newClubs.size() > 0) {
                    Logger2.infof(tag, "downloaded club list size = %d", newClubs.size());
                    DBManager.getInstance().insertClubs(newClubs);
                }


                // When no club is current, the first club listed for the user becomes current;
                // with no stored clubs it stays null.
                if (UserManager.getInstance().getCurrentClub() == null) {
                    List<Club> clubList = DBManager.getInstance().listClubsByUser(currentUser);
                    if (clubList != null && clubList.size() > 0) {
                        UserManager.getInstance().setCurrentClub(clubList.get(0));
                    }
                }
                Logger2.info(tag, "fetchClubs onSuccess");
                // Success is posted even when the server returned no clubs.
                EventDispatcher.getInstance().post(new ClubSyncEvent(true));
            }

            @Override
            public void onError() {
                Logger2.info(tag, "fetchClubs onError");
                EventDispatcher.getInstance().post(new ClubSyncEvent(false));
            }
        });
    }

}
