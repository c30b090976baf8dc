/*
 * Holds only public mutable fields, with no logic or validation; callers set and read them
 * directly.
 */
package unnamed;

public class LocationFix {
    public byte flags;

    public int count;

    public long timestamp;

    public short code;

    public int index;

    public long elapsedNanos;

    public short mode;

    public int altitude;

    public int speed;

    public int bearing;
}
