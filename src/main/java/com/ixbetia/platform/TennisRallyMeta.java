/*
 * Record of rally statistics with final fields, built in a single positional constructor call and
 * read through one getter per field. It pairs most maximum values for the player and the opponent
 * with a long timestamp of when that maximum occurred. It also holds serve, scoring and intensity
 * figures plus a list of timestamps. No field is computed or checked here; each getter returns
 * exactly what the constructor received.
 */
package com.ixbetia.platform;

import java.util.ArrayList;

public final class TennisRallyMeta {

    /**
     * Start and end are stored independently; nothing checks that end is not before start.
     */
    final long timestampRallyStart;
    final long timestampRallyEnd;
    /**
     * Count as given, not derived from the size of timestampList.
     */
    final int rallyStrikes;
    /**
     * Each max speed or spin float is followed by its own timestamp field, and the constructor
     * takes them in the same interleaved order.
     */
    final float maxForehandSpeed;
    final long maxForehandSpeedTimestamp;
    final float maxBackhandSpeed;
    final long maxBackhandSpeedTimestamp;
    final float maxForehandSpin;
    final long maxForehandSpinTimestamp;
    final float maxBackhandSpin;
    final long maxBackhandSpinTimestamp;
    /**
     * Opponent fields repeat the player's forehand and backhand speed and spin layout, in the same
     * order.
     */
    final float opponentMaxForehandSpeed;
    final long opponentMaxForehandSpeedTimestamp;
    final float opponentMaxBackhandSpeed;
    final long opponentMaxBackhandSpeedTimestamp;
    final float opponentMaxForehandSpin;
    final long opponentMaxForehandSpinTimestamp;
    final float opponentMaxBackhandSpin;
    final long opponentMaxBackhandSpinTimestamp;
    /**
     * serveSpeed sits apart from serveSpin and serveTimestamp, which come near the end of both the
     * field list and the constructor.
     */
    final float serveSpeed;
    final float offenseScore;
    final float defenseScore;
    /**
     * Two separate int ids; the constructor takes serveId before scoreId, so swapped int arguments
     * compile without error.
     */
    final int serveId;
    final int scoreId;
    /**
     * final fixes only the reference: the list is stored as passed and handed out by
     * getTimestampList, so any change to it shows in this object.
     */
    final ArrayList<Long> timestampList;
    /**
     * Volley speed pairs follow timestampList, player first and then opponent, matching
     * constructor order.
     */
    final float maxVolleySpeed;
    final long maxVolleySpeedTimestamp;
    final float opponentMaxVolleySpeed;
    final long opponentMaxVolleySpeedTimestamp;
    final float serveSpin;
    final long serveTimestamp;
    final float intensity;

    /**
     * Thirty-two positional parameters in field order. Adjacent arguments of the same type can be
     * swapped silently, such as timestampRallyStart and timestampRallyEnd, or serveSpeed,
     * offenseScore and defenseScore, so callers must follow this exact order.
     */
    public TennisRallyMeta(long timestampRallyStart, long timestampRallyEnd, int rallyStrikes, float maxForehandSpeed, long maxForehandSpeedTimestamp, float maxBackhandSpeed, long maxBackhandSpeedTimestamp, float maxForehandSpin, long maxForehandSpinTimestamp, float maxBackhandSpin, long maxBackhandSpinTimestamp, float opponentMaxForehandSpeed, long opponentMaxForehandSpeedTimestamp, float opponentMaxBackhandSpeed, long opponentMaxBackhandSpeedTimestamp, float opponentMaxForehandSpin, long opponentMaxForehandSpinTimestamp, float opponentMaxBackhandSpin, long opponentMaxBackhandSpinTimestamp, float serveSpeed, float offenseScore, float defenseScore, int serveId, int scoreId, ArrayList<Long> timestampList, float maxVolleySpeed, long maxVolleySpeedTimestamp, float opponentMaxVolleySpeed, long opponentMaxVolleySpeedTimestamp, float serveSpin, long serveTimestamp, float intensity) {
        this.timestampRallyStart = timestampRallyStart;
        this.timestampRallyEnd = timestampRallyEnd;
        this.rallyStrikes = rallyStrikes;
        this.maxForehandSpeed = maxForehandSpeed;
        this.maxForehandSpeedTimestamp = maxForehandSpeedTimestamp;
        this.maxBackhandSpeed = maxBackhandSpeed;
        this.maxBackhandSpeedTimestamp = maxBackhandSpeedTimestamp;
        this.maxForehandSpin = maxForehandSpin;
        this.maxForehandSpinTimestamp = maxForehandSpinTimestamp;
        this.maxBackhandSpin = maxBackhandSpin;
        this.maxBackhandSpinTimestamp = maxBackhandSpinTimestamp;
        this.opponentMaxForehandSpeed = opponentMaxForehandSpeed;
        this.opponentMaxForehandSpeedTimestamp = opponentMaxForehandSpeedTimestamp;
        this.opponentMaxBackhandSpeed = opponentMaxBackhandSpeed;
        this.opponentMaxBackhandSpeedTimestamp = opponentMaxBackhandSpeedTimestamp;
        this.opponentMaxForehandSpin = opponentMaxForehandSpin;
        this.opponentMaxForehandSpinTimestamp = opponentMaxForehandSpinTimestamp;
        this.opponentMaxBackhandSpin = opponentMaxBackhandSpin;
        this.opponentMaxBackhandSpinTimestamp = opponentMaxBackhandSpinTimestamp;
        this.serveSpeed = serveSpeed;
        this.offenseScore = offenseScore;
        this.defenseScore = defenseScore;
        this.serveId = serveId;
        this.scoreId = scoreId;
        // Stores the caller's list reference directly; null is accepted and later returned by the
        // getter.
        this.timestampList = timestampList;
        this.maxVolleySpeed = maxVolleySpeed;
        this.maxVolleySpeedTimestamp = maxVolleySpeedTimestamp;
        this.opponentMaxVolleySpeed = opponentMaxVolleySpeed;
        this.opponentMaxVolleySpeedTimestamp = opponentMaxVolleySpeedTimestamp;
        this.serveSpin = serveSpin;
        this.serveTimestamp = serveTimestamp;
        this.intensity = intensity;
    }

