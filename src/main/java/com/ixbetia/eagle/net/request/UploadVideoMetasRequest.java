/*
 * Carries the metadata for a swing video upload. It holds the swing, sub-user and creation
 * identifiers, the recording's camera position, shooting device, width, height, duration and frame
 * rate, the uploaded file key, and a nested VideoMeta of string and integer values such as paths,
 * effect parameters and plane data. The outer class exposes setters and no getters, so callers
 * fill it one field at a time. Any field that is never set keeps its Java default.
 */
package com.ixbetia.eagle.net.request;

import java.io.Serializable;

public class UploadVideoMetasRequest {
    private String device_identifier;
    private String auth_token;
    /**
     * The boxed ids and the timestamp stay null until they are set, unlike the int fields below,
     * which default to 0.
     */
    private Long swing_id;
    private Long subuser_generated_id;
    private Long client_created;
    private int camera_position;
    private String shooting_device;
    private int width;
    private int height;
    private int duration;
    private int frame_rate;
    private String file_key;
    /**
     * Null until setVideo_meta is called.
     */
    private VideoMeta video_meta;

    public void setDevice_identifier(String device_identifier) {
        this.device_identifier = device_identifier;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setSwing_id(Long swing_id) {
        this.swing_id = swing_id;
    }

    public void setClient_created(Long client_created) {
        this.client_created = client_created;
    }

    public void setCamera_position(int camera_position) {
        this.camera_position = camera_position;
    }

    public void setShooting_device(String shooting_device) {
        this.shooting_device = shooting_device;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFrame_rate(int frame_rate) {
        this.frame_rate = frame_rate;
    }

    public void setFile_key(String file_key) {
        this.file_key = file_key;
    }

    /**
     * Stores the reference, not a copy, so later changes to that VideoMeta appear in this request.
     */
    public void setVideo_meta(VideoMeta video_meta) {
        this.video_meta = video_meta;
    }

    /**
     * Accepts null, which leaves the request without a sub-user id.
     */
    public void setSubuser_generated_id(Long subuser_generated_id) {
        this.subuser_generated_id = subuser_generated_id;
    }

    /**
     * Static, so it can be built without an outer request; it implements Serializable, and every
     * field is a String or an Integer, which are themselves serializable.
     */
    public static class VideoMeta implements Serializable {
        private String paths;
        private String effect_params;
        /**
         * club_type and ratio_down_height are Integer rather than int, so they can be null when
         * not set.
         */
        private Integer club_type;
        private String cross_down_up;
        private Integer ratio_down_height;
        private String ratio_down_up;
        private String shaft_plane;
        private String down_plane;
        private String club_plane;

        public String getShaft_plane() {
            return shaft_plane;
        }

        public void setShaft_plane(String shaft_plane) {
            this.shaft_plane = shaft_plane;
        }

        public String getClub_plane() {
            return club_plane;
        }

        public void setClub_plane(String club_plane) {
            this.club_plane = club_plane;
        }

        public String getDown_plane() {
            return down_plane;
        }

        public void setDown_plane(String down_plane) {
            this.down_plane = down_plane;
        }

        public String getRatio_down_up() {
            return ratio_down_up;
        }

        public void setRatio_down_up(String ratio_down_up) {
            this.ratio_down_up = ratio_down_up;
        }

        public Integer getRatio_down_height() {
            return ratio_down_height;
        }

        public void setRatio_down_height(Integer ratio_down_height) {
            this.ratio_down_height = ratio_down_height;
        }

        public Integer getClub_type() {
            return club_type;
        }

        public void setClub_type(Integer club_type) {
            this.club_type = club_type;
        }

        public String getCross_down_up() {
            return cross_down_up;
        }

        public void setCross_down_up(String cross_down_up) {
            this.cross_down_up = cross_down_up;
        }

        public String getPaths() {
            return paths;
        }

        public void setPaths(String paths) {
            this.paths = paths;
        }

        public String getEffect_params() {
            return effect_params;
        }

        public void setEffect_params(String effect_params) {
            this.effect_params = effect_params;
        }
    }
}
