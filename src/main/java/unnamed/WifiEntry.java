/*
 * Plain data holder for one observed network. ssid starts as an empty string rather than null, and
 * toString leaves out timestamp and channel.
 */
package unnamed;

public class WifiEntry {

    public long macAddress;
    public short rssi;
    public long timestamp;
    public short frequency;
    public short channel;
    public String ssid = "";

    public WifiEntry() {  }


    @Override
    public String toString() {
        return "Wifi{mac=" + macAddress + ", rssi=" + rssi + ", name=" + ssid + ", frequency=" + frequency + "}";
    }
}