    public long getTimestampRallyStart() {
        return timestampRallyStart;
    }

    public long getTimestampRallyEnd() {
        return timestampRallyEnd;
    }

    public int getRallyStrikes() {
        return rallyStrikes;
    }

    public float getMaxForehandSpeed() {
        return maxForehandSpeed;
    }

    public long getMaxForehandSpeedTimestamp() {
        return maxForehandSpeedTimestamp;
    }

    public float getMaxBackhandSpeed() {
        return maxBackhandSpeed;
    }

    public long getMaxBackhandSpeedTimestamp() {
        return maxBackhandSpeedTimestamp;
    }

    public float getMaxForehandSpin() {
        return maxForehandSpin;
    }

    public long getMaxForehandSpinTimestamp() {
        return maxForehandSpinTimestamp;
    }

    public float getMaxBackhandSpin() {
        return maxBackhandSpin;
    }

    public long getMaxBackhandSpinTimestamp() {
        return maxBackhandSpinTimestamp;
    }

    public float getOpponentMaxForehandSpeed() {
        return opponentMaxForehandSpeed;
    }

    public long getOpponentMaxForehandSpeedTimestamp() {
        return opponentMaxForehandSpeedTimestamp;
    }

    public float getOpponentMaxBackhandSpeed() {
        return opponentMaxBackhandSpeed;
    }

    public long getOpponentMaxBackhandSpeedTimestamp() {
        return opponentMaxBackhandSpeedTimestamp;
    }

    public float getOpponentMaxForehandSpin() {
        return opponentMaxForehandSpin;
    }

    public long getOpponentMaxForehandSpinTimestamp() {
        return opponentMaxForehandSpinTimestamp;
    }

    public float getOpponentMaxBackhandSpin() {
        return opponentMaxBackhandSpin;
    }

    public long getOpponentMaxBackhandSpinTimestamp() {
        return opponentMaxBackhandSpinTimestamp;
    }

    public float getServeSpeed() {
        return serveSpeed;
    }

    public float getOffenseScore() {
        return offenseScore;
    }

    public float getDefenseScore() {
        return defenseScore;
    }

    public int getServeId() {
        return serveId;
    }

    public int getScoreId() {
        return scoreId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's data.
     */
    public ArrayList<Long> getTimestampList() {
        return timestampList;
    }

    public float getMaxVolleySpeed() {
        return maxVolleySpeed;
    }

    public long getMaxVolleySpeedTimestamp() {
        return maxVolleySpeedTimestamp;
    }

    public float getOpponentMaxVolleySpeed() {
        return opponentMaxVolleySpeed;
    }

    public long getOpponentMaxVolleySpeedTimestamp() {
        return opponentMaxVolleySpeedTimestamp;
    }

    public float getServeSpin() {
        return serveSpin;
    }

    public long getServeTimestamp() {
        return serveTimestamp;
    }

    /**
     * Returned as stored; no range is enforced on intensity or on the scores.
     */
    public float getIntensity() {
        return intensity;
    }
}
