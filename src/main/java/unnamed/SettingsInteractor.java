package unnamed;

/** The settings presenter's interactor; the presenter holds it and calls nothing on it yet. */
public interface SettingsInteractor {
}
