package unnamed;

/** The host screen whose content the React screens can ask to be reloaded. */
public interface HostRefreshListener {
    void refresh();
}
