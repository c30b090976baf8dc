package unnamed;

/**
 * Readiness decoded from a 4-byte status reply.
 */
public class ReadyFlag {
    public boolean ready;

    public ReadyFlag(byte[] readyInfo) {
        // Null input or any length other than 4 leaves ready false.
        if (readyInfo == null || readyInfo.length != 4) return;
        // ready only for the little-endian value 0x11
        ready = (readyInfo[3] == 0x00 && readyInfo[2] == 0x00
                         && readyInfo[1] == 0x00 && readyInfo[0] == 0x11);
    }
}
