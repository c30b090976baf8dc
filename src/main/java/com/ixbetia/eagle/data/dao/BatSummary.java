/*
 * Holds nineteen nullable values describing one record, with a getter and a setter for each and no
 * other behaviour. Every field is a boxed type, so null can mean unset, apart from zero. Callers
 * fill an instance either field by field through the setters or all at once through the full
 * constructor.
 */
package com.ixbetia.eagle.data.dao;

/**
 * No equals or hashCode is declared, so two instances holding the same values compare unequal
 * unless they are the same object.
 */
public class BatSummary {

    private Integer posture;
    private Integer set_id;
    private Integer type_1;
    private Integer type_2;
    private Integer position;
    private Integer face_angle;
    private Integer shaft_1;
    private Integer shaft_2;
    private Integer primary_type;
    /**
     * Only _id gets its own short constructor; set_id() writes this field while setSet_id() writes
     * set_id, so the two setters are easy to confuse.
     */
    private Long _id;
    private Long user_id;
    private Long swing_count;
    private Integer model_id;
    private Integer maker_id;
    private String maker_name;
    private String model_name;
    private String thumbnail_url;
    private String large_thumbnail;
    private Float length;

    /**
     * Leaves all nineteen fields null.
     */
    public BatSummary() {
    }

    /**
     * Sets only _id; the other eighteen fields stay null.
     */
    public BatSummary(Long _id) {
        this._id = _id;
    }

    /**
     * Arguments are positional and follow the field declaration order; many neighbouring
     * parameters share the type Integer or String, so swapping two of them still compiles and
     * quietly stores the values in the wrong fields.
     */
    public BatSummary(Integer posture, Integer set_id, Integer type_1, Integer type_2, Integer position, Integer face_angle, Integer shaft_1, Integer shaft_2, Integer primary_type, Long _id, Long user_id, Long swing_count, Integer model_id, Integer maker_id, String maker_name, String model_name, String thumbnail_url, String large_thumbnail, Float length) {
        this.posture = posture;
        this.set_id = set_id;
        this.type_1 = type_1;
        this.type_2 = type_2;
        this.position = position;
        this.face_angle = face_angle;
        this.shaft_1 = shaft_1;
        this.shaft_2 = shaft_2;
        this.primary_type = primary_type;
        this._id = _id;
        this.user_id = user_id;
        this.swing_count = swing_count;
        this.model_id = model_id;
        this.maker_id = maker_id;
        this.maker_name = maker_name;
        this.model_name = model_name;
        this.thumbnail_url = thumbnail_url;
        this.large_thumbnail = large_thumbnail;
        this.length = length;
    }

    /**
     * Returns null when posture was never set, and assigning that to an int unboxes it and throws
     * NullPointerException; the same holds for every getter here.
     */
    public Integer getPosture() {
        return posture;
    }

    public void setPosture(Integer posture) {
        this.posture = posture;
    }

    public Integer getSet_id() {
        return set_id;
    }

    public void setSet_id(Integer set_id) {
        this.set_id = set_id;
    }

    public Integer getType_1() {
        return type_1;
    }

    public void setType_1(Integer type_1) {
        this.type_1 = type_1;
    }

    public Integer getType_2() {
        return type_2;
    }

    public void setType_2(Integer type_2) {
        this.type_2 = type_2;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getFace_angle() {
        return face_angle;
    }

    public void setFace_angle(Integer face_angle) {
        this.face_angle = face_angle;
    }

    public Integer getShaft_1() {
        return shaft_1;
    }

    public void setShaft_1(Integer shaft_1) {
        this.shaft_1 = shaft_1;
    }

    public Integer getShaft_2() {
        return shaft_2;
    }

    public void setShaft_2(Integer shaft_2) {
        this.shaft_2 = shaft_2;
    }

    public Integer getPrimary_type() {
        return primary_type;
    }

    public void setPrimary_type(Integer primary_type) {
        this.primary_type = primary_type;
    }

    /**
     * Reads _id, not set_id; getSet_id is the getter for set_id.
     */
    public Long get_id() {
        return _id;
    }

    /**
     * Writes _id; setSet_id is the setter for set_id.
     */
    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    /**
     * swing_count is a Long while most numeric fields here are Integer, so storing it in an int
     * needs an explicit narrowing conversion.
     */
    public Long getSwing_count() {
        return swing_count;
    }

    public void setSwing_count(Long swing_count) {
        this.swing_count = swing_count;
    }

    public Integer getModel_id() {
        return model_id;
    }

    public void setModel_id(Integer model_id) {
        this.model_id = model_id;
    }

    public Integer getMaker_id() {
        return maker_id;
    }

    public void setMaker_id(Integer maker_id) {
        this.maker_id = maker_id;
    }

    public String getMaker_name() {
        return maker_name;
    }

    public void setMaker_name(String maker_name) {
        this.maker_name = maker_name;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getLarge_thumbnail() {
        return large_thumbnail;
    }

    public void setLarge_thumbnail(String large_thumbnail) {
        this.large_thumbnail = large_thumbnail;
    }

    public Float getLength() {
        return length;
    }

    public void setLength(Float length) {
        this.length = length;
    }

}
