/*
 * Copies a stored swing's analysis values into a flat Swing body for an update call, together with
 * the swing's s_id and the device identifier. The constructor does all the copying, and
 * createRequest only forwards to it. Callers read values back through getSwing, getSwing_id and
 * the Swing getters, because the fields are package-private. Each value is taken once at
 * construction, so later changes to the stored swing do not show here.
 */
package com.ixbetia.eagle.net.request;

import unnamed.AppForegroundUtils;

public class UpdateSwingExtraRequest extends BaseRequest {
    /**
     * The constructor always creates this, so it is non-null right after construction.
     */
    Swing swing;

    long swing_id;


    /*
    唯一的构造函数
     */
    public UpdateSwingExtraRequest(com.ixbetia.eagle.data.dao.Swing realSwing) {
        // Many target names are shorter than the stored swing's getters, so check the getter on
        // each line before renaming anything. For example, hip_rotation_after comes from
        // getHip_rotation_too_late_after_transition and hip_rotation_before comes from
        // getHip_rotation_over_before_transition.
        swing = new Swing();
        swing.bezier_mid_x = realSwing.getBezierControllerX();
        swing.impact_speed = realSwing.getImpact_speed();
        // client_id comes from getL_id, while swing_id below comes from getS_id. Swapping the two
        // would send the wrong identifier in each place.
        swing.client_id = realSwing.getL_id();
        swing.hip_rotation_after = realSwing.getHip_rotation_too_late_after_transition();
        swing.bezier_mid_y = realSwing.getBezierControllerY();
        swing.hand_speed = realSwing.getHand_speed();
        // end_club_posture and up_club_posture come from the endswing and upswing club posture
        // getters. end_time comes later, from getEndswing_time.
        swing.end_club_posture = realSwing.getEndswing_club_posture();
        swing.up_club_posture = realSwing.getUpswing_club_posture();
        swing.up_down_GOF = realSwing.getUp_down_swing_GOF();
        swing.client_created = realSwing.getClient_created();
        swing.club_posture = realSwing.getClub_posture();
        swing.club_shaft_1 = realSwing.getClub_shaft_1();
        // The up_ fields come from the first-half animation getters: up_start_frame, up_end_frame
        // and up_samples. The down_ fields come from the second-half getters: down_start_frame,
        // down_end_frame and down_samples.
        swing.down_end_frame = realSwing.getSecond_half_animation_end_frame();
        swing.is_favorite = realSwing.getIs_favorite();
        swing.is_hip_open = realSwing.getIs_hip_open();
        // The six bezier_ fields come from getBezierStartX/Y, getBezierControllerX/Y and
        // getBezierEndX/Y. The controller point is stored as bezier_mid_x and bezier_mid_y.
        swing.bezier_start_x = realSwing.getBezierStartX();
        swing.down_radius_wide = realSwing.getDown_swing_radius_wide();
        swing.club_position = realSwing.getClub_position();
        swing.impact_detect = realSwing.getImpact_detect();
        swing.twist_rotation_rate = realSwing.getTwist_rotation_rate();
        swing.twist_time = realSwing.getTwist_time();
        swing.down_samples = realSwing.getSecond_half_animation_sample_point_number();
        swing.club_face_gesture_GOF = realSwing.getClub_face_gesture_GOF();
        swing.club_type_1 = realSwing.getClub_type_1();
        swing.hand = realSwing.getHand();
        // More renamed sources: getSwing_trace_direction fills trace_direction,
        // getUp_down_swing_GOF fills up_down_GOF, getBack_swing_radius_narrow fills
        // back_radius_narrow, and getDown_swing_radius_wide fills down_radius_wide.
        swing.trace_direction = realSwing.getSwing_trace_direction();
        swing.up_start_frame = realSwing.getFirst_half_animation_start_frame();
        swing.swing_type = realSwing.getSwing_type();
        swing.geo_lat = realSwing.getGeo_lat();
        swing.up_end_frame = realSwing.getFirst_half_animation_end_frame();
        swing.score = realSwing.getScore();
        swing.hip_rotation_before = realSwing.getHip_rotation_over_before_transition();
        // up_A_time, up_B_time and down_impact_time come from getUpswing_A_time, getUpswing_B_time
        // and getDownswing_impact_time.
        swing.up_A_time = realSwing.getUpswing_A_time();
        swing.transition_tempo_fast = realSwing.getTransition_tempo_fast();
        swing.notes = realSwing.getNotes();
        swing.face_angle = realSwing.getFace_angle();
        swing.top_holding_time = realSwing.getTop_holding_time();
        swing.club_type_2 = realSwing.getClub_type_2();
        swing.bezier_end_x = realSwing.getBezierEndX();
        swing.club_length = realSwing.getClub_length();
        swing.down_start_frame = realSwing.getSecond_half_animation_start_frame();
        swing.geo_lon = realSwing.getGeo_lon();
        swing.up_B_time = realSwing.getUpswing_B_time();
        swing.up_samples = realSwing.getFirst_half_animation_sample_point_number();
        swing.bezier_start_y = realSwing.getBezierStartY();
        swing.down_impact_time = realSwing.getDownswing_impact_time();
        swing.maker_id = realSwing.getMaker_id();
        swing.user_height = realSwing.getUser_height();
        swing.model_id = realSwing.getModel_id();
        swing.back_radius_narrow = realSwing.getBack_swing_radius_narrow();
        swing.bezier_end_y = realSwing.getBezierEndY();
        swing.back_tempo_slow = realSwing.getBack_swing_tempo_slow();
        swing.club_shaft_2 = realSwing.getClub_shaft_2();
        swing.end_time = realSwing.getEndswing_time();
        swing.hand_fit = realSwing.getHand_fit();

        // The s_id goes into the outer request rather than into Swing, so it travels beside the
        // swing body instead of inside it.
        swing_id = realSwing.getS_id();

        // device_identifier is inherited from the BaseRequest chain. It takes the value that
        // AppForegroundUtils.deviceIdentifier holds at construction, and a later change to that
        // static field does not update this request.
        device_identifier  = AppForegroundUtils.deviceIdentifier;
    }

