/*
 * Serves a sub user's profile screen by merging the server profile, kept as JSON on the local user
 * row, with totals worked out from the swings and evals stored on the device.
 * fetchSubUserProfile() downloads the profile and applyProfile() stores it on the user.
 * getUserProfile() later parses that JSON and combines it with buildSwingStats(). updateEmail()
 * and resendInvitation() call the server, write the results to the local user and post events on
 * the app event bus instead of returning them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixbetia.ble.R;
import com.ixbetia.eagle.ZeppApplication;
import com.ixbetia.eagle.bean.EvalReportBean;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Eval;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.GoalsData;
import com.ixbetia.eagle.data.entity.GolfSettings;
import com.ixbetia.eagle.net.response.SubUserSendInvitationResponse;
import com.ixbetia.eagle.net.response.SubUserUpdateResponse;
import com.ixbetia.eagle.net.response.UserProfileResponse;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Every method reaches the server through the ServerRequestManager singleton and local data
 * through DBManager.
 */
public class SubUserProfileRepository implements SubUserInvitationRepository {
    private GolfApiService apiService;

    public SubUserProfileRepository(GolfApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Builds the profile screen's values: lifetime swing and session totals, the merged average
     * score, the 30-day change, the bests, the goal level name, the most used club and the monthly
     * swing trends.
     */
    @Override
    public UserProfileEntity getUserProfile(long userId) {
        // Finds the sub user under the current main user; the row is used at once, so it must
        // exist.
        User user = DBManager.getInstance().findUserByMasterAndGeneratedId(UserManager.getInstance().getMainUser().getId(), userId);
        UserProfileResponse profileResponse = null;
        String profile = user.getProfile();
        // An empty or missing profile text skips parsing and leaves the fallback below.
        if (!TextUtils.isEmpty(profile)) {
            Gson gson = new Gson();
            profileResponse = gson.fromJson(profile, UserProfileResponse.class);
        }
        if (profileResponse == null) {
            // Both an empty stored profile and JSON that parses to null end with an empty response
            // object.
            profileResponse = new UserProfileResponse();
        }
        UserProfileEntity entity = new UserProfileEntity();
        // The local totals are worked out once and reused for every merged value below.
        SwingStats stats = buildSwingStats(user);
        if (profileResponse != null) {
            // Lifetime totals add the server's counts to the swings stored locally, so the local
            // swings are expected to be ones the server has not counted yet.
            entity.life_time_statis_value_01 = String.valueOf(profileResponse.getSwing_statistics().total_swing_count + stats.swingCount);
            entity.life_time_statis_value_02 = String.valueOf(profileResponse.getSwing_statistics().total_session_count + stats.sessionCount);
            // The server sends only an average, so it is multiplied back by its count to get a
            // total that can be merged. For example, avg 80 over 10 swings plus a local total of
            // 170 over 2 swings gives 970/12, shown as 81.
            double totalScore = profileResponse.getSwing_statistics().avg_swing_score * profileResponse.getSwing_statistics().total_swing_count + stats.totalScore;
            int totalCount = profileResponse.getSwing_statistics().total_swing_count + stats.swingCount;
            // No swings on either side would divide by zero, so "0" is shown instead.
            if (totalCount == 0) {
                entity.life_time_statis_value_03 = "0";
            } else {
                entity.life_time_statis_value_03 = String.valueOf((int) Math.round(totalScore / totalCount));
            }
            // The server sends the 30-day change as a fraction, so 0.125 becomes 12.5 and prints
            // as "+13%".
            float score_change_percentage = profileResponse.getSwing_statistics().score_change_in_30_days * 100;
            // The sign is added by hand so that a negative value does not print as "--".
            String str = String.format("%.0f", Math.abs(score_change_percentage));
            if (score_change_percentage < 0) {
                entity.life_time_statis_value_04 = "-" + str + "%";
            } else if (score_change_percentage == 0) {
                entity.life_time_statis_value_04 = "0%";
            } else {
                entity.life_time_statis_value_04 = "+" + str + "%";
            }
            // Each best takes the larger of the server and local values, printed with no decimals,
            // so 92.6 shows as 93.
            entity.bests_left_value = String.format("%.0f", Math.max(profileResponse.getSwing_statistics().max_swing_score, stats.bestScore));
            entity.bests_right_value = String.format("%.0f", Math.max(profileResponse.getSwing_statistics().max_swing_eval_score, stats.bestEvalScore));
            Context context = ZeppApplication.getAppContext();
            // The goal level indexes this array: 0 to 3 are the named levels and 4 is the custom
            // one.
            String[] level = {
                    context.getString(R.string.str_golf_goal_senior),
                    context.getString(R.string.str_golf_goal_amateur),
                    context.getString(R.string.str_golf_goal_professional),
                    context.getString(R.string.str_golf_goal_starred),
                    context.getString(R.string.str_common_goal_custom)};
            GoalsData goalsData = GoalsData.fromString(user.getGoals());
            // The goal level is clamped to the label table. Below 0 uses the first label, and
            // beyond the end uses the last ("custom") label. A null goals value gives an empty
            // name.
            entity.golas_pro_name = goalsData != null ? (goalsData.getLevel() < 0 ? level[0] : (goalsData.getLevel() > level.length - 1 ? level[level.length - 1]
                    : level[goalsData.getLevel()])) : "";
            // The most used club part is read without a check, so the stored profile needs it.
            entity.most_user_club = profileResponse.getMostUserClub().model_name;
            if (profileResponse.getSwing_statistics().swing_trends != null) {
                HashMap<Integer, List<Integer>> localSwings = stats.monthlySwings;
                // merge local per-month swing counts into the server's trends
                for (Integer year : localSwings.keySet()) {
                    if (profileResponse.getSwing_statistics().swing_trends.containsKey(year)) {
                        // serverList is the map's own list, so the sums below write into the
                        // parsed response.
                        List<Integer> serverList = profileResponse.getSwing_statistics().swing_trends.get(year);
                        List<Integer> localList = localSwings.get(year);
                        // This loop assumes the server and local lists for a year have the same
                        // length. Local lists always hold 12 entries, so a shorter server list
                        // drops months and a longer one fails on the local lookup.
                        for (int i = 0; i < serverList.size(); i++) {
                            serverList.set(i, serverList.get(i) + localList.get(i));
                        }
                        // The server list is updated in place, so this put does not change the
                        // map.
                        profileResponse.getSwing_statistics().swing_trends.put(year, serverList);
                    } else {
                        List<Integer> localList = localSwings.get(year);
                        // For a year the server does not know, the local list itself is stored, so
                        // the entity and the stats share it.
                        profileResponse.getSwing_statistics().swing_trends.put(year, localList);
                    }
                }
                // After the merge the entity gets the server's map, which now also holds the years
                // found only on the device.
                entity.swing_numbers = profileResponse.getSwing_statistics().swing_trends;
            } else {
                // With no server trends, only local months are shown.
                entity.swing_numbers = stats.monthlySwings;
            }
            // total_players comes from the server's session count alone, without the local
            // sessions added above.
            entity.total_players = profileResponse.getSwing_statistics().total_session_count;
        }
        return entity;
    }

    /**
     * Sends the sub user's new email; the outcome comes later as a ProfileUpdateEvent.
     */
    @Override
    public void updateEmail(User user, String email) {
        // The callback runs when the request ends and uses the user and email captured from this
        // call.
        ServerRequestManager.getInstance().updateSubUserEmail(user, email, new SubUserCallbacks.UpdateCallback() {
            @Override
            public void onSuccess(SubUserUpdateResponse response) {
                // A null response still posts a success event, but nothing is written to the local
                // user.
                if (response != null) {
                    // An empty email counts as removing it. The stored email is left as it was and
                    // the user is marked unsynced.
                    if (TextUtils.isEmpty(email)) {
                        user.setSynced(0);
                    } else {
                        user.setEmail(email);
                        user.setSynced(1);
                    }
                    // The connected flag is taken from the response in both cases.
                    user.setConnected(response.connected);
                    DBManager.getInstance().updateUser(user);
                }
                // Subscribers get success whenever the request succeeds, with an empty message.
                AppEventBus.getInstance().post(new ProfileUpdateEvent(true, ""));
            }

            @Override
            public void onError(String msg) {
                // The server's error text is passed on in the event.
                AppEventBus.getInstance().post(new ProfileUpdateEvent(false, msg));
            }
        });
    }

    @Override
    public void resendInvitation(long userId) {
        // The outcome comes only as an InvitationEvent on the bus, never as a return value.
        ServerRequestManager.getInstance().sendInvitation(userId, new SubUserInvitationRepository.InvitationCallback() {
            @Override
            public void onSuccess(SubUserSendInvitationResponse response) {
                // Only status 200 counts as success. Any other status, or a null response, is
                // reported as a network error.
                if (response != null && response.status == 200) {
                    // This lookup assumes the sub-user still exists locally, and a missing row
                    // fails here.
                    User subUser = DBManager.getInstance().findUserByMasterAndGeneratedId(UserManager.getInstance().getMainUser().getId(), userId);
                    // Saves the connected state that the server reports after the resend.
                    subUser.setConnected(response.connected);
                    DBManager.getInstance().updateUser(subUser);
                    AppEventBus.getInstance().post(new InvitationEvent(true, ""));
                } else {
                    // Any other status leaves the local row untouched and ignores the connected
                    // flag in the response.
                    AppEventBus.getInstance().post(new InvitationEvent(false, ZeppApplication.getAppContext().getString(R.string.str_error_network_conn)));
                }
            }

            @Override
            public void onError(String msg) {
                // The server's message is dropped and replaced by the shared network error text.
                AppEventBus.getInstance().post(new InvitationEvent(false, ZeppApplication.getAppContext().getString(R.string.str_error_network_conn)));
            }
        });
    }

    /**
     * Downloads the sub user's profile, stores it on the device through applyProfile() and then
     * posts a ProfileLoadEvent.
     */
    @Override
    public void fetchSubUserProfile(long userId) {
        ServerRequestManager.getInstance().fetchSubUserProfile(userId, new UserProfileRepository.ProfileCallback() {
            @Override
            public void onSuccess(UserProfileResponse response) {
                // The user is looked up by generated id alone, not scoped to the main user as in
                // the other methods.
                User user = DBManager.getInstance().findUserByGeneratedId(userId);
                // A missing response or local user skips the save, but a success event is still
                // posted.
                if (response != null && user != null) {
                    applyProfile(response, user);
                }
                AppEventBus.getInstance().post(new ProfileLoadEvent(true));
            }

            @Override
            public void onError() {
                // Failures carry no message, only the flag.
                AppEventBus.getInstance().post(new ProfileLoadEvent(false));
            }
        });
    }

    /**
     * This copies the server profile onto the local user and keeps the whole response as JSON.
     * getUserProfile later reads it back from that JSON. The user and golf settings parts must be
     * present.
     */
    private void applyProfile(UserProfileResponse response, User user) {
        UserProfileResponse.UserEntity userEntity = response.getUser();
        GolfSettings golfSettings = response.getGolfSettings();
        // Fields of the user part go to the profile columns, and fields of the golf settings part
        // go to the golf columns.
        user.setAvatar_url(userEntity.avatar_url);
        user.setLarge_avatar_url(userEntity.large_avatar_url);
        user.setFirst_name(userEntity.first_name);
        user.setLast_name(userEntity.last_name);
        user.setBirth_year(userEntity.birth_year);
        user.setHeight(userEntity.height);
        user.setGender(userEntity.gender);
        user.setEmail(userEntity.email);
        user.setCreated_at(userEntity.created_at);
        // The server id comes from user_id in the golf settings, not from the user part.
        user.setS_id(golfSettings.user_id);
        user.setHanded(golfSettings.right_handed);
        user.setGoals(golfSettings.goals);
        user.setGrip_position(golfSettings.grip_position);
        user.setGrip_posture(golfSettings.grip_posture);
        user.setUser_role(golfSettings.user_role);
        // The extra part is optional in a sub-user profile.
        if (userEntity.extra != null) {
            user.setReady_to_swing(userEntity.extra.golf_ready_to_swing);
        }
        // The whole response is turned into JSON after the fields are copied, so the stored JSON
        // and the columns hold the same data.
        user.setProfile(new Gson().toJson(response));
        // One update writes all the copied fields and the JSON together.
        DBManager.getInstance().updateUser(user);
    }

    /**
     * These are aggregates from locally stored swings and evals, to be merged with the server
     * statistics.
     */
    class SwingStats {
        public int swingCount;
        public int sessionCount;
        public double totalScore;
        public double bestScore;
        public double bestEvalScore;
        public HashMap<Integer, List<Integer>> monthlySwings;
    }

    /**
     * Works out totals from every stored swing and eval of this user; it runs on each
     * getUserProfile call and reads the database several times.
     */
    private SwingStats buildSwingStats(User user) {
        SwingStats stats = new SwingStats();
        // With no swings, counts and totals stay 0 and the monthly map is empty but never null.
        List<Swing> swings = DBManager.getInstance().listSwingsByUserOrdered(user.getId());
        // Only the number of swings, their scores and their dates are used here.
        if (swings != null && swings.size() > 0) {
            stats.swingCount = swings.size();
            // one session per distinct calendar day
            HashSet<String> swingSessions = new LinkedHashSet<>();
            // year -> swing count for each of the 12 months
            HashMap<Integer, List<Integer>> trendSwings = new LinkedHashMap<>();
            double totalScore = 0.0d;
            // The set and the map keep the order items first appear in, so years reach the merge
            // and the entity in the order of the swing list.
            for (Swing swing : swings) {
                // Scores are summed as doubles so that the merged average in getUserProfile can
                // weigh them against the server's.
                totalScore += swing.getScore();
                // Sessions are approximated as distinct calendar days. For example, the key for 5
                // March 2020 is "2020_3_5".
                swingSessions.add(swing.getYear() + "_" + swing.getMonth() + "_" + swing.getDay());
                if (trendSwings.containsKey(swing.getYear())) {
                    List<Integer> trendSwing = trendSwings.get(swing.getYear());
                    // Month is 1-based, so month 1 lands at index 0. A month outside 1 to 12 would
                    // throw.
                    trendSwing.set(swing.getMonth() - 1, trendSwing.get(swing.getMonth() - 1) + 1);
                    // The list was changed in place, so this put leaves the map as it was.
                    trendSwings.put(swing.getYear(), trendSwing);
                } else {
                    // A year seen for the first time starts with 12 zeros before its first swing
                    // is counted; a lone swing in March 2020 gives 2020 with 1 at index 2 and 0
                    // elsewhere.
                    List<Integer> trendSwing = new ArrayList<>();
                    for (int i = 0; i < 12; i++) {
                        trendSwing.add(0);
                    }
                    trendSwing.set(swing.getMonth() - 1, trendSwing.get(swing.getMonth() - 1) + 1);
                    trendSwings.put(swing.getYear(), trendSwing);
                }
            }
            // For example, two swings on 5 March and one on 6 March give swingCount 3 and
            // sessionCount 2.
            stats.sessionCount = swingSessions.size();
            stats.totalScore = totalScore;
            stats.monthlySwings = trendSwings;
        } else {
            stats.monthlySwings = new LinkedHashMap<>();
        }
        // Evals are fetched with the user object rather than by id.
        List<Eval> evalList = DBManager.getInstance().listEvalsForUser(user);
        // Starts at 0, so with no evals the best eval score stays 0.
        double maxEvalScore = 0.0;
        if (evalList != null && evalList.size() > 0) {
            for (Eval eval : evalList) {
                // This assumes every eval has a report whose score can be parsed. Scores of 0 or
                // below never raise the maximum.
                EvalReportBean evalReportBean = JsonUtils.fromJsonIdentity(eval.getEval_reports_data(), EvalReportBean.class);
                if (evalReportBean.getMetric_report().getScore() > maxEvalScore) {
                    maxEvalScore = evalReportBean.getMetric_report().getScore();
                }
            }
        }
        // The best score comes from a separate query rather than from the loop above.
        stats.bestScore = DBManager.getInstance().findMaxSwingScore(user.getId());
        stats.bestEvalScore = maxEvalScore;
        return stats;
    }
    
}
