/*
 * Holds one satellite's reading as passed in GnssListener.onSatelliteStatusChanged: whether it
 * served the fix, its svid, signal strength, elevation, azimuth and constellation type. The
 * constructor sets every field and there are no setters. The fields are package-private, though,
 * and constellationType has no getter, so only code in this package can read it.
 */
package unnamed;

public class GnssSatellite {
    boolean usedInFix;
    int svid;
    float cn0DbHz;
    float elevationDegrees;
    float azimuthDegrees;
    int constellationType;

    public GnssSatellite(boolean usedInFix, int svid, float cn0DbHz, float elevationDegrees, float azimuthDegrees, int constellationType) {
        this.usedInFix = usedInFix;
        this.svid = svid;
        this.cn0DbHz = cn0DbHz;
        this.elevationDegrees = elevationDegrees;
        this.azimuthDegrees = azimuthDegrees;
        this.constellationType = constellationType;
    }

    public float getCn0DbHz() {
        return cn0DbHz;
    }

    public int getSvid() {
        return svid;
    }

    public boolean isUsedInFix() {
        return usedInFix;
    }

    public float getElevationDegrees() {
        return elevationDegrees;
    }

    public float getAzimuthDegrees() {
        return azimuthDegrees;
    }
}
