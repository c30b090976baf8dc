/*
 * Serializable holder for a report's swing statistics. It holds a swing count, a total and a swing
 * score, two metric names, and for each measure a value with a paired consistency number. Only
 * swing_count is a primitive. Every other field is boxed, so a missing measure reads as null
 * rather than 0. Values are stored and returned unchanged, with no checks.
 */
package com.ixbetia.eagle.ui.view_model.round;

import java.io.Serializable;

public class ReportStatisticsData implements Serializable {
    /**
     * A primitive, so a missing count reads 0 rather than null.
     */
    private int swing_count;
    private Integer total_score;
    /**
     * A boxed Float; unboxing it when null throws NullPointerException, so check before
     * arithmetic.
     */
    private Float swing_score;
    /**
     * Held as free text; this class does not check them against the metric fields below.
     */
    private String furthest_from_goal_metric;
    private String least_consistent_metric;

    /**
     * Each measure has an Integer consistency field beside it. Value and consistency are set
     * separately, so either can be null while the other is set.
     */
    private Integer swing_score_consistency;

    private Float club_plane;
    private Integer club_plane_consistency;
    private Float hand_plane;
    private Integer hand_plane_consistency;
    private Float tempo;
    private Integer tempo_consistency;
    private Float  backswing;
    private Integer backswing_consistency;
    /**
     * Driver speed is a Float, while the wood, hybrid, iron and wedge speeds below are Integers. A
     * driver speed of 95.5 keeps its fraction; a wood speed can only be whole.
     */
    private Float driver_speed;
    private Integer driver_speed_consistency;
    private Integer wood_speed;
    private Integer wood_speed_consistency;
    private Integer hybrid_speed;
    private Integer hybrid_speed_consistency;
    private Integer iron_speed;
    private Integer iron_speed_consistency;
    private Integer wedge_speed;
    private Integer wedge_speed_consistency;

    /**
     * Returns 0 rather than null when no count was set, because the field is primitive.
     */
    public int getSwing_count() {
        return swing_count;
    }

    public void setSwing_count(int swing_count) {
        this.swing_count = swing_count;
    }

    /**
     * May be null; an unboxing assignment such as int t = getTotal_score() throws when it is.
     */
    public Integer getTotal_score() {
        return total_score;
    }

    public void setTotal_score(Integer total_score) {
        this.total_score = total_score;
    }

    public Float getSwing_score() {
        return swing_score;
    }

    public void setSwing_score(Float swing_score) {
        this.swing_score = swing_score;
    }

    public Integer getSwing_score_consistency() {
        return swing_score_consistency;
    }

    public void setSwing_score_consistency(Integer swing_score_consistency) {
        this.swing_score_consistency = swing_score_consistency;
    }

    /**
     * Returns the stored text unchanged, or null when unset.
     */
    public String getFurthest_from_goal_metric() {
        return furthest_from_goal_metric;
    }

    public void setFurthest_from_goal_metric(String furthest_from_goal_metric) {
        this.furthest_from_goal_metric = furthest_from_goal_metric;
    }

    public String getLeast_consistent_metric() {
        return least_consistent_metric;
    }

    public void setLeast_consistent_metric(String least_consistent_metric) {
        this.least_consistent_metric = least_consistent_metric;
    }

    public Float getClub_plane() {
        return club_plane;
    }

    public void setClub_plane(Float club_plane) {
        this.club_plane = club_plane;
    }

    public Integer getClub_plane_consistency() {
        return club_plane_consistency;
    }

    public void setClub_plane_consistency(Integer club_plane_consistency) {
        this.club_plane_consistency = club_plane_consistency;
    }

    public Float getHand_plane() {
        return hand_plane;
    }

    public void setHand_plane(Float hand_plane) {
        this.hand_plane = hand_plane;
    }

    public Integer getHand_plane_consistency() {
        return hand_plane_consistency;
    }

    public void setHand_plane_consistency(Integer hand_plane_consistency) {
        this.hand_plane_consistency = hand_plane_consistency;
    }

    public Float getTempo() {
        return tempo;
    }

    public void setTempo(Float tempo) {
        this.tempo = tempo;
    }

    public Integer getTempo_consistency() {
        return tempo_consistency;
    }

    public void setTempo_consistency(Integer tempo_consistency) {
        this.tempo_consistency = tempo_consistency;
    }

    public Float getBackswing() {
        return backswing;
    }

    public void setBackswing(Float backswing) {
        this.backswing = backswing;
    }

    public Integer getBackswing_consistency() {
        return backswing_consistency;
    }

    public void setBackswing_consistency(Integer backswing_consistency) {
        this.backswing_consistency = backswing_consistency;
    }

    /**
     * Returns the Float as stored, including null or a fractional value like 95.5.
     */
    public Float getDriver_speed() {
        return driver_speed;
    }

    public void setDriver_speed(Float driver_speed) {
        this.driver_speed = driver_speed;
    }

    public Integer getDriver_speed_consistency() {
        return driver_speed_consistency;
    }

    public void setDriver_speed_consistency(Integer driver_speed_consistency) {
        this.driver_speed_consistency = driver_speed_consistency;
    }

    /**
     * An Integer speed, so any fractional part must be dropped before it reaches this setter's
     * pair.
     */
    public Integer getWood_speed() {
        return wood_speed;
    }

    public void setWood_speed(Integer wood_speed) {
        this.wood_speed = wood_speed;
    }

    public Integer getWood_speed_consistency() {
        return wood_speed_consistency;
    }

    public void setWood_speed_consistency(Integer wood_speed_consistency) {
        this.wood_speed_consistency = wood_speed_consistency;
    }

    public Integer getHybrid_speed() {
        return hybrid_speed;
    }

    public void setHybrid_speed(Integer hybrid_speed) {
        this.hybrid_speed = hybrid_speed;
    }

    public Integer getHybrid_speed_consistency() {
        return hybrid_speed_consistency;
    }

    public void setHybrid_speed_consistency(Integer hybrid_speed_consistency) {
        this.hybrid_speed_consistency = hybrid_speed_consistency;
    }

    public Integer getIron_speed() {
        return iron_speed;
    }

    public void setIron_speed(Integer iron_speed) {
        this.iron_speed = iron_speed;
    }

    public Integer getIron_speed_consistency() {
        return iron_speed_consistency;
    }

    public void setIron_speed_consistency(Integer iron_speed_consistency) {
        this.iron_speed_consistency = iron_speed_consistency;
    }

    public Integer getWedge_speed() {
        return wedge_speed;
    }

    public void setWedge_speed(Integer wedge_speed) {
        this.wedge_speed = wedge_speed;
    }

    public Integer getWedge_speed_consistency() {
        return wedge_speed_consistency;
    }

    /**
     * Like every setter here, stores the value as given with no range check, so null or negative
     * numbers are kept.
     */
    public void setWedge_speed_consistency(Integer wedge_speed_consistency) {
        this.wedge_speed_consistency = wedge_speed_consistency;
    }
}
