/*
 * A plain mutable record with public fields. The getters read only the coordinates and the source,
 * so valid, type and timestamp are read and written directly on the fields.
 */
package unnamed;

/**
 * A keyed item RequestTimer times: its kind (type 1, 3 and 4 keyed on the main coordinates, 2 on
 * the alternate ones), whether it is valid, the source it came from and when it was first seen.
 */
public class TimedItem {
    public boolean valid;
    public int type;
    public long timestamp;
    public int coordA;
    public int coordB;
    public int altCoordA;
    public int altCoordB;
    public int source;

    public int getCoordA() {
        return coordA;
    }

    public int getCoordB() {
        return coordB;
    }

    public int getAltCoordA() {
        return altCoordA;
    }

    public int getAltCoordB() {
        return altCoordB;
    }

    public int getSource() {
        return source;
    }
}
