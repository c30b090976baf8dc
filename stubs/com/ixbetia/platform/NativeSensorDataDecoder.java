package com.ixbetia.platform;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the native sensor data decoder of the algorithm library (libzpplatform-native),
 * which is not available. The sensor stand-in sends its swing chunks uncompressed, so this decoder
 * passes every chunk through: decode buffers it, fetchDecodedData hands the buffered bytes on.
 */
public class NativeSensorDataDecoder extends SensorDataDecoder {
    private final ByteArrayOutputStream decoded = new ByteArrayOutputStream();

    @Override
    public int decode(byte[] raw) {
        decoded.write(raw, 0, raw.length);
        return raw.length;
    }

    @Override
    public byte[] fetchDecodedData() {
        byte[] out = decoded.toByteArray();
        decoded.reset();
        return out;
    }

    @Override
    public byte[] flushDecodeBuffer() {
        return fetchDecodedData();
    }

    @Override
    public void reset() {
        decoded.reset();
    }
}
