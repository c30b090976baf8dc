/*
 * Carries the server's reply to a swing video upload: an integer status plus a nested record
 * describing the stored video, its capture settings and the ids linking it to a user and a swing.
 * Both classes are plain holders with no logic and both implement Serializable, so a whole
 * response can be put into an Intent extra or a Bundle.
 */
package com.ixbetia.eagle.net.response;

import java.io.Serializable;

/**
 * 上传的视频信息回传
 */
public class UploadSwingVideoResponse implements Serializable {
    /**
     * Public and without accessors, unlike swing_video; it stays 0 until something assigns it.
     */
    public int status;
    /**
     * Null until it is set or filled in, and getSwing_video returns it as is, so callers must
     * check for null before reading its fields.
     */
    private SwingVideoBean swing_video;

    public SwingVideoBean getSwing_video() {
        return swing_video;
    }

    public void setSwing_video(SwingVideoBean swing_video) {
        this.swing_video = swing_video;
    }

    /**
     * Must implement Serializable itself, because serializing a response whose swing_video is
     * non-null would otherwise fail with NotSerializableException.
     */
    public static class SwingVideoBean implements Serializable{
        private int sport_type;
        private int swing_id;
        private int user_id;
        /**
         * Kept as long, unlike the other numeric fields, so it can hold values beyond the int
         * maximum of 2147483647.
         */
        private long client_created;
        private String video_url;
        private String screenshot_url;
        private int width;
        private int height;
        /**
         * width, height and duration carry no unit here; the class stores whatever numbers it is
         * given and checks no range.
         */
        private int duration;

        private int camera_position;
        private int frame_rate;
        private int camera;



        public int getSport_type() {
            return sport_type;
        }

        public void setSport_type(int sport_type) {
            this.sport_type = sport_type;
        }

        public int getSwing_id() {
            return swing_id;
        }

        public void setSwing_id(int swing_id) {
            this.swing_id = swing_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public long getClient_created() {
            return client_created;
        }

        public void setClient_created(long client_created) {
            this.client_created = client_created;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getScreenshot_url() {
            return screenshot_url;
        }

        public void setScreenshot_url(String screenshot_url) {
            this.screenshot_url = screenshot_url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getCamera_position() {
            return camera_position;
        }

        public void setCamera_position(int camera_position) {
            this.camera_position = camera_position;
        }

        public int getFrame_rate() {
            return frame_rate;
        }

        public void setFrame_rate(int frame_rate) {
            this.frame_rate = frame_rate;
        }

        public int getCamera() {
            return camera;
        }

        public void setCamera(int camera) {
            this.camera = camera;
        }
    }
}
