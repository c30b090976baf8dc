/*
 * Wraps one Club's settings for an update call. The constructor copies the stored club, including
 * its id, into the single slot of a one-element Clubs array and keeps the sub-user generated id
 * given by the caller. Callers read the values back through getters, because the fields are
 * package-private.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.data.dao.Club;

public class UpdateClubRequest extends BaseRequest {

    /**
     * The array length is fixed at one, and only index 0 is filled.
     */
    Clubs[] clubs = new Clubs[1];
    /**
     * May be null, since the constructor stores whatever it receives.
     */
    Long subuser_generated_id;

    public Clubs[] getClubs() {
        return clubs;
    }

    public Long getSubuser_generated_id() {
        return subuser_generated_id;
    }


    public UpdateClubRequest(Club club, Long subuser_generated_id) {
        clubs[0] = new Clubs();
        clubs[0].face_angle =  club.getFace_angle();
        clubs[0].id = club.getS_id();
        clubs[0].length = club.getLength();
        clubs[0].maker_id =club.getMaker_id();
        clubs[0].model_id = club.getModel_id();
        // The Club's grip position and posture land in the fields position and posture. Its shaft
        // and type values go into the underscored fields shaft_1, shaft_2, type_1 and type_2.
        clubs[0].position = club.getGrip_position();
        clubs[0].posture = club.getGrip_posture();
        clubs[0].shaft_1 = club.getShaft1();
        clubs[0].shaft_2 = club.getShaft2();
        clubs[0].type_1 = club.getType1();
        clubs[0].type_2 = club.getType2();
        this.subuser_generated_id = subuser_generated_id;
    }

    public static class Clubs {
        long id;
        int set_id;
        double length;/*球杆桿身長度    */
        int type_1;/*Type1 level*/
        int type_2;/*Type2 levels*/
        int posture;/*grip posture*/
        int model_id;/*Model ID*/
        int maker_id;/*maker ID*/
        int face_angle;
        int position;/*grip position*/
        int shaft_1;/*shaft1,A,R,S,X ...*/
        int shaft_2;/*shaft2,A,R,S,X */

        public int getFace_angle() {
            return face_angle;
        }

        public long getId() {
            return id;
        }

        public double getLength() {
            return length;
        }

        public int getMaker_id() {
            return maker_id;
        }

        public int getModel_id() {
            return model_id;
        }

        public int getPosition() {
            return position;
        }

        public int getPosture() {
            return posture;
        }

        public int getSet_id() {
            return set_id;
        }

        public int getShaft_1() {
            return shaft_1;
        }

        public int getShaft_2() {
            return shaft_2;
        }

        public int getType_1() {
            return type_1;
        }

        public int getType_2() {
            return type_2;
        }
    }


}
