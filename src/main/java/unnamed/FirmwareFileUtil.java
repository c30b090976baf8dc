/*
 * Locates firmware files under the app's private files directory and chooses between a downloaded
 * update and a bundled default. The update choice reads a file named jsonfile from the update
 * folder, parses it with Gson into a FirmwareResponse and takes its highest-version Firmware. If
 * the file, the parse result or the firmware is missing, or its long version is below
 * SensorState.lastSyncMillis, both the path lookup and the CRC lookup fall back to the default.
 * The default path checks default.bin by CRC-32/MPEG-2 against DefaultValues.DEFAULT_BYTES and
 * copies the bundled asset over it on a mismatch.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixbetia.ble.firmware.entity.Firmware;
import com.ixbetia.ble.firmware.net.response.FirmwareResponse;
import com.ixbetia.z3a.common.ZPApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class FirmwareFileUtil {
    private static final String TAG = FirmwareFileUtil.class.getSimpleName();
    
    /**
     * Builds filesDir/firmware/ with a trailing separator and ensures the directory exists on
     * every call, so callers can append a file name directly.
     */
    public static String getFirmwareDir() {
        String dir = ZPApplication.getInstance().getFilesDir() + File.separator + "firmware" + File.separator;
        FileUtils3.ensureDirectory(dir, false);
        return dir;
    }

    /**
     * Nested under getFirmwareDir, which creates the parent directory first.
     */
    public static String getFirmwareUpdateDir() {
        String dir = getFirmwareDir() + "update" + File.separator;
        FileUtils3.ensureDirectory(dir, false);
        return dir;
    }

    /**
     * Any exception, including malformed JSON, is swallowed and yields null, so callers must check
     * for null.
     */
    public static FirmwareResponse parseResponse(String jsonStr) {
        FirmwareResponse response = null;
        try {
            Gson gson = new Gson();
            response = gson.fromJson(jsonStr, FirmwareResponse.class);
        } catch (Exception e) {

        }
        return response;
    }

    public static String getLatestFirmwarePath() {
        String jsonFilePath = getFirmwareUpdateDir() + "jsonfile";
        File jsonFile = new File(jsonFilePath);
        if (!jsonFile.exists()) return getDefaultFirmwarePath();

        String jsonStr = readFileText(jsonFile);
        FirmwareResponse response = parseResponse(jsonStr);
        Firmware firmware = null;
        if (response != null) firmware = response.getMaxVesionFirmware();

        // Same fallback test as in getLatestFirmwareCrc; keep the two in step so that the path and
        // the CRC always describe the same firmware.
        if (firmware == null || firmware.getLongVersion() < SensorState.lastSyncMillis) {
            Logger2.log(TAG, "firmware ==== " + firmware);
            if (firmware != null) {
                Logger2.log(TAG, firmware.getLongVersion() +
                        "  === firmware.getLongVersion() ,,, SensorState.sSensorSoftwareVersionLong === " + SensorState.lastSyncMillis);
            }
            return getDefaultFirmwarePath();
        }

        String url = firmware.getUrl();
        String fileName = getFileNameFromUrl(url);
        Logger2.log(TAG, "fileName === " + fileName);
        // The returned file is not checked for existence here.
        return getFirmwareUpdateDir() + fileName;
    }

    public static byte[] getLatestFirmwareCrc() {
        String jsonFilePath = getFirmwareUpdateDir() + "jsonfile";
        File jsonFile = new File(jsonFilePath);
        if (!jsonFile.exists())
            return DefaultValues.DEFAULT_BYTES;

        String jsonStr = readFileText(jsonFile);
        FirmwareResponse response = parseResponse(jsonStr);
        Firmware firmware = null;
        if (response != null) firmware = response.getMaxVesionFirmware();
        if (firmware == null || firmware.getLongVersion() < SensorState.lastSyncMillis) {
            Logger2.log(TAG, "firmware ==== " + firmware);
            if (firmware != null) {
                Logger2.log(TAG, firmware.getLongVersion() +
                        "  === firmware.getLongVersion() ,,, SensorState.sSensorSoftwareVersionLong === " + SensorState.lastSyncMillis);
            }

            return DefaultValues.DEFAULT_BYTES;
        }

        // The hex CRC string from the JSON is converted to bytes for the caller.
        String crcString = firmware.getCrc();
        Logger2.log(TAG, "crcString === " + crcString);
        return BthUtils.hexToBytes(crcString);
    }

    /**
     * Returns null when file is null or missing. Otherwise lines are joined with their line breaks
     * dropped: a file holding "a", a newline and "b" gives "ab". Because builder exists before the
     * reader opens, a FileNotFoundException yields an empty string, and an IOException partway
     * through returns the text read so far.
     */
    public static String readFileText(File file) {
        String jsonStr = null;
        FileReader jsonReader = null;
        BufferedReader reader = null;
        StringBuilder builder = null;
        try {
            if (file != null && file.exists()) {
                builder = new StringBuilder();

                jsonReader = new FileReader(file);
                reader = new BufferedReader(jsonReader);
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils3.closeQuietly(reader);
            FileUtils3.closeQuietly(jsonReader);
        }

        if (builder != null) {
            jsonStr = builder.toString();
        }

        return jsonStr;
    }

    public static String getDefaultFirmwarePath() {
        String filePath = getFirmwareDir() + "default.bin";
        // restore the bundled firmware when its CRC doesn't match
        String crc32 = getCrc32Mpeg2Hex(filePath);
        // The expected CRC is the hex form of DEFAULT_BYTES, and equalsIgnoreCase tolerates
        // differences in hex-digit case. A missing file makes crc32 null, which never matches, so
        // the asset is copied.
        String stringsCrc32 = BthUtils.bytesToHexString(DefaultValues.DEFAULT_BYTES);
        if (!stringsCrc32.equalsIgnoreCase(crc32)) {
            copyDefaultFirmware(true);
        }

        File file = new File(filePath);
        // Returns null only if the file is still absent after the copy attempt.
        if (file.exists()) {
            return filePath;
        }

        return null;
    }

    /**
     * With flag true, the copy runs unconditionally and getDefaultFirmwarePath is not called,
     * which stops recursion back here. With false, getDefaultFirmwarePath runs first and may
     * already copy on a CRC mismatch; the copy then repeats only if it returned null.
     */
    public static void copyDefaultFirmware(boolean flag) {
        if (flag || getDefaultFirmwarePath() == null) {
            FileUtils3.copyAssetToFile("16.5.10.bin", getFirmwareDir() + "default.bin");
        }
    }

    /**
     * Returns the text after the last slash: a/b/fw.bin gives fw.bin, and a trailing slash gives
     * an empty string. Returns null for empty input or input without a slash.
     */
    public static String getFileNameFromUrl(String url) {
        String fileName = null;
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        }
        return fileName;
    }

    /**
     * Returns null for an empty path or a missing file. If reading throws, the error is logged and
     * the hex of whatever crc holds is still returned.
     */
    public static String getCrc32Mpeg2Hex(String filePath) {
        Logger2.log(TAG, "getCrc32Mpeg2(),,, file path === " + filePath);
        if (TextUtils.isEmpty(filePath)) return null;
        if (!FileUtils3.fileExists(filePath)) return null;
        Crc32Mpeg2 crc = new Crc32Mpeg2();
        try {
            crc.computeFile(filePath);
        } catch (IOException e) {
            Logger2.log(TAG, "get crc ,,,, exceptionnnn ");
            e.printStackTrace();
        }
        String crcHex = BthUtils.bytesToHexString(crc.getCrcBytes());
        Logger2.log(TAG, crcHex + " ==== crc ");
        return crcHex;
    }
}
