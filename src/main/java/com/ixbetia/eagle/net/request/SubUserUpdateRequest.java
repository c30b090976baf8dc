/*
 * Builds the body that updates a sub-user. create copies a User's profile into the SubUser from
 * getSubUser, and copies its handedness, grip, handicap and role values into a Settings made on
 * demand. It also attaches the main user's authentication token.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;

public class SubUserUpdateRequest extends BaseSubUserUpdateRequest {



    /**
     * Creates the Settings on the first call and returns the same instance afterwards, so create's
     * writes stay in this request.
     */
    public Settings getSettings() {
        if(settings == null ) {
            settings = new Settings();
        }
        return settings;
    }

    Settings settings;



    private SubUserUpdateRequest() {}

    public static SubUserUpdateRequest create(User user) {
        SubUserUpdateRequest request = new SubUserUpdateRequest();
        request.generated_id = user.getGenerated_id();
        request.enable_connect = user.getSynced();
        // The token comes from the main user, not from the User passed in, so UserManager must
        // already hold a main user when create runs.
        request.auth_token = UserManager.getInstance().getMainUser().getAuthentication_token();

        SubUser subUser = request.getSubUser();
        subUser.first_name = user.getFirst_name();
        subUser.last_name = user.getLast_name();
        subUser.email = user.getEmail();
        subUser.gender = user.getGender();
        subUser.birth_year = user.getBirth_year();
        subUser.height = user.getHeight();
        subUser.user_role=user.getUser_role();
        // goals is written both into SubUser here and into Settings below, and so is user_role.
        subUser.goals = user.getGoals();

        Settings setting = request.getSettings();
        setting.goals = user.getGoals();

        setting.right_handed = user.getHanded();
        setting.grip_posture = user.getGrip_posture();
        setting.grip_position = user.getGrip_position();
        setting.handicap_style = user.getHandicap_style();
        setting.handicap_style_1 = user.getHandicap_style_1();
        setting.handicap_style_2 = user.getHandicap_style_2();
        setting.user_role = user.getUser_role();


        return request;
    }
    public class Settings
    {
        //store the user info
        public String goals;
        public int handicap_style;
        public int right_handed;
        public int handicap_style_1;
        public int handicap_style_2;
        public float grip_position;

        public float grip_posture;
        public int user_role;

    }


}
