/*
 * Builds the profile update body for one user. The constructor copies profile fields into info,
 * copies the golf subset (grip posture, goals, handedness, handicap styles and role) a second time
 * into settings, and puts the ready-to-swing flag into extra. Each of the three nested objects
 * comes from a lazy getter that creates it on its first call.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.GolfSettings;

import unnamed.AppForegroundUtils;

public class UserUpdateRequest extends AbsUserUpdateRequest {
    public CompleteUser info;
    public GolfSettings settings;
    public String auth_token;
    public String device_identifier;
    public Long generated_id;
    Extra extra;

    private CompleteUser getUser() {
        if (info == null) {
            info = new CompleteUser();
        }
        return info;
    }

    private GolfSettings getSettings() {
        if (settings == null) {
            settings = new GolfSettings();
        }
        return settings;
    }

    public Extra getExtraInstance() {
        if (extra == null) {
            extra = new Extra();
        }
        return extra;
    }

    private UserUpdateRequest(User user, String auth_token, String device_identifier) {
        this.auth_token = auth_token;
        this.device_identifier = device_identifier;
        // generated_id stays null unless the user's generated id is positive; 0 or a negative
        // value sends no id.
        if (user.getGenerated_id() > 0) {
            generated_id = user.getGenerated_id();
        }
        CompleteUser temp = getUser();
        temp.setFirst_name(user.getFirst_name());
        temp.setLast_name(user.getLast_name());
        temp.setEmail(user.getEmail());
        temp.setGender(user.getGender());
        temp.setHeight(user.getHeight());
        temp.setBirth_year(user.getBirth_year());
        temp.setGoals(user.getGoals());
        temp.setGrip_posture(user.getGrip_posture());
        temp.setGrip_position(user.getGrip_position());
        // The value of getHanded goes to right_handed both here and in settings.
        temp.setRight_handed(user.getHanded());
        temp.setHandicap_style(user.getHandicap_style());
        temp.setHandicap_style_1(user.getHandicap_style_1());
        temp.setHandicap_style_2(user.getHandicap_style_2());
        // info already exists here, because getUser created it a few lines above.
        this.info.setUser_role(user.getUser_role());
        GolfSettings settings1 = getSettings();
        settings1.grip_posture = user.getGrip_posture();
        settings1.goals = user.getGoals();
        settings1.right_handed = user.getHanded();
        settings1.handicap_style = user.getHandicap_style();
        settings1.handicap_style_1 = user.getHandicap_style_1();
        settings1.handicap_style_2 = user.getHandicap_style_2();
        settings1.user_role = user.getUser_role();
        // extra is still null at this point, so this call creates it.
        extra = getExtraInstance();
        extra.golf_ready_to_swing = user.getReady_to_swing();
    }

    /**
     * Unlike the swing, marks and insight requests, the token here comes from the given user, not
     * from the main user.
     */
    public static UserUpdateRequest create(User user) {
        return new UserUpdateRequest(user, user.getAuthentication_token(), AppForegroundUtils.prefix + "Golf");
    }

    /**
     * Inner, non-static class, so each instance belongs to a request; it holds only the
     * ready-to-swing flag.
     */
    class Extra {
        public int golf_ready_to_swing;
    }

}
