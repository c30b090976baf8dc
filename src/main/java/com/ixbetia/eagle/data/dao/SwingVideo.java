/*
 * Holds one swing video record as a mutable bean with thirty-one fields, each backed by a public
 * getter and setter, plus three constructors. No method reads or changes more than one field, so
 * there is no derived value, shared logic or required call order: whatever a setter stores, the
 * matching getter returns as is. Every field is a wrapper type or String, so any of them may be
 * null, and each one starts null until a constructor or setter assigns it.
 */
package com.ixbetia.eagle.data.dao;

import java.io.Serializable;

/**
 * Implements Serializable with only Integer, Long and String fields, so default Java serialization
 * writes every field. With no explicit serialVersionUID, adding, removing, renaming or retyping a
 * field changes the computed one, and objects serialized before that change will no longer
 * deserialize.
 */
public class SwingVideo implements Serializable{
    /**
     * Integer, like the other numeric fields here, so it can be null as well as any int value. No
     * setter checks ranges, signs or units.
     */
    private Integer last_upload_fail_time;
    private Integer upload_fail_count;
    /**
     * No setter checks start_at against end_at, so any ordering between the two is the caller's to
     * keep.
     */
    private Long start_at;
    private Long end_at;
    private String effect_params;
    /**
     * The only field the short constructor sets. The leading underscore carries through to the
     * accessor names get_id and set_id.
     */
    private Long _id;
    private Integer sport_type;
    private Long swing_id;
    private String marks;
    private String video_url;
    private String video_full_path;
    private String image_full_path;
    private String video_file_name;
    private String video_content_type;
    /**
     * Held as an Integer, so it cannot hold a value above 2147483647. A caller narrowing a larger
     * long with a cast would store a wrapped, possibly negative number.
     */
    private Integer video_file_size;
    private Integer duration;//时长
    private Integer frame_rate;//帧频
    private Integer width;//宽度
    private Integer height;//高度
    private Integer bit_rate;//比特率
    private Long client_created;
    private Long created_at;
    private Long updated_at;
    private Integer video_type;//视频类型
    private Integer download_state;/* 下载状态 */
    private Integer orientation;
    /**
     * Stored as an Integer rather than a boolean, so callers must agree on which numbers mean yes
     * and no. The class itself imposes no mapping.
     */
    private Integer is_front_camera;//是否前置
    private Integer camera_position;//录像机位置索引
    private String screenshot_url;
    private String file_key;
    private String thumbnail;

    /**
     * Leaves every field null. Each value must then be filled in through the setters.
     */
    public SwingVideo() {
    }

    /**
     * Sets only _id and leaves the other thirty fields null.
     */
    public SwingVideo(Long _id) {
        this._id = _id;
    }

    /**
     * Parameters follow the field declaration order exactly. Many neighbours share a type, such as
     * width and height or created_at and updated_at, so swapped arguments still compile and
     * silently land in the wrong fields.
     */
    public SwingVideo(Integer last_upload_fail_time, Integer upload_fail_count, Long start_at, Long end_at, String effect_params, Long _id, Integer sport_type, Long swing_id, String marks, String video_url, String video_full_path, String image_full_path, String video_file_name, String video_content_type, Integer video_file_size, Integer duration, Integer frame_rate, Integer width, Integer height, Integer bit_rate, Long client_created, Long created_at, Long updated_at, Integer video_type, Integer download_state, Integer orientation, Integer is_front_camera, Integer camera_position, String screenshot_url, String file_key, String thumbnail) {
        this.last_upload_fail_time = last_upload_fail_time;
        this.upload_fail_count = upload_fail_count;
        this.start_at = start_at;
        this.end_at = end_at;
        this.effect_params = effect_params;
        this._id = _id;
        this.sport_type = sport_type;
        this.swing_id = swing_id;
        this.marks = marks;
        this.video_url = video_url;
        this.video_full_path = video_full_path;
        this.image_full_path = image_full_path;
        this.video_file_name = video_file_name;
        this.video_content_type = video_content_type;
        this.video_file_size = video_file_size;
        this.duration = duration;
        this.frame_rate = frame_rate;
        this.width = width;
        this.height = height;
        this.bit_rate = bit_rate;
        this.client_created = client_created;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.video_type = video_type;
        this.download_state = download_state;
        this.orientation = orientation;
        this.is_front_camera = is_front_camera;
        this.camera_position = camera_position;
        this.screenshot_url = screenshot_url;
        this.file_key = file_key;
        this.thumbnail = thumbnail;
    }

