/*
 * Holds every value recorded for one swing in a single serializable object: timing phases,
 * animation frame ranges, tempo and rotation measures, curve coordinates, club and user details,
 * location, date, flags, score and several ids. Most state sits in private fields behind plain
 * getters and setters, filled either one by one or all at once through the long constructor. A
 * second group of public fields after the accessors is read and written directly, and neither
 * constructor sets it. Three setters tie fields together: setClub_maker_id copies into maker_id,
 * setClub_model_id copies into model_id, and setId copies into s_id, each writing 0 for null. The
 * reverse setters do not copy back.
 */
package com.ixbetia.eagle.data.dao;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, including swing_video and video_meta, so
 * writing a Swing with a non-null swing_video needs SwingVideo to be serializable too. The
 * serialization id is computed from the class shape, so adding, removing or retyping a field makes
 * streams written before the change fail to read with InvalidClassException.
 */
public class Swing implements Serializable{

    /**
     * The timing and posture values below are plain doubles that default to 0.0. Nothing here
     * checks their range, so a stored 0.0 cannot be told apart from a value that was never set.
     */
    private double upswing_club_posture;
    private double up_down_swing_GOF;
    private double twist_rotation_rate;
    private double impact_speed;
    private double club_face_gesture_GOF;
    private double endswing_club_posture;
    private double upswing_A_time;
    private double upswing_B_time;
    private double top_holding_time;
    private double twist_time;
    private double downswing_impact_time;
    private double endswing_time;
    /**
     * Frame numbers and sample counts for the two animation halves are stored as given. No code
     * here checks that a start frame comes before its end frame or that a count is positive, and
     * setting one leaves the other two unchanged.
     */
    private int first_half_animation_start_frame;
    private int first_half_animation_end_frame;
    private int first_half_animation_sample_point_number;
    private int second_half_animation_start_frame;
    private int second_half_animation_end_frame;
    private int second_half_animation_sample_point_number;
    /**
     * These swing-shape measures mix types: the radius values and transition_tempo_fast are ints,
     * while back_swing_tempo_slow and the hip rotation values are doubles. Each setter keeps that
     * type, so a double passed for an int field needs a cast.
     */
    private int swing_trace_direction;
    private int back_swing_radius_narrow;
    private int down_swing_radius_wide;
    private double back_swing_tempo_slow;
    private int transition_tempo_fast;
    private double hip_rotation_over_before_transition;
    private double hip_rotation_too_late_after_transition;
    private double hand_speed;
    /**
     * The six bezier fields hold the start, end and controller coordinates as three x/y pairs.
     * They are only stored here, and no curve is computed in this class.
     */
    private double bezierStartX;
    private double bezierStartY;
    private double bezierEndX;
    private double bezierEndY;
    private double bezierControllerX;
    private double bezierControllerY;
    private int impact_detect;
    private double hand_fit;
    private double club_plane;
    private double hand_plane;
    /**
     * notes is the only String among these fields and defaults to null, unlike the numeric fields,
     * which default to 0.
     */
    private String notes;
    /**
     * _id is a boxed Long, so it can be null, which is what Swing() leaves it as. l_id, s_id,
     * s_user_id and user_id are primitive longs and start at 0 instead.
     */
    private Long _id;
    private long l_id;
    private long s_id;
    private long s_user_id;
    private long user_id;
    private long client_created;
    private int swing_type;
    private int club_type_1;
    private int club_type_2;
    private int club_shaft_1;
    private int club_shaft_2;
    private double club_length;
    private double club_posture;
    private double club_position;
    private int hand;
    /**
     * user_height is the only float field, and its getter and setter also use float, so a double
     * must be cast before it is passed to setUser_height.
     */
    private float user_height;
    /**
     * geo_lon and geo_lat both default to 0.0, which a reader cannot tell apart from a real
     * coordinate at that point.
     */
    private double geo_lon;
    private double geo_lat;
    /**
     * The date is kept as three separate ints with no check that they form a real date. month and
     * day take whatever the caller passes, including the default 0.
     */
    private int year;
    private int month;
    private int day;
    private double face_angle;
    /**
     * is_hip_open, is_favorite and is_save are ints rather than booleans, so any int is accepted;
     * has_video below is the only boolean flag.
     */
    private int is_hip_open;
    private int is_favorite;
    private int is_save;
    private double score;
    private boolean has_video;
    /**
     * maker_id and model_id are also written by setClub_maker_id and setClub_model_id further
     * down.
     */
    private int maker_id;
    private int model_id;
    private long client_hour;


