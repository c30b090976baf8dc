/*
 * Non-instantiable holder of content-provider URIs and column-name arrays for four tables: users,
 * swing_videos, swings and origins. Each nested class implements BaseColumns, whose _ID constant
 * names the same "_id" column that opens every COLUMNS array. The users and swing_videos arrays
 * include the columns that ZgolfDatabaseHelper adds in its version 8 and 11 steps.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public class DbContract {

    /**
     * Private constructor: the class exists only to group the nested constants.
     */
    private DbContract() {}

    public static final class UsersTable implements BaseColumns {
        /**
         * All four URIs share one authority and differ only in the last path segment, which is the
         * table name.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://com.ixbetia.zgolf.data.models.DataStructs/users");

        /**
         * Used as a query projection, this array fixes the cursor's column order, so any
         * index-based read depends on it; user_role and is_golf_coach come from
         * ZgolfDatabaseHelper's version 8 and 11 steps.
         */
        public static final String[] COLUMNS = {"_id", "s_id", "email", "authtoken", "role", "fname", "lname",
                "handstyle", "handindex1", "handindex2", "age", "gender", "right_handed", "create_time",
                "update_time", "height", "grip_posture", "grip_position", "last_sync_time", "impact_detect",
                "video_record", "is_autosave", "is_autocomment", "sound_direct_promot", "tips_promot",
                "is_phone_timer", "power_save", "unit", "auth_status", "goals", "ready_to_swing",
                "facebook_id", "generated_id", "master_user_id", "connected", "connection_confirmed",
                "avatar", "team_id", "synced", "pinyin", "user_role", "is_golf_coach"};


    }

    public static final class SwingVideosTable implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://com.ixbetia.zgolf.data.models.DataStructs/swing_videos");

        /**
         * last_upload_fail_time and upload_fail_count at the end are the columns added by
         * ZgolfDatabaseHelper's version 11 step.
         */
        public static final String[] COLUMNS = {"_id", "sport_type", "swing_id", "marks", "video_url",
                "video_full_path", "video_file_name", "video_content_type", "video_file_size", "duration",
                "frame_rate", "width", "height", "bit_rate", "client_created", "created_at",
                "updated_at", "video_type", "download_state", "orientation", "is_front_camera",
                "last_upload_fail_time", "upload_fail_count"
        };


    }

    public static final class SwingsTable implements BaseColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://com.ixbetia.zgolf.data.models.DataStructs/swings");

        /**
         * Widest projection: ids, club setup, phase timings, animation frame ranges, Bezier points
         * and flags for one swing, with names spelled exactly as listed, mixed case included.
         */
        public static final String[] COLUMNS = {"_id", "s_id", "l_id", "s_user_id", "user_id", "session_id",
                "client_created", "swing_type", "club_type_1", "club_type_2", "club_shaft_1", "club_shaft_2",
                "club_length", "club_posture", "club_position", "hand", "user_height", "geo_lon", "geo_lat",
                "year", "month", "day", "face_angle", "is_hip_open", "is_favorite", "is_save", "score",
                "upswing_club_posture", "up_down_swing_GOF", "twist_rotation_rate", "impact_speed", "club_face_gesture_GOF",
                "endswing_club_posture", "upswing_A_time", "upswing_B_time", "top_holding_time", "twist_time",
                "downswing_impact_time", "endswing_time", "first_half_animation_start_frame",
                "first_half_animation_end_frame","first_half_animation_sample_point_number",
                "second_half_animation_start_frame", "second_half_animation_end_frame",
                "second_half_animation_sample_point_number", "swing_trace_direction",
                "back_swing_radius_narrow", "down_swing_radius_wide", "back_swing_tempo_slow",
                "transition_tempo_fast", "hip_rotation_over_before_transition",
                "hip_rotation_too_late_after_transition", "hand_speed", "bezierStartX", "bezierStartY",
                "bezierEndX", "bezierEndY", "bezierControllerX", "bezierControllerY", "notes"
                , "impact_detect", "maker_id", "model_id", "hand_fit", "device_swing_time",
                "club_plane", "hand_plane", "has_video"};


    }

    public static final class OriginsTable implements BaseColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://com.ixbetia.zgolf.data.models.DataStructs/origins");

        /**
         * Three columns: the row id, the swing the row belongs to, and its origin text.
         */
        public static final String[] COLUMNS = {"_id", "swing_id", "origin"};


    }
}
