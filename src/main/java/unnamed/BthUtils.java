/*
 * Collects static helpers for a Bluetooth sports sensor. They cover little-endian byte and hex
 * conversions, the packed power-on date, scaled time counts, battery and version packets, and
 * parsing of BLE advertisement records for service UUIDs. Several helpers read or write the static
 * SensorState fields, so values decoded here reach the rest of the app through that shared state.
 * Sport names and package names come from the current mode byte of the BthManager singleton.
 * uploadCalibration picks a BLE or classic request by connection type before handing it to
 * AppServiceManager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ixbetia.BthManager;
import com.ixbetia.ble.BleController;
import com.ixbetia.ble.R;
import com.ixbetia.platform.CalibRawResult;
import com.ixbetia.z3a.common.ZPApplication;
import com.ixbetia.z3a.common.entity.bth.CalibrationInfo;
import com.ixbetia.z3a.common.net.request.SensorDeviceInfoRequest;
import com.ixbetia.z3a.common.net.request.Zepp1TriggerRequest;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class BthUtils {

    private static String TAG = BthUtils.class.getSimpleName();


    /**
     * Of these six constants, containsSensorUuid matches only SERVICE_UUID_A and SERVICE_UUID_D;
     * the others are not read in this class.
     */
    public static final UUID SERVICE_UUID_A = UUID.fromString("");
    public static final UUID SERVICE_UUID_B = UUID.fromString("");
    public static final UUID SERVICE_UUID_C = UUID.fromString("");
    public static final UUID SERVICE_UUID_D = UUID.fromString("");
    public static final UUID SERVICE_UUID_E = UUID.fromString("");
    public static final UUID SERVICE_UUID_F = UUID.fromString("");

    /**
     * Indexed by a nibble value 0..15, so every byte becomes two uppercase digits.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Swaps from both ends toward the middle in place; an odd-length array keeps its middle byte,
     * and null is ignored. generatePowerOnTime uses it to flip the byte order of the packed date.
     */
    public static void reverseBytes(byte[] bytes) {
        if (bytes == null) return;

        int len = bytes.length / 2;
        for (int i = 0; i < len; i++) {
            byte tmp = bytes[i];
            bytes[i] = bytes[bytes.length - i - 1];
            bytes[bytes.length - i - 1] = tmp;
        }
    }

    public static int byteToInt(byte b) {
        // Putting b in the lowest slot of a little-endian word makes the result unsigned, e.g.
        // (byte) 0xF0 gives 240 rather than -16.
        byte[] b_bytes = {b, 0, 0, 0};

        return bytesToInt(b_bytes);
    }


    public static int bytesToInt(byte[] bytes) {
        // Any array that is not exactly four bytes yields 0, which callers cannot tell apart from
        // a real zero.
        if (bytes == null || bytes.length != 4) {
            return 0;
        }

        // Little-endian assembly: bytes[0] is the lowest byte, and each mask stops sign extension
        // of the promoted byte. For example, {0x01, 0x02, 0, 0} gives 0x0201 = 513. A top byte of
        // 0x80 or more still produces a negative int.
        return bytes[0] & 0xff | (bytes[1] << 8) & 0xff00 // | 表示按位或
                | (bytes[2] << 16) & 0xff0000 | (bytes[3] << 24) & 0xff000000;

    }

    public static byte[] intToBytes(int i) {
        byte[] bt = {};
        return bt;
    }

    public static byte[] floatToBytes(float f) {
        return intBitsToBytes(Float.floatToIntBits(f));
    }

    public static byte[] intBitsToBytes(int i) {
        byte[] b = {};
        return b;
    }

    public static float bytesToFloat(byte[] b) {
        // Reads the first four bytes as a little-endian IEEE float; fewer than four throws
        // BufferUnderflowException from ByteBuffer.
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }

    public static long bytesToUnsignedLong(byte[] bytes) {
        if (bytes == null || bytes.length != 4) {
            return 0;
        }

        // Same layout as bytesToInt, but the long masks keep the value unsigned: {0, 0, 0, 0x80}
        // gives 2147483648 instead of a negative number.
        return (bytes[0] & 0xffL | (bytes[1] << 8) & 0xff00L | (bytes[2] << 16) & 0xff0000L | (bytes[3] << 24) & 0xff000000L);
    }

    public static long decodePowerOnTime(byte[] date) {

        // The four date bytes are read little-endian into one 32-bit word whose bit fields are cut
        // out below.
        int dateInt = bytesToInt(date);

        // The layout from the top bit is: year offset 6 bits (31..26, added to 1984), month 4 bits
        // (25..22), day 5 bits (21..17), hour 5 bits (16..12), minute 6 bits (11..6) and second 6
        // bits (5..0). Each left shift drops the higher fields, and the unsigned right shift drops
        // the lower ones. A year field of 40 gives 2024.
        int yyyy = (dateInt >>> 26) + 1984;
        int MM = (dateInt << 6) >>> 28;
        int dd = (dateInt << 10) >>> 27;
        int hh = (dateInt << 15) >>> 27;
        int mm = (dateInt << 20) >>> 26;
        int ss = (dateInt << 26) >>> 26;

        // Builds year followed by zero-padded two-digit month, day, hour, minute and second, e.g.
        // 2024, 3, 5 becomes "20240305…", so the text has fixed positions for parsing.
        StringBuilder sb = new StringBuilder();
        sb.append(yyyy);
        if (MM < 10) {
            sb.append(0);
        }
        sb.append(MM);
        if (dd < 10) {
            sb.append(0);
        }
        sb.append(dd);
        if (hh < 10) {
            sb.append(0);
        }
        sb.append(hh);
        if (mm < 10) {
            sb.append(0);
        }
        sb.append(mm);
        if (ss < 10) {
            sb.append(0);
        }
        sb.append(ss);
        String dateStr = sb.toString();

        SimpleDateFormat format = new SimpleDateFormat("");
        try {
            Date date2 = format.parse(dateStr);

            Logger2.debug(TAG, "utcdebug getPowerOnTime = %s %s" , dateStr , date2.getTime());

            // Adds the device's current zone and daylight offsets to the parsed instant. Both
            // offsets come from a fresh default Calendar, so they reflect the current date, not
            // the decoded one.
            long startTime = date2.getTime() + Calendar.getInstance().get(Calendar.ZONE_OFFSET)
                    + Calendar.getInstance().get(Calendar.DST_OFFSET);

            return startTime;
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable date yields 0, which decodeDateAndScaled then adds to the scaled
            // count.
            return 0;
        }
    }

    public static byte [] generatePowerOnTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("");
        long now = System.currentTimeMillis();
        // Besides building the packet, this records the sub-second part of the current time in
        // SensorState.addingTimeOnline and converts the clock through TimeUtils.toUtcMillis before
        // formatting.
        SensorState.addingTimeOnline = TimeUtils.getMillisPart(now);
        long nowTime = now = TimeUtils.toUtcMillis(now);
        String z3Date =  sdf.format(new Date(nowTime));
        Logger2.info(TAG,"generatePowerOnTime() ==== " +z3Date);
        // The substrings expect the formatted text to hold year, month, day, hour, minute and
        // second digits at positions 0..13. Subtracting 1984 inverts decodePowerOnTime, e.g. 2024
        // becomes 40, which fits the 6-bit year field.
        int yyyy = Integer.valueOf(z3Date.substring(0,4)) - 1984 ;
        int MM = Integer.valueOf(z3Date.substring(4,6));
        int dd = Integer.valueOf(z3Date.substring(6,8));
        int hh = Integer.valueOf(z3Date.substring(8,10));
        int mm = Integer.valueOf(z3Date.substring(10,12));
        int ss = Integer.valueOf(z3Date.substring(12,14));

        Logger2.debug(TAG,"generatePowerOnTime() ====%d%d%d%d%d%d ",yyyy,MM,dd,hh,mm,ss);

        int result=0;
        // Shifts mirror the field positions read back in decodePowerOnTime.
        result += (yyyy<<26);
        result += (MM<<22);
        result += (dd<<17);
        result += (hh<<12);
        result += (mm<<6);
        result += (ss);
        // The packed word goes through intToBytes and then has its byte order reversed before
        // sending.
        byte [] array = intToBytes(result);
        BthUtils.reverseBytes(array);
        return array;
    }

    public static long decodeScaledLong(byte[] milliseconds) {
        // Reads an unsigned 32-bit count and multiplies by 2.5024414. The compound assignment goes
        // through float and truncates back to long, so 1000 becomes 2502 (from 2502.44).
        long timeMills = bytesToUnsignedLong(milliseconds);
        float rate = 2.5024414F;
        timeMills *= rate;

        return timeMills;
    }

    public static long decodeDateAndScaled(byte[] bytes) {
        // Needs at least eight bytes: the packed date in 0..3 and the scaled count in 4..7. A
        // shorter array throws ArrayIndexOutOfBoundsException.
        byte[] date = { bytes[0], bytes[1], bytes[2], bytes[3] };
        byte[] scaled = { bytes[4], bytes[5], bytes[6], bytes[7] };

        return decodePowerOnTime(date) + decodeScaledLong(scaled);
    }

    public static int decodeBatteryLevel(byte[] bytes) {
        if (bytes == null || bytes.length != 4) {
            return -1;
        }
        // Returns byte 0 as a signed value, so a byte of 0x80 or more comes back negative. A
        // wrong-length packet gives -1.
        return bytes[0];
    }

    public static boolean decodeCharging(byte[] bytes) {
        if (bytes == null || bytes.length != 4) {
            return false;
        }
        // Charging is signalled only by byte 1 equal to 0x21; any other value or a wrong-length
        // packet means not charging.
        if (bytes[1] == (byte) 0x21) {
            return true;
        }
        return false;
    }

    public static boolean isLowBatteryLevel(int level) {
        // Used for BLE connections via isLowBattery; a level of exactly 20 already counts as low.
        return level <= 20;
    }

    public static boolean isLowBatteryVoltage(int voltage) {
        // Used for classic connections via isLowBattery; 370 itself is not low.
        return voltage < 370;
    }

    public static String getAscii(byte[] bytes) {
        if (bytes == null || bytes.length < 5) {
            return null;
        }

        // Byte 3 holds the text length plus one, and the text starts at index 5. For bytes[3] = 4,
        // indices 5, 6 and 7 are read.
        int valid_byte_count = bytes[3] - 1;
        if (valid_byte_count < 1) {
            return null;
        }

        byte[] tmpDatas = new byte[valid_byte_count];
        int validCount = 0;
        for (int i = 0; i < valid_byte_count; i++) {
            int index = i + 5;
            // A length that runs past the array end discards everything and returns null rather
            // than a partial string.
            if (index >= bytes.length) {
                return null;
            } else if (bytes[index] == 0) {
                // Zero bytes are skipped, not treated as terminators, so text after a zero byte is
                // still kept.
                continue;
            }
            tmpDatas[validCount++] = bytes[index];
        }

        byte[] validDatas = new byte[validCount];
        System.arraycopy(tmpDatas, 0, validDatas, 0, validCount);

        // Decoded with the platform default charset.
        return new String(validDatas);
    }

    public static String getDeviceAddress() {
        String address = BthManager.getInstance().getConnectedAddress();
        // The connected address from BthManager passes through AddressFormatter before being
        // returned.
        return AddressFormatter.format(address);
    }

    public static String getSportName() {
        int sportId = -1;
        byte sportType = BthManager.getInstance().getMode();
        // Each sport has two mode codes except baseball (0x30 only). Any other mode, including no
        // connection mode, leaves -1 and returns null.
        if (sportType == 0x20 || sportType == 0x21) {
            sportId = R.string.str_golf;
        } else if (sportType == 0x30) {
            sportId = R.string.str_common_baseball;
        } else if (sportType == 0x40 || sportType == 0x41) {
            sportId = R.string.str_tennis;
        } else if (sportType == 0x51 || sportType == 0x50) {
            sportId = R.string.str_basketball;
        } else if (sportType == 0x61 || sportType == 0x60) {
            sportId = R.string.str_soccer;
        }

        if (sportId == -1) {
            return null;
        } else {
            return ZPApplication.getInstance().getString(sportId);

        }
    }

    public static String getSportPackageName() {
        // Integer.MIN_VALUE marks no match, using the same mode-to-sport table as getSportName.
        int sportId = Integer.MIN_VALUE;
        byte sportType = BthManager.getInstance().getMode();
        if (sportType == 0x20 || sportType == 0x21) {
            sportId = R.string.app_package_name_golf;
        } else if (sportType == 0x30) {
            sportId = R.string.app_package_name_baseball;
        } else if (sportType == 0x40 || sportType == 0x41) {
            sportId = R.string.app_package_name_tennis;
        } else if (sportType == 0x51 || sportType == 0x50) {
            sportId = R.string.app_package_name_basketball;
        } else if (sportType == 0x61 || sportType == 0x60) {
            sportId = R.string.app_package_name_soccer;
        }

        if (sportId == Integer.MIN_VALUE) {
            return null;
        } else {
            return ZPApplication.getInstance().getString(sportId);
        }
    }

    public static void updateSensorVersion(byte[] version) {

        // Logged before the length check; bytesToHex returns null for a null array, so the log
        // then shows "null".
        Logger2.info(TAG,"sensor software version ==== "+bytesToHex(version," "));
        if (version != null && version.length == 4) {

            // Byte 3 selects sensorMode 1, 2 or 3; any other value resets it to 0.
            if (version[3] == 0x01) {
                SensorState.sensorMode = 1;
            } else if (version[3] == 0x02) {
                SensorState.sensorMode = 2;
            }
            else if(version[3] == 0x03){
                SensorState.sensorMode = 3;
            }
            else {
                SensorState.sensorMode = 0;
            }

            // Bytes 0..2 are read as a 24-bit little-endian unsigned number by padding a zero top
            // byte, e.g. {0x10, 0x27, 0x00} gives 10000.
            long mills1 = BthUtils.bytesToUnsignedLong(new byte[] { version[0], version[1], version[2], 0x00 });

            SensorState.lastSyncMillis = mills1;

            // Stores the caller's array itself, so later changes to that array are seen through
            // SensorState.pendingPacket.
            SensorState.pendingPacket =version;
        }
    }

    public static String getLastConnectedAddress() {
        // Addresses arrive newest first by connection time, so the first entry is the most
        // recently connected device. It is returned only if its stored time is above zero.
        List<String> addrList = ConnHistoryManager.getInstance().getAllAddresses();
        if (addrList != null && addrList.size() != 0) {
            String addr_last = addrList.get(0);
            if (ConnHistoryManager.getInstance().hasConnectedBefore(addr_last)) {
                return addr_last;
            }
        }

        return null;
    }


    public static String bytesToHex(byte[] bytes, String split) {
        if (bytes == null) {
            return null;
        }

        // Each byte adds two hex digits plus the separator, including after the last byte: {0x1A,
        // 0xFF} with " " gives "1A FF ".
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking before the shift avoids sign extension: (byte) 0xA5 gives 0xA0, and shifting
            // that right by 4 gives 10, which selects 'A'.
            int value = b & 0xf0;
            sb.append(HEX_DIGITS[(value >> 4)]);
            sb.append(HEX_DIGITS[b & 0x0F]);
            sb.append(split);
        }

        return sb.toString();
    }

    public static String bytesToHexString(byte[] bytes) {
        return bytesToHex(bytes, "");
    }

    public static byte[] hexToBytes(String s) {
        if (s == null) {
            return null;
        }

        // Spaces are dropped so space-separated output of bytesToHex can be read back.
        s = s.replace(" ", "");
        int len = s.length();
        if (len % 2 != 0) {
            // Odd-length input gets a leading zero so the first digit becomes the low nibble of
            // byte 0.
            s = "0" + s;
        }

        byte[] data = new byte[s.length() / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }

        return data;
    }

    /* 是否是传感器地址 */

    /**
     * A MAC read from a bonded device is usable unless it is all zeros or all 0xFF.
     */
    public static boolean isValidMac(byte[] mac) {
        if (mac == null || mac.length < 6) {
            return false;
        }
        boolean allZero = true;
        boolean allFF = true;
        // Only the first six bytes are examined, even when the array is longer.
        for (int i = 0; i < 6; i++) {
            allZero &= mac[i] == 0;
            allFF &= mac[i] == (byte) 0xFF;
        }
        return !allZero && !allFF;
    }

    public static boolean isSensorAddress(String address) {
        // A null address is never a sensor address; the address is lower-cased before the prefix
        // test.
        return (address != null && address.toLowerCase().startsWith(""));
    }

    /* 是否是ack数据 */

    public static boolean isAckPacket(byte[] data) {
        // An acknowledgement is exactly six bytes starting 0, 4, 62; the last three bytes are not
        // checked.
        return (data != null && data.length == 6 && data[0] == (byte) 0 && data[1] == (byte) 4 && data[2] == (byte) 62);
    }

    /* 电量是否过低 */

    public static boolean isLowBattery(BthManager.BthType type, int level) {
        // The meaning of level depends on the link. It is compared as a battery level for BLE and
        // as a voltage for classic, and any other type is never low.
        if (type == BthManager.BthType.BLE) {
            return isLowBatteryLevel(level);
        } else if (type == BthManager.BthType.CLASSIC) {
            return isLowBatteryVoltage(level);
        }

        return false;
    }

    /* 广播中是否包含传感器的ServiceUUID */

    public static boolean containsSensorUuid(String address, byte[] scanRecord) {
        // True only if the advertisement lists SERVICE_UUID_A or SERVICE_UUID_D.
        if (scanRecord == null) {
            return false;
        }

        List<UUID> serviceUUIDS = parseServiceUuids(address, scanRecord);
        for (UUID uuid : serviceUUIDS) {
            if (uuid.equals(BthUtils.SERVICE_UUID_A) || uuid.equals(BthUtils.SERVICE_UUID_D)) {
                return true;
            }
        }

        return false;
    }

    public static List<UUID> parseServiceUuids(String address, byte[] advertisedData) {
        // Walks the advertisement as length-type-data structures, with the length counting the
        // type byte plus the data. Failures are caught below, and the UUIDs gathered up to that
        // point are still returned.
        List<UUID> uuids = new ArrayList<>();
        try {
            ByteBuffer buffer = ByteBuffer.wrap(advertisedData).order(ByteOrder.LITTLE_ENDIAN);
            while (buffer.remaining() > 2) {
                byte length = buffer.get();
                // A zero length marks the end of significant data in the record, so parsing stops.
                if (length == 0) {
                    break;
                }

                byte type = buffer.get();
                switch (type) {
                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    // The length still includes the type byte, so length 5 reads two 16-bit UUIDs
                    // (5→3→1) and the leftover 1 ends the loop.
                    while (length >= 2) {
                        uuids.add(UUID.fromString(String.format("",
                                Short.valueOf(buffer.getShort()))));
                        length -= 2;
                    }
                    break;
                case 0x06:
                case 0x07:
                    while (length >= 16) {
                        // The low 64 bits come first in the advertisement's little-endian order,
                        // so lsb is read before msb; length 17 yields one UUID.
                        long lsb = buffer.getLong();
                        long msb = buffer.getLong();
                        uuids.add(new UUID(msb, lsb));

                        length -= 16;
                    }
                    break;
                default:
                    // The type byte has already been consumed, so only length - 1 data bytes are
                    // skipped.
                    buffer.position(buffer.position() + length - 1);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A truncated record or a malformed entry ends up here, and the address and raw bytes
            // are logged for diagnosis.
            Logger2.info(TAG,address + " === address,,,, parseUUIDs occur exception!!! " + BthUtils.bytesToHex(advertisedData, " "));
        }

        return uuids;
    }

    /* 系统是否支持蓝牙4.0 */

    public static boolean isBleSupported() {
        // Requires API 18 (JELLY_BEAN_MR2) or later, and the device must report the Bluetooth LE
        // system feature.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && ZPApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static void applyCalibrationPartA(float [] sensorParams){
        /* 根据解析得到的最新数据,更新sensorState */
        SensorState.lGyroZ = sensorParams[0];
        // Expects at least 12 values in this fixed order, and a shorter array throws. The values
        // at indices 9..11 are truncated to int.
        SensorState.accelX = sensorParams[1];
        SensorState.accelY = sensorParams[2];
        SensorState.accelZ = sensorParams[3];
        SensorState.magX = sensorParams[4];
        SensorState.magY = sensorParams[5];
        SensorState.lastAccel = sensorParams[6];
        SensorState.accelScale = sensorParams[7];
        SensorState.gravity = sensorParams[8];
        SensorState.sampleCount = (int)sensorParams[9];
        SensorState.retryCount = (int)sensorParams[10];
        SensorState.packetIndex = (int)sensorParams[11];
    }
    public static void applyCalibrationPartB(float [] sensorParams) {
        /* 根据解析得到的最新数据,更新sensorState */
        SensorState.yaw = sensorParams[0];
        // Expects at least 24 values. It overwrites the fields set by applyCalibrationPartA plus
        // the high-rate gyro, yaw, pitch, roll and counter fields, so whichever method runs last
        // wins. Index 0 goes to lGyroZ in part A but to yaw here.
        SensorState.hGyroX = sensorParams[1];
        SensorState.hGyroY = sensorParams[2];
        SensorState.hGyroZ = sensorParams[3];

        SensorState.lGyroX = sensorParams[4];
        SensorState.lGyroY = sensorParams[5];
        SensorState.lGyroZ = sensorParams[6];

        SensorState.accelX = sensorParams[7];
        SensorState.accelY = sensorParams[8];
        SensorState.accelZ = sensorParams[9];

        SensorState.magX = sensorParams[10];
        SensorState.magY = sensorParams[11];


        SensorState.gyroScale = sensorParams[12];

        SensorState.pitch = sensorParams[13];
        SensorState.roll = sensorParams[14];
        SensorState.lastAccel = sensorParams[15];
        SensorState.accelScale = sensorParams[16];
        SensorState.gravity = sensorParams[17];
        SensorState.mode2Count = (int)sensorParams[18];

        SensorState.frameCount = (int)sensorParams[19];
        SensorState.sampleRate = (int)sensorParams[20];
        SensorState.sampleCount = (int)sensorParams[21];
        SensorState.retryCount = (int)sensorParams[22];
        SensorState.packetIndex = (int)sensorParams[23];
    }

    public static void uploadCalibration(CalibRawResult result, int bthType) {
        if (result == null) {
            return;
        }

        // Only the means of the four sensor channels and the status are uploaded. Each channel
        // getter must return non-null, or this throws.
        CalibrationInfo calbState = new CalibrationInfo();
        calbState.hacc = result.getHacc().getMeans();
        calbState.lacc = result.getLacc().getMeans();
        calbState.lgyro = result.getLgyro().getMeans();
        calbState.hgyro = result.getHgyro().getMeans();
        calbState.status = result.getStatus();

        // BLE connections update the BleController device-info request with sensor_version 2, and
        // every other type updates the classic trigger request with sensor_version 1. If the
        // request is null, nothing is sent.
        if (BthManager.getInstance().getConnType() == BthManager.BthType.BLE) {
            SensorDeviceInfoRequest request = BleController.getInstance().getSensorDeviceInfo();
            if (request != null) {
                request.content.content.calibration_info = calbState;
                request.content.sensor_version = 2;
                request.content.mac_address = SensorState.lastAddress;
                AppServiceManager.getInstance().sendRequest(request, bthType);
            }
        } else {
            Zepp1TriggerRequest request = ClassicConnection.getInstance().getTriggerRequest();
            if (request != null) {
                request.content.content.calibration_info = calbState;
                request.content.sensor_version = 1;
                request.content.mac_address = SensorState.lastAddress;
                AppServiceManager.getInstance().sendRequest(request, bthType);
            }
        }
    }

    public static void linkSettingsText(Context context, TextView _desc) {
        if (context == null || _desc == null) {
            return;
        }
        String setting = context.getString(R.string.s_bluetooth_setting);
        // The settings label is inserted into the sentence resource, then found again by text to
        // place the link. If a translation drops the label, the method returns and leaves the
        // TextView untouched.
        String connect = context.getString(R.string.s_connect_and_manage_square_sensor, setting);
        if (connect == null || !connect.contains(setting)) {
            return;
        }
        SpannableString spa = new SpannableString(connect);
        int start = connect.indexOf(setting);
        // For example, a label of length 8 found at index 12 spans characters 12..19, and
        // EXCLUSIVE_EXCLUSIVE keeps inserted text at either edge outside the link.
        int end = start + setting.length();
        try {
            spa.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(Color.parseColor(""));
                    ds.setTypeface(TypefaceCache.getInstance().getTypeface(context, Typeface.BOLD));
                }

                @Override
                public void onClick(View widget) {
                    // Tapping the linked label opens the settings screen through
                    // AppForegroundUtils.
                    AppForegroundUtils.openSettings(context);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            _desc.setText(spa);
            // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
            _desc.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception ignore) {
        }
    }

}
