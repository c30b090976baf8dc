/*
 * Callback that receives one NMEA sentence string together with a timestamp.
 */
package unnamed;

public interface NmeaCallback {
    void onNmeaReceived(long timestamp, String nmea);
}
