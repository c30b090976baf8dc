/*
 * A mutable one-byte holder whose public field callers read and overwrite.
 */
package unnamed;

public class ByteHolder {
  public byte value = 0;

  public ByteHolder(byte value) {
    this.value = value;
  }
}
