package unnamed;

/**
 * Told when a content list has loaded its data.
 */
public interface ListCallback {
    void onDataChanged();
}
