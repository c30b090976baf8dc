/*
 * Boxes one public boolean; the constructor always overwrites the false initializer.
 */
package unnamed;

public class EnabledFlag {
    public boolean enabled = false;

    public EnabledFlag(boolean flag) {
        this.enabled = flag;     
    }

}