    /**
     * Returns the boxed value, which is null when unset. Assigning the result straight to an int
     * throws NullPointerException in that case; the same holds for every Integer and Long getter
     * here.
     */
    public Integer getLast_upload_fail_time() {
        return last_upload_fail_time;
    }

    public void setLast_upload_fail_time(Integer last_upload_fail_time) {
        this.last_upload_fail_time = last_upload_fail_time;
    }

    public Integer getUpload_fail_count() {
        return upload_fail_count;
    }

    /**
     * Stores the count as given. Nothing increments it here, so any counting must read, change and
     * write it back, and two threads doing that on one object can lose an update.
     */
    public void setUpload_fail_count(Integer upload_fail_count) {
        this.upload_fail_count = upload_fail_count;
    }

    public Long getStart_at() {
        return start_at;
    }

    public void setStart_at(Long start_at) {
        this.start_at = start_at;
    }

    public Long getEnd_at() {
        return end_at;
    }

    public void setEnd_at(Long end_at) {
        this.end_at = end_at;
    }

    public String getEffect_params() {
        return effect_params;
    }

    public void setEffect_params(String effect_params) {
        this.effect_params = effect_params;
    }

    /**
     * Named get_id rather than getId because it mirrors the field name. Code that looks up
     * accessors by the usual bean naming would see a property called _id.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getSport_type() {
        return sport_type;
    }

    public void setSport_type(Integer sport_type) {
        this.sport_type = sport_type;
    }

    public Long getSwing_id() {
        return swing_id;
    }

    public void setSwing_id(Long swing_id) {
        this.swing_id = swing_id;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_full_path() {
        return video_full_path;
    }

    public void setVideo_full_path(String video_full_path) {
        this.video_full_path = video_full_path;
    }

    public String getImage_full_path() {
        return image_full_path;
    }

    public void setImage_full_path(String image_full_path) {
        this.image_full_path = image_full_path;
    }

    public String getVideo_file_name() {
        return video_file_name;
    }

    public void setVideo_file_name(String video_file_name) {
        this.video_file_name = video_file_name;
    }

    public String getVideo_content_type() {
        return video_content_type;
    }

    public void setVideo_content_type(String video_content_type) {
        this.video_content_type = video_content_type;
    }

    public Integer getVideo_file_size() {
        return video_file_size;
    }

    public void setVideo_file_size(Integer video_file_size) {
        this.video_file_size = video_file_size;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getFrame_rate() {
        return frame_rate;
    }

    public void setFrame_rate(Integer frame_rate) {
        this.frame_rate = frame_rate;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getBit_rate() {
        return bit_rate;
    }

    public void setBit_rate(Integer bit_rate) {
        this.bit_rate = bit_rate;
    }

    public Long getClient_created() {
        return client_created;
    }

    public void setClient_created(Long client_created) {
        this.client_created = client_created;
    }

    public Long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }

    public Long getUpdated_at() {
        return updated_at;
    }

    /**
     * Does not touch created_at or any other field. Keeping the timestamps current is left
     * entirely to the caller.
     */
    public void setUpdated_at(Long updated_at) {
        this.updated_at = updated_at;
    }

    public Integer getVideo_type() {
        return video_type;
    }

    public void setVideo_type(Integer video_type) {
        this.video_type = video_type;
    }

    public Integer getDownload_state() {
        return download_state;
    }

    public void setDownload_state(Integer download_state) {
        this.download_state = download_state;
    }

    public Integer getOrientation() {
        return orientation;
    }

    public void setOrientation(Integer orientation) {
        this.orientation = orientation;
    }

    public Integer getIs_front_camera() {
        return is_front_camera;
    }

    public void setIs_front_camera(Integer is_front_camera) {
        this.is_front_camera = is_front_camera;
    }

    public Integer getCamera_position() {
        return camera_position;
    }

    /**
     * Accepts any Integer, including null or negative values, with no check against a set of valid
     * positions.
     */
    public void setCamera_position(Integer camera_position) {
        this.camera_position = camera_position;
    }

    public String getScreenshot_url() {
        return screenshot_url;
    }

    public void setScreenshot_url(String screenshot_url) {
        this.screenshot_url = screenshot_url;
    }

    public String getFile_key() {
        return file_key;
    }

    public void setFile_key(String file_key) {
        this.file_key = file_key;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Last accessor pair. Like the rest, it copies the String reference unchanged and does not
     * validate it.
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
