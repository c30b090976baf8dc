/*
 * Mutable holder for one public boolean flag, set at construction.
 */
package unnamed;

public class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
