/*
 * Holds one row of insight data as a mutable bean: seventeen fields, each with a getter and setter
 * that read or replace it with no checks. Every field is an object type, so any value may be null,
 * and an instance made with the no-argument constructor has every field null until it is set. The
 * full constructor takes its arguments in the same order the fields are declared, so a caller
 * filling it from a cursor must pass values in that order.
 */
package com.ixbetia.eagle.data.dao;

/**
 * Plain entity for one row of INSIGHT; field order matches the column ordinals in
 * InsightDao.
 */
public class Insight {

    /**
     * Row key, boxed so that it can stay null until the row has been stored.
     */
    private Long _id;
    private Long user_id;
    /**
     * Stored as a Long and not interpreted anywhere in this class.
     */
    private Long monday;
    private String video_hash;
    private Long swings;
    private Long views;
    /**
     * The five scores are Double, not double, so a missing score stays null instead of reading as
     * 0.0. Callers that unbox them must check for null first.
     */
    private Double goal_score;
    private Double consistency_score;
    private Double focus_score;
    private Double repeat_score;
    private Double total_score;
    /**
     * The recommendation and the top stat each come as a pair of Strings, a value and its
     * description. Nothing here keeps the two members of a pair consistent with each other.
     */
    private String recommended_focus;
    private String recommended_focus_description;
    private String top_stat;
    private String top_stat_description;
    private Long flashs;
    /**
     * Held as one opaque String that this class never parses, so any structure inside it is
     * defined only by the code that writes and reads it.
     */
    private String _top_stat_metric_values;

    public Insight() {
    }

    /**
     * Sets only the key and leaves every other field null, which is enough for an entity that just
     * identifies a row.
     */
    public Insight(Long _id) {
        this._id = _id;
    }

    /**
     * Assigns fields by position. Five Double parameters sit side by side, and several Strings and
     * Longs are close together, so two swapped arguments of the same type still compile. Keep the
     * call order identical to the field declarations.
     */
    public Insight(Long _id, Long user_id, Long monday, String video_hash, Long swings, Long views, Double goal_score, Double consistency_score, Double focus_score, Double repeat_score, Double total_score, String recommended_focus, String recommended_focus_description, String top_stat, String top_stat_description, Long flashs, String _top_stat_metric_values) {
        this._id = _id;
        this.user_id = user_id;
        this.monday = monday;
        this.video_hash = video_hash;
        this.swings = swings;
        this.views = views;
        this.goal_score = goal_score;
        this.consistency_score = consistency_score;
        this.focus_score = focus_score;
        this.repeat_score = repeat_score;
        this.total_score = total_score;
        this.recommended_focus = recommended_focus;
        this.recommended_focus_description = recommended_focus_description;
        this.top_stat = top_stat;
        this.top_stat_description = top_stat_description;
        this.flashs = flashs;
        this._top_stat_metric_values = _top_stat_metric_values;
    }

    public Long get_id() {
        return _id;
    }

    /**
     * Setters store the given value as is, with no validation, so null is always accepted.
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

    public Long getMonday() {
        return monday;
    }

    public void setMonday(Long monday) {
        this.monday = monday;
    }

    public String getVideo_hash() {
        return video_hash;
    }

    public void setVideo_hash(String video_hash) {
        this.video_hash = video_hash;
    }

    public Long getSwings() {
        return swings;
    }

    public void setSwings(Long swings) {
        this.swings = swings;
    }

    public Long getViews() {
        return views;
    }

    public void setViews(Long views) {
        this.views = views;
    }

    public Double getGoal_score() {
        return goal_score;
    }

    public void setGoal_score(Double goal_score) {
        this.goal_score = goal_score;
    }

    public Double getConsistency_score() {
        return consistency_score;
    }

    public void setConsistency_score(Double consistency_score) {
        this.consistency_score = consistency_score;
    }

    public Double getFocus_score() {
        return focus_score;
    }

    public void setFocus_score(Double focus_score) {
        this.focus_score = focus_score;
    }

    public Double getRepeat_score() {
        return repeat_score;
    }

    public void setRepeat_score(Double repeat_score) {
        this.repeat_score = repeat_score;
    }

    public Double getTotal_score() {
        return total_score;
    }

    public void setTotal_score(Double total_score) {
        this.total_score = total_score;
    }

    public String getRecommended_focus() {
        return recommended_focus;
    }

    public void setRecommended_focus(String recommended_focus) {
        this.recommended_focus = recommended_focus;
    }

    public String getRecommended_focus_description() {
        return recommended_focus_description;
    }

    public void setRecommended_focus_description(String recommended_focus_description) {
        this.recommended_focus_description = recommended_focus_description;
    }

    public String getTop_stat() {
        return top_stat;
    }

    public void setTop_stat(String top_stat) {
        this.top_stat = top_stat;
    }

    public String getTop_stat_description() {
        return top_stat_description;
    }

    public void setTop_stat_description(String top_stat_description) {
        this.top_stat_description = top_stat_description;
    }

    public Long getFlashs() {
        return flashs;
    }

    public void setFlashs(Long flashs) {
        this.flashs = flashs;
    }

    public String get_top_stat_metric_values() {
        return _top_stat_metric_values;
    }

    public void set_top_stat_metric_values(String _top_stat_metric_values) {
        this._top_stat_metric_values = _top_stat_metric_values;
    }

}
