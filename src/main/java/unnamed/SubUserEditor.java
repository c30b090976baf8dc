/*
 * Handles sub-user edits for the main account: local save, a server-side add with a default club
 * set, a deferred update and a delete. Server outcomes are posted to AppEventBus as
 * SubUserAddEvent or SubUserDeleteEvent, and local rows are written only after the server answers.
 * updateSubUser also records an action feed of type 4, which SubUserSyncer.deleteSubUser later
 * reads to re-send that user.
 */
package unnamed;

import android.os.AsyncTask;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Club;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.response.SubUserAddResponse;
import com.ixbetia.eagle.net.response.SubUserDeleteResponse;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class SubUserEditor implements SubUserCallbacks {

    private GolfApiService apiService;
    private String tag = SubUserEditor.class.getSimpleName();

    public SubUserEditor(GolfApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void saveSubUser(User user) {
        // A null or non-positive id means the user has no row yet, so it is inserted; either way
        // it becomes the current user.
        if(user.getId() != null && user.getId() > 0) {
            DBManager.getInstance().updateUser(user);
        } else {
            DBManager.getInstance().insertUser(user);
        }

        UserManager.getInstance().setCurrentUser(user);
    }

    @Override
    public void addSubUser(User user) {
        // Club ids for sport types 1 to 5, giving 1 + 4 + 7 + 8 + 4 = 24 default clubs.
        HashMap<Integer, int[]> setIds = new LinkedHashMap<>();

        setIds.put(1, new int[]{1});
        setIds.put(2, new int[]{1, 2, 3, 4});
        setIds.put(3, new int[]{1, 2, 3, 4, 5, 6, 7});
        setIds.put(4, new int[]{1, 2, 3, 4, 5, 6, 7, 8});
        setIds.put(5, new int[]{1, 2, 3, 4});

        List<Club> clubs = new ArrayList<>();
        Club club;

        for (int sportType = 1; sportType <= 5; sportType++) {
            int[] ids = setIds.get(sportType);
            for (int i = 0; i < ids.length; i++) {
                club = new Club();

                // Every branch calls updateDefaultValue the same way. They differ only in set_id,
                // which is set to 1 for all type 4 clubs and for the type 5 entries at index 0 and
                // 2 (ids 1 and 3).
                if (sportType == 2) {
                    club.updateDefaultValue(sportType, ids[i]);
                } else if (sportType == 5) {
                    if (i == 0 || i == 2) {
                        club.updateDefaultValue(sportType, ids[i]);
                        club.setSet_id(1);
                    } else {
                        club.updateDefaultValue(sportType, ids[i]);
                    }
                } else if(sportType == 4) {
                    club.updateDefaultValue(sportType, ids[i]);
                    club.setSet_id(1);
                } else {
                    club.updateDefaultValue(sportType, ids[i]);
                }

                // Locale.US keeps the formatted sport type in ASCII digits whatever the device
                // locale.
                club.setThumbnail_url(String.format(Locale.US, "http://cf3.assets.example/images/golf_clubs/v2/0_%d_1_s@2x.png", sportType));
                clubs.add(club);
            }
        }
        ServerRequestManager.getInstance().addSubUser(user, clubs, new AddCallback() {
            @Override
            public void onSuccess(SubUserAddResponse response) {

                Logger2.logMessage(tag, "success");

                // The server's team id and new user id are copied onto the user before the local
                // insert; a null response skips the insert but still reports success.
                if (response != null) {
                    user.setTeam_id(response.team_id);
                    user.setS_id(response.new_user_id);
                    DBManager.getInstance().insertUser(user);
                }
                AppEventBus.getInstance().post(new SubUserAddEvent(true, ""));
            }

            @Override
            public void onError(String message) {
                Logger2.logMessage(tag, "failure");
                AppEventBus.getInstance().post(new SubUserAddEvent(false, message));
            }
        });
    }

    @Override
    public void updateSubUser(User user) {
        // getId() must be non-null here. The feed is written before the upload starts, so the
        // change stays recorded even if the background request does not complete.
        DBManager.getInstance().insertActionFeed(UserManager.getInstance().getMainUserId(), 4, user.getId().longValue());

        // THREAD_POOL_EXECUTOR lets this upload run in parallel with other AsyncTasks instead of
        // queuing on the serial default executor.
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... params) {
                ServerRequestManager.getInstance().updateSubUser(user);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void deleteSubUser(long userId) {
        ServerRequestManager.getInstance().deleteSubUser(userId, new SubUserRepository.DeleteCallback() {
            @Override
            public void onSuccess(SubUserDeleteResponse response) {
                // A null response still posts success, without touching local rows.
                if (response != null) {
                    // The lookup uses the master id and the generated id. If no user matches, the
                    // local delete is skipped.
                    User user = DBManager.getInstance().findUserByMasterAndGeneratedId(UserManager.getInstance().getMainUser().getId(), userId);
                    if (user != null) {
                        DBManager.getInstance().deleteUserById(user.getId());
                        DBManager.getInstance().deleteUserFeeds(user.getId());
                    }
                }
                AppEventBus.getInstance().post(new SubUserDeleteEvent(true, ""));
            }

            @Override
            public void onError(String message) {
                AppEventBus.getInstance().post(new SubUserDeleteEvent(false, message));
            }
        });
    }
}
