/*
 * Stores whether a sensor is connected as a boolean in the default shared preferences. It works
 * through one lazily created instance that reuses a single editor, and commit writes synchronously
 * on the calling thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixbetia.z3a.common.ZPApplication;

public class ConnectedSensorPrefs {
  private static ConnectedSensorPrefs instance;
  private SharedPreferences prefs;
  private SharedPreferences.Editor editor;

  ConnectedSensorPrefs() {
    prefs = PreferenceManager.getDefaultSharedPreferences(ZPApplication.getContext());
    editor = prefs.edit();
  }

  public static ConnectedSensorPrefs getInstance() {
    if (instance == null) {
      instance = new ConnectedSensorPrefs();
    }

    return instance;
  }

  public void saveConnectedSensorFlag(boolean connected) {
    this.editor.putBoolean("key_connected_sensor", connected);
    this.editor.commit();
  }
}
