/*
 * Pairs a float scale with a boolean flag. Both fields are public and mutable.
 */
package unnamed;

public class ScaleState {
    public boolean flagged;
    public float scale;

    public ScaleState(float scale, boolean flagged) {
        this.scale = scale;
        this.flagged = flagged;
    }
}
