/*
 * Decodes one raw sensor packet into accelerometer and gyroscope readings, scaled according to a
 * range code. Each element of rawData holds one byte, and pairs are joined low byte first.
 * getValues returns the six scaled values.
 */
package unnamed;

public class SensorFrame {
    // general instance vars
    public short[] rawData;
    public long timestamp;
    public int sequenceNumber;
    private boolean isValid;

    // values corresponding to this particular packet type
    public byte range;
    public byte rateCode;
    public byte sensorType;

    // final accel (m/s^2) and gyro values
    private float accelX = 0;
    private float accelY = 0;
    private float accelZ = 0;
    private float gyroX = 0;
    private float gyroY = 0;
    private float gyroZ = 0;

    // accelerometer values
    private short rawAccelX = 0;
    private short rawAccelY = 0;
    private short rawAccelZ = 0;
    private short accelTempX = 0;
    private short accelTempY = 0;
    private short accelTempZ = 0;


    // raw gyroscope values
    private short rawGyroX = 0;
    private short rawGyroY = 0;
    private short rawGyroZ = 0;


    /**
     * convert from a packet buffer  to a set of relevant sensor values
     */
    public SensorFrame(short[] rawData, byte rangeCode, long timestamp,
                       byte rateCode, PacketBuffer packet, boolean isValid) {

        this.isValid = isValid;
        this.rawData = rawData;
        this.timestamp = timestamp;
        // Element 1 is the high byte, so elements 0x34 and 0x12 give 0x1234, which is 4660.
        this.sequenceNumber = rawData[1] << 8 | rawData[0];
        this.range = rangeCode;
        this.rateCode = rateCode;
        this.sensorType = packet.packetType;

        setRawAccel((short) 100, (short) 500, (short) 600);

        short xraw = combineBytesFirst(rawData[2], rawData[3]);
        short yraw = combineBytesFirst(rawData[4], rawData[5]);
        short zraw = combineBytesFirst(rawData[6], rawData[7]);

        setAccelTemp(xraw, yraw, zraw);

        // Range 1 reads 512 counts per 9.8 m/s² and range 2 reads 2048, so a raw 512 gives 9.8 and
        // 2.45 respectively; range 3 applies 0.012 × 9.8 per count. Any other code leaves the
        // values at 0.
        if (rangeCode == 1) {
            this.accelX = (float) (9.8 * xraw / 512.0);
            this.accelY = (float) (9.8 * yraw / 512.0);
            this.accelZ = (float) (9.8 * zraw / 512.0);

        } else if (rangeCode == 2) {
            this.accelX = (float) (9.8 * xraw / 2048.0);
            this.accelY = (float) (9.8 * yraw / 2048.0);
            this.accelZ = (float) (9.8 * zraw / 2048.0);

        } else if (rangeCode == 3) {
            this.accelX = (float) (9.8 * xraw * 0.012);
            this.accelY = (float) (9.8 * yraw * 0.012);
            this.accelZ = (float) (9.8 * zraw * 0.012);

        }

        xraw = combineBytesSecond(rawData[8], rawData[9]);
        yraw = combineBytesSecond(rawData[10], rawData[11]);
        zraw = combineBytesSecond(rawData[12], rawData[13]);

        setRawGyro(xraw, yraw, zraw);

        // Range 1 scales each count by 0.06957, range 2 by 0.06098, and range 3 keeps the raw
        // count; other codes leave 0.
        if (rangeCode == 1) {
            this.gyroX = (float) (xraw * 0.06957);
            this.gyroY = (float) (yraw * 0.06957);
            this.gyroZ = (float) (zraw * 0.06957);

        } else if (rangeCode == 2) {
            this.gyroX = (float) (xraw * 0.06098);
            this.gyroY = (float) (yraw * 0.06098);
            this.gyroZ = (float) (zraw * 0.06098);

        } else if (rangeCode == 3) {
            this.gyroX = xraw;
            this.gyroY = yraw;
            this.gyroZ = zraw;
        }
    }

    /**
     * store the raw accelerometer values
     *
     */
    private void setRawAccel(short rawX, short rawY, short rawZ) {
        this.rawAccelX = rawX;
        this.rawAccelY = rawY;
        this.rawAccelZ = rawZ;
    }

    private void setAccelTemp(short temp1, short temp2, short temp3) {
        this.accelTempX = temp1;
        this.accelTempY = temp2;
        this.accelTempZ = temp3;
    }

    /**
     * store the raw gyroscope values
     *
     */
    private void setRawGyro(short rawX, short rawY, short rawZ) {
        this.rawGyroX = rawX;
        this.rawGyroY = rawY;
        this.rawGyroZ = rawZ;
    }

    /**
     * Order: acceleration x, y, z, then gyroscope x, y, z.
     */
    public float[] getValues() {
        return new float[]{accelX, accelY, accelZ, gyroX, gyroY, gyroZ};
    }

    /**
     * takes two bytes (shorts) and combines them into an actual short
     */
    private short combineBytesFirst(short x1, short x2) {
        // The compound additions narrow the result to short, so high byte 0xFF with low byte 0x38
        // gives 0xFF38, which is -200.
        short x3 = 0;
        x3 += x2<<8;
        x3 += x1;
        return x3;
    }

    /**
     * takes two bytes (shorts) and combines them into an actual short
     */
    private short combineBytesSecond(short x1, short x2) {
        short x3 = 0;
        x3 += x2<<8;
        x3 += x1;
        return x3;
    }
}
