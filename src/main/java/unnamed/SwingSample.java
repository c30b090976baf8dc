/*
 * Public mutable fields only: X, Y, Z triples for acceleration, gyro, plus offsets, multipliers,
 * zero drift and drift offsets, with int, short and float scalars between them. There are no
 * methods, so any scaling is done by its users.
 */
package unnamed;

public class SwingSample {

    public float accelX;
    public float accelY;
    public float accelZ;
    public float magnitude;
    public float speed;
    public float angle;
    public float gyroX;
    public float gyroY;
    public float gyroZ;
    public int timestampMs;
    public int sequence;
    public short frameCount;
    public short flags;
    public short gripCode;
    public short tiltCode;
    public short status;
    public short signalQuality;
    public short playerSide;
    public short batteryLevel;
    public float accelPlusX;
    public float accelPlusY;
    public float accelPlusZ;
    public float multiplyX;
    public float multiplyY;
    public float multiplyZ;
    public float zeroDriftX;
    public float zeroDriftY;
    public float zeroDriftZ;
    public int zeroDriftOffsetX;
    public int zeroDriftOffsetY;
    public int zeroDriftOffsetZ;
}
