/*
 * Turns one swing record held as a JSONObject into a Swing entity plus its origin string.
 * parseSwing renders the object back to JSON text, lets Gson fill a TempSwingData whose field
 * names match the JSON keys, and copies those values into Swing through setters. The has_video
 * flag is converted from an int to a boolean on the way. Origin is not set on Swing; it is
 * returned beside it as the pair's second element.
 */
package com.ixbetia.eagle.data;

import android.util.Pair;

import com.google.gson.Gson;
import com.ixbetia.eagle.data.dao.Swing;

import java.io.Serializable;

import org.json.JSONObject;

public class ProPackageSwingHelper {

    /**
     * Keys missing from the JSON leave TempSwingData fields at Java defaults (0, 0.0, null), and
     * those defaults are copied into Swing as if they had been sent.
     */
    public static Pair<Swing, String> parseSwing(JSONObject jsonObject) {
        Swing swing = new Swing();
        // A fresh Gson is built per call; it carries no custom adapters, so only plain field-name
        // matching applies.
        Gson gson = new Gson();
        // Goes through toString because Gson reads JSON text, not org.json objects. A value that
        // fits no declared field type, such as a fraction in an int field, makes fromJson throw
        // and nothing is returned.
        TempSwingData tempSwingData = gson.fromJson(jsonObject.toString(), TempSwingData.class);
        // A value reaches Swing only through a setter call in this list; a field added to
        // TempSwingData is ignored until it is copied here too.
        swing.setDay(tempSwingData.day);
        swing.setFace_angle(tempSwingData.face_angle);
        swing.setClub_shaft_1(tempSwingData.club_shaft_1);
        swing.setClub_length(tempSwingData.club_length);
        swing.setYear(tempSwingData.year);
        swing.setScore(tempSwingData.score);
        swing.setS_user_id(tempSwingData.s_user_id);
        swing.setGeo_lat(tempSwingData.geo_lat);
        swing.setUser_height(tempSwingData.user_height);
        swing.setSwing_type(tempSwingData.swing_type);
        swing.setIs_hip_open(tempSwingData.is_hip_open);
        swing.setClub_type_2(tempSwingData.club_type_2);
        swing.setModel_id(tempSwingData.model_id);
        // Only exactly 1 means a video exists; 0 or any other number becomes false.
        if(tempSwingData.has_video == 1)
            swing.setHas_video(true);
        else
            swing.setHas_video(false);
        swing.setClient_created(tempSwingData.client_created);
        swing.setClub_type_1(tempSwingData.club_type_1);
        swing.setGeo_lon(tempSwingData.geo_lon);
        swing.setIs_favorite(tempSwingData.is_favorite);
        swing.setL_id(tempSwingData.l_id);
        swing.setUser_id(tempSwingData.user_id);
        swing.setMonth(tempSwingData.month);
        swing.setClub_position(tempSwingData.club_position);
        swing.setHand(tempSwingData.hand);
        swing.setIs_save(tempSwingData.is_save);
        swing.setS_id(tempSwingData.s_id);
        swing.setMaker_id(tempSwingData.maker_id);
        swing.setClub_posture(tempSwingData.club_posture);
        swing.setClub_shaft_2(tempSwingData.club_shaft_2);
        swing.setBezierStartX(tempSwingData.bezierStartX);
        swing.setBack_swing_tempo_slow(tempSwingData.back_swing_tempo_slow);
        swing.setSwing_trace_direction(tempSwingData.swing_trace_direction);
        swing.setHand_fit(tempSwingData.hand_fit);
        swing.setEndswing_club_posture(tempSwingData.endswing_club_posture);
        swing.setFirst_half_animation_sample_point_number(tempSwingData.first_half_animation_sample_point_number);
        swing.setBezierEndX(tempSwingData.bezierEndX);
        swing.setUpswing_club_posture(tempSwingData.upswing_club_posture);
        swing.setImpact_speed(tempSwingData.impact_speed);
        swing.setTop_holding_time(tempSwingData.top_holding_time);
        swing.setEndswing_time(tempSwingData.endswing_time);
        swing.setBezierEndX(tempSwingData.bezierEndX);
        swing.setNotes(tempSwingData.notes);
        swing.setImpact_detect(tempSwingData.impact_detect);
        swing.setBezierStartY(tempSwingData.bezierStartY);
        swing.setHip_rotation_too_late_after_transition(tempSwingData.hip_rotation_too_late_after_transition);
        swing.setSecond_half_animation_end_frame(tempSwingData.second_half_animation_end_frame);
        swing.setSecond_half_animation_start_frame(tempSwingData.second_half_animation_start_frame);
        swing.setBezierControllerX(tempSwingData.bezierControllerX);
        swing.setTwist_time(tempSwingData.twist_time);
        swing.setUp_down_swing_GOF(tempSwingData.up_down_swing_GOF);
        swing.setBezierControllerX(tempSwingData.bezierControllerX);
        swing.setClub_face_gesture_GOF(tempSwingData.club_face_gesture_GOF);
        swing.setTwist_rotation_rate(tempSwingData.twist_rotation_rate);
        swing.setUpswing_B_time(tempSwingData.upswing_B_time);
        swing.setHip_rotation_over_before_transition(tempSwingData.hip_rotation_over_before_transition);
        swing.setTransition_tempo_fast(tempSwingData.transition_tempo_fast);
        swing.setSecond_half_animation_sample_point_number(tempSwingData.second_half_animation_sample_point_number);
        swing.setFirst_half_animation_start_frame(tempSwingData.first_half_animation_start_frame);
        swing.setBack_swing_radius_narrow(tempSwingData.back_swing_radius_narrow);
        swing.setUpswing_A_time(tempSwingData.upswing_A_time);
        swing.setFirst_half_animation_end_frame(tempSwingData.first_half_animation_end_frame);
        swing.setDownswing_impact_time(tempSwingData.downswing_impact_time);
        swing.setDown_swing_radius_wide(tempSwingData.down_swing_radius_wide);
        swing.setBezierEndY(tempSwingData.bezierEndY);
        swing.setHand_plane(tempSwingData.hand_plane);
        swing.setBezierControllerY(tempSwingData.bezierControllerY);
        swing.setHand_speed(tempSwingData.hand_speed);
        swing.setClub_plane(tempSwingData.club_plane);

        // origin comes back as the pair's second element and is null when the JSON has no origin
        // key.
        return new Pair<>(swing, tempSwingData.origin);
    }

