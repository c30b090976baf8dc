/*
 * Builds the request body for uploading one recorded golf swing. The static factory supplies the
 * main user's auth token and a device identifier, and the private constructor copies the stored
 * swing's values into a nested ServerSwing object. The constructor also makes two database
 * lookups: one finds the owning user's generated id, which becomes the sub-user id, and one
 * attaches the swing's stored origin data when there is any. The ServerSwing instance exists
 * before the constructor body runs, so every copy step writes straight into it.
 */
package com.ixbetia.eagle.net.request;

import android.text.TextUtils;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Origins;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.util.UserManager;

import unnamed.AppForegroundUtils;

public class UploadSwingRequest extends BaseUploadSwingRequest {


    /**
     * The initializer calls the lazy getter while swing is still null, so a new ServerSwing is
     * created and stored before the constructor body runs; the getter creates another only if the
     * public field is later set to null.
     */
    public ServerSwing swing = getServerSwing();

    public ServerSwing getServerSwing() {
        if (swing == null) {
            swing = new ServerSwing();
        }
        return swing;
    }

    /**
     * A null swing returns at once and leaves the payload at its defaults, with auth_token,
     * device_identifier and subuser_generated_id unset, because those are assigned further down.
     */
    private UploadSwingRequest(Swing swing, String auth_token, String device_identifier) {
        if (swing == null) return;
        // The user row is looked up by the swing's user_id; a generated id of 0 or less is sent as
        // null rather than as a number, so 42 becomes Long 42 while 0 becomes null.
        long generated_id = DBManager.getInstance().findUserById(swing.getUser_id()).getGenerated_id();
        if (generated_id > 0) {
            this.subuser_generated_id = Long.valueOf(generated_id);
        } else {
            this.subuser_generated_id = null;
        }
        // The payload keys are shorter than the entity getters: upswing values go to up_ fields,
        // the first animation half goes to up_start_frame, up_end_frame and up_samples, and the
        // second half goes to the down_ frame and sample fields.
        this.swing.bezier_start_y = swing.getBezierStartY();
        this.swing.client_id = swing.getL_id();
        this.swing.up_down_GOF = swing.getUp_down_swing_GOF();
        this.swing.up_club_posture = swing.getUpswing_club_posture();
        this.swing.model_id = swing.getModel_id();
        this.swing.hand = swing.getHand();
        this.swing.bezier_mid_y = swing.getBezierControllerY();
        this.swing.up_end_frame = swing.getFirst_half_animation_end_frame();
        this.swing.is_hip_open = swing.getIs_hip_open();
        this.swing.club_type_1 = swing.getClub_type_1();
        this.swing.hip_rotation_before = swing.getHip_rotation_over_before_transition();
        this.swing.club_position = swing.getClub_position();
        this.swing.up_B_time = swing.getUpswing_B_time();
        this.swing.club_face_gesture_GOF = swing.getClub_face_gesture_GOF();
        this.swing.club_posture = swing.getClub_posture();
        this.swing.back_radius_narrow = swing.getBack_swing_radius_narrow();
        this.swing.geo_lat = swing.getGeo_lat();
        this.swing.club_type_2 = swing.getClub_type_2();
        this.swing.impact_detect = swing.getImpact_detect();
        this.swing.end_time = swing.getEndswing_time();
        this.swing.end_club_posture = swing.getEndswing_club_posture();
        this.swing.maker_id = swing.getMaker_id();
        this.swing.hand_fit = swing.getHand_fit();
        this.swing.impact_speed = swing.getImpact_speed();
        this.swing.client_session_id = swing.getClient_created();// creation time doubles as session id
        this.swing.bezier_end_x = swing.getBezierEndX();
        this.swing.face_angle = swing.getFace_angle();
        this.swing.client_created = swing.getClient_created();
        this.swing.transition_tempo_fast = swing.getTransition_tempo_fast();
        this.swing.twist_time = swing.getTwist_time();
        this.swing.up_A_time = swing.getUpswing_A_time();
        this.swing.is_favorite = swing.getIs_favorite();
        this.swing.club_shaft_1 = swing.getClub_shaft_1();
        this.swing.hand_speed = swing.getHand_speed();
        this.swing.swing_type = swing.getSwing_type();
        this.swing.down_samples = swing.getSecond_half_animation_sample_point_number();
        // Origin data is looked up separately for this swing; when no row is found or its text is
        // empty, swing_origin_data stays null.
        Origins origin = DBManager.getInstance().findOriginsBySwing(swing);
        if (origin != null && !TextUtils.isEmpty(origin.getOrigin())) {
            this.swing.swing_origin_data = origin.getOrigin();
        }
        this.swing.top_holding_time = swing.getTop_holding_time();
        this.swing.down_impact_time = swing.getDownswing_impact_time();
        this.swing.bezier_end_y = swing.getBezierEndY();
        this.swing.twist_rotation_rate = swing.getTwist_rotation_rate();
        this.swing.score = swing.getScore();
        this.swing.geo_lon = swing.getGeo_lon();
        this.swing.down_radius_wide = swing.getDown_swing_radius_wide();
        this.swing.bezier_mid_x = swing.getBezierControllerX();
        this.swing.club_shaft_2 = swing.getClub_shaft_2();
        this.swing.back_tempo_slow = swing.getBack_swing_tempo_slow();
        this.swing.notes = swing.getNotes();
        this.swing.up_start_frame = swing.getFirst_half_animation_start_frame();
        this.swing.trace_direction = swing.getSwing_trace_direction();
        this.swing.up_samples = swing.getFirst_half_animation_sample_point_number();
        this.swing.user_height = swing.getUser_height();
        this.swing.club_length = swing.getClub_length();
        this.swing.bezier_start_x = swing.getBezierStartX();
        this.swing.hip_rotation_after = swing.getHip_rotation_too_late_after_transition();
        this.swing.hand_plane = swing.getHand_plane();
        this.swing.club_plane = swing.getClub_plane();
        // The token and device identifier come from the factory, not from the swing, so a swing
        // owned by another user is uploaded under the main user's token with that user's generated
        // id attached.
        this.auth_token = auth_token;
        this.device_identifier = device_identifier;
        // down_start_frame and down_end_frame get their values in this block, together with the
        // other second-half and end-of-swing values.
        this.swing.back_radius_narrow = swing.getBack_swing_radius_narrow();
        this.swing.back_tempo_slow = swing.getBack_swing_tempo_slow();
        this.swing.down_end_frame = swing.getSecond_half_animation_end_frame();
        this.swing.down_impact_time = swing.getDownswing_impact_time();
        this.swing.down_radius_wide = swing.getDown_swing_radius_wide();
        this.swing.down_samples = swing.getSecond_half_animation_sample_point_number();
        this.swing.down_start_frame = swing.getSecond_half_animation_start_frame();
        this.swing.end_club_posture = swing.getEndswing_club_posture();
        this.swing.end_time = swing.getEndswing_time();
        this.swing.hip_rotation_after = swing.getHip_rotation_too_late_after_transition();
        this.swing.hip_rotation_before = swing.getHip_rotation_over_before_transition();
    }

