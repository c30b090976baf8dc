/*
 * Carries a BthType and one or two bytes; each constructor sets only its own arguments, leaving
 * the other fields null or zero.
 */
package unnamed;

import com.ixbetia.BthManager;

public class BthPacket {
    public BthManager.BthType bthType;
    public byte first;
    public byte second;

    public BthPacket(BthManager.BthType bthType, byte first) {
        this.bthType = bthType;
        this.first = first;
    }

    public BthPacket(byte first, byte second) {
        this.first = first;
        this.second = second;
    }

    public BthPacket(byte first) {
        this.first = first;
    }
}
