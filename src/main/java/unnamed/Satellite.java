/*
 * Per-satellite values held in public mutable fields without checks; toString prints each field in
 * declaration order.
 */
package unnamed;

public class Satellite {
    public byte prn;

    public byte snr;

    public byte elevation;

    public short azimuth;

    public byte usedInFix;

    public byte constellationType;

    @Override
    public String toString() {
        // Byte fields print as signed decimals, so a stored 200 shows as -56.
        return "Satellite{" +
                "prn=" + prn +
                ", snr=" + snr +
                ", elevation=" + elevation +
                ", azimuth=" + azimuth +
                ", usedInFix=" + usedInFix +
                ", constellationType=" + constellationType +
                '}';
    }
}
