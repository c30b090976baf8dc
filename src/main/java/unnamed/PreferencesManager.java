/*
 * Lazily created singleton that holds an app context and the default SharedPreferences for that
 * context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesManager {
  private static PreferencesManager instance;
  private final String logTag = PreferencesManager.class.getSimpleName();
  private Context context;
  private SharedPreferences preferences;

  PreferencesManager() {
  }

  /**
   * Double-checked locking: the lock is taken only while the instance is still null, and the check
   * is repeated inside it so that two threads can't both create one.
   */
  public static PreferencesManager getInstance() {
    if (instance == null) {
      synchronized (PreferencesManager.class) {
        if (instance == null) {
          instance = new PreferencesManager();
        }
      }
    }
    return instance;
  }

  /**
   * Must run before anything uses preferences; until then both fields are null, and a second call
   * rebinds them to the new context.
   */
  public void init(Context context) {
    this.context = context;
    this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
  }
}
