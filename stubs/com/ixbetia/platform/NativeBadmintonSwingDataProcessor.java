package com.ixbetia.platform;

/**
 * Stand-in for the native badminton swing processor of the algorithm library, which is not
 * available. Racquet speed is the peak gyro magnitude of the swing's frames, the shuttle speed
 * that kept within the given smash speed's bounds when there are any; rallies start with the
 * first valid swing of a running match. No stroke model is rebuilt.
 */
public class NativeBadmintonSwingDataProcessor extends BadmintonSwingDataProcessor {
    private BadmintonGameConfig config;
    private BadmintonPlayersInfo info;
    private BadmintonSpeedData speedData;
    private boolean inMatch;
    private boolean inRally;
    private double rallyStart;

    public NativeBadmintonSwingDataProcessor(BadmintonPlayersInfo info) {
        this.info = info;
    }

    @Override
    public BadmintonMetaInfo parseData(byte[] data, long timestamp, int sensorId) {
        float speed = NativeTennisSwingDataProcessor.peakSpeed(data);
        boolean valid = speed > 0;
        boolean start = valid && inMatch && !inRally;
        if (start) {
            inRally = true;
            rallyStart = timestamp;
        }
        float shuttle = speedData == null ? speed
                : Math.min(Math.max(speed, speedData.getSmashSpeed().getLower()), speedData.getSmashSpeed().getUpper());
        return new BadmintonMetaInfo(BadmintonSwingSide.FORHAND, BadmintonSwingType.CLEAR, speed, shuttle,
                BadmintonImpactResgion.CENTER, new Vector2(0, 0), sensorId, timestamp, start, false,
                inRally ? rallyStart : 0, 0, valid, null);
    }

    @Override
    public void setMatchConfig(BadmintonGameConfig matchConfig) {
        this.config = matchConfig;
    }

    @Override
    public BadmintonMetaInfo gameRallyEndedByTimer() {
        if (!inRally) {
            return null;
        }
        inRally = false;
        return new BadmintonMetaInfo(BadmintonSwingSide.FORHAND, BadmintonSwingType.CLEAR, 0, 0,
                BadmintonImpactResgion.CENTER, new Vector2(0, 0), 0, rallyStart, false, true, rallyStart, rallyStart, false, null);
    }

    @Override
    public void setGamePlayersInfo(BadmintonPlayersInfo info) {
        this.info = info;
    }

    @Override
    public void setSpeedData(BadmintonSpeedData speedData) {
        this.speedData = speedData;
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
