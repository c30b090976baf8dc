/*
 * Holds one platform SensorDataDecoder and forwards decode, fetch, flush and reset calls to it.
 * The constructor is public, so an instance made with new gets its own decoder, separate from the
 * shared one.
 */
package unnamed;

import com.ixbetia.platform.SensorDataDecoder;

public class SensorDecoder {
  private static SensorDecoder instance;
  private SensorDataDecoder decoder = null;

  public SensorDecoder() {
    decoder = SensorDataDecoder.createSensorDataDecoder();
  }

  public static SensorDecoder getInstance() {
    if (instance == null) {
      instance = new SensorDecoder();
    }

    return instance;
  }

  public int decodeData(byte[] data) {
    return decoder.decode(data);
  }

  public byte[] getDecodedData() {
    return decoder.fetchDecodedData();
  }

  public byte[] flushBuffer() {
    return decoder.flushDecodeBuffer();
  }

  public void reset() {
    decoder.reset();
  }
}