    /**
     * Leaves every field at its Java default: numbers are 0, has_video is false, and _id, notes
     * and the object fields are null.
     */
    public Swing() {
    }

    /**
     * Sets only _id; all other fields keep their defaults, so the result carries a key and nothing
     * else.
     */
    public Swing(Long _id) {
        this._id = _id;
    }


    /**
     * Copies each argument into the private field of the same name, in declaration order. Many
     * neighbouring parameters share a type, so swapping two doubles or two ints still compiles and
     * silently stores values in the wrong fields. The public fields, club_maker_id, club_model_id,
     * id and client_id are not parameters and stay null or 0. Because maker_id and model_id are
     * assigned directly, the Integer club ids stay null even when those ints are non-zero.
     */
    public Swing(double upswing_club_posture, double up_down_swing_GOF, double twist_rotation_rate,
                 double impact_speed, double club_face_gesture_GOF, double endswing_club_posture, double upswing_A_time,
                 double upswing_B_time, double top_holding_time, double twist_time, double downswing_impact_time, double endswing_time,
                 int first_half_animation_start_frame, int first_half_animation_end_frame, int first_half_animation_sample_point_number,
                 int second_half_animation_start_frame, int second_half_animation_end_frame,
                 int second_half_animation_sample_point_number, int swing_trace_direction, int back_swing_radius_narrow,
                 int down_swing_radius_wide, double back_swing_tempo_slow, int transition_tempo_fast,
                 double hip_rotation_over_before_transition, double hip_rotation_too_late_after_transition, double hand_speed,
                 double bezierStartX, double bezierStartY, double bezierEndX, double bezierEndY, double bezierControllerX,
                 double bezierControllerY, int impact_detect, double hand_fit, double club_plane, double hand_plane,
                 String notes, Long _id, long l_id, long s_id, long s_user_id, long user_id, long client_created,
                 int swing_type, int club_type_1, int club_type_2, int club_shaft_1, int club_shaft_2, double club_length,
                 double club_posture, double club_position, int hand, float user_height, double geo_lon, double geo_lat,
                 int year, int month, int day, double face_angle, int is_hip_open, int is_favorite, int is_save, double score,
                 boolean has_video, int maker_id, int model_id, long client_hour) {
        this.upswing_club_posture = upswing_club_posture;
        this.up_down_swing_GOF = up_down_swing_GOF;
        this.twist_rotation_rate = twist_rotation_rate;
        this.impact_speed = impact_speed;
        this.club_face_gesture_GOF = club_face_gesture_GOF;
        this.endswing_club_posture = endswing_club_posture;
        this.upswing_A_time = upswing_A_time;
        this.upswing_B_time = upswing_B_time;
        this.top_holding_time = top_holding_time;
        this.twist_time = twist_time;
        this.downswing_impact_time = downswing_impact_time;
        this.endswing_time = endswing_time;
        this.first_half_animation_start_frame = first_half_animation_start_frame;
        this.first_half_animation_end_frame = first_half_animation_end_frame;
        this.first_half_animation_sample_point_number = first_half_animation_sample_point_number;
        this.second_half_animation_start_frame = second_half_animation_start_frame;
        this.second_half_animation_end_frame = second_half_animation_end_frame;
        this.second_half_animation_sample_point_number = second_half_animation_sample_point_number;
        this.swing_trace_direction = swing_trace_direction;
        this.back_swing_radius_narrow = back_swing_radius_narrow;
        this.down_swing_radius_wide = down_swing_radius_wide;
        this.back_swing_tempo_slow = back_swing_tempo_slow;
        this.transition_tempo_fast = transition_tempo_fast;
        this.hip_rotation_over_before_transition = hip_rotation_over_before_transition;
        this.hip_rotation_too_late_after_transition = hip_rotation_too_late_after_transition;
        this.hand_speed = hand_speed;
        this.bezierStartX = bezierStartX;
        this.bezierStartY = bezierStartY;
        this.bezierEndX = bezierEndX;
        this.bezierEndY = bezierEndY;
        this.bezierControllerX = bezierControllerX;
        this.bezierControllerY = bezierControllerY;
        this.impact_detect = impact_detect;
        this.hand_fit = hand_fit;
        this.club_plane = club_plane;
        this.hand_plane = hand_plane;
        this.notes = notes;
        // _id may be passed as null here, which gives the same unset key as Swing().
        this._id = _id;
        this.l_id = l_id;
        this.s_id = s_id;
        this.s_user_id = s_user_id;
        this.user_id = user_id;
        this.client_created = client_created;
        this.swing_type = swing_type;
        this.club_type_1 = club_type_1;
        this.club_type_2 = club_type_2;
        this.club_shaft_1 = club_shaft_1;
        this.club_shaft_2 = club_shaft_2;
        this.club_length = club_length;
        this.club_posture = club_posture;
        this.club_position = club_position;
        this.hand = hand;
        this.user_height = user_height;
        this.geo_lon = geo_lon;
        this.geo_lat = geo_lat;
        this.year = year;
        this.month = month;
        this.day = day;
        this.face_angle = face_angle;
        this.is_hip_open = is_hip_open;
        this.is_favorite = is_favorite;
        this.is_save = is_save;
        this.score = score;
        this.has_video = has_video;
        this.maker_id = maker_id;
        this.model_id = model_id;
        this.client_hour = client_hour;
    }

