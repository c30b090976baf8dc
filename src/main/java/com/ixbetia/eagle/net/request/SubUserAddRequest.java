/*
 * Builds the body that adds a sub-user. create copies a User's ids and profile into the SubUser
 * from getSubUser, and copies its handedness, grip, handicap and role into a Settings made on
 * demand. It also turns each Club into a ClubEmpty in a list made on demand. Because the only
 * constructor is private, create is how callers obtain an instance.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.data.dao.User;

import java.util.ArrayList;
import java.util.List;

public class SubUserAddRequest extends BaseSubUserAddRequest  {




    /**
     * Creates the Settings on the first call and returns that same instance afterwards, so values
     * written through the returned object stay in this request.
     */
    public  Settings getSettings() {
        if(settings == null ) {
            settings = new Settings();
        }
        return settings;
    }

    /**
     * Uses the same on-demand rule as getSettings. create calls it only when at least one club is
     * given, so a null or empty club list leaves this field null.
     */
    public List<ClubEmpty> getClubs() {
        if(clubs == null ){
            clubs = new ArrayList<>();
        }
        return clubs;
    }

    Settings settings;
    List<ClubEmpty> clubs;
    public int team_id;


    private SubUserAddRequest() {}

    public static SubUserAddRequest create(User user, List<com.ixbetia.eagle.data.dao.Club> clubs) {
        SubUserAddRequest request = new SubUserAddRequest();
        request.generated_id = user.getGenerated_id();
        request.enable_connect = user.getSynced();
        request.team_id = user.getTeam_id();

        SubUser subUser = request.getSubUser();
        subUser.first_name = user.getFirst_name();
        subUser.last_name = user.getLast_name();
        subUser.email = user.getEmail();
        subUser.gender = user.getGender();
        subUser.birth_year = user.getBirth_year();
        subUser.height = user.getHeight();
        // user_role is written here and again into Settings below, so both places carry the same
        // value.
        subUser.user_role = user.getUser_role();

        Settings setting = request.getSettings();
        setting.goals = user.getGoals();
        // right_handed is filled from getHanded. The other Settings fields share the name of the
        // User getter they come from.
        setting.right_handed = user.getHanded();
        setting.grip_posture = user.getGrip_posture();
        setting.grip_position = user.getGrip_position();
        setting.handicap_style = user.getHandicap_style();
        setting.handicap_style_1 = user.getHandicap_style_1();
        setting.handicap_style_2 = user.getHandicap_style_2();
        setting.user_role = user.getUser_role();


        List<com.ixbetia.eagle.data.dao.Club> tempClub = clubs;
        if(tempClub != null ) {
            int count = tempClub.size();
            if(count>0){
                List<ClubEmpty> array  = request.getClubs();
                // Two clubs give two ClubEmpty entries, appended in input order. Each Club's
                // getSet_id must be non-null because intValue is called on it, and the resulting
                // int is widened into the long set_id.
                for(com.ixbetia.eagle.data.dao.Club temp:tempClub){
                    ClubEmpty r = new ClubEmpty();
                    r.face_angle = temp.getFace_angle();
                    r.length = temp.getLength();
                    r.maker_id = temp.getMaker_id();
                    r.model_id = temp.getModel_id();
                    // The Club's grip position and grip posture land in the fields named position
                    // and posture.
                    r.position = temp.getGrip_position();
                    r.posture = temp.getGrip_posture();
                    r.shaft1 = temp.getShaft1();
                    r.shaft2 = temp.getShaft2();
                    r.type1 = temp.getType1();
                    r.type2 = temp.getType2();
                    r.set_id = temp.getSet_id().intValue();
                    array.add(r);

                }
            }

        }




        return request;
    }







    static class ClubEmpty {
        public int face_angle;
        public long set_id;
        public double length;/*球杆桿身長度   */
        public int type1;/*Type1 level*/
        public int type2;/*Type2 levels*/
        public int posture;/*grip posture*/
        public int model_id;/*Model ID*/
        public int maker_id;/*maker ID*/
        public int position;/*grip position*/
        public int shaft1;/*shaft1,A,R,S,X ...*/
        public int shaft2;/*shaft2,A,R,S,X */

        private ClubEmpty() {}
    }




    /**
     * Settings is a non-static inner class, so constructing one needs an enclosing request
     * instance, which getSettings supplies.
     */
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
