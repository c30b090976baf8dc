/*
 * Copies name from the record's scan data, and address from the record, once at construction.
 */
package unnamed;

public class DeviceInfo {
    public String name;
    public String address;

    public DeviceInfo(DeviceRecord record) {
        this.name = record.getScanData();
        this.address = record.getAddress();
    }
}