    public double getUpswing_club_posture() {
        return upswing_club_posture;
    }

    /**
     * Stores the value as passed with no range or consistency check. This holds for every plain
     * setter from here to setClient_hour.
     */
    public void setUpswing_club_posture(double upswing_club_posture) {
        this.upswing_club_posture = upswing_club_posture;
    }

    public double getUp_down_swing_GOF() {
        return up_down_swing_GOF;
    }

    public void setUp_down_swing_GOF(double up_down_swing_GOF) {
        this.up_down_swing_GOF = up_down_swing_GOF;
    }

    public double getTwist_rotation_rate() {
        return twist_rotation_rate;
    }

    public void setTwist_rotation_rate(double twist_rotation_rate) {
        this.twist_rotation_rate = twist_rotation_rate;
    }

    public double getImpact_speed() {
        return impact_speed;
    }

    public void setImpact_speed(double impact_speed) {
        this.impact_speed = impact_speed;
    }

    public double getClub_face_gesture_GOF() {
        return club_face_gesture_GOF;
    }

    public void setClub_face_gesture_GOF(double club_face_gesture_GOF) {
        this.club_face_gesture_GOF = club_face_gesture_GOF;
    }

    public double getEndswing_club_posture() {
        return endswing_club_posture;
    }

    public void setEndswing_club_posture(double endswing_club_posture) {
        this.endswing_club_posture = endswing_club_posture;
    }

    public double getUpswing_A_time() {
        return upswing_A_time;
    }

    public void setUpswing_A_time(double upswing_A_time) {
        this.upswing_A_time = upswing_A_time;
    }

    public double getUpswing_B_time() {
        return upswing_B_time;
    }

    public void setUpswing_B_time(double upswing_B_time) {
        this.upswing_B_time = upswing_B_time;
    }

    public double getTop_holding_time() {
        return top_holding_time;
    }

    public void setTop_holding_time(double top_holding_time) {
        this.top_holding_time = top_holding_time;
    }

    public double getTwist_time() {
        return twist_time;
    }

    public void setTwist_time(double twist_time) {
        this.twist_time = twist_time;
    }

    public double getDownswing_impact_time() {
        return downswing_impact_time;
    }

    public void setDownswing_impact_time(double downswing_impact_time) {
        this.downswing_impact_time = downswing_impact_time;
    }

    public double getEndswing_time() {
        return endswing_time;
    }

    public void setEndswing_time(double endswing_time) {
        this.endswing_time = endswing_time;
    }

    public int getFirst_half_animation_start_frame() {
        return first_half_animation_start_frame;
    }

    public void setFirst_half_animation_start_frame(int first_half_animation_start_frame) {
        this.first_half_animation_start_frame = first_half_animation_start_frame;
    }

    public int getFirst_half_animation_end_frame() {
        return first_half_animation_end_frame;
    }

