/*
 * A sport data record holding its time, its source and its payload. The one-argument constructor
 * leaves index at -1, happenedAt at 0, online true and needsSync false. SportDataHandler shifts
 * happenedAt in place.
 */
package unnamed;

public class SportDataItem {
  public int index = -1;
  public long happenedAt;
  public boolean online = true;
  public byte[] payload;
  public boolean needsSync = false;

  public SportDataItem(byte[] payload) {
    this.payload = payload;
  }

  public SportDataItem(long happenedAt, boolean online, byte[] payload) {
    this.happenedAt = happenedAt;
    this.online = online;
    this.payload = payload;
  }

  public SportDataItem(int index, long happenedAt, boolean online, byte[] payload,
      boolean needsSync) {
    this.index = index;
    this.happenedAt = happenedAt;
    this.online = online;
    this.payload = payload;
    this.needsSync = needsSync;
  }
}
