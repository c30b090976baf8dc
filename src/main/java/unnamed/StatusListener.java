/*
 * Receives progress, result codes, keyed integer values and coded messages with descriptions.
 */
package unnamed;

public interface StatusListener {
  public void onProgress(int val);

  public void onStatus(int result);

  public void onValue(String key, int value);

  public void onMessage(int what, String desp, int value);
}
