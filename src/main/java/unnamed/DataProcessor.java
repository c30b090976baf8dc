/*
 * Splits the byte stream from a BLE sensor into frames, decodes each frame by type, and passes the
 * results on to other parts of the app. preProcessData appends each incoming chunk to
 * preProcessBuffer and scans it for frames. A frame starts with the bytes -86, 85, has a type byte
 * at offset 2, is 16 or 168 bytes long, and ends with 'Z','E','P','P'. Each complete frame is
 * copied into dataBuffer and given to processPacket, which calls the handler for its type. The
 * handlers read fixed offsets and then acknowledge through BleController, update SensorState, post
 * events, or queue SportDataItem messages to a handler on a dedicated thread. Swing handling keeps
 * state across packets: a type 22 information packet opens a swing and arms a timeout, and the
 * type 19 packets that follow fill swingBuffer.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.Message;

import com.ixbetia.BthManager;
import com.ixbetia.ble.BleController;
import com.ixbetia.z3a.common.net.request.DeviceInfoContent;
import com.ixbetia.z3a.common.net.request.SensorDeviceInfoRequest;
import com.ixbetia.z3a.common.net.request.SensorErrorLogRequest;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

public class DataProcessor {
    private String logTag = DataProcessor.class.getSimpleName();
    /**
     * Runs on the looper of the HandlerThread started in the constructor. It receives what=1
     * realtime samples, what=2 swing information, what=3 complete 7800-byte swing blocks and
     * what=4 detect results.
     */
    private AlgorithmHandler handler;
    /**
     * Taken from bytes 16–19 of the latest type 22 packet and stays -1 until the first one
     * arrives. It is copied into the what=3 item built when a swing block is complete.
     */
    private int swingDetectTotal = -1;
    /**
     * Decoded from bytes 8–15 of the latest type 22 packet. The later type 19 packets reuse it
     * when the full swing block is sent, so it must describe the swing currently being filled.
     */
    private long systemTimeMillis;
    private boolean isReady = true;
    /**
     * Counts type 19 packets since the last type 22 packet. It is compared with swingDataLength to
     * flush the decoder and to detect a short swing, and the timeout task also reads it from the
     * Timer thread.
     */
    int swingDataIndex = 0;
    /**
     * Wall-clock milliseconds of the previous information packet. The value 0 means none has been
     * seen yet, and that skips the lost-swing check on the first swing.
     */
    long lastSwingTime = 0;
    /**
     * Online flag of the previous swing. On loss it picks the first listener argument (1 or 0),
     * and when false it also makes the loss path call BthManager.sync().
     */
    boolean lastSwingOnline = true;
    /**
     * True only when byte 7 of the latest information packet is -2. It is forwarded in the what=3
     * swing item.
     */
    boolean starFlag = false;

    /**
     * Each information packet cancels the previous timer and creates a new one that fires once,
     * 4000 ms later.
     */
    Timer swingCheckTimer = null;
    /**
     * Number of type 19 packets expected per swing. It starts at 50 and is replaced by byte 5 of
     * every information packet.
     */
    private int swingDataLength = 50;

    /**
     * Holds exactly one frame, 16 or 168 bytes, while processPacket runs. Each handler moves the
     * buffer position itself before reading, and the buffer is cleared after dispatch.
     */
    private ByteBuf dataBuffer = new ByteBuf();
    // data buffer
    private ByteBuf preProcessBuffer = new ByteBuf(10240);
    /**
     * Collects decoded or raw swing payloads across type 19 packets. It is emptied when a
     * 7800-byte block is handed off and at every information packet.
     */
    private ByteBuf swingBuffer = new ByteBuf(10240);
    /**
     * Created lazily together with deviceInfo by either collect method. The low and high RAM-read
     * parts therefore fill the same objects, in whichever order they arrive.
     */
    private SensorDeviceInfoRequest sensorRequest;
    private DeviceInfoContent deviceInfo;

    /**
     * Returns null until a collect method has run, and null again after reset. Its content field
     * is filled only by sendDeviceInfo.
     */
    public SensorDeviceInfoRequest getSensorRequest() {
        return sensorRequest;
    }

    /**
     * Drops all buffered bytes and the pending request, so the next collect call starts new
     * request objects. Swing counters, the timeout timer and the decoder keep their state.
     */
    public void reset() {
        dataBuffer.clear();
        preProcessBuffer.clear();
        swingBuffer.clear();
        sensorRequest = null;
    }


    /**
     * Each instance starts its own HandlerThread, named with the current time. The thread must be
     * started before getLooper, which waits for the looper to exist and only then hands it to
     * AlgorithmHandler.
     */
    public DataProcessor() {
        HandlerThread algorithmThread = new HandlerThread("Algorithm Thread " + System.currentTimeMillis());
        algorithmThread.start();
        this.handler = new AlgorithmHandler(algorithmThread.getLooper());
    }


    /**
     * Reads six 26-byte blocks from offset 8, which is 8 + 6 × 26 = 164 bytes and stops just
     * before the 4-byte trailer of a 168-byte frame. The blocks are only logged; nothing is sent
     * to the handler.
     */
    private void processRealtimeRawData() {
        int count = 0;
        byte[] rawData = new byte[26];
        dataBuffer.buffer.position(8);
        // The post-increment runs the body with count 1 through 6, and that count is what appears
        // in each log line.
        while (count++ < 6) {
            dataBuffer.buffer.get(rawData, 0, 26);
            Logger2.info(logTag, count + "  === index,,,,  ,, processM2PRealtimeRawData ,, data === " + BthUtils.bytesToHex(rawData, " "));
        }
    }

    /**
     * Takes the 156 bytes from offset 8 to 163, the whole body of a 168-byte frame between header
     * and trailer, and queues them as a what=1 item for the algorithm thread.
     */
    private void processRealtimeSampleData() {
        byte[] sampleData = new byte[156];
        dataBuffer.buffer.position(8);
        dataBuffer.buffer.get(sampleData, 0, 156);
        Logger2.info(logTag, "  === processM2PRealTimeSampleData, data === " + BthUtils.bytesToHex(sampleData, " "));
        Message msg = new Message();
        msg.what = 1;
        msg.obj = new SportDataItem(sampleData);
        handler.sendMessage(msg);
    }

    /**
     * Reads the frame layout of a swing data packet: byte 5 is the payload length, byte 6 the
     * online flag (1 means online), byte 7 the compression level, and the payload starts at byte
     * 8.
     */
    private void processSwingData() {
        dataBuffer.buffer.position(5);
        byte[] length = new byte[1];
        dataBuffer.buffer.get(length, 0, length.length);
        int compressedLength = BthUtils.byteToInt(length[0]);

        Logger2.info(logTag, "swingdatainfo compressedLength === " + compressedLength);

        dataBuffer.buffer.position(6);
        byte[] onlineBytes = new byte[1];
        dataBuffer.buffer.get(onlineBytes, 0, onlineBytes.length);
        boolean onlineFlag = onlineBytes[0] == 1;
        // Because of the post-increment, the log shows the count before this packet and the next
        // line shows it after. For the first packet the log says 0 and the message says Index=1.
        Logger2.info(logTag, swingDataIndex++ + " ,,,, process practice sportdata online === " + BthUtils.bytesToHex(onlineBytes, " "));
        String msg = "[BLUE] M2P_DATA_SWING(0x13) Index=" + swingDataIndex + ";";
        FileUtils3.isPathSupported(msg);

        dataBuffer.buffer.position(7);
        byte[] levels = new byte[1];
        dataBuffer.buffer.get(levels, 0, levels.length);
        byte compressionLevel = levels[0];

        Logger2.info(logTag, "swingdatainfo compressLevel === " + compressionLevel);
        // The array is sized to the declared length even if fewer bytes are copied below. Any
        // bytes not copied stay zero.
        byte[] sourceBytes = new byte[compressedLength];
        int bytesToRead = compressedLength; // default requested length

        // Counts the bytes from position 8, where reading stopped after byte 7, up to the buffer
        // limit. For example, a declared length of 200 with 160 remaining reports the mismatch and
        // copies only 160 bytes.
        int remainBytesCount = dataBuffer.buffer.remaining();
        if (bytesToRead > remainBytesCount) {
            // error case, to avoid crash, truncate to remaining bytes count
            String exceptionMessage = "mData.buffer info = " + dataBuffer.buffer.toString()
                    + ", remaining = " + remainBytesCount
                    + ", compressedLength = " + compressedLength
                    + ", buffer data = " + dataBuffer.toHexString(" ");
            Logger2.debug(logTag, "swing exception msg = " + exceptionMessage);
            // Reports the mismatch to the BthManager callback with code 6 before truncating, so
            // the packet is still processed instead of throwing on an oversized get.
            BthManager.getInstance().getCallback().onResult(6, "DataProcessor processM2PDataSwing()", exceptionMessage);
            bytesToRead = remainBytesCount;
        }

        dataBuffer.buffer.position(8);
        dataBuffer.buffer.get(sourceBytes, 0, bytesToRead);

        // Level 1 payloads pass through the shared SensorDecoder, and level -1 payloads (0xFF as a
        // signed byte) are appended unchanged. Any other level appends nothing, although the
        // packet still counts toward swingDataIndex.
        if (compressionLevel == 1) {
            // Output is appended only when decodeData returns a positive value. On the last
            // expected package of a swing, the decoder's remaining buffered output is flushed in,
            // and the decoder is reset before the next swing.
            if (SensorDecoder.getInstance().decodeData(sourceBytes) > 0) {
                byte[] decodedData = SensorDecoder.getInstance().getDecodedData();
                swingBuffer.append(decodedData);
                if (swingDataIndex == swingDataLength) {
                    swingBuffer.append(SensorDecoder.getInstance().flushBuffer());
                    SensorDecoder.getInstance().reset();
                }
            }
        } else if (compressionLevel == -1) {
            swingBuffer.append(sourceBytes);
        }
        // The check runs after every append, so the block is sent on the packet that brings the
        // total to 7800 bytes.
        if (swingBuffer.getSize() == 7800) {
            // If the BLE init sequence has not reached _100_FINISH, only a log line is written.
            // swingBuffer is left full and is emptied later by the next information packet.
            if (BleController.getInstance().getInitStep() == BleController.Init_Step._100_FINISH) {
                Message msgData = new Message();
                msgData.what = 3;

                byte[] totalData = new byte[7800];
                // Copies from absolute position 0 and then clears, so bytes of the next swing
                // never mix with this block. The item combines this packet's online flag with the
                // total, time and star flag stored from the preceding information packet.
                swingBuffer.buffer.position(0);
                swingBuffer.buffer.get(totalData, 0, 7800);
                swingBuffer.clear();
                msgData.obj = new SportDataItem(swingDetectTotal, systemTimeMillis, onlineFlag, totalData, starFlag);
                handler.sendMessage(msgData);

                FileUtils3.isPathSupported("[BLUE] M2P_DATA_SWING(0x13) GET 50 packages, send to algorithm");
            } else {
                Logger2.info(logTag, "[processM2PDataSwing],,,, sportdata,,, has striking data, but app-sensor is initing, so we ingore this data");
            }
        }
    }

    /**
     * Opens a new swing. It cancels the pending timeout, resets the decoder and reports the
     * previous swing if it was incomplete. It then reads the header fields into the swing state,
     * queues a what=2 item and arms a new 4-second check.
     */
    private void processSwingInformation() {
        if (null != swingCheckTimer) {
            swingCheckTimer.cancel();
        }
        SensorDecoder.getInstance().reset();

        FileUtils3.isPathSupported("[BLUE] M2P_DATA_INFORMATION(0x16)");
        long currentTime = System.currentTimeMillis();
        // Runs only once an earlier information packet exists and the previous swing got fewer
        // packages than announced. Example: 50 expected, 47 received and 12 s since the last
        // information packet give the text "…timeout = 12.0s > 10s". The listener then gets
        // (online ? 1 : 0, "squash", 2).
        if (swingDataIndex < swingDataLength && 0 < lastSwingTime) {
            String msg = "[BLUE] [Error] Last swing receive less than 50 package and timeout = " + (currentTime - lastSwingTime) / 1000.0;
            if (currentTime - lastSwingTime > 10000L) {
                FileUtils3.isPathSupported(msg + "s > 10s");
            } else {
                FileUtils3.isPathSupported(msg + "s <= 10s");
            }
            // lost swing data
            BthManager.getInstance().getDataListener().onMessage(lastSwingOnline ? 1 : 0, "squash", 2);
            // lastSwingOnline = false ,then need sync data.
            if (!lastSwingOnline) {
                // Sync is requested only when the incomplete swing was offline, judged by the flag
                // saved from its own information packet.
                BthManager.getInstance().sync();
            }
        }
        // These updates come after the loss check on purpose, because that check needs the
        // previous swing's time, index and length.
        lastSwingTime = currentTime;
        swingBuffer.clear();
        swingDataIndex = 0;
        dataBuffer.buffer.position(5);
        byte[] length = new byte[1];
        dataBuffer.buffer.get(length, 0, length.length);
        // In an information packet byte 5 is the number of type 19 packages to expect. In a type
        // 19 packet the same byte is the payload length.
        swingDataLength = BthUtils.byteToInt(length[0]);
        Logger2.info(logTag, "swingdatainfo Data_Length === " + swingDataLength + " , mLastSwingOnline = " + lastSwingOnline);
        byte[] onlineBytes = new byte[1];

        dataBuffer.buffer.position(6);
        dataBuffer.buffer.get(onlineBytes, 0, onlineBytes.length);
        boolean onlineFlag = ((onlineBytes[0] == 1) ? true : false);
        // Overwritten only now, so the loss check above has already used the previous swing's
        // flag.
        lastSwingOnline = onlineFlag;
        Logger2.info(logTag, "new practice data,,,,,,,, sportdata datainfo online === " + BthUtils.bytesToHex(onlineBytes, " "));

        byte[] starBytes = new byte[1];

        dataBuffer.buffer.position(7);
        dataBuffer.buffer.get(starBytes, 0, starBytes.length);
        starFlag = ((starBytes[0] == -2) ? true : false);
        Logger2.info(logTag, ",,,, star flag === " + BthUtils.bytesToHex(starBytes, " "));

        byte[] systemTimeInSensorBytes = new byte[8];

        dataBuffer.buffer.position(8);
        dataBuffer.buffer.get(systemTimeInSensorBytes, 0, systemTimeInSensorBytes.length);
        // The eight sensor time bytes are turned into the millisecond value kept for the later
        // swing block.
        systemTimeMillis = BthUtils.decodeDateAndScaled(systemTimeInSensorBytes);

        Logger2.info(logTag, ",,,, System time === " + BthUtils.bytesToHex(systemTimeInSensorBytes, " "));

        byte[] totalBytes = new byte[4];
        dataBuffer.buffer.position(16);
        dataBuffer.buffer.get(totalBytes, 0, totalBytes.length);
        // Bytes 16–19 become swingDetectTotal through BthUtils.bytesToInt. Bytes 20–23 are
        // skipped, because the next read starts at 24.
        swingDetectTotal = BthUtils.bytesToInt(totalBytes);

        /**
         * swing 详细信息
         */
        Logger2.info(logTag, BthUtils.bytesToHex(totalBytes, " ") + " mSwingDetectTotal = " + swingDetectTotal);
        // The 128 bytes from offset 24 to 151 form the swing information body queued as what=2.
        byte[] sourceBytesInformation = new byte[128];

        dataBuffer.buffer.position(24);
        dataBuffer.buffer.get(sourceBytesInformation, 0, sourceBytesInformation.length);

        Message msg = new Message();
        msg.what = 2;
        msg.obj = new SportDataItem(systemTimeMillis, onlineFlag, sourceBytesInformation);
        handler.sendMessage(msg);

        // 接收数据超时， 进行重发数据请求
        swingCheckTimer = new Timer();
        swingCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger2.info(logTag, "mTimerCheckSwing3D.schedule  mDataSwingIndex === "
                        + swingDataIndex + " , mLastSwingOnline = " + lastSwingOnline);
                // Takes one snapshot of the index, so the comparison and the log refer to one
                // value. If the swing is still short then, the listener gets "timeout". If no more
                // packages arrive, the next information packet can also report the same swing as
                // "squash".
                int dataIndex = swingDataIndex;
                if (dataIndex < swingDataLength) {
                    // lost swing data
                    BthManager.getInstance().getDataListener().onMessage(lastSwingOnline ? 1 : 0, "timeout", 2);
                    // lastSwingOnline = false ,then need sync data.
                    if (!lastSwingOnline) {
                        BthManager.getInstance().sync();
                    }
                }
            }
        }, 4000L);
    }

    /**
     * Reads online byte 6, star byte 7 (only logged), the time from bytes 8–15 and a 128-byte body
     * from offset 24. The time goes into a local variable, so the swing's stored systemTimeMillis
     * is not changed.
     */
    private void processDetectResult() {
        dataBuffer.buffer.position(6);
        byte[] onlineBytes = new byte[1];
        dataBuffer.buffer.get(onlineBytes, 0, onlineBytes.length);
        boolean onlineFlag = onlineBytes[0] == 1;
        Logger2.info(logTag, "[processM2PDataDetectResult],,,, sportdata online === " + BthUtils.bytesToHex(onlineBytes, " "));

        byte[] starBytes = new byte[1];
        dataBuffer.buffer.position(7);
        dataBuffer.buffer.get(starBytes, 0, starBytes.length);
        Logger2.info(logTag, "[processM2PDataDetectResult],,,, sportdata star flag === " + BthUtils.bytesToHex(starBytes, " "));

        byte[] systemTimeInSensorBytes = new byte[8];
        dataBuffer.buffer.position(8);
        dataBuffer.buffer.get(systemTimeInSensorBytes, 0, systemTimeInSensorBytes.length);
        long systemTimeMillis = BthUtils.decodeDateAndScaled(systemTimeInSensorBytes);

        Logger2.info(logTag, "[processM2PDataDetectResult],,,, sportdata System time === " + BthUtils.bytesToHex(systemTimeInSensorBytes, " "));

        byte[] sourceBytes = new byte[128];

        dataBuffer.buffer.position(24);
        dataBuffer.buffer.get(sourceBytes, 0, sourceBytes.length);
        // Detect results that arrive before BLE init reaches _100_FINISH are logged and dropped.
        // Nothing is kept for later.
        if (BleController.getInstance().getInitStep() == BleController.Init_Step._100_FINISH) {
            Message msgData = new Message();
            msgData.what = 4;
            msgData.obj = new SportDataItem(systemTimeMillis, onlineFlag, sourceBytes);
            handler.sendMessage(msgData);
        } else {
            Logger2.info(logTag, "[processM2PDataDetectResult],,,, sportdata,,, has tracking data, but app-sensor is initing, so we ingore this data");
        }
    }

    /**
     * Register-ack layout: byte 4 is the register address, byte 5 the mask and bytes 8–11 the
     * value. BleController gets the packet type and the address first, before the value is
     * interpreted.
     */
    private void processRegisterAck(byte originPacketType) {
        byte[] addr = new byte[1];
        dataBuffer.buffer.position(4);
        dataBuffer.buffer.get(addr, 0, addr.length);
        Logger2.info(logTag, ",,,, 0x11 addr ==== " + BthUtils.bytesToHex(addr, " "));

        BleController.getInstance().handleResponseWithAddr(originPacketType, addr[0]);

        byte[] mask = new byte[1];
        // No reposition here, because the previous get left the position at 5.
        dataBuffer.buffer.get(mask, 0, mask.length);
        Logger2.info(logTag, ",,,, 0x11 mask ==== " + BthUtils.bytesToHex(mask, " "));

        byte[] data = new byte[4];
        dataBuffer.buffer.position(8);
        dataBuffer.buffer.get(data, 0, data.length);
        Logger2.info(logTag, ",,,, 0x11 data ==== " + BthUtils.bytesToHex(data, " "));


        // Address 5 carries the sensor version. Only during the _10_READ_SENSOR_MODE init step,
        // data[3] == 1 finishes init, while any other value repeats the mode read. Address 40
        // updates battery state and posts it, and other addresses are only logged.
        if (addr[0] == 5) {
            // get sensor version
            BthUtils.updateSensorVersion(data);
            // read mode, only for init
            if (BleController.getInstance().getInitStep() == BleController.Init_Step._10_READ_SENSOR_MODE) {
                if (data[3] == 1) {
                    BleController.getInstance().finishInit();
                } else {
                    BleController.getInstance().stepReadSensorMode();
                }
            }
        } else if (addr[0] == 40) {
            SensorState.batteryLevel = BthUtils.decodeBatteryLevel(data);
            SensorState.charging = BthUtils.decodeCharging(data);
            // post event
            EventDispatcher.getDefault().post(new IndexFlag(SensorState.batteryLevel, SensorState.charging));
        }
    }

    /**
     * Same layout as the register ack. processPacket has already acknowledged this type before
     * calling.
     */
    private void processRegisterReadAck() {
        byte[] addrBytes = new byte[1];
        dataBuffer.buffer.position(4);
        dataBuffer.buffer.get(addrBytes, 0, addrBytes.length);
        // Widening a byte to int keeps its sign, so an address byte of 128 or more becomes
        // negative and matches none of the cases below.
        int addr = addrBytes[0];
        Logger2.info(logTag, "0x12 addr ==== " + BthUtils.bytesToHex(addrBytes, " "));

        byte[] maskBytes = new byte[1];
        dataBuffer.buffer.get(maskBytes, 0, maskBytes.length);
        Logger2.info(logTag, "0x12 mask ==== " + BthUtils.bytesToHex(maskBytes, " "));

        byte[] bytes = new byte[4];
        dataBuffer.buffer.position(8);
        dataBuffer.buffer.get(bytes, 0, bytes.length);
        Logger2.info(logTag, "0x12 data ==== " + BthUtils.bytesToHex(bytes, " "));

        if (addr == 54) {
            // get default mode
            SensorState.defaultMode = bytes[0];
            // The first value byte is both stored in SensorState and posted. Listeners therefore
            // see the same default mode as later readers of SensorState.
            EventDispatcher.getDefault().post(new ByteHolder(bytes[0]));
        } else if (addr == 38) {
            // finish sensor init.
            BleController.getInstance().finishInit();
        } else if (addr == 81) {
            // clear flash result
            Logger2.info(logTag, "0x 12 clear flash ack result === " + BthUtils.bytesToHexString(new byte[]{bytes[0]}));
            EventDispatcher.getDefault().post(new ByteWrapper(bytes[0]));
        }
    }

    /**
     * Handles a 168-byte RAM-read ack: byte 4 is the address, bytes 8–11 the length and bytes
     * 12–163 the data. Address 38 takes the state, count and clock block and goes on to the high
     * device info. Any other address reads the version at 32 and goes on to the low device info.
     */
    private void processReadRamAck() {
        Logger2.info(logTag, "processM2PRedRamAck() enterrrrr");
        byte[] addr = new byte[1];
        dataBuffer.buffer.position(4);
        dataBuffer.buffer.get(addr, 0, addr.length);
        Logger2.info(logTag, ",,,, read ram ack addr ==== " + BthUtils.bytesToHex(addr, " "));

        byte[] len = new byte[4];
        dataBuffer.buffer.position(8);
        dataBuffer.buffer.get(len, 0, len.length);
        Logger2.info(logTag, ",,,, read ram ack  length ==== " + BthUtils.bytesToHex(len, " "));

        byte[] data = new byte[152];
        // Relative get continuing from position 12, where the 4-byte length read stopped.
        dataBuffer.buffer.get(data, 0, data.length);
        Logger2.info(logTag, ",,,, read ram ack  data ==== " + BthUtils.bytesToHex(data, " "));

        // get chip info
        if (addr[0] == 38) {
            byte[] powerOnTimeBytes = new byte[4];
            dataBuffer.buffer.position(12);
            dataBuffer.buffer.get(powerOnTimeBytes, 0, powerOnTimeBytes.length);
            Logger2.info(logTag, ",,,, read ram ack  powerOnTime ==== " + BthUtils.bytesToHex(powerOnTimeBytes, " "));

            byte[] powerOnMsBytes = new byte[4];
            dataBuffer.buffer.position(16);
            dataBuffer.buffer.get(powerOnMsBytes, 0, powerOnMsBytes.length);
            Logger2.info(logTag, ",,,, read ram ack  powerOnMsCounter ==== " + BthUtils.bytesToHex(powerOnMsBytes, " "));
            // adding time for offline data.
            SensorState.addingTimeOffline = System.currentTimeMillis() - (BthUtils.decodePowerOnTime(powerOnTimeBytes) + BthUtils.decodeScaledLong(powerOnMsBytes));
            Logger2.info(logTag, ",,, read ram ack adding time for offlinedata ==== " + SensorState.addingTimeOffline);


            byte[] batteryBytes = new byte[4];
            dataBuffer.buffer.position(20);
            dataBuffer.buffer.get(batteryBytes, 0, batteryBytes.length);
            SensorState.batteryLevel = BthUtils.decodeBatteryLevel(batteryBytes);
            SensorState.charging = BthUtils.decodeCharging(batteryBytes);
            Logger2.info(logTag, ",,,, read ram ack  batteryVelatage ==== " + BthUtils.bytesToHex(batteryBytes, " "));

            // basketball practice
            byte[] countBytes0 = new byte[4];
            dataBuffer.buffer.position(32);
            dataBuffer.buffer.get(countBytes0, 0, countBytes0.length);
            Logger2.info(logTag, ",,,, offlinedata read ram ack  swing count basketball practice ==== " + BthUtils.bytesToHex(countBytes0, " "));

            byte[] countBytes1 = new byte[4];
            dataBuffer.buffer.position(44);
            dataBuffer.buffer.get(countBytes1, 0, countBytes1.length);
            Logger2.info(logTag, ",,,,offlinedata read ram ack  swingCount3D ==== " + BthUtils.bytesToHex(countBytes1, " "));
            // Of the three counters read here, only the one at offset 44 goes to BleController as
            // the offline count. The ones at 32 and 56 are logged.
            BleController.getInstance().setOfflineCount(BthUtils.bytesToInt(countBytes1));

            byte[] countBytes2 = new byte[4];
            dataBuffer.buffer.position(56);
            dataBuffer.buffer.get(countBytes2, 0, countBytes2.length);
            Logger2.info(logTag, ",,,, offlinedata read ram ack  swingCountTracking ==== " + BthUtils.bytesToHex(countBytes2, " "));

            byte[] modeBytes = new byte[4];
            dataBuffer.buffer.position(76);
            dataBuffer.buffer.get(modeBytes, 0, modeBytes.length);
            // default mode
            SensorState.defaultMode = modeBytes[0];
            Logger2.info(logTag, ",,,, read ram ack  sportType ==== " + BthUtils.bytesToHex(modeBytes, " "));

            byte[] logBytes = new byte[4];
            dataBuffer.buffer.position(96);
            dataBuffer.buffer.get(logBytes, 0, logBytes.length);
            // SensorState.offlineTime takes the unsigned 32-bit value at offsets 96–99.
            SensorState.offlineTime = BthUtils.bytesToUnsignedLong(logBytes);
            Logger2.info(logTag, ",,,, read ram ack  sensor error log num ==== " + SensorState.offlineTime);

            // The next init step is requested first, and then the same frame is parsed again for
            // device info. This works because dataBuffer is not cleared until processPacket
            // returns.
            BleController.getInstance().stepReadMacHigh();

            collectHighDeviceInfo();
        } else {
            byte[] sensorVersionBytes = new byte[4];
            dataBuffer.buffer.position(32);
            dataBuffer.buffer.get(sensorVersionBytes, 0, sensorVersionBytes.length);

            BthUtils.updateSensorVersion(sensorVersionBytes);

            BleController.getInstance().stepReadMacLow();

            collectLowDeviceInfo();
        }
        // Sent after both branches, with type 20 and the address byte, so BleController can match
        // the response to the read it issued.
        BleController.getInstance().handleResponseWithAddr((byte) 20, addr[0]);
    }

    /**
     * Parses whatever frame is in dataBuffer, so it is only correct while dataBuffer holds the low
     * RAM-read ack. It fills identity, calibration factors, offsets and, outside offline mode,
     * manufacture fields into deviceInfo.
     */
    public void collectLowDeviceInfo() {

        if (sensorRequest == null) {
            Logger2.debug(logTag, "collectionLowDeviceInfo");

            sensorRequest = new SensorDeviceInfoRequest();
            deviceInfo = new DeviceInfoContent();
        }

        byte[] macBytes = new byte[4];
        dataBuffer.buffer.position(12);
        dataBuffer.buffer.get(macBytes, 0, 4);


        byte[] macHighBytes = new byte[4];
        dataBuffer.buffer.get(macHighBytes, 0, 4);

        StringBuilder mac = new StringBuilder();
        // The MAC is bytes 1 and 0 of the high word, then bytes 3 down to 0 of the low word, as
        // lowercase hex with colons. Example: high {11,22,..} and low {a1,b2,c3,d4} give
        // "22:11:d4:c3:b2:a1". For a Byte argument, %02x prints negative values as two hex digits.
        mac.append(String.format("%02x", macHighBytes[1])).append(":");
        mac.append(String.format("%02x", macHighBytes[0])).append(":");
        for (int i = macBytes.length - 1; i >= 0; i--) {
            mac.append(String.format("%02x", macBytes[i])).append(":");
        }
        //format mac address
        deviceInfo.mac_address = mac.substring(0, mac.length() - 1);
        Logger2.debug(logTag, "mac address ============= " + deviceInfo.mac_address);
        // Saved globally so sendDeviceInfo and sendErrorLog can use it later without access to
        // this frame.
        SensorState.lastAddress = deviceInfo.mac_address;

        deviceInfo.content.identity.mac_low = BthUtils.bytesToUnsignedLong(macBytes);
        deviceInfo.content.identity.mac_high = BthUtils.bytesToUnsignedLong(macHighBytes);

        byte[] productBytes = new byte[4];
        dataBuffer.buffer.position(20);
        dataBuffer.buffer.get(productBytes, 0, 4);
        deviceInfo.content.identity.fn = BthUtils.bytesToUnsignedLong(productBytes);

        byte[] hardwareBytes = new byte[4];
        dataBuffer.buffer.position(28);
        dataBuffer.buffer.get(hardwareBytes, 0, 4);
        deviceInfo.content.identity.version_hw = BthUtils.bytesToUnsignedLong(hardwareBytes);

        byte[] swBytes = new byte[4];
        dataBuffer.buffer.position(32);
        dataBuffer.buffer.get(swBytes, 0, 4);
        deviceInfo.content.identity.version_sw = BthUtils.bytesToUnsignedLong(swBytes);

        byte[] bleSwBytes = new byte[4];
        dataBuffer.buffer.position(36);
        dataBuffer.buffer.get(bleSwBytes, 0, 4);
        deviceInfo.content.identity.software_version_ble = BthUtils.bytesToUnsignedLong(bleSwBytes);


        // The list is cleared first, so the size check always passes and exactly six floats from
        // offsets 40–63 are appended. Repeated calls therefore replace the values instead of
        // adding to them.
        deviceInfo.content.hacc_factor.clear();
        if (deviceInfo.content.hacc_factor.size() < 6) {
            byte[] haccFactor0 = new byte[4];
            dataBuffer.buffer.position(40);
            dataBuffer.buffer.get(haccFactor0, 0, 4);
            deviceInfo.content.hacc_factor.add(BthUtils.bytesToFloat(haccFactor0));

            byte[] haccFactor1 = new byte[4];
            dataBuffer.buffer.position(44);
            dataBuffer.buffer.get(haccFactor1, 0, 4);
            deviceInfo.content.hacc_factor.add(BthUtils.bytesToFloat(haccFactor1));

            byte[] haccFactor2 = new byte[4];
            dataBuffer.buffer.position(48);
            dataBuffer.buffer.get(haccFactor2, 0, 4);
            deviceInfo.content.hacc_factor.add(BthUtils.bytesToFloat(haccFactor2));

            byte[] haccFactor3 = new byte[4];
            dataBuffer.buffer.position(52);
            dataBuffer.buffer.get(haccFactor3, 0, 4);
            deviceInfo.content.hacc_factor.add(BthUtils.bytesToFloat(haccFactor3));

            byte[] haccFactor4 = new byte[4];
            dataBuffer.buffer.position(56);
            dataBuffer.buffer.get(haccFactor4, 0, 4);
            deviceInfo.content.hacc_factor.add(BthUtils.bytesToFloat(haccFactor4));

            byte[] haccFactor5 = new byte[4];
            dataBuffer.buffer.position(60);
            dataBuffer.buffer.get(haccFactor5, 0, 4);
            deviceInfo.content.hacc_factor.add(BthUtils.bytesToFloat(haccFactor5));
        }

        // Six floats from offsets 64–87, replacing any earlier values the same way as the list
        // above.
        deviceInfo.content.lacc_factor.clear();
        if (deviceInfo.content.lacc_factor.size() < 6) {
            byte[] laccFactor0 = new byte[4];
            dataBuffer.buffer.position(64);
            dataBuffer.buffer.get(laccFactor0, 0, 4);
            deviceInfo.content.lacc_factor.add(BthUtils.bytesToFloat(laccFactor0));

            byte[] laccFactor1 = new byte[4];
            dataBuffer.buffer.position(68);
            dataBuffer.buffer.get(laccFactor1, 0, 4);
            deviceInfo.content.lacc_factor.add(BthUtils.bytesToFloat(laccFactor1));

            byte[] laccFactor2 = new byte[4];
            dataBuffer.buffer.position(72);
            dataBuffer.buffer.get(laccFactor2, 0, 4);
            deviceInfo.content.lacc_factor.add(BthUtils.bytesToFloat(laccFactor2));

            byte[] laccFactor3 = new byte[4];
            dataBuffer.buffer.position(76);
            dataBuffer.buffer.get(laccFactor3, 0, 4);
            deviceInfo.content.lacc_factor.add(BthUtils.bytesToFloat(laccFactor3));

            byte[] laccFactor4 = new byte[4];
            dataBuffer.buffer.position(80);
            dataBuffer.buffer.get(laccFactor4, 0, 4);
            deviceInfo.content.lacc_factor.add(BthUtils.bytesToFloat(laccFactor4));

            byte[] laccFactor5 = new byte[4];
            dataBuffer.buffer.position(84);
            dataBuffer.buffer.get(laccFactor5, 0, 4);
            deviceInfo.content.lacc_factor.add(BthUtils.bytesToFloat(laccFactor5));
        }

        // Three floats from offsets 88–99.
        deviceInfo.content.hacc_offset.clear();
        if (deviceInfo.content.hacc_offset.size() < 3) {
            byte[] haccOffset0 = new byte[4];
            dataBuffer.buffer.position(88);
            dataBuffer.buffer.get(haccOffset0, 0, 4);
            deviceInfo.content.hacc_offset.add(BthUtils.bytesToFloat(haccOffset0));

            byte[] haccOffset1 = new byte[4];
            dataBuffer.buffer.position(92);
            dataBuffer.buffer.get(haccOffset1, 0, 4);
            deviceInfo.content.hacc_offset.add(BthUtils.bytesToFloat(haccOffset1));

            byte[] haccOffset2 = new byte[4];
            dataBuffer.buffer.position(96);
            dataBuffer.buffer.get(haccOffset2, 0, 4);
            deviceInfo.content.hacc_offset.add(BthUtils.bytesToFloat(haccOffset2));
        }

        // Three floats from offsets 100–111.
        deviceInfo.content.lacc_offset.clear();
        if (deviceInfo.content.lacc_offset.size() < 3) {
            byte[] laccOffset0 = new byte[4];
            dataBuffer.buffer.position(100);
            dataBuffer.buffer.get(laccOffset0, 0, 4);
            deviceInfo.content.lacc_offset.add(BthUtils.bytesToFloat(laccOffset0));

            byte[] laccOffset1 = new byte[4];
            dataBuffer.buffer.position(104);
            dataBuffer.buffer.get(laccOffset1, 0, 4);
            deviceInfo.content.lacc_offset.add(BthUtils.bytesToFloat(laccOffset1));

            byte[] laccOffset2 = new byte[4];
            dataBuffer.buffer.position(108);
            dataBuffer.buffer.get(laccOffset2, 0, 4);
            deviceInfo.content.lacc_offset.add(BthUtils.bytesToFloat(laccOffset2));

        }
        // The gyro offsets are read as ints, three from offsets 112–123, unlike the float
        // accelerometer values above.
        deviceInfo.content.hgyro_offset.clear();
        if (deviceInfo.content.hgyro_offset.size() < 3) {
            byte[] hgyroOffset0 = new byte[4];
            dataBuffer.buffer.position(112);
            dataBuffer.buffer.get(hgyroOffset0, 0, 4);
            deviceInfo.content.hgyro_offset.add(BthUtils.bytesToInt(hgyroOffset0));

            byte[] hgyroOffset1 = new byte[4];
            dataBuffer.buffer.position(116);
            dataBuffer.buffer.get(hgyroOffset1, 0, 4);
            deviceInfo.content.hgyro_offset.add(BthUtils.bytesToInt(hgyroOffset1));

            byte[] hgyroOffset2 = new byte[4];
            dataBuffer.buffer.position(120);
            dataBuffer.buffer.get(hgyroOffset2, 0, 4);
            deviceInfo.content.hgyro_offset.add(BthUtils.bytesToInt(hgyroOffset2));
        }

        // Three ints from offsets 124–135.
        deviceInfo.content.lgyro_offset.clear();
        if (deviceInfo.content.lgyro_offset.size() < 3) {
            byte[] lgyroOffset0 = new byte[4];
            dataBuffer.buffer.position(124);
            dataBuffer.buffer.get(lgyroOffset0, 0, 4);
            deviceInfo.content.lgyro_offset.add(BthUtils.bytesToInt(lgyroOffset0));

            byte[] lgyroOffset1 = new byte[4];
            dataBuffer.buffer.position(128);
            dataBuffer.buffer.get(lgyroOffset1, 0, 4);
            deviceInfo.content.lgyro_offset.add(BthUtils.bytesToInt(lgyroOffset1));

            byte[] lgyroOffset2 = new byte[4];
            dataBuffer.buffer.position(132);
            dataBuffer.buffer.get(lgyroOffset2, 0, 4);
            deviceInfo.content.lgyro_offset.add(BthUtils.bytesToInt(lgyroOffset2));
        }

        // Flattens the lists in a fixed order that calibration depends on: 0–5 hacc factors, 6–11
        // lacc factors, 12–14 hacc offsets, 15–17 lacc offsets, 18–20 hgyro offsets and 21–23
        // lgyro offsets. The gyro ints are widened to float. Each get relies on the lists having
        // just been filled to their full size.
        float[] factors = new float[24];
        factors[0] = deviceInfo.content.hacc_factor.get(0);
        factors[1] = deviceInfo.content.hacc_factor.get(1);
        factors[2] = deviceInfo.content.hacc_factor.get(2);
        factors[3] = deviceInfo.content.hacc_factor.get(3);
        factors[4] = deviceInfo.content.hacc_factor.get(4);
        factors[5] = deviceInfo.content.hacc_factor.get(5);

        factors[6] = deviceInfo.content.lacc_factor.get(0);
        factors[7] = deviceInfo.content.lacc_factor.get(1);
        factors[8] = deviceInfo.content.lacc_factor.get(2);
        factors[9] = deviceInfo.content.lacc_factor.get(3);
        factors[10] = deviceInfo.content.lacc_factor.get(4);
        factors[11] = deviceInfo.content.lacc_factor.get(5);

        factors[12] = deviceInfo.content.hacc_offset.get(0);
        factors[13] = deviceInfo.content.hacc_offset.get(1);
        factors[14] = deviceInfo.content.hacc_offset.get(2);

        factors[15] = deviceInfo.content.lacc_offset.get(0);
        factors[16] = deviceInfo.content.lacc_offset.get(1);
        factors[17] = deviceInfo.content.lacc_offset.get(2);

        factors[18] = deviceInfo.content.hgyro_offset.get(0);
        factors[19] = deviceInfo.content.hgyro_offset.get(1);
        factors[20] = deviceInfo.content.hgyro_offset.get(2);

        factors[21] = deviceInfo.content.lgyro_offset.get(0);
        factors[22] = deviceInfo.content.lgyro_offset.get(1);
        factors[23] = deviceInfo.content.lgyro_offset.get(2);

        // Outside offline mode the factors are applied through BthUtils, and the manufacture id,
        // date and time at 140–151 are read. In offline mode the factors are only posted as a
        // FloatValues event, and the manufacture fields keep their earlier values.
        if (!SensorState.offlineMode) {
            BthUtils.applyCalibrationPartB(factors);
            Logger2.infoFormat(logTag, "Zero offsets h acc= %f, %f, %f; l acc = %f, %f, %f; h gyro = %d, %d, %d; l gyro = %d, %d, %d",
                    SensorState.gyroScale, SensorState.pitch, SensorState.roll, SensorState.lastAccel, SensorState.accelScale, SensorState.gravity, SensorState.mode2Count, SensorState.frameCount, SensorState.sampleRate, SensorState.sampleCount, SensorState.retryCount, SensorState.packetIndex);

            byte[] manufactureIdBytes = new byte[4];
            dataBuffer.buffer.position(140);
            dataBuffer.buffer.get(manufactureIdBytes, 0, 4);
            deviceInfo.content.manufacture.manufacture_id = BthUtils.bytesToInt(manufactureIdBytes);
            Logger2.debug(logTag, "manufacture_id ======== " + deviceInfo.content.manufacture.manufacture_id);

            byte[] manufactureDataBytes = new byte[4];
            dataBuffer.buffer.position(144);
            dataBuffer.buffer.get(manufactureDataBytes, 0, 4);
            deviceInfo.content.manufacture.manufacture_date = BthUtils.bytesToUnsignedLong(manufactureDataBytes);

            byte[] manufactureTimeBytes = new byte[4];
            dataBuffer.buffer.position(148);
            dataBuffer.buffer.get(manufactureTimeBytes, 0, 4);
            deviceInfo.content.manufacture.manufacture_time = BthUtils.bytesToUnsignedLong(manufactureTimeBytes);
        } else {
            EventDispatcher.getDefault().post(new FloatValues(factors));
        }
    }

    /**
     * Parses the frame in dataBuffer as the high RAM-read ack, so it is only correct while that
     * ack is current. It stores power-on clock, battery, duty cycle, swing totals, flash pointers,
     * config and debug words in deviceInfo. It creates the request objects if the low part has not
     * already.
     */
    public void collectHighDeviceInfo() {

        if(sensorRequest == null) {
            Logger2.debug(logTag, "collectionHighDeviceInfo");

            sensorRequest = new SensorDeviceInfoRequest();
            deviceInfo = new DeviceInfoContent();
        }

        byte[] powerOnTimeBytes = new byte[4];
        dataBuffer.buffer.position(12);
        dataBuffer.buffer.get(powerOnTimeBytes, 0, 4);
        deviceInfo.content.state.poweron_time = BthUtils.bytesToUnsignedLong(powerOnTimeBytes);

        byte[] powerOnMsBytes = new byte[4];
        dataBuffer.buffer.position(16);
        dataBuffer.buffer.get(powerOnMsBytes, 0, 4);
        deviceInfo.content.state.poweron_ms_counter = BthUtils.bytesToUnsignedLong(powerOnMsBytes);

        byte[] batteryBytes = new byte[4];
        dataBuffer.buffer.position(20);
        dataBuffer.buffer.get(batteryBytes, 0, 4);
        deviceInfo.content.state.battery_status = BthUtils.bytesToUnsignedLong(batteryBytes);

        byte[] dutyBytes = new byte[4];
        dataBuffer.buffer.position(24);
        dataBuffer.buffer.get(dutyBytes, 0, 4);
        deviceInfo.content.state.duty_cycle = BthUtils.bytesToInt(dutyBytes);

        byte[] swingTotalBytes = new byte[4];
        dataBuffer.buffer.position(28);
        dataBuffer.buffer.get(swingTotalBytes, 0, 4);
        deviceInfo.content.state.swing_detect_total = BthUtils.bytesToUnsignedLong(swingTotalBytes);

        // The values at 32–43 and later at 56–67 are read into local arrays without being stored
        // in deviceInfo.
        byte[] bball0Bytes = new byte[4];
        dataBuffer.buffer.position(32);
        dataBuffer.buffer.get(bball0Bytes, 0, 4);

        byte[] bball1Bytes = new byte[4];
        dataBuffer.buffer.position(36);
        dataBuffer.buffer.get(bball1Bytes, 0, 4);

        byte[] bball2Bytes = new byte[4];
        dataBuffer.buffer.position(40);
        dataBuffer.buffer.get(bball2Bytes, 0, 4);

        byte[] swingCountBytes = new byte[4];
        dataBuffer.buffer.position(44);
        dataBuffer.buffer.get(swingCountBytes, 0, 4);
        // Read as a signed int, while most neighbouring fields go through bytesToUnsignedLong.
        deviceInfo.content.state.swing_count_3d = BthUtils.bytesToInt(swingCountBytes);

        byte[] countWrpBytes = new byte[4];
        dataBuffer.buffer.position(48);
        dataBuffer.buffer.get(countWrpBytes, 0, 4);
        deviceInfo.content.state.flash_wr_pointer_3d = BthUtils.bytesToUnsignedLong(countWrpBytes);

        byte[] countRpBytes = new byte[4];
        dataBuffer.buffer.position(52);
        dataBuffer.buffer.get(countRpBytes, 0, 4);
        deviceInfo.content.state.flash_rd_pointer_3d = BthUtils.bytesToUnsignedLong(countRpBytes);

        byte[] countBytes0 = new byte[4];
        dataBuffer.buffer.position(56);
        dataBuffer.buffer.get(countBytes0, 0, 4);

        byte[] countBytes1 = new byte[4];
        dataBuffer.buffer.position(60);
        dataBuffer.buffer.get(countBytes1, 0, 4);

        byte[] countBytes2 = new byte[4];
        dataBuffer.buffer.position(64);
        dataBuffer.buffer.get(countBytes2, 0, 4);

        byte[] memsBytes = new byte[4];
        dataBuffer.buffer.position(68);
        dataBuffer.buffer.get(memsBytes, 0, 4);
        deviceInfo.content.config.mems_config = BthUtils.bytesToUnsignedLong(memsBytes);

        byte[] userBytes = new byte[4];
        dataBuffer.buffer.position(72);
        dataBuffer.buffer.get(userBytes, 0, 4);
        deviceInfo.content.config.user_config = BthUtils.bytesToInt(userBytes);

        byte[] modeBytes0 = new byte[4];
        dataBuffer.buffer.position(76);
        dataBuffer.buffer.get(modeBytes0, 0, 4);
        deviceInfo.content.config.sport_type = BthUtils.bytesToInt(modeBytes0);

        // The read jumps from 76 to 84, so bytes 80–83 are not parsed here.
        byte[] engineBytes = new byte[4];
        dataBuffer.buffer.position(84);
        dataBuffer.buffer.get(engineBytes, 0, 4);
        deviceInfo.content.debug.engine_status = BthUtils.bytesToUnsignedLong(engineBytes);

        byte[] btBytes = new byte[4];
        dataBuffer.buffer.position(88);
        dataBuffer.buffer.get(btBytes, 0, 4);
        deviceInfo.content.debug.bluetooth_status = BthUtils.bytesToUnsignedLong(btBytes);

        byte[] memstatusBytes = new byte[4];
        dataBuffer.buffer.position(92);
        dataBuffer.buffer.get(memstatusBytes, 0, 4);
        deviceInfo.content.debug.mems_status = BthUtils.bytesToUnsignedLong(memstatusBytes);

        byte[] errRecordBytes = new byte[4];
        dataBuffer.buffer.position(96);
        dataBuffer.buffer.get(errRecordBytes, 0, 4);
        deviceInfo.content.debug.error_record = BthUtils.bytesToUnsignedLong(errRecordBytes);

        // The read jumps from 96 to 108, so bytes 100–107 are not parsed here.
        byte[] debugFlashBytes = new byte[4];
        dataBuffer.buffer.position(108);
        dataBuffer.buffer.get(debugFlashBytes, 0, 4);
        deviceInfo.content.debug.debug_flash = BthUtils.bytesToUnsignedLong(debugFlashBytes);

        byte[] debugRegBytes = new byte[4];
        dataBuffer.buffer.position(112);
        dataBuffer.buffer.get(debugRegBytes, 0, 4);
        deviceInfo.content.debug.debug_reg = BthUtils.bytesToUnsignedLong(debugRegBytes);

    }

    /**
     * Does nothing until some collect call has created both objects. Before sending, it replaces
     * the MAC with SensorState.lastAddress and sets sensor_version to 2. The request stays set
     * afterwards, so a second call sends the same object again unless reset ran in between.
     */
    public void sendDeviceInfo() {
        if (sensorRequest != null && deviceInfo != null) {
            deviceInfo.mac_address = SensorState.lastAddress;
            deviceInfo.sensor_version = 2;
            sensorRequest.content = deviceInfo;
            AppServiceManager.getInstance().sendRequest(sensorRequest, 0);
        }
    }

    /**
     * Takes the 12 bytes after the 4-byte header only for logging. The posted event carries no
     * data, so listeners must query the new state themselves.
     */
    public void processSensorRename() {
        Logger2.info(logTag, "process sensor rename()");
        byte[] oldName = new byte[12];
        dataBuffer.buffer.position(4);
        dataBuffer.buffer.get(oldName, 0, 12);
        EventDispatcher.getDefault().post(new SensorRenameEvent());
        Logger2.info(logTag, " name ==== " + BthUtils.bytesToHex(oldName, " "));
    }

    /**
     * The 4-byte value at offset 8 is only logged, and the event is posted without it.
     */
    private void processFirmwareChangeLoad() {
        Logger2.info(logTag, "process firmware change load");
        byte[] type = new byte[4];
        dataBuffer.buffer.position(8);
        dataBuffer.buffer.get(type, 0, 4);
        EventDispatcher.getDefault().post(new FirmwareChangeLoadEvent());
        Logger2.info(logTag, "file type ==== " + BthUtils.bytesToHex(type, " "));
    }

    /**
     * The 4-byte value at offset 8 is passed to listeners inside ReadyFlag.
     */
    private void processManufactureReboot() {
        Logger2.info(logTag, "process manufact reboot");
        byte[] error = new byte[4];
        dataBuffer.buffer.position(8);
        dataBuffer.buffer.get(error, 0, 4);
        EventDispatcher.getDefault().post(new ReadyFlag(error));
        Logger2.info(logTag, "error code ==== " + BthUtils.bytesToHex(error, " "));
    }

    /**
     * Has no payload to parse; the packet is acknowledged in processPacket before this event is
     * posted.
     */
    private void processFirmwareLength() {
        Logger2.info(logTag, "process m2p firmware length");
        EventDispatcher.getDefault().post(new FirmwareLengthEvent());
    }

    /**
     * Builds the packet index from the two bytes at offsets 8–9. Bytes 2 and 3 of the array are
     * zeroed, so only those two received bytes affect bytesToInt.
     */
    private void processFirmwareUpdate() {
        byte[] data = new byte[4];
        dataBuffer.buffer.position(8);
        dataBuffer.buffer.get(data, 0, 2);
        data[2] = 0;
        data[3] = 0;
        int index = BthUtils.bytesToInt(data);
        Logger2.info(logTag, " process m2p firmwareupdate file ================== " + System.currentTimeMillis() + "   " + index);

        // An index above BleController's maximum sends a type 50 response and resets the mode. If
        // that index is also even, the check below sends a second response. Example: with a
        // maximum of 100, index 102 sends two responses and one reset.
        if (index > BleController.getInstance().getMaxPacketIndex()) {
            BleController.getInstance().handleResponse((byte) 50);
            BthManager.getInstance().resetMode();
        }
        // Only even indices are acknowledged here; odd ones pass without a response unless they
        // exceed the maximum.
        if ((index % 2) == 0) {
            BleController.getInstance().handleResponse((byte) 50);
        }
        // The index is posted for every packet, whatever was acknowledged above.
        EventDispatcher.getDefault().post(new IntWrapper(index));
    }

    /**
     * Reports success only when the four result bytes at 8–11 are exactly 8, 11, 7, 10 in that
     * order. Any other value, including a partial match, posts false.
     */
    private void processFirmwareLoadingFinish() {
        Logger2.info(logTag, "firmwareupdate process m2p firmware loading finish");
        byte[] result = new byte[4];
        dataBuffer.buffer.position(8);
        dataBuffer.buffer.get(result, 0, 4);
        boolean success = result[0] == 8
                && result[1] == 11
                && result[2] == 7
                && result[3] == 10;
        Logger2.info(logTag, "firmwareupdate loading result === " + BthUtils.bytesToHex(result, " "));
        EventDispatcher.getDefault().post(new FlagHolder(success));
    }

    /**
     * Reads and logs the 4 bytes after the header, then moves BleController on to the
     * connection-modify step whatever the code is.
     */
    private void processPerConnUpdate() {
        Logger2.info(logTag, "process m2p per conn update");
        byte[] code = new byte[4];
        dataBuffer.buffer.position(4);
        dataBuffer.buffer.get(code, 0, 4);
        Logger2.info(logTag, "m2p per conn ===== " + BthUtils.bytesToHex(code, " "));
        // next: modify conn
        BleController.getInstance().stepModifyConn();
    }

    /**
     * Copies 160 bytes from offset 4 to 163. The read is acknowledged with type 27 and the next
     * init step is started before the log is uploaded.
     */
    private void processReadErrorLog() {
        Logger2.info(logTag, "process m2p read error log");
        byte[] errorLog = new byte[160];
        dataBuffer.buffer.position(4);
        dataBuffer.buffer.get(errorLog, 0, 160);

        BleController.getInstance().handleResponse((byte) 27);
        BleController.getInstance().stepErrorLog();

        sendErrorLog(errorLog);
    }

    /**
     * Reads a swing id from bytes 8–11. If the data sink has no timestamp for it, the sink's
     * deleteUntil is called with that id. The id is then posted.
     */
    private void processSwingStar() {
        byte[] swingiIdData = new byte[4];
        dataBuffer.buffer.position(8);
        dataBuffer.buffer.get(swingiIdData, 0, 4);
        int swingId = BthUtils.bytesToInt(swingiIdData);
        if (BthManager.getInstance().getDataSink().findTimestamp(swingId) == null) {
            BthManager.getInstance().getDataSink().deleteUntil(swingId);
        }
        // Looks the timestamp up again after the possible deletion, so the log shows the state
        // after the change.
        Logger2.debug(logTag, "processSwingStar swingDetectTotal = " + swingId + ",,, swingId = " + BthManager.getInstance().getDataSink().findTimestamp(swingId));
        EventDispatcher.getDefault().post(new TimestampHolder(swingId));
    }

    /**
     * Uploads the raw log as a hex string together with the last known sensor MAC and the phone's
     * current time. A MAC that has not been read yet is sent as whatever lastAddress holds.
     */
    private void sendErrorLog(byte[] errorLog) {

        Logger2.info(logTag, "error log info 160 bytes === " + BthUtils.bytesToHex(errorLog, " "));

        SensorErrorLogRequest request = new SensorErrorLogRequest();
        request.setContent(BthUtils.bytesToHexString(errorLog));
        request.setMac_address(SensorState.lastAddress);
        request.setClient_created(System.currentTimeMillis());

        AppServiceManager.getInstance().upload(request);
    }

    /**
     * Parse cached payload
     */
    private synchronized boolean processPacket() {
        // Only the two frame sizes produced by preProcessData are accepted. Any other size clears
        // the buffer and returns false, and the current caller ignores the return value.
        if (dataBuffer.getSize() != 16 && dataBuffer.getSize() != 168) {
            Logger2.info(logTag, dataBuffer.getSize() + "  === size,,, exception");
            dataBuffer.clear();
            return false;
        }

        Logger2.info(logTag, dataBuffer.getSize() + "  === size,,,process(),,, process content === " + dataBuffer.toHexString(" "));

        // The absolute get does not move the position. The handlers set their own positions before
        // reading.
        byte packetType = dataBuffer.buffer.get(2);

        Logger2.info(logTag, "type ==== " + BthUtils.bytesToHexString(new byte[]{packetType}));

        // Types 22, 23, 18, -107, 51, 86, 49, 52 and -104 are acknowledged here before their
        // handler runs. Types 17, 20, 27 and 50 are acknowledged inside their handlers, 50 only
        // under conditions. Types 19, 24, 21 and 25 get no response, and unknown types are
        // dropped.
        if (packetType == 22) {
            // send ack.
            BleController.getInstance().handleResponse(packetType);
            processSwingInformation();
        } else if (packetType == 19) {
            processSwingData();
        } else if (packetType == 24) {
            processRealtimeRawData();
        } else if (packetType == 23) {
            BleController.getInstance().handleResponse(packetType);
            processRealtimeSampleData();
        } else if (packetType == 21) {
            processDetectResult();
        } else if (packetType == 18) {
            BleController.getInstance().handleResponse(packetType);
            processRegisterReadAck();
        } else if (packetType == 17) {
            processRegisterAck(packetType);
        } else if (packetType == 20) {
            processReadRamAck();
        } else if (packetType == -107) {
            // 自定义命令回复 不包含 error code
            BleController.getInstance().handleResponseWithAddr(packetType, (byte) -1);
            processSensorRename();
        } else if (packetType == 51) {
            BleController.getInstance().handleResponse(packetType);
            processFirmwareChangeLoad();
        } else if (packetType == 86) {
            // get error code
            BleController.getInstance().handleResponse(packetType);
            processManufactureReboot();
        } else if (packetType == 49) {
            // get ack
            BleController.getInstance().handleResponse(packetType);
            processFirmwareLength();
        } else if (packetType == 50) {
            processFirmwareUpdate();
        } else if (packetType == 52) {
            // get ack
            BleController.getInstance().handleResponse(packetType);
            processFirmwareLoadingFinish();
        } else if (packetType == -104) {
            // get error code
            BleController.getInstance().handleResponse(packetType);
            processPerConnUpdate();
        } else if (packetType == 27) {

            processReadErrorLog();
        } else if (packetType == 25) {
            processSwingStar();
        }
        // Empties the frame holder so the next frame does not inherit a position or leftover
        // bytes.
        dataBuffer.clear();
        return true;
    }

    /**
     * Synchronized on the same instance lock as processPacket, so chunks from different callers
     * are scanned one at a time. Each frame found is dispatched synchronously before the scan goes
     * on.
     */
    public synchronized void preProcessData(byte[] data) {
        Logger2.info(logTag, "preProcess enterrrrrrrrrrrrrrrrr ###  " + BthUtils.bytesToHex(data, " "));
        preProcessBuffer.append(data);
        Queue<Integer> startIndexQueue = new LinkedList<Integer>();
        Queue<Integer> endIndexQueue = new LinkedList<Integer>();
        int startIndex = 0;
        // size is fixed for this call; bytes that arrive later are looked at only on the next
        // call.
        int size = preProcessBuffer.getSize();

        int processedLengthSum = 0;
        // The loop stops one byte early so i + 1 is always a valid index for the two-byte header
        // check.
        for (int i = 0; i < size - 1; i++) {
            if (i + 1 >= size) {
                break;
            }
            byte first = preProcessBuffer.getByteAt(i);
            byte second = preProcessBuffer.getByteAt(i + 1);
            // find complete packet
            if (first == -86 && second == 85) {
                // header pre dectection
                if (i + 2 >= size) {
                    break;
                }
                byte type = preProcessBuffer.getByteAt(i + 2);
                // PairUtils chooses the frame size: its known types use 16-byte frames and its
                // control types use 168-byte frames.
                if (PairUtils.isKnownMessageType(type)) {
                    // process 16 bytes
                    if (size <= i + 15) {
                        Logger2.info(logTag, " preProcess little data  break");
                        break;
                    }
                    Logger2.info(logTag, " preProcess 16 bytes enter");
                    // PEZP
                    if (preProcessBuffer.getByteAt(i + 15) == 'P'
                            && preProcessBuffer.getByteAt(i + 14) == 'P'
                            && preProcessBuffer.getByteAt(i + 13) == 'E'
                            && preProcessBuffer.getByteAt(i + 12) == 'Z') {
                        preProcessBuffer.buffer.position(i);
                        byte[] content = new byte[16];
                        preProcessBuffer.buffer.get(content, 0, content.length); // 16 字节

                        dataBuffer.clear();
                        dataBuffer.append(content);
                        // The frame is processed right away, so packets reach their handlers in
                        // stream order.
                        processPacket();

                        startIndexQueue.add(i);
                        endIndexQueue.add(i + 15);

                        processedLengthSum += 16;
                        // scanning resumes at the next byte, remaining data starts after the packet
                        startIndex = i + 16;
                    } else {
                        Logger2.info(logTag, " preProcess little data  continue!!!  size ====== " + size);
                    }
                    continue;
                }

                if (PairUtils.isControlMessageType(type)) {
                    // process 168 bytes
                    if (size <= i + 167) {
                        Logger2.info(logTag, " preProcess big data  break  size ====== " + size);
                        break;
                    }
                    Logger2.info(logTag, " preProcess 168 bytes enter");
                    // PEZP    0x50 0x45 0x5a 0x50
                    if (preProcessBuffer.getByteAt(i + 167) == 'P' &&
                            preProcessBuffer.getByteAt(i + 166) == 'P' &&
                            preProcessBuffer.getByteAt(i + 165) == 'E' &&
                            preProcessBuffer.getByteAt(i + 164) == 'Z') {
                        preProcessBuffer.buffer.position(i);
                        byte[] content = new byte[168];
                        preProcessBuffer.buffer.get(content, 0, content.length); // 168 字节

                        dataBuffer.clear();
                        dataBuffer.append(content);
                        processPacket();

                        startIndexQueue.add(i);
                        endIndexQueue.add(i + 167);

                        processedLengthSum += 168;
                        // scanning resumes at the next byte, remaining data starts after the packet
                        startIndex = i + 168;

                    } else {    // not PEZP --> continue
                        Logger2.info(logTag, " preProcess big data  continue!!!  size ====== " + size);
                    }
                    continue;
                }
                // Reached when the header matched but PairUtils treats the type as neither 16-byte
                // nor 168-byte. The byte is skipped and scanning continues.
                Logger2.info(logTag, "warning !!!!!!!!!!!!!!!!!!!!!!!!!!!! this type is 16byte, or 168byte? Do you add this type?????");
            }
        }

        // When every byte belonged to a frame, for example two 16-byte frames filling 32 bytes,
        // the buffer is emptied. When nothing was processed, the buffer is left as it is and grows
        // with the next chunk.
        if (size == processedLengthSum) {
            //all data processed done
            preProcessBuffer.clear();
        } else if (processedLengthSum != 0) {
            // Keeps only the bytes after the last frame. Example: 40 bytes with one frame at 4–19
            // keep bytes 20–39, and bytes 0–3 in front of the frame are dropped.
            byte[] dataRemain = new byte[size - startIndex];
            // remain data
            int i = 0;
            Logger2.info(logTag, size + " === mHelper size,,,, next data position === " + startIndex);
            for (int index = startIndex; index < size; index++) {
                dataRemain[i++] = preProcessBuffer.getByteAt(index);
            }
            preProcessBuffer.clear();
            // to prevent un detect data order
            preProcessBuffer.append(dataRemain);
            Logger2.info(logTag, " preProcess dataRemain ====== " + dataRemain.length + " ==== " + BthUtils.bytesToHex(dataRemain, " "));
        }

        Logger2.info(logTag, "preProcess outtttttttttt ###");
    }
}