    /**
     * Same as calling new UpdateSwingExtraRequest(realSwing); it adds no checks or defaults.
     */
    public static UpdateSwingExtraRequest createRequest(com.ixbetia.eagle.data.dao.Swing realSwing) {
        return new UpdateSwingExtraRequest(realSwing);
    }

    /**
     * Returns the held Swing itself, so changes made through it alter what this request carries.
     */
    public Swing getSwing() {
        return swing;
    }

    public long getSwing_id() {
        return swing_id;
    }

    /**
     * Flat holder of one swing's values, filled by the enclosing constructor. Each field is
     * package-private and has a matching getter below.
     */
    public static class Swing {

        int    client_session_id;
        long client_id;
        long client_created;
        int swing_type;
        int transition_tempo_fast;
        int hand;/*handedness*/
        double back_tempo_slow;
        int up_start_frame;
        int up_end_frame;
        int up_samples;
        int down_start_frame;
        int down_end_frame;
        int down_samples;
        double face_angle;
        double club_face_gesture_GOF;
        double up_club_posture;
        double end_club_posture;
        double club_length; /* ClubLength   */
        double club_posture;/* ClubPosture  */
        double club_position; /* ClubPosition  */
        int club_shaft_1; /*Club Shaft 1*/
        int club_shaft_2; /*Club Shaft 2*/
        int club_type_1;/*ClubType1*/
        int club_type_2;/*ClubType2*/
        int impact_detect;
        double impact_speed;
        double hip_rotation_before;
        double hip_rotation_after;
        double hand_speed;
        double hand_fit;
        double up_down_GOF;
        double top_holding_time;
        double up_A_time;
        double up_B_time;
        double down_impact_time;
        double bezier_end_x;
        double bezier_end_y;
        double bezier_mid_x;
        double bezier_mid_y;
        double bezier_start_x;
        double bezier_start_y;
        double end_time;
        /**
         * Flags such as is_favorite and is_hip_open are stored as ints, taking whatever value the
         * stored swing's getter returned.
         */
        int is_favorite;
        double score;
        String notes;
        int trace_direction;
        int back_radius_narrow;
        int down_radius_wide;
        double twist_rotation_rate;
        double twist_time;
        double user_height;
        int model_id;
        int maker_id;
        int is_hip_open;
        double geo_lat;
        double geo_lon;

