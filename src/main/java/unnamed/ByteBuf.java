/*
 * A fixed-capacity little-endian byte buffer that switches between write mode and read mode on
 * demand. Appends compact it back to write mode and reads flip it to read mode. The flipped field
 * records the current mode, so callers can mix appends and reads freely.
 */
package unnamed;

import com.ixbetia.ble.BleController;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteBuf {
  public ByteBuffer buffer;
  boolean flipped;
  private static final String tag = ByteBuf.class.getSimpleName();
  private static int defaultCapacity = 1024;

  public ByteBuf() {
    this.buffer = ByteBuffer.allocate(defaultCapacity).order(ByteOrder.LITTLE_ENDIAN);
    flipped = false;
  }

  public ByteBuf(int capacity) {
    this.buffer = ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
    flipped = false;
  }

  private void flipToRead() {
    if (!flipped) {
      ((Buffer) buffer).flip();
      flipped = true;
    }
  }

  private void compactToWrite() {
    if (flipped) {
      buffer.compact();
      flipped = false;
    }
  }

  /**
   * In write mode, position counts the bytes stored. In read mode, remaining counts the bytes not
   * yet read. Both give the pending byte count.
   */
  public int getSize() {
    if (flipped) {
      return buffer.remaining();
    }
    return buffer.position();
  }

  /**
   * This is an absolute get, so the index counts from the start of the backing array, whatever the
   * mode.
   */
  public byte getByteAt(int index) {
    return buffer.get(index);
  }

  /**
   * Returns null when nothing is left, otherwise at most len bytes. With 5 unread bytes,
   * readBytes(8) returns an array of 5.
   */
  public byte[] readBytes(int len) {
    flipToRead();

    if (buffer.remaining() == 0) {
      return null;
    }

    byte[] temp = null;
    if (len > buffer.remaining()) {
      temp = new byte[buffer.remaining()];
    } else {
      temp = new byte[len];
    }

    buffer.get(temp);

    return temp;
  }

  public String toHexString(String separator) {
    flipToRead();

    StringBuilder builder = new StringBuilder(buffer.limit() * 2);

    // Absolute gets from 0 to limit also print bytes already consumed and leave position alone.
    // The separator follows every byte, the last included. For byte -85, (b >> 4) & 0xF is 10 and
    // b & 0xF is 11.
    for (int i = 0; i < buffer.limit(); i++) {
      byte b = buffer.get(i);
      builder.append(BthUtils.HEX_DIGITS[(b >> 4) & 0xF]);
      builder.append(BthUtils.HEX_DIGITS[b & 0xF]);
      builder.append(separator);
    }

    return builder.toString();
  }

  public boolean appendRange(byte[] bytes, int offset, int len) {
    compactToWrite();

    // On overflow the whole buffer, unread data included, is discarded, resumeService is called
    // and nothing from this call is stored.
    if (buffer.remaining() < len) {
      Logger2.info(tag, buffer.remaining() + " === remaining,,,,append(),,,, len ==== " + len);
      ((Buffer) buffer).clear();
      BleController.getInstance().resumeService();
      return false;
    }
    buffer.put(bytes, offset, len);

    return true;
  }

  public boolean append(byte[] bytes) {
    return appendRange(bytes, 0, bytes.length);
  }

  public void clear() {
    ((Buffer) buffer).clear();
    flipped = false;
  }
}
