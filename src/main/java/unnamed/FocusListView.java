package unnamed;

/** The screen that shows the focus list of {@link FocusListManager}. */
public interface FocusListView {
    /** The items changed; show them again. */
    void refresh();
}
