/*
 * Callbacks for session lifecycle changes and for received sport data items.
 */
package unnamed;

public interface SportStateListener {
  public void onStop();

  public void onResume();

  public void onPause();

  public void onError();

  public void onConnected();

  public void onDataReceived(SportDataItem item);
}
