/*
 * Lazy singleton adding nothing to SettingsManager. The first getInstance call builds it, and
 * later calls return that same object.
 */
package unnamed;

/**
 * The app's stored settings under the name most screens use; the settings themselves are
 * {@link SettingsManager}'s, kept in the same default preferences.
 */
public class AppPreferences extends SettingsManager {
    private static AppPreferences instance;

    AppPreferences() {
        super();
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }
}
