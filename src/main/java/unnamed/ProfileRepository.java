/*
 * Reads the main user's cached profile by parsing the JSON string stored on that user, and
 * refreshes a user's profile from the server. fetchProfile loads the user by id before the request
 * starts. On success, applyProfile copies the user and golf-settings fields onto that user, stores
 * the whole response as JSON in its profile field and writes the user back, so a later
 * getCachedProfile returns that snapshot. Success and failure each post a ProfileRequestEvent
 * carrying true or false. Round reports are passed straight through from the request manager as an
 * Observable.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.GolfSettings;
import com.ixbetia.eagle.net.response.RoundReportResponse;
import com.ixbetia.eagle.net.response.UserProfileResponse;
import com.ixbetia.eagle.util.UserManager;

import rx.Observable;

public class ProfileRepository implements UserProfileRepository {
    private String tag = ProfileRepository.class.getSimpleName();
    private GolfApiService apiService;

    public ProfileRepository(GolfApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Returns null when the stored profile string is null or empty; otherwise Gson rebuilds the
     * response object from the JSON that applyProfile saved.
     */
    @Override
    public UserProfileResponse getCachedProfile() {
        User user = UserManager.getInstance().getMainUser();
        String profile = user.getProfile();
        if (!TextUtils.isEmpty(profile)) {
            Gson gson = new Gson();
            return gson.fromJson(profile, UserProfileResponse.class);
        }
        return null;
    }

    @Override
    public void fetchProfile(long userId) {
        // The user is looked up before the request and captured by the callback, so the update
        // lands on this record and not on whichever user is main when the response arrives.
        final User user = DBManager.getInstance().findUserById(userId);
        ServerRequestManager.getInstance().fetchUserProfile(new ProfileCallback() {
            @Override
            public void onSuccess(UserProfileResponse response) {
                Logger2.warn(tag, "request profile success");
                // A null response still counts as success: nothing is stored, but the event
                // carries true.
                if (response != null) {
                    applyProfile(response, user);
                }
                AppEventBus.getInstance().post(new ProfileRequestEvent(true));
            }

            @Override
            public void onError() {
                Logger2.warn(tag, "request profile failure");
                AppEventBus.getInstance().post(new ProfileRequestEvent(false));
            }
        });
    }

    @Override
    public Observable<RoundReportResponse> getRoundReports() {
        return ServerRequestManager.getInstance().fetchRoundReports();
    }


    /**
     * Expects getUser, getGolfSettings and userEntity.extra all to be non-null; if any is missing,
     * a NullPointerException is thrown before updateUser is reached.
     */
    private void applyProfile(UserProfileResponse response, User user) {
        UserProfileResponse.UserEntity userEntity = response.getUser();
        GolfSettings golfSettings = response.getGolfSettings();
        user.setAvatar_url(userEntity.avatar_url);
        user.setLarge_avatar_url(userEntity.large_avatar_url);
        user.setFirst_name(userEntity.first_name);
        user.setLast_name(userEntity.last_name);
        user.setBirth_year(userEntity.birth_year);
        user.setHeight(userEntity.height);
        user.setGender(userEntity.gender);
        user.setEmail(userEntity.email);
        user.setWeight(userEntity.weight);
        user.setCreated_at(userEntity.created_at);
        user.setS_id(golfSettings.user_id);
        user.setHanded(golfSettings.right_handed);
        user.setGoals(golfSettings.goals);
        user.setGrip_position(golfSettings.grip_position);
        user.setGrip_posture(golfSettings.grip_posture);
        user.setHandicap_style(golfSettings.handicap_style);
        user.setHandicap_style_1(golfSettings.handicap_style_1);
        user.setHandicap_style_2(golfSettings.handicap_style_2);
        user.setIs_phone_timer(golfSettings.is_phone_timer);
        user.setUser_role(golfSettings.user_role);
        user.setReady_to_swing(userEntity.extra.golf_ready_to_swing);
        // The full response is serialized, not just the copied fields, so getCachedProfile can
        // rebuild the whole object later.
        String profile = new Gson().toJson(response);
        user.setProfile(profile);
        DBManager.getInstance().updateUser(user);
    }

}
