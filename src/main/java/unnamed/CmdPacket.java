/*
 * Wraps a raw command. Byte 2 is the type, and for core message types byte 4 is the address;
 * otherwise addr stays -1. The data needs at least 3 bytes, or 5 for core types.
 */
package unnamed;

public class CmdPacket {
  public byte addr = (byte) (-1);
  public byte[] data;
  public byte type;
  public long timestamp;

  public CmdPacket(byte[] data) {
    this.data = data;
    this.type = data[2];
    if (PairUtils.isCoreMessageType(this.type)) {
      this.addr = data[4];
    }
    this.timestamp = System.currentTimeMillis();
  }

  @Override
  public String toString() {
    return "cmd type === " + type + ",,, cmd addr === " + addr + ",,, cmd content === "
        + BthUtils.bytesToHex(data, " ");
  }
}
