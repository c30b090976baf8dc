/*
 * Mutable holder for one public boolean checked state, set at construction.
 */
package unnamed;

public class ToggleHolder {
    public boolean checked;

    public ToggleHolder(boolean checked) {
        this.checked = checked;
    }
}