    public void setFirst_half_animation_end_frame(int first_half_animation_end_frame) {
        this.first_half_animation_end_frame = first_half_animation_end_frame;
    }

    public int getFirst_half_animation_sample_point_number() {
        return first_half_animation_sample_point_number;
    }

    public void setFirst_half_animation_sample_point_number(int first_half_animation_sample_point_number) {
        this.first_half_animation_sample_point_number = first_half_animation_sample_point_number;
    }

    public int getSecond_half_animation_start_frame() {
        return second_half_animation_start_frame;
    }

    public void setSecond_half_animation_start_frame(int second_half_animation_start_frame) {
        this.second_half_animation_start_frame = second_half_animation_start_frame;
    }

    public int getSecond_half_animation_end_frame() {
        return second_half_animation_end_frame;
    }

    public void setSecond_half_animation_end_frame(int second_half_animation_end_frame) {
        this.second_half_animation_end_frame = second_half_animation_end_frame;
    }

    public int getSecond_half_animation_sample_point_number() {
        return second_half_animation_sample_point_number;
    }

    public void setSecond_half_animation_sample_point_number(int second_half_animation_sample_point_number) {
        this.second_half_animation_sample_point_number = second_half_animation_sample_point_number;
    }

    public int getSwing_trace_direction() {
        return swing_trace_direction;
    }

    public void setSwing_trace_direction(int swing_trace_direction) {
        this.swing_trace_direction = swing_trace_direction;
    }

    public int getBack_swing_radius_narrow() {
        return back_swing_radius_narrow;
    }

    public void setBack_swing_radius_narrow(int back_swing_radius_narrow) {
        this.back_swing_radius_narrow = back_swing_radius_narrow;
    }

    public int getDown_swing_radius_wide() {
        return down_swing_radius_wide;
    }

    public void setDown_swing_radius_wide(int down_swing_radius_wide) {
        this.down_swing_radius_wide = down_swing_radius_wide;
    }

    public double getBack_swing_tempo_slow() {
        return back_swing_tempo_slow;
    }

    public void setBack_swing_tempo_slow(double back_swing_tempo_slow) {
        this.back_swing_tempo_slow = back_swing_tempo_slow;
    }

    public int getTransition_tempo_fast() {
        return transition_tempo_fast;
    }

    public void setTransition_tempo_fast(int transition_tempo_fast) {
        this.transition_tempo_fast = transition_tempo_fast;
    }

    public double getHip_rotation_over_before_transition() {
        return hip_rotation_over_before_transition;
    }

    public void setHip_rotation_over_before_transition(double hip_rotation_over_before_transition) {
        this.hip_rotation_over_before_transition = hip_rotation_over_before_transition;
    }

    public double getHip_rotation_too_late_after_transition() {
        return hip_rotation_too_late_after_transition;
    }

    public void setHip_rotation_too_late_after_transition(double hip_rotation_too_late_after_transition) {
        this.hip_rotation_too_late_after_transition = hip_rotation_too_late_after_transition;
    }

    public double getHand_speed() {
        return hand_speed;
    }

    public void setHand_speed(double hand_speed) {
        this.hand_speed = hand_speed;
    }

    public double getBezierStartX() {
        return bezierStartX;
    }

    public void setBezierStartX(double bezierStartX) {
        this.bezierStartX = bezierStartX;
    }

    public double getBezierStartY() {
        return bezierStartY;
    }

    public void setBezierStartY(double bezierStartY) {
        this.bezierStartY = bezierStartY;
    }

    public double getBezierEndX() {
        return bezierEndX;
    }

    public void setBezierEndX(double bezierEndX) {
        this.bezierEndX = bezierEndX;
    }

    public double getBezierEndY() {
        return bezierEndY;
    }

    public void setBezierEndY(double bezierEndY) {
        this.bezierEndY = bezierEndY;
    }

    public double getBezierControllerX() {
        return bezierControllerX;
    }

    public void setBezierControllerX(double bezierControllerX) {
        this.bezierControllerX = bezierControllerX;
    }

    public double getBezierControllerY() {
        return bezierControllerY;
    }

    public void setBezierControllerY(double bezierControllerY) {
        this.bezierControllerY = bezierControllerY;
    }

    public int getImpact_detect() {
        return impact_detect;
    }