        /**
         * The getters return the values captured at construction and compute nothing.
         */
        public int getBack_radius_narrow() {
            return back_radius_narrow;
        }

        public double getBack_tempo_slow() {
            return back_tempo_slow;
        }

        public double getBezier_end_x() {
            return bezier_end_x;
        }

        public double getBezier_end_y() {
            return bezier_end_y;
        }

        public double getBezier_mid_x() {
            return bezier_mid_x;
        }

        public double getBezier_mid_y() {
            return bezier_mid_y;
        }

        public double getBezier_start_x() {
            return bezier_start_x;
        }

        public double getBezier_start_y() {
            return bezier_start_y;
        }

        public long getClient_created() {
            return client_created;
        }

        public long getClient_id() {
            return client_id;
        }

        public int getClient_session_id() {
            return client_session_id;
        }

        public double getClub_face_gesture_GOF() {
            return club_face_gesture_GOF;
        }

        public double getClub_length() {
            return club_length;
        }

        public double getClub_position() {
            return club_position;
        }

        public double getClub_posture() {
            return club_posture;
        }

        public int getClub_shaft_1() {
            return club_shaft_1;
        }

        public int getClub_shaft_2() {
            return club_shaft_2;
        }

        public int getClub_type_1() {
            return club_type_1;
        }

        public int getClub_type_2() {
            return club_type_2;
        }

        public int getDown_end_frame() {
            return down_end_frame;
        }

        public double getDown_impact_time() {
            return down_impact_time;
        }

        public int getDown_radius_wide() {
            return down_radius_wide;
        }

        public int getDown_samples() {
            return down_samples;
        }

        public int getDown_start_frame() {
            return down_start_frame;
        }

        public double getEnd_club_posture() {
            return end_club_posture;
        }

        public double getEnd_time() {
            return end_time;
        }

        public double getFace_angle() {
            return face_angle;
        }

        public double getGeo_lat() {
            return geo_lat;
        }

        public double getGeo_lon() {
            return geo_lon;
        }

        public int getHand() {
            return hand;
        }

        public double getHand_fit() {
            return hand_fit;
        }

        public double getHand_speed() {
            return hand_speed;
        }

        public double getHip_rotation_after() {
            return hip_rotation_after;
        }

        public double getHip_rotation_before() {
            return hip_rotation_before;
        }

        public int getImpact_detect() {
            return impact_detect;
        }

        public double getImpact_speed() {
            return impact_speed;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public int getIs_hip_open() {
            return is_hip_open;
        }

        public int getMaker_id() {
            return maker_id;
        }

        public int getModel_id() {
            return model_id;
        }

        /**
         * Returns whatever getNotes gave at construction, including null.
         */
        public String getNotes() {
            return notes;
        }

        public double getScore() {
            return score;
        }

        public int getSwing_type() {
            return swing_type;
        }

        public double getTop_holding_time() {
            return top_holding_time;
        }

        public int getTrace_direction() {
            return trace_direction;
        }

        public int getTransition_tempo_fast() {
            return transition_tempo_fast;
        }

        public double getTwist_rotation_rate() {
            return twist_rotation_rate;
        }

        public double getTwist_time() {
            return twist_time;
        }

        public double getUp_A_time() {
            return up_A_time;
        }

        public double getUp_B_time() {
            return up_B_time;
        }

        public double getUp_club_posture() {
            return up_club_posture;
        }

        public double getUp_down_GOF() {
            return up_down_GOF;
        }

        public int getUp_end_frame() {
            return up_end_frame;
        }

        public int getUp_samples() {
            return up_samples;
        }

        public int getUp_start_frame() {
            return up_start_frame;
        }

        /**
         * Comes from the stored swing's getUser_height, not from the current user record.
         */
        public double getUser_height() {
            return user_height;
        }
    }

}
