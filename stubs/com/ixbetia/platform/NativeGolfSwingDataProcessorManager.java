package com.ixbetia.platform;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Stand-in for the native golf swing processor of the algorithm library (libzpplatform-native),
 * which is not available. It reads the swing data as frames of six little-endian 16-bit values
 * (accelerometer x, y, z, gyro x, y, z), makes one motion per frame and takes the swing's peak
 * speed and its frame from the largest gyro magnitude; no whole swing model is rebuilt.
 */
public class NativeGolfSwingDataProcessorManager extends GolfSwingDataProcessorManager {
    static final int FRAME_BYTES = 12;
    private GolfSwingAlgoContext context;

    public NativeGolfSwingDataProcessorManager(GolfSwingAlgoContext context) {
        this.context = context;
    }

    @Override
    public GolfSwingResult parseData(SensorType sensorType, byte[] data, ArrayList<GolfPhoneSensorData> phoneSensorDataArrayForwards, ArrayList<GolfPhoneSensorData> phoneSensorDataArrayBackwards, long timestamp) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        ArrayList<GolfMotion> motions = new ArrayList<>();
        float peak = 0;
        int impact = 0;
        while (buffer.remaining() >= FRAME_BYTES) {
            float ax = buffer.getShort(), ay = buffer.getShort(), az = buffer.getShort();
            float gx = buffer.getShort(), gy = buffer.getShort(), gz = buffer.getShort();
            float speed = (float) Math.sqrt(gx * gx + gy * gy + gz * gz);
            if (speed > peak) {
                peak = speed;
                impact = motions.size();
            }
            motions.add(new GolfMotion(0, 0, 0, ax, ay, az, gx, gy, gz, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1,
                    0, 0, 0, 0, 0, 0, motions.size(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        }
        NoSwingReason reason = motions.size() < 2 ? NoSwingReason.MOTION_TOO_SHORT
                : peak == 0 ? NoSwingReason.LOW_CLUB_SPEED : NoSwingReason.NONE;
        float clubSpeed = peak * (context == null ? 1 : Math.max(context.getBatLength(), 1));
        GolfAnimInfo first = new GolfAnimInfo(0, impact, impact + 1);
        GolfAnimInfo second = new GolfAnimInfo(impact, Math.max(motions.size() - 1, impact), motions.size() - impact);
        float tempo = impact == 0 ? 0 : (float) impact / Math.max(motions.size() - impact, 1);
        GolfMetaInfo meta = new GolfMetaInfo(reason, timestamp, 0, 0, 0, clubSpeed, 0, 0, 0, 0, 0, 0, 0, 0,
                first, second, 0, 0, tempo, 0, 0, 0, peak, reason == NoSwingReason.NONE ? 1 : 0, 0, 0, 0);
        return new GolfSwingResult(meta, motions);
    }

    @Override
    public void updateSwingAlgoContext(GolfSwingAlgoContext ctx) {
        this.context = ctx;
    }
}
