/*
 * Pairs a device address string with its ConnState; both fields stay publicly writable.
 */
package unnamed;

import com.ixbetia.ble.ConnState;

public class ConnectionInfo {
    public String address;
    public ConnState state;

    public ConnectionInfo(String address, ConnState state) {
        this.address = address;
        this.state = state;
    }
}