    public void setImpact_detect(int impact_detect) {
        this.impact_detect = impact_detect;
    }

    public double getHand_fit() {
        return hand_fit;
    }

    public void setHand_fit(double hand_fit) {
        this.hand_fit = hand_fit;
    }

    public double getClub_plane() {
        return club_plane;
    }

    public void setClub_plane(double club_plane) {
        this.club_plane = club_plane;
    }

    public double getHand_plane() {
        return hand_plane;
    }

    public void setHand_plane(double hand_plane) {
        this.hand_plane = hand_plane;
    }

    /**
     * May return null, both after Swing() and when null was passed to the constructor or to
     * setNotes.
     */
    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Returns the boxed key, so a caller that unboxes it to long gets a NullPointerException when
     * it is null, as it is after Swing().
     */
    public Long get_id() {
        return _id;
    }

    /**
     * Accepts null, which clears the key; it does not touch id, s_id or l_id.
     */
    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getL_id() {
        return l_id;
    }

    public void setL_id(long l_id) {
        this.l_id = l_id;
    }

    public long getS_id() {
        return s_id;
    }

    /**
     * Also reached through setId, which passes 0 for a null id. Calling setS_id directly leaves id
     * unchanged, so getId and getS_id can differ afterwards.
     */
    public void setS_id(long s_id) {
        this.s_id = s_id;
    }

    public long getS_user_id() {
        return s_user_id;
    }

