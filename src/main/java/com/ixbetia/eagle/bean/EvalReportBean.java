/*
 * Holds one evaluation report as a serializable data holder: an int swing_count, a long
 * client_created, two Metric snapshots of nine float values each, a SwingData set of nine float
 * arrays under the same names, an EvalClub, a version string and two separate Long identifiers.
 * The class has no logic; every accessor reads or writes one field directly, so nothing ties
 * fields together or checks them. The three nested classes implement Serializable so that Java
 * serialization of a report can reach metric_report, metric_improvement, swing_data and club
 * without a NotSerializableException.
 */
package com.ixbetia.eagle.bean;

import java.io.Serializable;

/**
 * Instances are plain mutable holders built with the default constructor, so all state arrives
 * through the setters afterwards.
 */
public class EvalReportBean implements Serializable {

    /**
     * Primitive fields such as this one and client_created read as 0 until set, unlike the boxed
     * id and _id and the version string, which start as null.
     */
    private int swing_count;

    private long client_created;

    /**
     * metric_report and metric_improvement share the Metric type, but nothing here derives one
     * from the other, so callers fill each separately.
     */
    private Metric metric_report;

    private Metric metric_improvement;

    private SwingData swing_data;

    private EvalClub club;

    /**
     * id and _id are two independent Long fields with their own accessors; setting one never
     * changes the other, and either may be null.
     */
    private Long id;

    private String version;

    private Long _id;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Metric getMetric_report() {
        return metric_report;
    }

    public void setMetric_report(Metric metric_report) {
        this.metric_report = metric_report;
    }

    public Metric getMetric_improvement() {
        return metric_improvement;
    }

    public void setMetric_improvement(Metric metric_improvement) {
        this.metric_improvement = metric_improvement;
    }

    public SwingData getSwing_data() {
        return swing_data;
    }

    public void setSwing_data(SwingData swing_data) {
        this.swing_data = swing_data;
    }

    public long getClient_created() {
        return client_created;
    }

    public void setClient_created(long client_created) {
        this.client_created = client_created;
    }

    public int getSwing_count() {
        return swing_count;
    }

    public void setSwing_count(int swing_count) {
        this.swing_count = swing_count;
    }

    public EvalClub getClub() {
        return club;
    }

    public void setClub(EvalClub club) {
        this.club = club;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * get_id and getId read different fields and never fall back to each other when one of them is
     * null.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Nine float scalars, each 0.0f until set; the names mirror those in SwingData, which stores
     * arrays instead of single values.
     */
    public static class Metric implements Serializable {
        private float score;
        private float backswing;
        private float tempo;
        private float hip_rotation_before;
        private float hip_rotation_after;
        private float club_plane;
        private float hand_plane;
        private float club_speed;
        private float hand_speed;

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public float getTempo() {
            return tempo;
        }

        public void setTempo(float tempo) {
            this.tempo = tempo;
        }

        public float getBackswing() {
            return backswing;
        }

        public void setBackswing(float backswing) {
            this.backswing = backswing;
        }

        public float getClub_plane() {
            return club_plane;
        }

        public void setClub_plane(float club_plane) {
            this.club_plane = club_plane;
        }

        public float getHand_plane() {
            return hand_plane;
        }

        public void setHand_plane(float hand_plane) {
            this.hand_plane = hand_plane;
        }

        public float getClub_speed() {
            return club_speed;
        }

        public void setClub_speed(float club_speed) {
            this.club_speed = club_speed;
        }

        public float getHand_speed() {
            return hand_speed;
        }

        public void setHand_speed(float hand_speed) {
            this.hand_speed = hand_speed;
        }

        public float getHip_rotation_before() {
            return hip_rotation_before;
        }

        public void setHip_rotation_before(float hip_rotation_before) {
            this.hip_rotation_before = hip_rotation_before;
        }

        public float getHip_rotation_after() {
            return hip_rotation_after;
        }

        public void setHip_rotation_after(float hip_rotation_after) {
            this.hip_rotation_after = hip_rotation_after;
        }
    }

    /**
     * Uses the same nine names as Metric, but each holds a float array; nothing here requires the
     * arrays to be non-null or of equal length.
     */
    public static class SwingData implements Serializable {
        private float [] score;
        private float [] tempo;
        private float [] backswing;
        private float [] hip_rotation_before;
        private float [] hip_rotation_after;
        private float [] club_plane;
        private float [] hand_plane;
        private float [] club_speed;
        private float [] hand_speed;

        public float[] getScore() {
            return score;
        }

        /**
         * Setters keep the caller's array reference and getters hand it back as is, so a later
         * change to that array is seen through this object too.
         */
        public void setScore(float[] score) {
            this.score = score;
        }

        public float[] getTempo() {
            return tempo;
        }

        public void setTempo(float[] tempo) {
            this.tempo = tempo;
        }

        public float[] getBackswing() {
            return backswing;
        }

        public void setBackswing(float[] backswing) {
            this.backswing = backswing;
        }

        public float[] getClub_plane() {
            return club_plane;
        }

        public void setClub_plane(float[] club_plane) {
            this.club_plane = club_plane;
        }

        public float[] getHand_plane() {
            return hand_plane;
        }

        public void setHand_plane(float[] hand_plane) {
            this.hand_plane = hand_plane;
        }

        public float[] getClub_speed() {
            return club_speed;
        }

        public void setClub_speed(float[] club_speed) {
            this.club_speed = club_speed;
        }

        public float[] getHand_speed() {
            return hand_speed;
        }

        public void setHand_speed(float[] hand_speed) {
            this.hand_speed = hand_speed;
        }

        public float[] getHip_rotation_before() {
            return hip_rotation_before;
        }

        public void setHip_rotation_before(float[] hip_rotation_before) {
            this.hip_rotation_before = hip_rotation_before;
        }

        public float[] getHip_rotation_after() {
            return hip_rotation_after;
        }

        public void setHip_rotation_after(float[] hip_rotation_after) {
            this.hip_rotation_after = hip_rotation_after;
        }
    }

    /**
     * Describes a club as four ints and a double, all 0 until set, so an unset club cannot be told
     * apart from one set to zeros.
     */
    public static class EvalClub implements Serializable {
        private int maker_id;
        private int model_id;
        private int type_1;
        private int type_2;
        private double length;

        public int getMaker_id() {
            return maker_id;
        }

        public void setMaker_id(int maker_id) {
            this.maker_id = maker_id;
        }

        public int getModel_id() {
            return model_id;
        }

        public void setModel_id(int model_id) {
            this.model_id = model_id;
        }

        public int getType_1() {
            return type_1;
        }

        public void setType_1(int type_1) {
            this.type_1 = type_1;
        }

        public int getType_2() {
            return type_2;
        }

        public void setType_2(int type_2) {
            this.type_2 = type_2;
        }

        public double getLength() {
            return length;
        }

        public void setLength(double length) {
            this.length = length;
        }
    }
}