    // Gson target for a swing record in the JSON payload.
    class TempSwingData implements Serializable {

        public int back_swing_radius_narrow;
        /**
         * The raw origin string, kept out of Swing and returned next to it.
         */
        public String origin;
        public long device_swing_time;
        public int down_swing_radius_wide;
        public int swing_trace_direction;
        public int hand;
        public int day;
        public int club_type_1;
        public int club_shaft_2;
        public int session_id;
        /**
         * The coordinates use double so fractional degrees parse without loss.
         */
        public double geo_lon;
        public int user_id;
        public int second_half_animation_start_frame;
        public int month;
        public int bezierStartX;
        public int club_position;
        public double downswing_impact_time;
        public int s_id;
        public int club_type_2;
        public int club_posture;
        public double geo_lat;
        public double upswing_A_time;
        public int club_shaft_1;
        public int model_id;
        public double top_holding_time;
        public double back_swing_tempo_slow;
        public int bezierEndX;
        public String notes;
        public int bezierStartY;
        /**
         * Sent as a number, not a JSON boolean, which is why parseSwing converts it.
         */
        public int has_video;
        public double upswing_club_posture;
        public double club_plane;
        public double hip_rotation_too_late_after_transition;
        public double hip_rotation_over_before_transition;
        public double club_face_gesture_GOF;
        public int is_hip_open;
        public double hand_fit;
        public int bezierEndY;
        public int face_angle;
        public int bezierControllerX;
        public double up_down_swing_GOF;
        public double hand_speed;
        public int swing_type;
        public int year;
        public int is_save;
        public double hand_plane;
        public double endswing_time;
        public double endswing_club_posture;
        public int s_user_id;
        public double twist_rotation_rate;
        public int is_favorite;
        public double twist_time;
        public int impact_detect;
        public int first_half_animation_start_frame;
        public double impact_speed;
        /**
         * The only float field; Gson narrows the JSON number to float precision.
         */
        public float user_height;
        public int first_half_animation_end_frame;
        public double upswing_B_time;
        public int score;
        /**
         * Declared long so values beyond the int range parse instead of failing.
         */
        public long client_created;
        public int first_half_animation_sample_point_number;
        public int transition_tempo_fast;
        public int bezierControllerY;
        public int second_half_animation_sample_point_number;
        public int second_half_animation_end_frame;
        public int maker_id;
        /**
         * long for the same reason; copied with setL_id.
         */
        public long l_id;
        public double club_length;
    }
}