    public void setS_user_id(long s_user_id) {
        this.s_user_id = s_user_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getClient_created() {
        return client_created;
    }

    public void setClient_created(long client_created) {
        this.client_created = client_created;
    }

    public int getSwing_type() {
        return swing_type;
    }

    public void setSwing_type(int swing_type) {
        this.swing_type = swing_type;
    }

    public int getClub_type_1() {
        return club_type_1;
    }

    public void setClub_type_1(int club_type_1) {
        this.club_type_1 = club_type_1;
    }

    public int getClub_type_2() {
        return club_type_2;
    }

    public void setClub_type_2(int club_type_2) {
        this.club_type_2 = club_type_2;
    }

    public int getClub_shaft_1() {
        return club_shaft_1;
    }

    public void setClub_shaft_1(int club_shaft_1) {
        this.club_shaft_1 = club_shaft_1;
    }

    public int getClub_shaft_2() {
        return club_shaft_2;
    }

    public void setClub_shaft_2(int club_shaft_2) {
        this.club_shaft_2 = club_shaft_2;
    }

    public double getClub_length() {
        return club_length;
    }

    public void setClub_length(double club_length) {
        this.club_length = club_length;
    }

    public double getClub_posture() {
        return club_posture;
    }

    public void setClub_posture(double club_posture) {
        this.club_posture = club_posture;
    }

    public double getClub_position() {
        return club_position;
    }

    public void setClub_position(double club_position) {
        this.club_position = club_position;
    }

    public int getHand() {
        return hand;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

    public float getUser_height() {
        return user_height;
    }

    public void setUser_height(float user_height) {
        this.user_height = user_height;
    }

    public double getGeo_lon() {
        return geo_lon;
    }

    public void setGeo_lon(double geo_lon) {
        this.geo_lon = geo_lon;
    }

    public double getGeo_lat() {
        return geo_lat;
    }

    public void setGeo_lat(double geo_lat) {
        this.geo_lat = geo_lat;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public double getFace_angle() {
        return face_angle;

    }

    public void setFace_angle(double face_angle) {
        this.face_angle = face_angle;
    }

    public int getIs_hip_open() {
        return is_hip_open;
    }

    public void setIs_hip_open(int is_hip_open) {
        this.is_hip_open = is_hip_open;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getIs_save() {
        return is_save;
    }

    public void setIs_save(int is_save) {
        this.is_save = is_save;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /**
     * Returns false both for a swing recorded without video and for one whose flag was never set.
     */
    public boolean getHas_video() {
        return has_video;
    }

    public void setHas_video(boolean has_video) {
        this.has_video = has_video;
    }

    public int getMaker_id() {
        return maker_id;
    }

    /**
     * Writes only maker_id; club_maker_id keeps its old value, so the two drift apart unless
     * setClub_maker_id is used.
     */
    public void setMaker_id(int maker_id) {
        this.maker_id = maker_id;
    }

    public int getModel_id() {
        return model_id;
    }

    /**
     * Writes only model_id; club_model_id keeps its old value, so getClub_model_id may still
     * return null or an older number.
     */
    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public long getClient_hour() {
        return client_hour;
    }

    public void setClient_hour(long client_hour) {
        this.client_hour = client_hour;
    }

    /**
     * A nested holder for two public String fields, both null by default. Because it is static, it
     * can be created and serialized without a Swing.
     */
    public static class VideoMeta implements Serializable {

        public String effect_params;
        public String marks;
    }

    /**
     * swing_video and video_meta are public object fields with no accessors, and neither
     * constructor sets them, so both stay null until they are assigned directly.
     */
    public SwingVideo swing_video;
    public VideoMeta video_meta;

    /**
     * The uuid strings are also public and null by default, and no code in this class relates them
     * to the numeric ids above.
     */
    public String user_uuid;
    public String uuid;

    /**
     * Several public fields have names close to private ones above, such as back_tempo_slow and
     * back_swing_tempo_slow, or up_A_time and upswing_A_time. No code copies between them, so
     * writing one leaves its counterpart unchanged.
     */
    public double back_tempo_slow;
    public double down_impact_time;

    /**
     * The up and down frame and sample fields are independent public ints; the animation getters
     * above do not read them.
     */
    public int up_end_frame;
    public int up_start_frame;

    public int down_end_frame;
    public int down_start_frame;

    public double up_A_time;
    public double up_B_time;
    public double end_time;
    public double up_club_posture;
    public double end_club_posture;

    public int up_samples;
    public int down_samples;

    public double up_down_GOF;

    public double tempo;
    /**
     * trace_direction is a double here while swing_trace_direction above is an int, so copying
     * from this field into that one needs a cast.
     */
    public double trace_direction;
    public double hip_rotation_before;
    public double hip_rotation_after;
    public int back_radius_narrow;
    public int down_radius_wide;
    /**
     * swing_origin_size is public and has no accessor or related field in this class.
     */
    public int swing_origin_size;
    /**
     * The club ids are boxed Integers that start null, while maker_id and model_id start at 0.
     * Only the setters below link each pair.
     */
    private Integer club_maker_id;
    private Integer club_model_id;

    /**
     * Returns null until setClub_maker_id is called, even if the full constructor or setMaker_id
     * stored a non-zero maker_id.
     */
    public Integer getClub_maker_id() {
        return club_maker_id;
    }

    // also mirrors the value into maker_id
    public void setClub_maker_id(Integer club_maker_id) {
        // Example: setClub_maker_id(7) stores 7 in both fields, and a later setClub_maker_id(null)
        // leaves club_maker_id null and maker_id 0.
        this.club_maker_id = club_maker_id;
        // A null argument sets maker_id to 0, its default, since an int cannot hold null.
        maker_id = this.club_maker_id == null ? 0 : this.club_maker_id;
    }

    /**
     * Returns null until setClub_model_id is called, whatever model_id holds.
     */
    public Integer getClub_model_id() {
        return club_model_id;
    }

    // also mirrors the value into model_id
    public void setClub_model_id(Integer club_model_id) {
        // The next line reads the parameter rather than the field, which gives the same value
        // because the field was just set to it. For example, setClub_model_id(12) leaves both ids
        // at 12.
        this.club_model_id = club_model_id;
        // As with the maker id, a null argument sets model_id to 0, its default.
        model_id = club_model_id == null ? 0 : club_model_id;
    }

    /**
     * id is a boxed key separate from _id; only setId writes it, and setId also updates s_id.
     */
    private Long id;

    /**
     * Returns null until setId is called with a value; setting s_id directly does not fill it.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        // Example: setId(42L) makes both getId() and getS_id() return 42.
        this.id = id;
        // setS_id takes a primitive long, so setId(null) sets s_id to 0, its default. A non-null
        // id always leaves s_id equal to it.
        setS_id(id == null ? 0L : id);
    }

    /**
     * client_id is a boxed Long that starts null, and nothing in the class reads or writes it
     * except its own getter and setter.
     */
    private Long client_id;

    public Long getClient_id() {
        return client_id;
    }

    public void setClient_id(Long client_id) {
        this.client_id = client_id;
    }

}
