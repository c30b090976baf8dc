package unnamed;

/**
 * Mutable pair of a count and a flag.
 */
public class IndexFlag {
  public int count;
  public boolean flagged;

  public IndexFlag(int count, boolean flagged) {
    this.count = count;
    this.flagged = flagged;
  }
}
