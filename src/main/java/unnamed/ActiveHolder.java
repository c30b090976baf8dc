/*
 * Mutable holder for one public boolean active flag, set at construction.
 */
package unnamed;

public class ActiveHolder {
    public boolean active;

    public ActiveHolder(boolean active) {
        this.active = active;
    }
}
