/*
 * Runs bytes through a bit-by-bit CRC register kept in one int field. update and computeFile add
 * to the running value and getCrcBytes reads it out; the value is never reset, so each checksum
 * needs its own instance.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * CRC-32/MPEG-2 (polynomial 0x04C11DB7, initial value 0xFFFFFFFF, bits not reflected, no final
 * xor), the checksum the sensor checks a firmware file against.
 */
public class Crc32Mpeg2 {
    private int crc = 0xFFFFFFFF;

    public void update(byte[] data, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            // Masking keeps a negative byte from sign-extending. The byte enters the top eight
            // bits, so 0xFF on the initial 0xFFFFFFFF gives 0x00FFFFFF, and eight shifts with no
            // top bit set then give 0xFFFFFF00.
            crc ^= (data[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
    }

    public void computeFile(String filePath) throws IOException {
        try (InputStream in = new FileInputStream(filePath)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                update(buffer, 0, n);
            }
        }
    }

    /** The CRC, most significant byte first. */
    public byte[] getCrcBytes() {
        // Unsigned shifts and byte casts take out each byte in turn, highest first.
        return new byte[]{(byte) (crc >>> 24), (byte) (crc >>> 16), (byte) (crc >>> 8), (byte) crc};
    }
}