    /**
     * The main user's token is read on each call. The device identifier is
     * AppForegroundUtils.prefix with "Golf" appended, so a prefix of "abc" gives "abcGolf". A null
     * swing is passed on and produces the empty payload described at the constructor.
     */
    public static UploadSwingRequest create(Swing swing) {
        return new UploadSwingRequest(swing, UserManager.getInstance().getMainUser().getAuthentication_token(), AppForegroundUtils.prefix + "Golf");
    }

    /**
     * Inner, non-static holder whose public field names are the upload keys; client_id,
     * client_session_id and bezier_end_y are boxed types, so unlike the primitive fields they can
     * be null.
     */
    class ServerSwing {
        /*
        include all params that will be uploaded
         */
        public double bezier_start_y;
        public Long client_id;
        public double up_down_GOF;
        public double up_club_posture;
        public int model_id;
        public int hand;
        public double bezier_mid_y;
        public int up_end_frame;
        public int is_hip_open;
        public int club_type_1;
        public double hip_rotation_before;
        public double club_position;
        public double up_B_time;
        public double club_face_gesture_GOF;
        public double club_posture;
        public int back_radius_narrow;
        public double geo_lat;
        public int club_type_2;
        public int impact_detect;
        public double end_time;
        public double end_club_posture;
        public int maker_id;
        public double hand_fit;
        public double impact_speed;
        /**
         * Gets the same creation value as client_created below, boxed as a Long here and widened
         * to a double there.
         */
        public Long client_session_id;
        public double bezier_end_x;
        public double face_angle;
        public double client_created;
        public int transition_tempo_fast;
        public double twist_time;
        public double up_A_time;
        public int is_favorite;
        public int club_shaft_1;
        public double hand_speed;
        public int swing_type;
        public float down_samples;
        public String swing_origin_data;
        public double top_holding_time;
        public double down_impact_time;
        /**
         * Boxed, unlike the other bezier coordinates, which are primitive doubles.
         */
        public Double bezier_end_y;
        public double twist_rotation_rate;
        public double score;
        public double geo_lon;
        public int down_radius_wide;
        public double bezier_mid_x;
        public int club_shaft_2;
        public double back_tempo_slow;
        public String notes;
        public float up_start_frame;
        public float trace_direction;
        public int up_samples;
        public double user_height;
        public double club_length;
        public double bezier_start_x;
        public double hip_rotation_after;
        public double hand_plane;
        public double club_plane;
        /**
         * Filled only by the second group of assignments at the end of the constructor.
         */
        public int down_end_frame;
        public int down_start_frame;
    }
}
