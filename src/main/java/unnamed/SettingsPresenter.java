/*
 * Holds the navigation callback and settings interactor given at construction. All four lifecycle
 * methods are empty, so this presenter reacts to no lifecycle change.
 */
package unnamed;

public class SettingsPresenter implements AddEditClubPresenter {
    private static final String TAG = SettingsPresenter.class.getSimpleName();

    private final NavigationCallback settingsView;

    private final SettingsInteractor settingsInteractor;

    public SettingsPresenter(NavigationCallback settingsView, SettingsInteractor settingsInteractor) {
        this.settingsView = settingsView;
        this.settingsInteractor = settingsInteractor;
    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {

    }

}
