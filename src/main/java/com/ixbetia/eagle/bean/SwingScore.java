/*
 * Carries a set of swing result values, each kept twice: as a String and as an int whose name ends
 * in ResId. The class is a serializable holder with no logic, so the two members of each pair are
 * set and read independently and can disagree. Strings start as null and the ints as 0 until set.
 */
package com.ixbetia.eagle.bean;

import java.io.Serializable;

public class SwingScore implements Serializable {
    /**
     * Nine String fields, one per measure or tip, each pairing with the int field of the same stem
     * further down.
     */
    private String swingScore;
    private String clubSpeed;
    private String clubPlane;
    private String handPlane;
    private String tempo;
    private String backswing;
    private String backswingTip;
    private String handSpeed;
    private String downSwingTip;
    /**
     * The int fields default to 0, so an unset one cannot be told apart from one explicitly set to
     * 0.
     */
    private int swingScoreResId;
    private int clubSpeedResId;
    private int clubPlaneResId;
    private int handPlaneResId;
    private int tempoResId;
    private int backswingResId;
    private int handSpeedResId;
    private int backSwingTipResId;
    private int downSwingTipResId;

    public String getSwingScore() {
        return swingScore;
    }

    /**
     * Setters store the value exactly as passed, including null; nothing here parses or formats
     * the text.
     */
    public void setSwingScore(String swingScore) {
        this.swingScore = swingScore;
    }

    public String getClubSpeed() {
        return clubSpeed;
    }

    public void setClubSpeed(String clubSpeed) {
        this.clubSpeed = clubSpeed;
    }

    public String getClubPlane() {
        return clubPlane;
    }

    public void setClubPlane(String clubPlane) {
        this.clubPlane = clubPlane;
    }

    public String getHandPlane() {
        return handPlane;
    }

    public void setHandPlane(String handPlane) {
        this.handPlane = handPlane;
    }

    public String getTempo() {
        return tempo;
    }

    public void setTempo(String tempo) {
        this.tempo = tempo;
    }

    public String getBackswing() {
        return backswing;
    }

    public void setBackswing(String backswing) {
        this.backswing = backswing;
    }

    public String getHandSpeed() {
        return handSpeed;
    }

    public void setHandSpeed(String handSpeed) {
        this.handSpeed = handSpeed;
    }

    /**
     * The tip text accessors spell Backswing with a lower-case s, while the matching id accessors
     * use BackSwing, as in getBackSwingTipResId.
     */
    public String getBackswingTip() {
        return backswingTip;
    }

    public void setBackswingTip(String backswingTip) {
        this.backswingTip = backswingTip;
    }

    public String getDownSwingTip() {
        return downSwingTip;
    }

    public void setDownSwingTip(String downSwingTip) {
        this.downSwingTip = downSwingTip;
    }

    public int getSwingScoreResId() {
        return swingScoreResId;
    }

    /**
     * Setting an id leaves its String partner untouched, so a caller changing one side of a pair
     * must also set the other to keep them consistent.
     */
    public void setSwingScoreResId(int swingScoreResId) {
        this.swingScoreResId = swingScoreResId;
    }

    public int getClubSpeedResId() {
        return clubSpeedResId;
    }

    public void setClubSpeedResId(int clubSpeedResId) {
        this.clubSpeedResId = clubSpeedResId;
    }

    public int getClubPlaneResId() {
        return clubPlaneResId;
    }

    public void setClubPlaneResId(int clubPlaneResId) {
        this.clubPlaneResId = clubPlaneResId;
    }

    public int getHandPlaneResId() {
        return handPlaneResId;
    }

    public void setHandPlaneResId(int handPlaneResId) {
        this.handPlaneResId = handPlaneResId;
    }

    public int getTempoResId() {
        return tempoResId;
    }

    public void setTempoResId(int tempoResId) {
        this.tempoResId = tempoResId;
    }

    public int getBackswingResId() {
        return backswingResId;
    }

    public void setBackswingResId(int backswingResId) {
        this.backswingResId = backswingResId;
    }

    public int getHandSpeedResId() {
        return handSpeedResId;
    }

    public void setHandSpeedResId(int handSpeedResId) {
        this.handSpeedResId = handSpeedResId;
    }

    public int getBackSwingTipResId() {
        return backSwingTipResId;
    }

    public void setBackSwingTipResId(int backSwingTipResId) {
        this.backSwingTipResId = backSwingTipResId;
    }

    public int getDownSwingTipResId() {
        return downSwingTipResId;
    }

    public void setDownSwingTipResId(int downSwingTipResId) {
        this.downSwingTipResId = downSwingTipResId;
    }
}
