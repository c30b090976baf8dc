/*
 * A background resource of 0 means none: the two-argument constructor passes 0, and
 * useGeneratedBackground tests for exactly that. Selection is the only state that can change.
 */
package unnamed;

/**
 * One row of the top menu: a title and icon resource and an optional background resource. The
 * selected row shows the arrow mark; a row without its own background gets the generated shade.
 */
public class MenuItem {
    public final int title;
    public final int iconRes;
    private final int backgroundRes;
    /**
     * Starts false, so a new item shows no arrow until setSelected(true) is called.
     */
    private boolean selected;

    public MenuItem(int title, int iconRes, int backgroundRes) {
        this.title = title;
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
    }

    public MenuItem(int title, int iconRes) {
        this(title, iconRes, 0);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean hasArrow() {
        return selected;
    }

    public boolean useGeneratedBackground() {
        return backgroundRes == 0;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }
}
