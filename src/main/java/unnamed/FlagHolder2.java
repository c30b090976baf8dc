package unnamed;

/**
 * Mutable holder for one boolean flag.
 */
public class FlagHolder2 {
    public boolean flag;

    public FlagHolder2(boolean flag) {
        this.flag = flag;
    }
}
