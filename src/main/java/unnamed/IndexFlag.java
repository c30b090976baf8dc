package unnamed;

/**
 * The sensor's battery level and whether it is charging.
 */
public class IndexFlag {
  public int level;
  public boolean charging;

  public IndexFlag(int level, boolean charging) {
    this.level = level;
    this.charging = charging;
  }
}
