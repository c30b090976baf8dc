/*
 * Holds one packet's fixed 16-byte header, 64-byte payload buffer and metadata.
 */
package unnamed;

public class PacketBuffer {

    public byte[] header = new byte[16];
    public int payloadLength;
    public int checksum;
    public byte[] payload = new byte[64];
    public int sequenceNumber;
    public byte packetType;
}
