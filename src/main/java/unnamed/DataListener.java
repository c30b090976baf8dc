/*
 * Receives a start notice and individual sport data items.
 */
package unnamed;

public interface DataListener {
  public void onStart();

  public void onData(SportDataItem item);
}
