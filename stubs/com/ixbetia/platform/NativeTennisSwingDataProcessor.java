package com.ixbetia.platform;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the native tennis swing processor of the algorithm library, which is not
 * available. Each swing's racquet speed is the peak gyro magnitude of its frames (six
 * little-endian 16-bit values each); a swing is valid when it has frames and starts a rally while
 * a match runs. No stroke model is rebuilt: side, type and region stay at their first value.
 */
public class NativeTennisSwingDataProcessor extends TennisSwingDataProcessor {
    private TennisGameConfig config;
    private TennisPlayersInfo playersInfo;
    private boolean inMatch;
    private boolean inRally;
    private long rallyStart;

    public NativeTennisSwingDataProcessor(TennisPlayersInfo playersInfo) {
        this.playersInfo = playersInfo;
    }

    @Override
    public void setMatchConfig(TennisGameConfig startMatchConfig) {
        this.config = startMatchConfig;
    }

    @Override
    public void setGamePlayersInfo(TennisPlayersInfo playersInfo) {
        this.playersInfo = playersInfo;
    }

    static float peakSpeed(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        float peak = 0;
        while (buffer.remaining() >= 12) {
            buffer.getShort();
            buffer.getShort();
            buffer.getShort();
            float gx = buffer.getShort(), gy = buffer.getShort(), gz = buffer.getShort();
            peak = Math.max(peak, (float) Math.sqrt(gx * gx + gy * gy + gz * gz));
        }
        return peak;
    }

    @Override
    public TennisMetaInfo parseData(byte[] swingData, long timestamp, int serverId) {
        float speed = peakSpeed(swingData);
        boolean valid = speed > 0;
        boolean start = valid && inMatch && !inRally;
        if (start) {
            inRally = true;
            rallyStart = timestamp;
        }
        return new TennisMetaInfo(TennisSwingSide.FORHAND, TennisSwingType.FLAT, speed, 0, TennisImpactResgion.CENTER,
                new Vector2(0, 0), serverId, timestamp, start, false, valid, null);
    }

    @Override
    public TennisMetaInfo gameRallyEndedByTimer() {
        if (!inRally) {
            return null;
        }
        inRally = false;
        return new TennisMetaInfo(TennisSwingSide.FORHAND, TennisSwingType.FLAT, 0, 0, TennisImpactResgion.CENTER,
                new Vector2(0, 0), 0, rallyStart, false, true, false, null);
    }

    @Override
    public void startMatch() {
        inMatch = true;
    }

    @Override
    public void endMatch() {
        inMatch = false;
        inRally = false;
    }
}
