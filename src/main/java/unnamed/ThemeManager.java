/*
 * A process-wide colour holder: the screen's caller sets the border colour on the lazily created
 * shared instance, and getThemeColor reads it back.
 */
package unnamed;

/**
 * Holds the colour the offset calculator draws its crop border in, set by the caller of the screen.
 */
public class ThemeManager {
    private static ThemeManager instance;
    /**
     * Stays 0 until setBorderColor is called.
     */
    private int borderColor;

    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public int getThemeColor() {
        return borderColor;
    }
}
