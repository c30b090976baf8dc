/*
 * Public-field data for one metric screen, with two nested holders. getVideoInstance and
 * getSpeedInstance each return a new empty holder on every call and do not attach it. The caller
 * must assign the holder to videoObj or speedObj, which otherwise stay null.
 */
package com.ixbetia.eagle.ui.view_model.training;

/**
 * What the dashboard child screen shows for one metric of a swing: title, value with unit and
 * colour, goal, the two side captions, the two instruction videos and the speed curves.
 */
public class DashboardChildModel {
    public String child_type_title_string;
    public int back_color;
    public String value;
    public String value_units;
    public String goals_value;
    public String child_left_top_string;
    public String child_right_top_string;
    public String child_left_bottom_string;
    public String child_right_bottom_string;
    /**
     * Null until a caller assigns a holder, such as one from getVideoInstance.
     */
    public VideoObj videoObj;
    public SpeedObj speedObj;

    public VideoObj getVideoInstance() {
        return new VideoObj();
    }

    public SpeedObj getSpeedInstance() {
        return new SpeedObj();
    }

    public static class VideoObj {
        /**
         * Each side carries its own thumbnail, url and cache hash.
         */
        public String left_video_thumb_uri;
        public String left_video_url;
        public String left_video_hash;
        public String right_video_thumb_uri;
        public String right_video_url;
        public String right_video_hash;
    }

    public static class SpeedObj {
        /**
         * Club and hand speed samples, one float per sample, with their maxima kept apart in the
         * fields below.
         */
        public float[] club_speeds;
        public float[] hand_speeds;
        public float maxClubSpeed;
        public float maxHandSpeed;
        public int club_max_speed_index;
        public int hand_max_speed_index;
        public int impactIndex;
        public int time_to_impact;
        public double backswingduration;
        public double downswingduration;
    }
}
