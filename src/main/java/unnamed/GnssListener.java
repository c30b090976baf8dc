/*
 * Callbacks for a GNSS session: start, time to first fix, satellite summaries and stop.
 */
package unnamed;

import java.util.List;

public interface GnssListener {
    void onStarted();

    void onFirstFix(int ttffMillis);

    void onSatelliteStatusChanged(int visible, int used, float avgCn0DbHz, List<GnssSatellite> satellites);

    void onStopped();
}
