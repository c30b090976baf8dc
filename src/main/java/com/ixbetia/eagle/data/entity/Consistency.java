/*
 * Serializable value object holding a consistency score, four component scores (club plane, hand
 * plane, tempo, backswing), total and swing scores, a previous score, and three change values. It
 * only stores and returns values; it computes nothing.
 */
package com.ixbetia.eagle.data.entity;

import java.io.Serializable;

public class Consistency implements Serializable {

    private int consistencyScore; // 一致性评分
    private int clubPlane;
    private int handPlane;
    private int tempo;
    private int backSwing;

    private int totalScore;//总评分
    private int swingScore;//挥杆评分

    /**
     * The plain int fields default to 0 when never set, so a score of 0 cannot be told apart from
     * a missing one.
     */
    private int previousScore;
    /**
     * The three change values are boxed Integer, so they stay null until set. Unboxing a getter
     * result into an int without checking throws NullPointerException.
     */
    private Integer tsIncrease;
    private Integer scIncrease;
    private Integer cIncrease;

    public int getConsistencyScore() {
        return consistencyScore;
    }

    public void setConsistencyScore(int consistencyScore) {
        this.consistencyScore = consistencyScore;
    }

    public int getClubPlane() {
        return clubPlane;
    }

    public void setClubPlane(int clubPlane) {
        this.clubPlane = clubPlane;
    }

    public int getHandPlane() {
        return handPlane;
    }

    public void setHandPlane(int handPlane) {
        this.handPlane = handPlane;
    }

    public int getTempo() {
        return tempo;
    }

    public void setTempo(int tempo) {
        this.tempo = tempo;
    }

    public int getBackSwing() {
        return backSwing;
    }

    public void setBackSwing(int backSwing) {
        this.backSwing = backSwing;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getSwingScore() {
        return swingScore;
    }

    public void setSwingScore(int swingScore) {
        this.swingScore = swingScore;
    }

    public Integer getTsIncrease() {
        return tsIncrease;
    }

    public void setTsIncrease(Integer tsIncrease) {
        this.tsIncrease = tsIncrease;
    }

    public Integer getScIncrease() {
        return scIncrease;
    }

    public void setScIncrease(Integer scIncrease) {
        this.scIncrease = scIncrease;
    }

    public Integer getcIncrease() {
        return cIncrease;
    }

    public void setcIncrease(Integer cIncrease) {
        this.cIncrease = cIncrease;
    }

    public int getPreviousScore() {
        return previousScore;
    }

    public void setPreviousScore(int previousScore) {
        this.previousScore = previousScore;
    }
}
