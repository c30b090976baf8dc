/*
 * Drives one classic Bluetooth sensor. Bytes from GolfsenseConnection arrive on a message thread
 * and are gathered in rawBuffer, then cut into frames that begin 0xAA 0x55 and routed by type
 * through handlePackage to handleAck. Outgoing commands are 16- or 168-byte frames written by
 * sendBytes. Only one command is outstanding at a time: commandInProgress and lastCommandCode gate
 * new sends and filter replies, and a timer per command calls checkCommandTimeout to retry or give
 * up. After a connection, the calibration dump, the sensor-state dump and the system-time write
 * run as a chain of acks and runInitStep calls, and only then is initFinished set. Sample groups
 * go onto swingDataQueue, which the thread running run() drains into dealWithGroupData, while
 * whole swing blocks go to the worker handler; firmware update is a persisted chain of commands
 * and acks from changeToIap through finishUpgrade.
 */
package com.ixbetia.classic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.ixbetia.BthManager;
import com.ixbetia.FlashContent;
import com.ixbetia.ble.ConnState;
import com.ixbetia.ble.event.BleOfflineDataEvent;
import com.ixbetia.ble.event.ClassicUpdateShutDownEvent;
import com.ixbetia.ble.event.ClassicUpdateTransferEvent;
import com.ixbetia.ble.ui.activity.OfflineDataActivity;
import com.ixbetia.ble.ui.activity.ReUpdateFirmwareActivity;
import com.ixbetia.z3a.common.entity.bth.SensorIndentityData;
import com.ixbetia.z3a.common.entity.bth.SensorStateData;
import com.ixbetia.z3a.common.net.request.Zepp1TriggerInfo;
import com.ixbetia.z3a.common.net.request.Zepp1TriggerRequest;
import com.ixbetia.z3a.common.util.SportType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ByteBuf;
import unnamed.SensorState;
import unnamed.AlgorithmHandler;
import unnamed.SportDataItem;
import unnamed.ByteHolder;
import unnamed.ByteWrapper;
import unnamed.BthPacket;
import unnamed.ConnectionInfo;
import unnamed.ReUpdateFirmwareEvent;
import unnamed.ActiveHolder;
import unnamed.BthUtils;
import unnamed.PairUtils;
import unnamed.SwingTimer;
import unnamed.CalibrationHelper;
import unnamed.SensorFrame;
import unnamed.GolfsenseConnection;
import unnamed.ClassicConnection;
import unnamed.BaseballConstants;
import unnamed.SwingSample;
import unnamed.FirmwareUpdatePrefs;
import unnamed.PacketBuffer;
import unnamed.AppServiceManager;
import unnamed.Logger2;
import unnamed.EventDispatcher;

/**
 * Implements Runnable so that onCreate can hand this object to a Thread, which then runs the
 * frame-consumer loop in run() for the rest of the process.
 */
public class BluetoothConnController implements Runnable {

    /**
     * Filled by parseSensorState with the four eng_status bytes printed as signed decimals. For
     * example, bytes 2, 4, 6, 8 give "2 4_6_8".
     */
    String sensorStateText;
    /**
     * Little-endian 16-bit header of the most recent 16-byte sample group. Its top two bits, taken
     * with mask 0xC000 and a shift of 14, become currentSwingId, a value from 0 to 3.
     */
    short swingDataHeader;

    /**
     * Kept from the last writeCalibration call so that handleAck can resend exactly the same RAM
     * write once when the read-back calibration does not match what was written.
     */
    byte calibCommand;
    int calibLength;

    @Override
    public void run() {
        // Consumer loop on the thread started by onCreate. Each permit on dataSemaphore matches
        // one SensorFrame added by handleAck on the handler thread, so the loop blocks while
        // nothing is queued and wakes once per frame.
        while (true) {
            try {
                // An interrupt is only logged. The loop still goes on to inspect the queue, which
                // may then be empty because no permit was taken.
                dataSemaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            SensorFrame swingGroupData = null;
            // The list is shared with the producer in handleAck, which adds under the same
            // monitor. Taking index 0 keeps frames in arrival order, and queueSize records the
            // size seen before removal, for logging.
            synchronized (swingDataQueue) {
                queueSize = swingDataQueue.size();
                if (queueSize > 0) {
                    swingGroupData = swingDataQueue.get(0);
                    swingDataQueue.remove(swingGroupData);
                }
            }

            if (swingGroupData != null) {
                processedCount++;

                // At every thousandth frame, dumpCounter goes up by one. Once it reaches
                // swingCount, the counter restarts and offlineMode is cleared. Example: with
                // swingCount 3, the mark at 3000 frames makes the counter 3, so it is reset to 0.
                if ((processedCount % 1000) == 0) {
                    Logger2.info("BluetoothConnController", "api dealwith process has deal data: " + totalRawBytes + " " + queueSize + " " + processedCount);

                    int currentDumpCount = dumpCounter.incrementAndGet();
                    Logger2.info("BluetoothConnController", "[dumpdebug1000] currentDumpCount= " + currentDumpCount + ", swing_cnt_flash= " + swingCount);
                    if (currentDumpCount >= swingCount) {
                        dumpCounter.set(0);
                        offlineMode = false;
                    } else {
                        Logger2.info("BluetoothConnController", " [dumpdebug] start task currentDumpCount= " + currentDumpCount);
                    }
                }
                // The frame's values and its three header numbers are copied into shared fields
                // first, because dealWithGroupData hands lastSwingGroup, lastSwingType and
                // lastSwingMode to fetchCalibFull instead of reading the frame itself.
                lastSwingValues = swingGroupData.getValues();
                lastSwingType = swingGroupData.sequenceNumber;
                lastSwingGroup = swingGroupData.range;
                lastSwingMode = swingGroupData.rateCode;
                // The swing time passed here is swingInfo.checksum, the seconds value set by
                // parseSwingInfo. It is read from the shared swingInfo object, so it is the time
                // of the latest swing-info packet, not a value stored in this frame.
                dealWithGroupData(swingInfo.checksum, swingGroupData);
            } else {
                // Reached when the queue was empty after the wait, for example after an
                // interrupted acquire. The 10 ms sleep keeps the loop from spinning before it
                // blocks again.
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Setup stages consumed by runInitStep. On the normal ack path, the sensor-state ack sets
     * init_step_set_conf_online_finished, so the system time is written next and its ack finishes
     * setup. When a read of battery cycles, system time or swing count gives up after its retries,
     * checkCommandTimeout sets that read's finished step so the chain continues with the following
     * read.
     */
    public enum Init_step {
        init_step_start,
        init_step_read_low_finished,
        init_step_read_high_finished,
        init_step_read_sports_type_finished,
        init_step_read_cali_params_finished,
        init_step_read_battery_cyc_finished,
        init_step_read_system_time_finished,
        init_step_read_swing_cnt_finished,
        init_step_set_conf_hand_finished,
        init_step_set_conf_online_finished,
        init_step_set_sys_time_finished,
        init_finished
    }

    /**
     * Counts queued frames. It is released once per SensorFrame added in handleAck and acquired
     * once per pass of run(), so permits track the list size.
     */
    final Semaphore dataSemaphore = new Semaphore(0);

    /**
     * MAC bytes of bonded devices picked for connection. connectGolfsense empties it before each
     * attempt, and both connect paths add the chosen device's bytes.
     */
    public ArrayList<byte[]> bondedMacList = new ArrayList<>();

    public byte connectRetries = 0;

    /**
     * Producer/consumer queue of sample groups. The handler thread adds and the run() thread
     * removes, so every access must hold the list's own monitor.
     */
    public ArrayList<SensorFrame> swingDataQueue = new ArrayList<>();
    /**
     * Reassembly buffer of 32768 bytes for data from GolfsenseConnection. rawBufferLength counts
     * bytes not yet parsed, and parseBuffer moves any unparsed tail back to index 0 after each
     * pass.
     */
    public byte[] rawBuffer = new byte[32768];
    public int rawChunkLength = 0;
    public int rawBufferLength = 0;
    /**
     * Running count of received bytes, cleared on connect, on setup completion and on each flash
     * dump request. It appears only in log lines.
     */
    public long totalRawBytes = 0;

    /**
     * Last calibration block parsed by parseCaliData. writeCalibration copies its multiply and
     * zero-drift values into slots 3 to 8 of the block it writes back.
     */
    public SwingSample caliParams = new SwingSample();

    /**
     * Set by handler message 7 and cleared by messages 10 and 14. sendBytes returns -1, and
     * checkCommandTimeout does nothing, while it is false.
     */
    public boolean connected = false;
    public boolean deviceFound = false;
    /**
     * True from a successful connect request until Bluetooth is switched off, the link is lost or
     * connecting fails. While it is true, connectGolfsense returns -1 at once.
     */
    public boolean connectingGolfsense = false;

    public int swingRetryCount = 0;

    public String golfsenseAddress;

    /**
     * Result of getMotionDataLength for the latest group that reported result 12. A value of 0 or
     * less makes dealWithGroupData stop for that group.
     */
    public int motionDataLength = 0;
    public byte swingState = -1;

    /**
     * Six MAC bytes copied from the calibration dump in the order received. parseCaliData prints
     * them starting from the last byte.
     */
    public byte[] macBytes = new byte[6];
    public SensorIndentityData sensorIdentity = new SensorIndentityData();
    /**
     * Metadata of the most recent swing-info packet, type 0x16. This same object is passed to
     * every SensorFrame built afterwards.
     */
    public PacketBuffer swingInfo = new PacketBuffer();
    public SensorStateData sensorState = new SensorStateData();

    byte calibMode = 0;
    /**
     * Set to 3 whenever sample groups are parsed and to 1 on disconnect. Passed into each
     * SensorFrame.
     */
    byte sensorType = 3;
    boolean bluetoothSettingBad = false;

    public String deviceAddress = null;
    private Context context;

    /**
     * Output arrays handed to fetchCalibFull on every group; they are reused from call to call.
     */
    int[] calibIntParams = new int[4];
    double[] calibDoubles = new double[2];
    double[] calibMatrix = new double[9];
    double[] calibMatrixOut = new double[9];

    short[] calibShorts = new short[9];
    float[] lastSwingValues = {0, 0, 0, 0, 0, 0};
    float[] calibFloats = {0, 0, 0, 0, 0, 0, 0, 0, 0};

    int lastSwingType = 0;
    int lastSwingMode = 0;
    byte lastSwingGroup = 0;

    CalibrationHelper calibHelper = null;

    /**
     * Calibration values handed to fetchCalibBase after a calibration dump is accepted.
     * parseCaliData overwrites them only when the multiply check passes, so a rejected dump leaves
     * the previous values in place.
     */
    double[] zeroDrift = {0, 0, 9.8};
    double[] zeroDriftOffset = {0, 0, 0};
    double[] accelPlus = {0, 0, 0};
    double[] multiplyScale = {1, 1, 1};
    int[] amiLibOffset = {0, 0, 0, 2048, 2048, 2048};

    /**
     * Last calibration outcome seen in dealWithGroupData: 3, 4 or 5. The fail and success branches
     * compare against it so that each broadcast goes out once per change, not once per sample
     * group.
     */
    int calibState = 5;

    double[] initAtt = new double[3];
    double[] accSensor = new double[3];
    int calibPosture = 0;
    boolean stableCalib = false;
    double[] swingSensorData = new double[7];
    double[] swingStats = new double[6];

    /**
     * Cleared to -1 on disconnect together with the other command bookkeeping.
     */
    short lastRegAddr = -1;
    short lastRegMask = -1;
    /**
     * Current setup stage. The handlers set it before calling runInitStep, which picks the next
     * command from it.
     */
    Init_step initStep = Init_step.init_step_start;
    /**
     * True while a timeout task is pending for the outstanding command. An ack clears it, which
     * makes that task's checkCommandTimeout return without retrying.
     */
    boolean overtimeScheduled = false;
    /**
     * Single-command gate. The register, RAM, flash and calibration senders refuse to send while
     * it is set, and handleAck and checkCommandTimeout clear it.
     */
    boolean commandInProgress = false;
    /**
     * Set when the connection is reported, in message 7. handleAck returns before its type switch
     * until then.
     */
    boolean dataChannelOpen = false;
    boolean initFinished = false;
    /**
     * Tells a pending delayed frame check whether new bytes have come in. It is set before each
     * parse of a non-empty chunk and cleared when parseBuffer holds back a trailing frame.
     */
    boolean bufferBusy = false;

    int batteryVoltage = 0;
    int sportType = 0;
    /**
     * Send time of the current command. Each timeout task captures the value current when it was
     * scheduled and does nothing if a newer command has changed it.
     */
    long commandTime = 0L;
    /**
     * Code of the command awaiting an ack, 0 when idle. handleAck uses it to drop packets of
     * unrelated types, and getConnectionFlags reports it in the low bits.
     */
    byte lastCommandCode = 0;
    byte lastCommandAddr = 0;
    /**
     * One retry counter shared by every command. It is reset when an ack arrives for a command
     * whose timeout was pending, and whenever the retries for a command give up.
     */
    byte retryCount = 0;
    byte swingFlagState = 0;
    /**
     * Number of swings stored on the sensor, taken from register 0x30 or from the sensor-state
     * dump. syncedSwingCount counts how many of them parseSwingInfo has seen during the current
     * sync.
     */
    int swingCount = 0;
    int syncedSwingCount = 0;
    int batteryCycles = 0;
    /**
     * Incremented each time parseBuffer holds back a trailing frame. A delayed check acts only if
     * no later hold has happened since it was scheduled.
     */
    int packageCount = 0;

    int processedCount = 0;
    int queueSize = 0;
    /**
     * systemTime is the phone clock in seconds, taken when the sensor state is parsed. deviceTime
     * is the sensor clock from the same dump, or from a later read of register 0x31. Their
     * difference moves stored swing times onto the phone clock.
     */
    int systemTime = 0;
    int deviceTime = 0;
    /**
     * Holds the body of a complete frame found at the very end of the buffer, without its two
     * header bytes, until schedulePackageCheck handles it.
     */
    byte[] retryPacketBuffer = new byte[168];
    /**
     * Two-bit swing id from the latest group header. -1 means none has been seen since the last
     * swing-count read.
     */
    byte lastSwingId = -1;
    byte currentSwingId = -1;
    short packetLength = 0;
    /**
     * Phone time in milliseconds when the latest swing-info packet arrived. It is 0 after connect
     * or disconnect and is stamped into each SensorFrame.
     */
    long swingStartTime = 0;
    private GolfsenseConnection golfsenseConn = null;
    private BluetoothDevice remoteDevice = null;
    private ControllerHandler messageHandler;
    private BluetoothAdapter bluetoothAdapter = null;
    private MessageReceiver receiver;
    private boolean offlineMode = false;
    /**
     * One daemon Timer shared by all command timeouts, so timeout tasks run one after another on
     * its single thread.
     */
    Timer commandTimer = new Timer(true);
    /**
     * Periodic battery-voltage timer created when setup finishes. timerStatus is 1 once it has
     * been scheduled.
     */
    Timer sensorTimer = null;
    Timer overtimeTimer = null;
    byte timerStatus = 0;
    private Zepp1TriggerRequest triggerRequest;
    static byte reconnectCount = 0;
    static boolean firmwareUpdating = false;
    public static byte lastInitCommand;

    /**
     * Handler on the worker thread created in the constructor. It receives whole swing blocks as
     * message 3 and calibration blocks as message 1, each wrapped in a SportDataItem.
     */
    private AlgorithmHandler workerHandler;
    /**
     * Held by the delayed frame check while it shortens rawBufferLength and handles the held
     * frame.
     */
    private Object bufferLock = new Object();
    /**
     * Count of 0x13 data packets since the last swing-info packet. A complete swing block is 100
     * packets.
     */
    private int swingPackageCount = 0;

    /**
     * Eight bytes filled by the register reads of addresses 0x00 and 0x01, four bytes each.
     */
    byte[] macAddressBytes = new byte[8];
    /**
     * eng_status split with the most significant byte first. Bytes 1 to 3 are compared as a
     * version triple in needFirmwareUpdate and isFirmwareOlderThanThreshold.
     */
    byte[] sensorStateBytes = new byte[4];
    byte handType = 1;
    byte calibType = 0;
    byte caliRetry = 0;
    /**
     * Twelve floats staged by writeCalibration. The first three are also the values handleAck
     * expects to read back after the write.
     */
    float[] caliFloats = new float[12];
    /**
     * Encoded calibration payload of up to 152 bytes, 4 bytes per float, copied into the RAM-write
     * frame.
     */
    byte[] caliBytes = new byte[152];
    /**
     * Counts thousand-frame marks in run(); it is compared with swingCount.
     */
    AtomicInteger dumpCounter = new AtomicInteger();
    Timer dataDumpTimer = new Timer("dataDumpTimer");

    public static Object stateLock = new Object();

    /**
     * Codes of the firmware-update exchange. 0x21 and 0x22 are sent, and 0x31 and 0x32 come back
     * as their acks and are matched in parseBuffer and handlePackage.
     */
    private static int CMD_CHECK_LENGTH = 0x21;
    private static int CMD_TRANSFER_DATA = 0x22;
    private static int ACK_CHECK_LENGTH = 0x31;
    private static int ACK_TRANSFER_SUCCESS = 0x32;


    /**
     * Reads the persisted firmware-update state before anything else, so that later acks compare
     * against it. Also starts the worker thread whose handler receives assembled swing and
     * calibration data.
     */
    public BluetoothConnController(Context context) {
        this.context = context;
        loadFirmwareState();
        HandlerThread workerThread = new HandlerThread("Zepp 1 Algorithm Thread " + System.currentTimeMillis());
        workerThread.start();
        this.workerHandler = new AlgorithmHandler(workerThread.getLooper());
    }

    /**
     * Must run before any connect call, because GolfsenseConnection is built with messageHandler,
     * which is set only here. The thread running run() is started only when a Bluetooth adapter
     * exists; without one the receivers stay registered, but queued frames are never consumed.
     */
    public void onCreate() {
        Logger2.debug("BluetoothConnController", "BluetoothConnController[onCreate]");
        HandlerThread handlerThread = new HandlerThread("Zepp 1 Message Thread " + System.currentTimeMillis());
        handlerThread.start();
        messageHandler = new ControllerHandler(handlerThread.getLooper());
        receiver = new MessageReceiver();
        // Every action is registered on the same receiver object, so the single unregisterReceiver
        // call in destroy removes all of them at once.
        context.registerReceiver(receiver, new IntentFilter("baseball.CALIB_TIMEOUT"));
        context.registerReceiver(receiver, new IntentFilter("SEND_MSG_FROM_BT_ACTION"));
        context.registerReceiver(receiver, new IntentFilter("CONNECT_REQUEST_ACTION"));
        context.registerReceiver(receiver, new IntentFilter("DISCONNECT_REQUEST_ACTION"));
        context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED));
        context.registerReceiver(receiver, new IntentFilter("GET_SERIVICE_STATUS_ACTION"));
        context.registerReceiver(receiver, new IntentFilter("baseball.APP_RESUME"));
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        new Thread(this).start();
    }

    /**
     * Creates and starts the connection object only once; later calls reuse it.
     */
    public void ensureConnection() {
        if(golfsenseConn == null) {
            golfsenseConn = new GolfsenseConnection(context, messageHandler);
            golfsenseConn.start();
        }
    }

    /**
     * Stops and drops the connection so that a later ensureConnection or connectTo builds a new
     * one. A failure to unregister, for example when onCreate never ran, is swallowed.
     */
    public void destroy() {
        Logger2.debug("BluetoothConnController", "[onDestroy]");

        if (golfsenseConn != null)
            golfsenseConn.stop();
        golfsenseConn = null;
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception ex) {
        }
        Logger2.debug("BluetoothConnController", "[onDestroy] disconnect device address = " + deviceAddress);
    }

    /**
     * Needs bluetoothAdapter from onCreate. The connection object is started before its first
     * connect, and the listener gets status 1 immediately, before any result comes back through
     * the handler.
     */
    private void connectTo(String address) {
        Logger2.debug("BluetoothConnController", "connecting to!!!" + address);
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if(golfsenseConn == null) {
            golfsenseConn = new GolfsenseConnection(context, messageHandler);
            golfsenseConn.start();
            golfsenseConn.connect(device);
        } else {
            golfsenseConn.connect(device);
        }

        BthManager.getInstance().getDataListener().onStatus(1);
    }

    /**
     * Asks the connection to drop the given address. The link-lost handling happens later, when
     * message 10 arrives.
     */
    private void disconnectFrom(String address) {
        Logger2.debug("BluetoothConnController", "disconnectTo!!!" + address);
        if(golfsenseConn != null) {
            golfsenseConn.disconnect(address);
        }
    }

    /**
     * A stored state of 0 or below leaves the counter at 0. Creating the AtomicInteger here is
     * what makes firmwareState non-null before any ack handler reads it.
     */
    private void loadFirmwareState() {
        int state = FirmwareUpdatePrefs.loadFirmwareUpdateState(context);
        firmwareState = new AtomicInteger();
        if (state > 0) {
            Logger2.info("BluetoothConnControllerota", "initFirmwareUpdate state =" + state);
            firmwareState.set(state);
        }
    }

    /**
     * Updates the in-memory stage and also persists it, so the next construction of this class
     * reads the same stage back.
     */
    private void saveFirmwareState(int state) {
        firmwareState.set(state);
        FirmwareUpdatePrefs.saveFirmwareUpdateState(context, state);
    }

    /**
     * Does nothing unless connected with a known address. The battery timer is cancelled first, so
     * no voltage read is queued while the link goes down.
     */
    public void disconnectDevice() {
        if (connected && deviceAddress != null) {
            Logger2.debug("BluetoothConnController", "disconnect device address = " + deviceAddress);
            if (timerStatus == 1) {
                Logger2.info("BluetoothConnController", "[timerdebug][bth_api_release_bthconnection]cancel timer");
                sensorTimer.cancel();
                timerStatus = 1;
            }
            disconnectFrom(deviceAddress);
        }
    }

    public int getBatteryVoltage() {
        return batteryVoltage;
    }


    /**
     * Sends command 0x07 with value 0x96 through setCalibration. calibType then steers
     * dealWithGroupData: 0 gives the plain calibration broadcasts, and 1 to 3 select the
     * reset-sensor posture check.
     */
    public void startManualCalibration(byte calibType) {
        Logger2.debug("BluetoothConnController", "bth_api_start_manual_cali");
        this.calibType = calibType;
        setCalibration(0x96);

        Logger2.info("BluetoothConnController", "bth_api_start_manual_cali setStartCalibration" + (int) calibType);
        checkCalibState();

        Logger2.info("BluetoothConnController", "bth_api_start_manual_cali setStartCalibration END");
    }

    /**
     * The low bits carry the pending command code, 0x10 marks a connection and 0x20 marks finished
     * setup. Example: connected, set up and idle gives 0x30; connected with a register read
     * pending gives 0x11.
     */
    public byte getConnectionFlags() {
        byte flags = lastCommandCode;//Is Busy ?
        if (connected)//Is Connected
            flags |= 0x10;
        if (initFinished)//Is Ready to use?
            flags |= 0x20;
        Logger2.debug("BluetoothConnController", "[calidebug]isConnected, bth_inited=" + connected + "," + initFinished);
        return flags;
    }

    /**
     * Clears the reassembly counters so that flash data starts from an empty buffer, then sends
     * the dump command. Returns its send flag, which is 0 when another command is still pending.
     */
    public byte resetAndDumpFlash() {
        totalRawBytes = 0;
        rawBufferLength = 0;
        return dumpFlash();
    }

    /**
     * Passes the array straight to writeCalibration, so values must hold at least 12 floats,
     * because that method reads indices 9 to 11.
     */
    public void sendCalibration(float[] values) {
        byte command = 0x10;
        writeCalibration(command, values, 3);
    }

    /**
     * Returns 0 without sending for any command other than 0x10. Otherwise it returns the flag
     * from writeRam, which already includes the 2.5 s wait and the follow-up calibration read.
     */
    public byte writeCalibration(byte command, float[] values, int length) {
        if (command != 0x10)
            return 0;
        int index = 0;
        caliRetry = 0;

        // Slots 0 to 2 and 9 to 11 come from values, and slots 3 to 8 from the last calibration
        // read, so the multiply and zero-drift values already on the sensor are carried through
        // unchanged.
        caliFloats[0] = values[0];
        caliFloats[1] = values[1];
        caliFloats[2] = values[2];
        caliFloats[3] = caliParams.multiplyX;
        caliFloats[4] = caliParams.multiplyY;
        caliFloats[5] = caliParams.multiplyZ;
        caliFloats[6] = caliParams.zeroDriftX;
        caliFloats[7] = caliParams.zeroDriftY;
        caliFloats[8] = caliParams.zeroDriftZ;
        caliFloats[9] = values[9];
        caliFloats[10] = values[10];
        caliFloats[11] = values[11];

        // Only the first length floats are encoded, each as 4 little-endian bytes. With length 3
        // that is 12 bytes holding just the three values passed in.
        for (index = 0; index < length; index++) {
            writeFloat(caliFloats[index], caliBytes, index * 4);
        }

        calibCommand = command;
        calibLength = length * 4;
        byte result = writeRam(calibCommand, caliBytes, calibLength);

        return result;
    }

    //firmware update-related
    AtomicInteger firmwareState;//0 initial, 1 sent iap command, 2 received iap ack, 3 sent sensor shutdown

    /**
     * A fresh Timer is created each time, because a Timer cancelled by the 0x33 ack cannot
     * schedule again. The 10 s task posts a FAILED shutdown event unless that ack set iapSuccess
     * first, and then clears the flag for the next attempt.
     */
    public void changeToIap() {
        Logger2.info("BluetoothConnControllerota", "bth_api_change_to_iap");
        byte[] iap_command = new byte[]{-86, 85, (byte) 0x23, 0, 0, 0, 0, 0, 11, 2, 10, 1, 0, 0, 0, 0};
        sendBytes(iap_command);
        saveFirmwareState(1);
        iapTimer = new Timer(true);
        iapSuccess.set(false);
        iapTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean success = iapSuccess.get();
                Logger2.info("BluetoothConnControllerota", "check iap_success =" + success);
                if (!success) {
                    EventDispatcher.getDefault().post(new ClassicUpdateShutDownEvent(ClassicUpdateShutDownEvent.ShutDownType.FAILED));
                }
                iapSuccess.set(false);
            }
        }, 10000);
    }

    /**
     * Same pattern as changeToIap. If the 0x46 ack does not set shutdownSuccess within 10 s, a
     * failure broadcast is sent instead of an event, and the flag is cleared afterwards.
     */
    public void shutDownSensor() {
        Logger2.info("BluetoothConnControllerota", "shut_down_sensor");
        byte[] shutdown_command = new byte[]{-86, 85, (byte) 0x45, 0, (byte) 0xbd, (byte) 0xac, 0x26, 0x15, 0, 0, 0, 0, 0, 0, 0, 0};

        sendBytes(shutdown_command);
        shutdownTimer = new Timer(true);
        shutdownSuccess.set(false);
        shutdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean success = shutdownSuccess.get();
                Logger2.info("BluetoothConnControllerota", "check shutdown_success success=" + success);
                if (!success) {
                    Intent intent = new Intent();
                    intent.setAction("baseball.ACTION_OTA_SHUTDOWN_FAIL");
                    context.sendBroadcast(intent);
                }
                shutdownSuccess.set(false);
            }
        }, 10000);
    }

    AtomicBoolean iapSuccess = new AtomicBoolean(false);
    Timer iapTimer = new Timer(true);

    AtomicBoolean shutdownSuccess = new AtomicBoolean(false);
    Timer shutdownTimer = new Timer(true);

    /**
     * Byte count announced by startFileTransfer. A 0x31 ack must echo it before the transfer
     * starts, and it bounds how many bytes transferUpgradeFile reads and how progress is computed.
     */
    int firmwareLength = 0;
    AtomicBoolean startTransferSuccess = new AtomicBoolean(false);
    AtomicBoolean transferSuccess = new AtomicBoolean(false);
    int transferOffset = 0;


    /**
     * Uses the same one-command gate and 10 s timeout as the register commands.
     * checkCommandTimeout retries it twice and then broadcasts a failure. It is also called when
     * calibration or sensor-state reads give up.
     */
    byte checkFirmwareLength() {
        Logger2.debug("BluetoothConnController", "start to bth_api_check_firmware_length!");
        byte flag = 0;
        if (commandInProgress) {
            Logger2.debug("BluetoothConnController", "bth is in last command, please wait");
        } else {
            commandInProgress = true;

            Logger2.info("BluetoothConnControllerota", "check_firmware_length");
            byte[] cmd = new byte[]{-86, 85, (byte) 0x21, 0, 0, 0, 0, 0, 0x40, 0x0d, 0x03, 0, 0, 0, 0, 0};
            flag = sendBytes(cmd);
            lastCommandCode = 0x21;
            lastCommandAddr = 0;
            commandTime = System.currentTimeMillis();
        }

        final long time = commandTime;
        if (!overtimeScheduled) {
            overtimeScheduled = true;
            commandTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkCommandTimeout((byte) 0x21, (byte) 0x21, 0, time);
                }
            }, 10000);
        }
        return flag;
    }

    /**
     * Announces the firmware size to the sensor and waits for the 0x31 ack. Example: 70000 bytes
     * is 0x00011170, sent as bytes 0x70, 0x11, 0x01, 0x00. If the asset cannot be opened, nothing
     * is sent.
     */
    public void startFileTransfer() {
        AssetManager assetManager = context.getAssets();
        int cnt = 0;
        try {
            InputStream input = assetManager.open("ZeppSensor_3_5_3.bin");
            cnt = input.available();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        int length = cnt;
        Logger2.info("BluetoothConnControllerota", "bth_api_start_file_transfer");
        byte[] cmd = new byte[]{-86, 85, (byte) 0x21, 0, 0, 0, 0, 0, (byte) (length & 0xff),
                (byte) ((length >> 8) & 0xff), (byte) ((length >> 16) & 0xff), (byte) ((length >> 24) & 0xff),
                0, 0, 0, 0
        };

        firmwareLength = length;
        sendBytes(cmd);
        Timer timerCheckLast = new Timer(true);
        startTransferSuccess.set(false);
        // Posts a result after 60 s in any case: code 0xFFFFFFFF if the matching length ack set
        // startTransferSuccess, otherwise 0xFFFFFFFE.
        timerCheckLast.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean success = startTransferSuccess.get();
                Logger2.info("BluetoothConnControllerota", "check start_transfer success=" + success);
                EventDispatcher.getDefault().post(new ClassicUpdateTransferEvent(ClassicUpdateTransferEvent.TransferType.FIRMWARE_START_TRANSFER_RESULT, success ? 0xFFFFFFFF : 0xFFFFFFFE));
            }
        }, 60000);
    }

    // Sends the firmware file to the sensor in 152-byte packets
    void transferUpgradeFile() {
        // Runs on the thread that delivered the 0x31 ack and sleeps about 200 ms per packet, so
        // that thread is busy for the whole transfer.
        Logger2.info("BluetoothConnControllerota", "[transfer_upgrade_file]upgrade_file_length=" + firmwareLength);

        AssetManager assetManager = context.getAssets();
        InputStream input = null;
        byte[] validBuffer = new byte[152];
        byte[] oneByte = new byte[1];
        short packIndex = 0;
        byte checksum = 0;
        try {
            input = assetManager.open("ZeppSensor_3_5_3.bin");
            int index = 0;
            // Bytes are read one at a time. When the index reaches a multiple of 152, the previous
            // full chunk is sent with packet number index/152 - 1, then the byte sum and count
            // restart. The checksum is the byte sum wrapped to 8 bits.
            while (input.read(oneByte) != -1 && index < firmwareLength) {
                if (index != 0 && ((index % 152) == 0)) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    boolean success = upgradePacket(validBuffer, (index / 152) - 1, checksum, packIndex);
                    if (!success) {
                        return;
                    }
                    checksum = 0;
                    packIndex = 0;
                }
                validBuffer[index % 152] = oneByte[0];
                checksum += oneByte[0];
                packIndex++;
                index++;
            }
            input.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The last chunk is still in validBuffer when the loop ends. Example with 400 bytes:
        // packets 0 and 1 go out in the loop, and 400 % 152 = 96 leaves packet 2 with length 96.
        // With exactly 304 bytes, the second full chunk is sent here as packet 1.
        if ((firmwareLength % 152) != 0) {
            byte[] oneMoreBuffer = validBuffer;
            boolean success = upgradePacket(oneMoreBuffer, (firmwareLength / 152), checksum, packIndex);
            if (!success) {
                return;
            }
        } else {
            byte[] oneMoreBuffer = validBuffer;
            boolean success = upgradePacket(oneMoreBuffer, (firmwareLength / 152) - 1, checksum, packIndex);
            if (!success) {
                return;
            }
        }

        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // After the last packet and a 2 s pause, a 3 s check reports failure unless the 0x32 ack
        // has set transferSuccess by then.
        Timer timerCheckLast = new Timer(true);
        timerCheckLast.schedule(new TimerTask() {
            @Override
            public void run() {
                boolean success = transferSuccess.get();
                Logger2.info("BluetoothConnControllerota", "check timerCheckLast success=" + success);
                if (!success) {
                    EventDispatcher.getDefault().post(new ClassicUpdateTransferEvent(ClassicUpdateTransferEvent.TransferType.FIRMWARE_TRANSFER_FINISH, 0xFFFFFFFE));
                }
            }
        }, 3000);
    }

    /**
     * Returns false, after posting a finish failure, as soon as the link is down; this makes
     * transferUpgradeFile stop sending.
     */
    boolean upgradePacket(byte[] buffer, int index, byte checksum, short length) {
        if(!connected) {
            EventDispatcher.getDefault().post(new ClassicUpdateTransferEvent(ClassicUpdateTransferEvent.TransferType.FIRMWARE_TRANSFER_FINISH, 0xFFFFFFFE));
            return false;
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int progress = 0;
        if (firmwareLength > 0) {
            // Progress is the share of bytes before this packet. Example: packet 2 of a 400-byte
            // file gives 2 × 152 × 100 / 400 = 76.
            progress = index * 152 * 100 / firmwareLength;
        }
        EventDispatcher.getDefault().post(new ClassicUpdateTransferEvent(ClassicUpdateTransferEvent.TransferType.FIRMWARE_UPDATE_TRANSFER_PROGRESS, progress));
        Logger2.info("BluetoothConnControllerota", "[bth_api_upgrade_device] progress=" + progress + ", pack index=" + index + ",checksum=" + checksum + ",length=" + length);
        // The 12-byte header holds the command 0x22, the packet number and the valid length as
        // 16-bit little-endian values, and the checksum in the last byte.
        byte[] cmd = new byte[]{-86, 85, (byte) 0x22, 0,
                (byte) (index & 0xff), (byte) ((index >> 8) & 0xff), (byte) (length & 0xff), (byte) ((length >> 8) & 0xff),
                0, 0, 0, checksum};
        byte[] data = new byte[168];

        for (int i = 0; i < 12; i++) {
            data[i] = cmd[i];
        }

        // All 152 bytes are always copied, so a short final packet also carries bytes left over
        // from the previous chunk after the valid ones; the header's length field holds the real
        // count. The frame ends with four zero bytes.
        System.arraycopy(buffer, 0, data, 12, 152);
        sendBytes(data);

        return true;
    }

    /**
     * Sends the finishing command without waiting for an ack and always returns true.
     */
    boolean finishUpgrade() {
        Logger2.info("BluetoothConnControllerota", " [bth_api_upgrade_device_finished]");
        byte[] cmd = new byte[]{-86, 85, (byte) 0x24, 0,
                0, 0, 0, 0,
                8, 11, 7, 10, 0, 0, 0, 0};
        sendBytes(cmd);
        return true;
    }

    /**
     * Frame layout: 0xAA 0x55, command byte, a zero byte, then address, mask, two zeros and the
     * 32-bit value little-endian, with the rest zero-filled to 16 bytes. While another command is
     * pending, nothing is sent and 0 is returned.
     */
    private byte readRegister(byte address, byte mask, int data) {
        byte flag = 0;
        Logger2.info("BluetoothConnController", "rd: addr,mask, data " + (int) address + " " + (int) mask + " " + data);
        if (commandInProgress) {
            Logger2.info("BluetoothConnController", "bth is in last command, please wait");
        } else {
            commandInProgress = true;
            byte[] payload = new byte[]{address, mask, 0, 0, (byte) (data & 0xff), (byte) ((data >> 8) & 0xff),
                    (byte) ((data >> 16) & 0xff), (byte) ((data >> 24) & 0xff)};
            byte[] cmd = new byte[16];
            for (int i = 0; i < 16; i++) {
                cmd[i] = 0;
            }
            cmd[0] = -86;
            cmd[1] = 85;
            cmd[2] = 0x01;
            System.arraycopy(payload, 0, cmd, 4, 8);
            flag = sendBytes(cmd);
            lastCommandCode = 0x01;
            lastCommandAddr = address;
            commandTime = System.currentTimeMillis();
        }

        // The timeout task captures the current commandTime. If the call was refused while a timer
        // was already pending, no new task is added and the existing one stays in charge.
        final long time = commandTime;
        if (!overtimeScheduled) {
            overtimeScheduled = true;
            commandTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkCommandTimeout((byte) 0x01, address, data, time);
                }
            }, 10000);
        }
        return flag;
    }

    /**
     * Same framing and gate as readRegister, with command 0x02. Example: writing 300 puts 0x2C,
     * 0x01, 0, 0 into bytes 8 to 11.
     */
    private byte writeRegister(byte address, byte mask, int data) {
        byte flag = 0;
        Logger2.debug("BluetoothConnController", "wr: addr,mask, data " + (int) address + " " + (int) mask + " " + data);
        if (commandInProgress) {
            Logger2.debug("BluetoothConnController", "bth is in last command, please wait");
        } else {
            commandInProgress = true;
            byte[] payload = new byte[]{address, mask, 0, 0, (byte) (data & 0xff), (byte) ((data >> 8) & 0xff),
                    (byte) ((data >> 16) & 0xff), (byte) ((data >> 24) & 0xff)};
            byte[] cmd = new byte[16];
            for (int i = 0; i < 16; i++) {
                cmd[i] = 0;
            }
            cmd[0] = -86;
            cmd[1] = 85;
            cmd[2] = 0x02;
            System.arraycopy(payload, 0, cmd, 4, 8);
            flag = sendBytes(cmd);
            lastCommandCode = 0x02;
            lastCommandAddr = address;
            commandTime = System.currentTimeMillis();
        }

        final long time = commandTime;
        if (!overtimeScheduled) {
            overtimeScheduled = true;
            commandTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkCommandTimeout((byte) 0x02, address, data, time);
                }
            }, 10000);
        }
        return flag;
    }

    /**
     * A frame holding only the header and command 0x03. On timeout it is retried only while swings
     * are stored on the sensor.
     */
    private byte dumpFlash() {
        byte flag = 0;
        Logger2.debug("BluetoothConnController", "start to dump_FLASH!");
        if (commandInProgress) {
            Logger2.debug("BluetoothConnController", "bth is in last command, please wait");
        } else {
            commandInProgress = true;
            byte[] cmd = new byte[16];
            for (int i = 0; i < 16; i++) {
                cmd[i] = 0;
            }
            cmd[0] = -86;
            cmd[1] = 85;
            cmd[2] = 0x03;
            flag = sendBytes(cmd);
            lastCommandCode = 0x03;
            lastCommandAddr = 0;
            commandTime = System.currentTimeMillis();
        }

        final long time = commandTime;
        if (!overtimeScheduled) {
            overtimeScheduled = true;
            commandTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkCommandTimeout((byte) 0x03, (byte) 0x03, 0, time);
                }
            }, 10000);
        }
        return flag;
    }

    /**
     * The length goes into bytes 8 to 11. Address 0, the calibration block, gets a 5 s timeout and
     * other addresses get 10 s; checkCommandTimeout then retries address 0 twice and address 40
     * five times.
     */
    private byte dumpRam(byte address, int length) {
        byte flag = 0;
        Logger2.debug("BluetoothConnController", "dump_RAM addr and length: " + (int) address + " " + length);
        if (commandInProgress) {
            Logger2.debug("BluetoothConnController", "bth is in last command, please wait");
        } else {
            commandInProgress = true;
            byte[] payload = new byte[]{address, 0, 0, 0, (byte) (length & 0xff), (byte) ((length >> 8) & 0xff),
                    (byte) ((length >> 16) & 0xff), (byte) ((length >> 24) & 0xff)};
            byte[] cmd = new byte[16];
            for (int i = 0; i < 16; i++) {
                cmd[i] = 0;
            }
            cmd[0] = -86;
            cmd[1] = 85;
            cmd[2] = 0x04;
            System.arraycopy(payload, 0, cmd, 4, 8);
            flag = sendBytes(cmd);
            lastCommandCode = 0x04;
            lastCommandAddr = address;
            commandTime = System.currentTimeMillis();
        }

        final long time = commandTime;
        if (!overtimeScheduled) {
            overtimeScheduled = true;
            if (address == 0) {
                commandTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        checkCommandTimeout((byte) 0x04, address, length, time);
                    }
                }, 5000);
            } else {
                commandTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        checkCommandTimeout((byte) 0x04, address, length, time);
                    }
                }, 10000);
            }
        }
        return flag;
    }

    /**
     * Builds a 168-byte frame with a 12-byte header and up to 156 data bytes. Unlike the other
     * senders, it sets neither commandTime nor a timeout timer.
     */
    private byte writeRam(byte address, byte[] data, int length) {
        byte flag = 0;
        Logger2.debug("BluetoothConnController", "write_RAM addr and length: " + (int) address + " " + length);
        if (commandInProgress) {
            Logger2.debug("BluetoothConnController", "bth is in last command, please wait");
        } else {
            commandInProgress = true;
            byte[] cmd = new byte[168];
            cmd[0] = -86;
            cmd[1] = 85;
            cmd[2] = 0x05;
            cmd[3] = 0;
            cmd[4] = address;
            cmd[5] = 0;
            cmd[6] = 0;
            cmd[7] = 0;
            cmd[8] = (byte) (length & 0xff);
            cmd[9] = (byte) ((length >> 8) & 0xff);
            cmd[10] = (byte) ((length >> 16) & 0xff);
            cmd[11] = (byte) ((length >> 24) & 0xff);
            System.arraycopy(data, 0, cmd, 12, length);
            flag = sendBytes(cmd);
            lastCommandCode = 0x05;
            lastCommandAddr = address;
        }
        // The 2.5 s sleep blocks the calling thread before the read-back. readCaliParam goes
        // through dumpRam, which sends only if an ack has cleared commandInProgress in the
        // meantime.
        try {
            Thread.sleep(2500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        readCaliParam();
        return flag;
    }

    /**
     * Command 0x07 carries the value little-endian in bytes 8 to 11. A timeout resends the same
     * value up to five times.
     */
    private byte setCalibration(int value) {
        Logger2.debug("BluetoothConnController", "[set_calibration] " + value);
        byte flag;
        if (commandInProgress) {
            Logger2.debug("BluetoothConnController", "[set_calibration] bth is in last command, please wait");
            flag = 0;
        } else {
            commandInProgress = true;
            byte[] payload = new byte[]{0, 0, 0, 0, (byte) (value & 0xff), (byte) ((value >> 8) & 0xff),
                    (byte) ((value >> 16) & 0xff), (byte) ((value >> 24) & 0xff)};
            byte[] cmd = new byte[16];
            for (int i = 0; i < 16; i++) {
                cmd[i] = 0;
            }
            cmd[0] = -86;
            cmd[1] = 85;
            cmd[2] = 0x07;
            System.arraycopy(payload, 0, cmd, 4, 8);
            flag = sendBytes(cmd);
            lastCommandCode = 0x07;
            lastCommandAddr = 0;
            commandTime = System.currentTimeMillis();
        }
        Logger2.info("BluetoothConnController", "[set_calibration] flag= " + (int) flag);

        final long time = commandTime;
        if (!overtimeScheduled) {
            overtimeScheduled = true;
            commandTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkCommandTimeout((byte) 0x07, (byte) 0x07, value, time);
                }
            }, 10000);
        }
        return flag;
    }

    // Called when a command got no ack in time: retries it or gives up
    private byte checkCommandTimeout(byte command, byte address, int data, long time) {
        // Called by each command's timer task after 5 or 10 s. It retries the command through its
        // own sender, which schedules a fresh timer, or gives up by resetting retryCount and
        // lastCommandCode. Returns 0 when the timer is stale and 1 after acting.
        Logger2.debug("BluetoothConnController", "command_overtime_check:  " + (int) command + " " + (int) address + " " + data);
        // A lost link makes every pending timer a no-op; the disconnect handling has already
        // cleared the command state.
        if (!connected) {
            Logger2.debug("BluetoothConnController", "command_overtime_check: isConnected === " + connected);
            return 0;
        }
        // A different commandTime means a newer command was sent after this timer was scheduled,
        // so this timer no longer applies.
        if (commandTime != time) {
            Logger2.debug("BluetoothConnController", commandTime + " ===,,, command_overtime_check: command_time === " + time);
            return 0;
        }
        // A cleared flag means the ack already arrived and handleAck took care of the command.
        if (!overtimeScheduled) {
            Logger2.debug("BluetoothConnController", "command_overtime_check: command_overtime_enable === " + overtimeScheduled);
            return 0;
        }
        // Both flags are cleared before retrying, so the sender below passes its gate and
        // schedules a new timer.
        overtimeScheduled = false;
        commandInProgress = false;

        // Register addresses here are decimal: 40 is 0x28 (battery cycles), 54 is 0x36 (sport
        // type), 48 is 0x30 (swing count), 49 is 0x31 (system time). When battery cycles, swing
        // count or system time give up, the matching finished step is set so setup goes on anyway.
        if (command == 0x01) {
            if (address == 0) {
                if (retryCount < 5) {
                    retryCount++;
                    readMacLow();
                } else {
                    retryCount = 0;
                    lastCommandCode = 0;
                    Intent intent = new Intent();
                    intent.setAction("baseball.action_bluetooth_readcalibrationparm_fail");
                    context.sendBroadcast(intent);
                }
            } else if (address == 1) {
                if (retryCount < 5) {
                    retryCount++;
                    readMacHigh();
                } else {
                    retryCount = 0;
                    lastCommandCode = 0;
                }
            } else if (address == 40) {
                if (retryCount < 5) {
                    retryCount++;
                    readBatteryCycles();
                } else {
                    retryCount = 0;
                    lastCommandCode = 0;
                    initStep = Init_step.init_step_read_battery_cyc_finished;
                    if (!initFinished) {
                        runInitStep();
                    }
                }
            } else if (address == 54) {
                if (retryCount < 5) {
                    retryCount++;
                    readSportType();
                } else {
                    retryCount = 0;
                    lastCommandCode = 0;
                }
            } else if (address == 48) {
                if (retryCount < 5) {
                    retryCount++;
                    readSwingCount();
                } else {
                    retryCount = 0;
                    lastCommandCode = 0;
                    initStep = Init_step.init_step_read_swing_cnt_finished;
                    if (!initFinished) {
                        runInitStep();
                    }
                }
            } else if (address == 49) {
                if (retryCount < 5) {
                    retryCount++;
                    readSysTime();
                } else {
                    retryCount = 0;
                    lastCommandCode = 0;
                    initStep = Init_step.init_step_read_system_time_finished;
                    if (!initFinished) {
                        runInitStep();
                    }
                }
            }
        } else if (command == 0x02) {
            // For writes, 49 is the system time, and giving up still finishes setup. The cases 53,
            // 54 and 55 (0x35 hand, 0x36 sport type, 0x37 online) only retry and never advance the
            // setup steps.
            if (address == 49) {
                if (retryCount < 5) {
                    retryCount++;
                    writeSysTime();
                } else {
                    retryCount = 0;
                    lastCommandCode = 0;
                    if (!initFinished) {
                        initStep = Init_step.init_step_set_sys_time_finished;
                        runInitStep();
                    }
                }
            } else {
                switch (address) {
                    case 53:
                        if (retryCount < 5) {
                            retryCount++;
                            writeHandConfig();
                            break;
                        }
                        retryCount = 0;
                        lastCommandCode = 0;
                        break;
                    case 54:
                        if (retryCount < 5) {
                            retryCount++;
                            writeSportType(48);
                            break;
                        }
                        retryCount = 0;
                        lastCommandCode = 0;
                        break;
                    case 55:
                        if (retryCount < 5) {
                            retryCount++;
                            setDeviceOnline();
                            break;
                        }
                        retryCount = 0;
                        lastCommandCode = 0;
                        break;
                    default:
                        break;
                }
            }
        } else if (command == 0x03) {
            // A timed-out flash dump is retried only while swings are stored. After five tries a
            // BthPacket with code 3 is posted.
            if (swingCount > 0) {
                if (retryCount < 5) {
                    retryCount++;
                    resetAndDumpFlash();
                } else {
                    retryCount = 0;
                    lastCommandCode = 0;
                    EventDispatcher.getDefault().post(new BthPacket(BthManager.BthType.CLASSIC, (byte) 3));
                }
            }
        } else if (command == 0x04) {
            // The calibration dump gets two retries. After that, the firmware-length check is sent
            // instead, and its ack decides whether a firmware re-update is needed.
            if (address == 0) {
                if (retryCount < 2) {
                    retryCount++;
                    readCaliParam();
                } else {
                    retryCount = 0;
                    lastCommandCode = 0;
                    checkFirmwareLength();
                }
            } else if (address == 40) {
                if (retryCount < 5) {
                    retryCount++;
                    readSensorState();
                } else {
                    retryCount = 0;
                    checkFirmwareLength();
                    saveFirmwareState(5);
                }
            }
        } else if (command == 0x07) {
            if (retryCount < 5) {
                retryCount++;
                setCalibration(data);
            } else {
                retryCount = 0;
                lastCommandCode = 0;
            }
        } else if (command == 0x21) {
            if (retryCount < 2) {
                retryCount++;
                checkFirmwareLength();
            } else {
                retryCount = 0;
                Intent intent = new Intent();
                intent.setAction("baseball.ACTION_OTA_FIRMWARE_CHECK_LENGTH_FAIL");
                context.sendBroadcast(intent);
            }
        }

        // While setup is unfinished, the listener is told which command code was pending, as a hex
        // string such as "0x00" or "0x01".
        if (initStep != Init_step.init_finished) {
            BthManager.getInstance().getDataListener().onValue("0x" + BthUtils.bytesToHexString(new byte[]{lastCommandCode}), 1);
        }
        return 1;
    }

    // Runs the next step of the connection setup sequence
    private void runInitStep() {
        // Each step sends one command; its ack or a timeout sets the next initStep and calls back
        // here. The steps do not loop by themselves.
        Logger2.debug("BluetoothConnController", "=============readWriteReg " + initStep);
        switch (initStep) {
            case init_step_start:
                // The first step is delayed by 1 s on a new Timer, so the MAC read is sent from
                // that timer's thread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        readMacLow();
                    }
                }, 1000);
                break;
            case init_step_read_low_finished:
                readMacHigh();
                break;
            case init_step_read_high_finished:
                readSportType();
                break;
            case init_step_read_sports_type_finished:
                readCaliParam();
                break;
            case init_step_read_cali_params_finished:
                readBatteryCycles();
                break;
            case init_step_read_battery_cyc_finished:
                readSysTime();
                break;
            case init_step_read_system_time_finished:
                readSwingCount();
                break;
            case init_step_read_swing_cnt_finished:
                writeHandConfig();
                break;
            case init_step_set_conf_hand_finished:
                setDeviceOnline();
                break;
            case init_step_set_conf_online_finished:
                writeSysTime();
                break;
            // Completing setup clears the byte counters, marks initFinished and notifies
            // BthManager. The battery timer then starts only if timerStatus is 0 or 1.
            case init_step_set_sys_time_finished:
                Logger2.debug("BluetoothConnController", "[dumpdebug] init step success ! swing_cnt_flash=" + swingCount);
                rawBufferLength = 0;
                totalRawBytes = 0;
                initStep = Init_step.init_finished;
                initFinished = true;
                BthManager.getInstance().onConnected(deviceAddress);
                SensorState.sensorMode = 3;
                if (timerStatus != 1 && timerStatus != 0) {
                    break;
                }
                Logger2.info("BluetoothConnController", "[timerdebug][readWriteReg] schedule timer");
                sensorTimer = new Timer(true);
                timerStatus = 1;
                // The first voltage read runs at once, then every 360000 ms, which is 6 minutes.
                // readBatteryVoltage skips reads while a command is pending, calibration is
                // running or swings are stored.
                sensorTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        readBatteryVoltage();
                    }
                }, 0, 360000);
                break;
            default:
                break;
        }
    }


    /**
     * Runs on the message thread created in onCreate. GolfsenseConnection posts its events here,
     * so buffering, frame parsing and most ack handling happen on this single thread.
     */
    class ControllerHandler extends Handler {
        public ControllerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            byte[] readBuf;
            Logger2.debug("BluetoothConnController", "offlinedata thread_name=" + Thread.currentThread().getName() + " =thread_id= " + Thread.currentThread().getId());
            switch (msg.what) {
                case 1:
                    Logger2.debug("BluetoothConnController", "state change");
                    break;

                // Message 2 carries raw bytes in obj and their count in arg1.
                case 2:
                    readBuf = (byte[]) msg.obj;
                    // The count is limited to 0 and to the sizes of both arrays. Example: arg1 40
                    // with a 32-byte array gives 32.
                    rawChunkLength = Math.max(0, Math.min(msg.arg1, Math.min(readBuf.length, rawBuffer.length)));
                    // If the new chunk would overflow rawBuffer, the buffered bytes are thrown
                    // away and the chunk starts at index 0. Example: 32760 buffered plus 16 new
                    // exceeds 32768 - 16, so the 32760 are dropped.
                    if (rawBufferLength < 0 || rawBufferLength > rawBuffer.length - rawChunkLength) {
                        Logger2.debug("BluetoothConnController", "raw bth buffer full, dropping buffered bytes: " + rawBufferLength);
                        rawBufferLength = 0;
                    }
                    System.arraycopy(readBuf, 0, rawBuffer, rawBufferLength, rawChunkLength);
                    rawBufferLength += rawChunkLength;
                    totalRawBytes += rawChunkLength;
                    // bufferBusy is raised before parsing, so that a delayed check already
                    // scheduled for an older held frame sees that new bytes arrived.
                    if (rawChunkLength > 0) {
                        bufferBusy = true;
                        parseBuffer(rawBuffer);
                        if (queueSize >= 10000) {
                            Logger2.debug("BluetoothConnController", "api dealwith process to consume the raw bth buffer: " + totalRawBytes + " " + queueSize + " " + processedCount);
                        }
                    }
                    break;

                case 3:
                    byte[] writeBuf = (byte[]) msg.obj;
                    String writeMessage = new String(writeBuf);
                    Logger2.debug("BluetoothConnController", "[handleMessage] Write message: " + writeMessage);
                    break;
                case 5:
                    Toast.makeText(context, msg.getData().getString("toast"), Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    Logger2.debug("BluetoothConnController", "MESSAGE_CONNECTED_BLUETOOTH_WRONG");
                    break;
                // Message 7: a new connection. Every command and sample counter is reset, so
                // nothing left from the previous link can block the one-command gate.
                case 7:
                    Logger2.info("BluetoothConnController", "Z-series is connected");
                    BluetoothDevice connectedDevice = (BluetoothDevice) msg.obj;
                    deviceAddress = connectedDevice.getAddress();
                    connected = true;
                    retryCount = 0;
                    totalRawBytes = 0L;
                    rawBufferLength = 0;
                    initFinished = false;
                    systemTime = 0;
                    deviceTime = 0;
                    dataChannelOpen = true;

                    processedCount = 0;
                    offlineMode = false;
                    lastCommandCode = 0;
                    overtimeScheduled = false;
                    commandInProgress = false;
                    initFinished = false;
                    swingStartTime = 0;
                    // A pending overtimeTimer is cancelled and reconnectCount reset when the link
                    // comes back.
                    if (overtimeTimer != null) {
                        reconnectCount = 0;
                        overtimeTimer.cancel();
                        overtimeTimer = null;
                    }

                    // Starts the setup chain: the calibration dump ack leads to the sensor-state
                    // dump, and that ack leads to runInitStep. readCaliParam first sleeps 500 ms
                    // on this thread.
                    readCaliParam();

                    Intent intent = new Intent();
                    intent.setAction("baseball.action_bluetooth_connected");
                    context.sendBroadcast(intent);
                    break;
                case 8:
                    Logger2.debug("BluetoothConnController", "MESSAGE_READ_BLUETOOTH_WRONG");
                    break;
                // Message 10: the link was lost. Connection, command and calibration state are
                // cleared, so the next message 7 starts from scratch.
                case 10:
                    Logger2.debug("BluetoothConnController", "bluetooth connection lost");
                    BthManager.getInstance().onDisconnected(deviceAddress);
                    triggerRequest = null;

                    deviceAddress = null;
                    golfsenseAddress = null;
                    connected = false;
                    connectingGolfsense = false;
                    swingStartTime = 0;
                    sensorType = 1;
                    swingState = -1;

                    calibState = 5;
                    calibPosture = 0;
                    stableCalib = false;

                    lastInitCommand = 0;
                    lastRegAddr = -1;
                    lastRegMask = -1;
                    lastCommandCode = 0;
                    overtimeScheduled = false;
                    commandInProgress = false;
                    initFinished = false;
                    intent = new Intent();
                    intent.setAction("baseball.action_bluetooth_disconnected");
                    context.sendBroadcast(intent);
                    break;
                // Message 11: connects to golfsenseAddress if it is among the bonded devices and
                // its MAC parses as valid. The loop stops at the first match.
                case 11:
                    deviceFound = false;
                    Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                    if (pairedDevices.size() > 0) {
                        for (BluetoothDevice bthDevice : pairedDevices) {
                            String address = bthDevice.getAddress();
                            String deviceName = bthDevice.getName();
                            if (address.equals(golfsenseAddress)) {
                                Logger2.debug("BluetoothConnController", "Connect device address=" + address + ", device name=" + deviceName);
                                byte[] deviceMac = macStringToBytes(address);
                                boolean isVaildMac = BthUtils.isValidMac(deviceMac);
                                if (isVaildMac) {
                                    bondedMacList.add(deviceMac);
                                    connectTo(address);
                                    connectingGolfsense = true;
                                    deviceFound = true;
                                    break;
                                }
                            }
                        }
                    }

                    // If no bonded device matched, the connecting flag is cleared so that
                    // connectGolfsense can be called again, and a broadcast reports that no device
                    // was found.
                    if (!deviceFound) {
                        Logger2.debug("BluetoothConnController", "no golfsense device founded");
                        connected = false;
                        connectingGolfsense = false;
                        intent = new Intent();
                        intent.setAction("baseball.action_no_golfsense_device");
                        context.sendBroadcast(intent);
                    }
                    break;
                case 12:
                    bluetoothSettingBad = true;
                    Logger2.debug("BluetoothConnController", "bluetooth setting is incorrect");
                    break;
                // Message 14: connecting failed. The flags are cleared and an ERROR state is
                // posted for golfsenseAddress.
                case 14:
                    deviceFound = false;
                    connectRetries = 0;
                    connectingGolfsense = false;
                    connected = false;
                    EventDispatcher.getDefault().post(new ConnectionInfo(golfsenseAddress, ConnState.ERROR));
                    BthManager.getInstance().getDataListener().onProgress(1);
                    break;
                case 15:
                    Logger2.debug("BluetoothConnController", "MESSAGE_WRITE_BLUETOOTH_WRONG");
                    break;
                // Message 13, posted when the app resumes, has no case and ends here.
                default:
                    break;
            }
        }
    }

    /**
     * Collects the 160 data bytes of each flash packet for the current swing. 16800 bytes is room
     * for 105 packets, more than the 100 that make a block.
     */
    private ByteBuf swingBuffer = new ByteBuf(16800);

    public int getSwingCountFlash() {
        return swingCount;
    }

    public void setSwingCount(int count) {
        swingCount = count;
    }

    public void setSyncedSwingCount(int count) {
        syncedSwingCount = count;
    }


    /**
     * OfflineDataActivity.syncMode is used as the count of swings synced so far. Example: with
     * swingCount 4, the third call gives 3 × 100 / 4 = 75 and the fourth gives 100. With
     * swingCount 0 the first branch is taken, so no division by zero happens.
     */
    public void updateOfflineSwingProgress() {
        int max = OfflineDataActivity.syncMode;
        max++;
        OfflineDataActivity.syncMode = max;
        int progress = 0;

        if (max >= swingCount) {
            progress = 100;
        } else {
            progress = (OfflineDataActivity.syncMode * 100 / swingCount);
        }

        Logger2.debugFormat("BluetoothConnController", "offlinedata [updateOfflineSwing3DProgress] progress = %d / %d = %d",
                OfflineDataActivity.syncMode, swingCount, progress);

        EventDispatcher.getDefault().post(new BleOfflineDataEvent(BleOfflineDataEvent.OFFLINE_EVENT_MESSAGE.OFFLINE_EVENT_UPDATE_PROGRESS, FlashContent.SWING_3D, progress));

        // At 100 percent the sync counters are cleared. If a flash clear was in progress, it is
        // ended and ByteWrapper(2) is posted.
        if (progress == 100) {
            swingCount = 0;
            syncedSwingCount = 0;
            sensorState.swing_cnt = 0;
            OfflineDataActivity.syncMode = 0;
            ClassicConnection.getInstance().setSyncing(false);
            if (ClassicConnection.getInstance().isClearingFlash()) {
                ClassicConnection.getInstance().setClearingFlash(false);
                EventDispatcher.getDefault().post(new ByteWrapper((byte) 2));
                SwingTimer.logTimings();
            }
        }
    }


    /**
     * lastSwingTime is the phone time of the latest swing-info packet. isOnlineSwing is fixed when
     * a full block completes. swingTimer is the 4 s watchdog that reports an incomplete swing.
     */
    private long lastSwingTime = 0L;
    private boolean isOnlineSwing = true;
    private Timer swingTimer = null;

    /**
     * Reads three little-endian ints at body offsets 10, 14 and 18. The third is the swing time in
     * seconds that later becomes the block timestamp.
     */
    private void parseSwingInfo(byte[] readBuf) {

        swingStartTime = System.currentTimeMillis();
        swingInfo.payloadLength = readInt(readBuf, 10);
        swingInfo.sequenceNumber = readInt(readBuf, 14);
        swingInfo.checksum = readInt(readBuf, 18);
        Logger2.verbose("BluetoothConnController", "getSwingInfo swing total cnt === " + swingInfo.payloadLength + " ,,, swing index === " + swingInfo.sequenceNumber);
        // While an offline sync is under way, the sensor timestamp is shifted by the clock offset
        // captured in parseSensorState. Example: deviceTime 1000 and a swing stamped 900 give
        // systemTime - 100. Results below the fixed lower bound or later than systemTime are
        // replaced by systemTime.
        if (swingCount > 0 && syncedSwingCount < swingCount) {
            syncedSwingCount++;
            Logger2.debug("BluetoothConnController", "offlinedata sync the swing number: " + syncedSwingCount + " " + swingCount);
            swingInfo.checksum += systemTime - deviceTime;
            if (swingInfo.checksum < 1356969600 || swingInfo.checksum > systemTime) {
                swingInfo.checksum = systemTime;
            }
        }
        Logger2.info("BluetoothConnController", "mili swing time=" + swingInfo.checksum + ", timetag_sys=" + systemTime + ",timetag_device=" + deviceTime);
        // Marker byte 0xFE gives packet type 1; 0xFF and every other value give 0.
        if (readBuf[25] == (byte) 0xff) {
            swingInfo.packetType = 0;
        } else if (readBuf[25] == (byte) 0xfe) {
            swingInfo.packetType = 1;
        } else {
            swingInfo.packetType = 0;
        }

        // Copies 64 payload bytes from offset 26 and a 16-byte header from offset 90, so the body
        // must hold at least 106 bytes.
        for (int i = 0; i < 64; i++)
            swingInfo.payload[i] = readBuf[26 + i];
        for (int i = 0; i < 16; i++)
            swingInfo.header[i] = readBuf[90 + i];
    }

    /**
     * Parses the calibration dump: identity fields are big-endian, and calibration values are
     * little-endian shorts, floats and ints. Returns -1 when any multiply scale is more than 0.2
     * away from 1, and 1 otherwise.
     */
    private byte parseCaliData(byte[] readBuf, short length) {
        if (triggerRequest == null) {
            triggerRequest = new Zepp1TriggerRequest();
            triggerRequest.content = new Zepp1TriggerInfo();
        }

        macBytes[0] = readBuf[10];
        macBytes[1] = readBuf[11];
        macBytes[2] = readBuf[12];
        macBytes[3] = readBuf[13];
        macBytes[4] = readBuf[14];
        macBytes[5] = readBuf[15];
        StringBuffer sb = new StringBuffer();

        // Prints the bytes from index 5 down to 0 with colons in between, so the byte received
        // last comes first in the string.
        for (int i = 5; i >= 0; i--) {
            byte[] address = {macBytes[i]};
            sb.append(BthUtils.bytesToHexString(address));
            if (i != 0) {
                sb.append(":");
            }
        }

        SensorState.lastAddress = sb.toString();
        triggerRequest.content.mac_address = SensorState.lastAddress;

        // Identity ints are assembled most significant byte first. Example: bytes 00 00 01 02 give
        // 258.
        sensorIdentity.sn = (((readBuf[18] & 0xFF) << 24) | ((readBuf[19] & 0xFF) << 16) | ((readBuf[20] & 0xFF) << 8) | (readBuf[21] & 0xFF));
        sensorIdentity.pn = (((readBuf[22] & 0xFF) << 24) | ((readBuf[23] & 0xFF) << 16) | ((readBuf[24] & 0xFF) << 8) | (readBuf[25] & 0xFF));
        sensorIdentity.version_fw = ((readBuf[26] & 0xFF) << 24) | ((readBuf[27] & 0xFF) << 16) | ((readBuf[28] & 0xFF) << 8) | (readBuf[29] & 0xFF);
        sensorIdentity.version_sw = ((readBuf[30] & 0xFF) << 24) | ((readBuf[31] & 0xFF) << 16) | ((readBuf[32] & 0xFF) << 8) | (readBuf[33] & 0xFF);

        sensorIdentity.oem_id = (((readBuf[138] & 0xFF) << 24) | ((readBuf[139] & 0xFF) << 16) | ((readBuf[140] & 0xFF) << 8) | (readBuf[141] & 0xFF));
        sensorIdentity.prod_date = (((readBuf[142] & 0xFF) << 24) | ((readBuf[143] & 0xFF) << 16) | ((readBuf[144] & 0xFF) << 8) | (readBuf[145] & 0xFF));
        sensorIdentity.prod_time = (((readBuf[146] & 0xFF) << 24) | ((readBuf[147] & 0xFF) << 16) | ((readBuf[148] & 0xFF) << 8) | (readBuf[149] & 0xFF));
        sensorIdentity.fail_cnt = (((readBuf[150] & 0xFF) << 24) | ((readBuf[151] & 0xFF) << 16) | ((readBuf[152] & 0xFF) << 8) | (readBuf[153] & 0xFF));
        sensorIdentity.staff_id = (((readBuf[154] & 0xFF) << 24) | ((readBuf[155] & 0xFF) << 16) | ((readBuf[156] & 0xFF) << 8) | (readBuf[157] & 0xFF));

        caliParams.frameCount = readShort(readBuf, 50);
        caliParams.status = readShort(readBuf, 54);
        caliParams.gripCode = readShort(readBuf, 58);

        // If any of the first three values exceeds 100 in size, all three become 0. Example: 150,
        // 3, 4 gives 0, 0, 0.
        if (Math.abs(caliParams.frameCount) > 100 || Math.abs(caliParams.status) > 100 || Math.abs(caliParams.gripCode) > 100) {
            caliParams.frameCount = 0;
            caliParams.status = 0;
            caliParams.gripCode = 0;
        }

        caliParams.tiltCode = readShort(readBuf, 62);
        caliParams.batteryLevel = readShort(readBuf, 66);
        caliParams.signalQuality = readShort(readBuf, 70);

        caliParams.accelPlusX = readFloat(readBuf, 74);
        caliParams.accelPlusY = readFloat(readBuf, 78);
        caliParams.accelPlusZ = readFloat(readBuf, 82);
        caliParams.multiplyX = readFloat(readBuf, 86);
        caliParams.multiplyY = readFloat(readBuf, 90);
        caliParams.multiplyZ = readFloat(readBuf, 94);

        caliParams.zeroDriftX = readFloat(readBuf, 98);
        caliParams.zeroDriftY = readFloat(readBuf, 102);
        caliParams.zeroDriftZ = readFloat(readBuf, 106);

        caliParams.zeroDriftOffsetX = readInt(readBuf, 110);
        caliParams.zeroDriftOffsetY = readInt(readBuf, 114);
        caliParams.zeroDriftOffsetZ = readInt(readBuf, 118);

        Logger2.debug("BluetoothConnController", "moffset multi = " + caliParams.multiplyX + "," + caliParams.multiplyY + "," + caliParams.multiplyZ);

        // Deviation of each multiply scale from 1. Example: 1.25 gives 0.25, which rejects the
        // dump below.
        double m1 = Math.abs(caliParams.multiplyX - 1);
        double m2 = Math.abs(caliParams.multiplyY - 1);
        double m3 = Math.abs(caliParams.multiplyZ - 1);

        caliParams.tiltCode = 2048;
        caliParams.batteryLevel = 2048;
        caliParams.signalQuality = 2048;
        List<Float> zeroDriftParams = new ArrayList<>();
        zeroDriftParams.add(Float.valueOf(caliParams.zeroDriftOffsetX));
        zeroDriftParams.add(Float.valueOf(caliParams.zeroDriftOffsetY));
        zeroDriftParams.add(Float.valueOf(caliParams.zeroDriftOffsetZ));
        zeroDriftParams.add(Float.valueOf(caliParams.zeroDriftX));
        zeroDriftParams.add(Float.valueOf(caliParams.zeroDriftY));
        zeroDriftParams.add(Float.valueOf(caliParams.zeroDriftZ));

        sensorIdentity.device_zero_drift_param = zeroDriftParams;
        List<Float> accParams = new ArrayList<>();
        accParams.add(Float.valueOf(caliParams.accelPlusX));
        accParams.add(Float.valueOf(caliParams.multiplyX));
        accParams.add(Float.valueOf(caliParams.accelPlusY));
        accParams.add(Float.valueOf(caliParams.multiplyY));
        accParams.add(Float.valueOf(caliParams.accelPlusZ));
        accParams.add(Float.valueOf(caliParams.multiplyZ));

        sensorIdentity.device_acc_param = accParams;
        List<Short> amiParams = new ArrayList<>();
        amiParams.add(Short.valueOf(caliParams.frameCount));
        amiParams.add(Short.valueOf(caliParams.status));
        amiParams.add(Short.valueOf(caliParams.gripCode));
        amiParams.add(Short.valueOf(caliParams.tiltCode));
        amiParams.add(Short.valueOf(caliParams.batteryLevel));
        amiParams.add(Short.valueOf(caliParams.signalQuality));

        sensorIdentity.AMI_cali_param = amiParams;

        triggerRequest.content.content.sensor_info = sensorIdentity;

        // Returning here still leaves the identity and trigger request updated with the values
        // just read, but the fields passed to fetchCalibBase and SensorState keep their earlier
        // contents.
        if (m1 > 0.2 || m2 > 0.2 || m3 > 0.2) {
            return -1;
        }

        amiLibOffset[0] = caliParams.frameCount;
        amiLibOffset[1] = caliParams.status;
        amiLibOffset[2] = caliParams.gripCode;
        amiLibOffset[3] = caliParams.tiltCode;
        amiLibOffset[4] = caliParams.batteryLevel;
        amiLibOffset[5] = caliParams.signalQuality;

        accelPlus[0] = caliParams.accelPlusX;
        accelPlus[1] = caliParams.accelPlusY;
        accelPlus[2] = caliParams.accelPlusZ;

        multiplyScale[0] = caliParams.multiplyX;
        multiplyScale[1] = caliParams.multiplyY;
        multiplyScale[2] = caliParams.multiplyZ;

        zeroDrift[0] = caliParams.zeroDriftX;
        zeroDrift[1] = caliParams.zeroDriftY;
        zeroDrift[2] = caliParams.zeroDriftZ;

        zeroDriftOffset[0] = caliParams.zeroDriftOffsetX;
        zeroDriftOffset[1] = caliParams.zeroDriftOffsetY;
        zeroDriftOffset[2] = caliParams.zeroDriftOffsetZ;

        //store the bth device calibration parameters into SensorState
        SensorState.lGyroZ = caliParams.accelPlusX;
        SensorState.accelX = caliParams.accelPlusY;
        SensorState.accelY = caliParams.accelPlusZ;
        SensorState.accelZ = caliParams.multiplyX;
        SensorState.magX = caliParams.multiplyY;
        SensorState.magY = caliParams.multiplyZ;
        SensorState.lastAccel = caliParams.zeroDriftX;
        SensorState.accelScale = caliParams.zeroDriftY;
        SensorState.gravity = caliParams.zeroDriftZ;
        SensorState.sampleCount = caliParams.zeroDriftOffsetX;
        SensorState.retryCount = caliParams.zeroDriftOffsetY;
        SensorState.packetIndex = caliParams.zeroDriftOffsetZ;
        Logger2.debug("BluetoothConnController", "zepp 1 SensorState acc and gyro values were set!");

        return 1;
    }

    /**
     * Reads little-endian ints at fixed body offsets into sensorState and always returns 1. It
     * also captures the phone clock as systemTime, so the pair systemTime/deviceTime describes the
     * same moment.
     */
    private byte parseSensorState(byte[] readBuf, short length) {
        sensorState.bat_cyc = readInt(readBuf, 10);
        sensorState.flash_erase_cyc = readInt(readBuf, 14);
        sensorState.swing_detect_tot = readInt(readBuf, 18);
        sensorState.power_off_cyc = readInt(readBuf, 22);
        sensorState.sleep_cyc = readInt(readBuf, 26);
        sensorState.btn_click_cyc = readInt(readBuf, 30);
        sensorState.bat_vol = readInt(readBuf, 34);
        sensorState.temperature = readInt(readBuf, 38);
        sensorState.swing_cnt = readInt(readBuf, 42);
        sensorState.sys_time = readInt(readBuf, 46);
        sensorState.flash_wr_pointer = readInt(readBuf, 50);
        sensorState.flash_rd_pointer = readInt(readBuf, 54);
        sensorState.mems_config = readInt(readBuf, 58);
        sensorState.user_config = readInt(readBuf, 62);
        sensorState.sport_type = readInt(readBuf, 66);
        sensorState.app_infor = readInt(readBuf, 70);
        sensorState.eng_status = readInt(readBuf, 74);
        sensorState.mems_status = readInt(readBuf, 82);
        sensorState.error_recd = readInt(readBuf, 86);
        sensorState.dbg_flash = readInt(readBuf, 98);
        sensorState.dbg_reg = readInt(readBuf, 102);

        sportType = sensorState.sport_type;
        batteryVoltage = sensorState.bat_vol;
        swingCount = sensorState.swing_cnt;
        deviceTime = sensorState.sys_time;
        systemTime = (int) (System.currentTimeMillis() / 1000);
        // eng_status is split with the most significant byte first. Example: 0x01030503 gives 1,
        // 3, 5, 3.
        sensorStateBytes[0] = (byte) (sensorState.eng_status >> 24);
        sensorStateBytes[1] = (byte) ((sensorState.eng_status & 0x00FF0000) >> 16);
        sensorStateBytes[2] = (byte) ((sensorState.eng_status & 0x0000FF00) >> 8);
        sensorStateBytes[3] = (byte) (sensorState.eng_status & 0x000000FF);
        Logger2.info("BluetoothConnController", String.format("[getSensorState]sensor state:%x", sensorState.eng_status));
        Logger2.info("BluetoothConnController", String.format("sensor state:%2x,%2x,%2x,%2x", sensorStateBytes[0], sensorStateBytes[1], sensorStateBytes[2], sensorStateBytes[3]));
        sensorStateText = String.format("%d %d_%d_%d", sensorStateBytes[0], sensorStateBytes[1], sensorStateBytes[2], sensorStateBytes[3]);
        Logger2.debug("BluetoothConnController", "[getSensorState] sensor state:  " + sportType + " " + batteryVoltage + " " + swingCount + " " + deviceTime);

        if (triggerRequest == null) {
            triggerRequest = new Zepp1TriggerRequest();
            triggerRequest.content = new Zepp1TriggerInfo();
        }

        triggerRequest.content.content.sensor_state = sensorState;
        return 1;
    }

    /**
     * Compares bytes 1, 2 and 3 against the target version from the most significant part down,
     * returning at the first difference. Example: 3.4.9 against 3.5.0 returns true at the middle
     * byte. The values are signed Java bytes, so 0x80 and above count as negative.
     */
    public boolean needFirmwareUpdate() {
        Logger2.debug("BluetoothConnController", sensorStateBytes[1] + " needFirmwareUpdate 111, " + BaseballConstants.firmwareVersionMajor);
        Logger2.debug("BluetoothConnController", sensorStateBytes[2] + " needFirmwareUpdate 222, " + BaseballConstants.firmwareVersionMinor);
        Logger2.debug("BluetoothConnController", sensorStateBytes[3] + " needFirmwareUpdate 333, " + BaseballConstants.firmwareVersionPatch);

        if (sensorStateBytes[1] < BaseballConstants.firmwareVersionMajor) {
            return true;
        } else if (sensorStateBytes[1] > BaseballConstants.firmwareVersionMajor) {
            return false;
        } else if (sensorStateBytes[2] < BaseballConstants.firmwareVersionMinor) {
            return true;
        } else if (sensorStateBytes[2] > BaseballConstants.firmwareVersionMinor) {
            return false;
        } else if (sensorStateBytes[3] < BaseballConstants.firmwareVersionPatch) {
            return true;
        } else if (sensorStateBytes[3] > BaseballConstants.firmwareVersionPatch) {
            return false;
        }

        return false;
    }

    /**
     * Same ordered comparison against lowVerByte, highVerByte and minVerByte. An equal version
     * returns false.
     */
    public boolean isFirmwareOlderThanThreshold() {
        if (sensorStateBytes[1] < BaseballConstants.lowVerByte) {
           return true;
        } else if (sensorStateBytes[1] > BaseballConstants.lowVerByte) {
           return false;
        } else if (sensorStateBytes[2] < BaseballConstants.highVerByte) {
          return true;
        } else if (sensorStateBytes[2] > BaseballConstants.highVerByte) {
            return false;
        } else if (sensorStateBytes[3] < BaseballConstants.minVerByte) {
          return true;
        }
        return false;
    }

    /**
     * The read helpers differ only in register address and mask: 0x00 and 0x01 for the MAC, 0x36
     * sport type, 0x28 battery cycles, 0x31 system time, 0x2E voltage and 0x30 swing count.
     */
    private byte readMacLow() {
        Logger2.debug("BluetoothConnController", "read Mac Low!");
        return readRegister((byte) 0x00, (byte) 0x0F, 0x0);
    }

    private byte readMacHigh() {
        Logger2.debug("BluetoothConnController", "read Mac High!");
        return readRegister((byte) 0x01, (byte) 0x03, 0x0);
    }

    private byte readSportType() {
        Logger2.debug("BluetoothConnController", "read Sport Type!");
        return readRegister((byte) 0x36, (byte) 0x01, 0x0);
    }

    private byte readBatteryCycles() {
        Logger2.debug("BluetoothConnController", "read Battery Cycles!");
        return readRegister((byte) 0x28, (byte) 0x0F, 0x0);
    }

    private byte readSysTime() {
        Logger2.debug("BluetoothConnController", "read Sys Time!");
        return readRegister((byte) 0x31, (byte) 0x0F, 0x0);
    }

    /**
     * Skipped while calibrating, while a command is pending or while swings are stored, so the
     * periodic read never takes the gate from setup or a flash dump. Always returns 0 unless a
     * read is actually sent.
     */
    private byte readBatteryVoltage() {
        if (SensorState.calibrating || commandInProgress) {
            Logger2.debug("BluetoothConnController", "readBatteryVoltage() was break!");
            return 0;
        } else if (swingCount != 0) {
            return 0;
        } else if (connected) {
            Logger2.debug("BluetoothConnController", "read Battery Voltage!");
            return readRegister((byte) 0x2E, (byte) 0x0F, 0x0);
        } else if (timerStatus == 1) {
            Logger2.info("BluetoothConnController", "[timerdebug][readBatteryVoltage]cancel timer");
            sensorTimer.cancel();
            timerStatus = 1;
        }

        return 0;
    }

    /**
     * The 500 ms sleep blocks the calling thread, which is often the handler thread, before the
     * 152-byte dump at address 0 is requested.
     */
    private byte readCaliParam() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Logger2.debug("BluetoothConnController", "read Cali Param!");
        return dumpRam((byte) 0x00, 152);
    }

    /**
     * Same delay, then a 152-byte dump at address 0x28. handleAck tells the two dumps apart by the
     * echoed address.
     */
    private byte readSensorState() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Logger2.debug("BluetoothConnController", "read Sensor State!");
        return dumpRam((byte) 0x28, 152);
    }

    
    private byte readSwingCount() {
        Logger2.debug("BluetoothConnController", "readSwingCNT!");
        return readRegister((byte) 0x30, (byte) 0x0F, 0x0);
    }

    /**
     * Its write ack triggers a read of the same register, and that read ack checks the type
     * against the one selected in BthManager.
     */
    public byte writeSportType(int sportType) {
        Logger2.debug("BluetoothConnController", "write Sport type! " + sportType);
        return writeRegister((byte) 0x36, (byte) 0x01, sportType);
    }

    /**
     * Seconds since the epoch cut to an int. Its ack, or five failed retries, finishes setup.
     */
    public byte writeSysTime() {
        long ts = System.currentTimeMillis();
        int seconds = (int) (ts / 1000);
        Logger2.debug("BluetoothConnController", ts + " write Sys Time " + seconds);
        return writeRegister((byte) 0x31, (byte) 0x0F, seconds);
    }

    /**
     * Always writes 1; the handType field is not consulted.
     */
    private byte writeHandConfig() {
        int handType = 1;
        Logger2.debug("BluetoothConnController", "write Hhand Config! " + handType);
        return writeRegister((byte) 0x35, (byte) 0x01, handType);
    }

    private byte setDeviceOnline() {
        Logger2.debug("BluetoothConnController", "Set device Online!");
        return writeRegister((byte) 0x37, (byte) 0x0F, 0x01);//device online
    }


    // Sends a raw command frame to the connected sensor
    private byte sendBytes(byte[] cmd) {

        // Returns -1 when not connected, 0 for an empty array and 1 otherwise, even when there is
        // no connection object to write to.
        if (connected == false) {
            return -1;
        }

        int len = cmd.length;
        if (len > 0) {
            if (golfsenseConn != null) {
                golfsenseConn.write(cmd);
            }
            return 1;
        }
        return 0;
    }

    /**
     * Expects the form XX:XX:XX:XX:XX:XX of at least 17 characters, since pairs are read at
     * positions 3i and 3i+1. Example: "0A:1b:..." gives 0x0A, 0x1B. Separators are never used as
     * digits.
     */
    private byte[] macStringToBytes(String deviceAddress) {
        char[] charArray = deviceAddress.toCharArray();
        int len = charArray.length;
        byte[] shortList = new byte[len];

        for (int i = 0; i < charArray.length; i++) {
            short byteshort = (short) charArray[i];
            short finalshort = byteshort;
            if ((byteshort >= '0') && (byteshort <= '9')) {
                finalshort = (short) (byteshort - '0');
            } else if ((byteshort >= 'A') && (byteshort <= 'F')) {
                finalshort = (short) (byteshort - 55);
            } else if ((byteshort >= 'a') && (byteshort <= 'f')) {
                finalshort = (short) (byteshort - 87);
            }

            shortList[i] = (byte) finalshort;
        }

        byte[] macAddress = new byte[6];

        for (int i = 0; i < 6; i++) {
            int highBytePosition = 3 * i;
            short h = shortList[highBytePosition];
            h = (short) (h << 4);
            short result = (short) (h + shortList[highBytePosition + 1]);
            macAddress[i] = (byte) result;
        }

        return macAddress;
    }

    // Splits the raw buffer into frames starting with 0xAA 0x55 followed by the packet type
    private byte parseBuffer(byte[] rawBuffer) {
        // A frame is accepted only when the next frame's 0xAA 0x55 header follows it in the
        // buffer. A frame at the very end is handed to the delayed check instead.
        int i = 0;
        byte dataReady = 0;
        int bufferLen = rawBufferLength;
        // Stops three bytes short of the end, because a header needs the sync pair plus a type
        // byte.
        while (i <= bufferLen - 3) {
            if (rawBuffer[i] != -86) {
                i++;
            } else {
                if (rawBuffer[i + 1] == 85) {
                    short dataType = (short) rawBuffer[i + 2];
                    if ((dataType == 0x11)
                            || (dataType == 0x12)
                            || (dataType == 0x13)
                            || (dataType == 0x14)
                            || (dataType == 0x15)
                            || (dataType == 0x16)
                            || (dataType == ACK_CHECK_LENGTH)
                            || (dataType == ACK_TRANSFER_SUCCESS)
                            || (dataType == 0x17)
                            || (dataType == 0x19)
                            || (dataType == 0x31)
                            || (dataType == 0x32)
                            || (dataType == 0x33)
                            || (dataType == 0x46)
                            ) {
                        // Acks are 16 bytes and data or dump packets 168 bytes. Other type values
                        // after a sync pair are skipped one byte at a time.
                        if ((dataType == 0x11) || (dataType == 0x12)
                                || (dataType == ACK_CHECK_LENGTH)
                                || (dataType == ACK_TRANSFER_SUCCESS)
                                || (dataType == 0x19)
                                || (dataType == 0x31)
                                || (dataType == 0x32)
                                || (dataType == 0x33)
                                || (dataType == 0x46)
                                ) {
                            packetLength = 16;
                        } else if ((dataType == 0x13) || (dataType == 0x14)
                                || (dataType == 0x15) || (dataType == 0x16)
                                || (dataType == 0x17)) {
                            packetLength = 168;
                        }

                        int remaining = bufferLen - i;
                        int length = packetLength;
                        // Not enough data for a following frame header: keep the last frame for a delayed check
                        if (remaining - length < 2) {
                            // Example: one 16-byte ack alone gives remaining 16 and length 16. The
                            // difference 0 is enough for a whole frame, so it is held for the
                            // delayed check; fewer bytes just wait for more data.
                            if (remaining - length >= 0) {
                                bufferBusy = false;
                                System.arraycopy(rawBuffer, i + 2, retryPacketBuffer, 0, length - 2);
                                packageCount++;
                                schedulePackageCheck(packetLength, packageCount);
                            }
                            break;
                        }

                        // The body is copied into a 168-byte array, so handlers can read fixed
                        // offsets even from a 16-byte ack; the bytes after the body are zero.
                        if ((rawBuffer[i + length] == -86) && (rawBuffer[i + 1 + length] == 85)) {
                            byte[] hAckBuf = new byte[168];
                            System.arraycopy(rawBuffer, i + 2, hAckBuf, 0, length - 2);
                            handlePackage(hAckBuf, (short) (packetLength - 2));
                            i += packetLength;
                            dataReady = 1;
                            continue;
                        }
                    }
                    // A sync pair not followed by a valid frame, such as a 0xAA 0x55 inside sample
                    // data, advances one byte to search again.
                    i = i + 1;
                } else {
                    i++;
                }
            }
        }

        // Move remaining bytes to the beginning of the buffer
        rawBufferLength = bufferLen - i;
        // After a held frame, i still points at its start, so the frame stays in the buffer until
        // the delayed check subtracts it.
        if (rawBufferLength > 0) {
            System.arraycopy(rawBuffer, i, rawBuffer, 0, rawBufferLength);
        } else {
            rawBufferLength = 0;
        }

        return dataReady;
    }

    /**
     * After 500 ms, the held frame is handled only if no newer data raised bufferBusy and no newer
     * hold increased packageCount. Its length is then removed from rawBufferLength, which assumes
     * the frame is the only content.
     */
    private void schedulePackageCheck(final short checkSize, final int count){
        Timer timerDelaySend = new Timer(true);
        timerDelaySend.schedule(new TimerTask() {
            @Override
            public void run() {
                if(bufferBusy || packageCount > count){
                    return;
                }
                else if(packageCount == count){
                    synchronized (bufferLock) {
                        rawBufferLength -= checkSize;
                        if (rawBufferLength < 0) {
                            rawBufferLength = 0;
                        }
                        Logger2.debug("BluetoothConnController", "need to delay check,remaining bth_buf_len  " + rawBufferLength);
                        byte[] hAckBuf = new byte[168];
                        System.arraycopy(retryPacketBuffer, 0, hAckBuf, 0, 168);
                        // Passes the full frame length as the size, while the in-line path passes
                        // the length minus the two header bytes.
                        handlePackage(hAckBuf, checkSize);
                    }
                }
            }
        }, 500);
    }

    /**
     * Works out whether the type is a data packet but returns that value only to the caller; all
     * routing happens in handleAck.
     */
    private byte handlePackage(byte[] data, short dataSize) {
        byte dataReady = 0;
        short dataType = (short) data[0];
        if ((dataType == 0x11) || (dataType == 0x12)
                || (dataType == ACK_CHECK_LENGTH)
                || (dataType == ACK_TRANSFER_SUCCESS) || (dataType == 0x19)) {
            dataReady = 0;
        } else if ((dataType == 0x13) || (dataType == 0x14)
                || (dataType == 0x15) || (dataType == 0x16)
                || (dataType == 0x17)) {
            dataReady = 1;
        }
        handleAck(data, dataSize);
        return dataReady;
    }

    /**
     * data is a frame body: index 0 is the type, index 2 the echoed address or register, and 6 to
     * 9 a little-endian value. Returns 0 when the packet is dropped and 1 otherwise.
     */
    private byte handleAck(byte[] data, short dataSize) {
        byte command = data[0];
        byte registerAddress = data[2];

        // While a read, write, RAM dump or calibration command is pending, only its own ack type
        // is accepted. Everything else, including sample data, is dropped. With no command
        // pending, any type passes.
        if (lastCommandCode == 0x01) {
            if (command != 0x11) {
                return 0;
            }
        } else if (lastCommandCode == 0x02) {
            if (command != 0x12) {
                return 0;
            }
        } else if (lastCommandCode == 0x04) {
            if (command != 0x14) {
                return 0;
            }
        } else if (lastCommandCode == 0x07 && command != 0x17) {
            return 0;
        }

        // Any accepted packet ends the pending command. Because overtimeScheduled is cleared, the
        // timer task already queued will return without retrying.
        lastCommandCode = 0;
        if (overtimeScheduled) {
            overtimeScheduled = false;
            retryCount = 0;
        }
        if (commandInProgress) {
            commandInProgress = false;
        }

        if (!dataChannelOpen) {
            return 0;
        }

        switch (command) {
            // Register read ack. A value of exactly 255 is treated as a failed read and retried up
            // to five times through the shared counter.
            case 0x11: {
                Logger2.debug("BluetoothConnController", "offlinedata ACK_READ_REG");
                byte address = data[2];
                byte mask = data[3];
                int registerData = readInt(data, 6);
                switch (address) {
                    case 0x00:
                        macAddressBytes[0] = data[6];
                        macAddressBytes[1] = data[7];
                        macAddressBytes[2] = data[8];
                        macAddressBytes[3] = data[9];
                        if (registerData != 255) {
                            Logger2.debug("BluetoothConnController", "read MAC low  success");
                        } else {
                            if (retryCount < 5) {
                                retryCount++;
                                readMacLow();
                            } else {
                                retryCount = 0;
                            }
                        }
                        break;
                    case 0x01:
                        macAddressBytes[4] = data[6];
                        macAddressBytes[5] = data[7];
                        macAddressBytes[6] = data[8];
                        macAddressBytes[7] = data[9];
                        if (registerData != 255) {
                            Logger2.debug("BluetoothConnController", "read MAC high  success");
                        } else {
                            if (retryCount < 5) {
                                retryCount++;
                                readMacHigh();
                            } else {
                                retryCount = 0;
                            }
                        }
                        break;
                    case 0x28:
                        if (registerData != 255) {
                            batteryCycles = registerData;
                            Logger2.debug("BluetoothConnController", "read battery_cyc= " + batteryCycles);
                        } else {
                            if (retryCount < 5) {
                                retryCount++;
                                readBatteryCycles();
                            } else {
                                retryCount = 0;
                            }
                        }
                        break;
                    case 0x2E:
                        if (registerData != 255) {
                            batteryVoltage = registerData;
                            Logger2.debug("BluetoothConnController", "read battery_vol  = " + batteryVoltage);
                            Intent battery = new Intent("baseball.action_read_battery_level");
                            battery.putExtra("battery_level", batteryVoltage);
                            context.sendBroadcast(battery);
                        } else {
                            Logger2.debug("BluetoothConnController", "read battery_vol wrong!");
                        }
                        break;
                    // The sport type is accepted only if PairUtils matches it with the type
                    // selected in BthManager. A match skips setup ahead to the system-time write,
                    // and a mismatch retries the read.
                    case 0x36:
                        if (registerData != 255) {
                            Logger2.debug("BluetoothConnController", "read sport type =  " + registerData);
                            SportType sp = BthManager.getInstance().getSportType();
                            byte readType = (byte) registerData;
                            if (PairUtils.isMatchingMessageType(sp, readType)) {
                                Logger2.debug("BluetoothConnController", "read sport type  " + "success");
                                sp = BthManager.getInstance().getSportType();

                                if (PairUtils.isMatchingMessageType(sp, readType)) {
                                    sensorState.sport_type = registerData;
                                    sportType = sensorState.sport_type;
                                    EventDispatcher.getDefault().post(new ByteHolder(readType));
                                }

                                if (!initFinished) {
                                    initStep = Init_step.init_step_set_conf_online_finished;
                                    runInitStep();
                                }
                            } else {
                                if (retryCount < 5) {
                                    retryCount++;
                                    readSportType();
                                } else {
                                    retryCount = 0;
                                }
                            }
                        } else {
                            if (retryCount < 5) {
                                retryCount++;
                                readSportType();
                            } else {
                                retryCount = 0;
                            }
                        }
                        break;
                    // A new swing count restarts swing-id tracking and the sync counter. A failed
                    // read sets the count to 0 before retrying.
                    case 0x30:
                        Logger2.debug("BluetoothConnController", "offlinedata read swing_cnt_flash= " + registerData);
                        if (registerData != 255) {
                            swingCount = registerData;
                            lastSwingId = -1;
                            currentSwingId = -1;
                            syncedSwingCount = 0;
                        } else {
                            swingCount = 0;
                            if (retryCount < 5) {
                                retryCount++;
                                readSwingCount();
                            } else {
                                retryCount = 0;
                            }
                        }
                        break;
                    case 0x31:
                        if (registerData != 255) {
                            deviceTime = registerData;
                            Logger2.debug("BluetoothConnController", "read system time = " + registerData);
                        } else {
                            deviceTime = 0;
                            if (retryCount < 5) {
                                retryCount++;
                                readSysTime();
                            } else {
                                retryCount = 0;
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            }
            // Register write ack. Only the system-time write advances setup; a sport-type write is
            // confirmed by reading the register back.
            case 0x12: {
                Logger2.debug("BluetoothConnController", "offlinedata ACK_WRITE_REG");
                byte address = data[2];
                int registerData = readInt(data, 6);
                switch (address) {
                    case 0x31:
                        Logger2.debug("BluetoothConnController", "write sys time  = " + registerData);
                        if (!initFinished) {
                            initStep = Init_step.init_step_set_sys_time_finished;
                            runInitStep();
                        }
                        break;
                    case 0x35:
                        Logger2.debug("BluetoothConnController", "set hand= " + registerData);
                        break;
                    case 0x36:
                        Logger2.debug("BluetoothConnController", commandInProgress + " = bth_in_command, write sport type success! type === " + registerData);
                        readSportType();
                        break;
                    case 0x37:
                        Logger2.debug("BluetoothConnController", "set online or offline success = " + registerData);
                        break;
                    default:
                        break;
                }
                break;
            }
            // Flash data packet. Its 160 data bytes are added to the swing block, and its ten
            // sample groups are queued for run().
            case 0x13: {
                Logger2.debug("BluetoothConnController", "offlinedata DATA_DUMP_FLASH");
                short[] unsignedData = new short[dataSize];
                unsignedData = toUnsignedShorts(data, 0, dataSize);
                short[] groupData = new short[14];
                sensorType = 3;
                Logger2.debug("BluetoothConnController", "offlinedata sensor_type");
                swingPackageCount++;
                swingBuffer.appendRange(data, 2, 160);
                Logger2.debug("BluetoothConnController", "offlinedata mPackageCntForSwing= " + swingPackageCount);

                // At 100 packets the block is complete: 100 × 160 = 16000 bytes are copied out and
                // the collector is cleared for the next swing.
                if (swingPackageCount == 100) {
                    SwingTimer.markSwingTime();
                    byte[] bufferData = new byte[16000];

                    ((Buffer) swingBuffer.buffer).position(0);
                    swingBuffer.buffer.get(bufferData, 0, 16000);
                    swingBuffer.clear();
                    Logger2.debug("BluetoothConnController", "offlinedata isClearingFlash= " + ClassicConnection.getInstance().isClearingFlash());
                    if (!ClassicConnection.getInstance().isClearingFlash()) {
                        Message msg = new Message();
                        msg.what = 3;
                        isOnlineSwing = !ClassicConnection.getInstance().isOfflineMode();
                        Logger2.debug("BluetoothConnController", "offlinedata zepp1 swing isOnline ==== " + isOnlineSwing);
                        // Offline swings use the sensor timestamp from parseSwingInfo converted to
                        // milliseconds. Online swings use the phone time at which the swing-info
                        // packet arrived.
                        long swingTime = swingInfo.checksum * 1000L;
                        if (isOnlineSwing) {
                            swingTime = lastSwingTime;
                        }
                        msg.obj = new SportDataItem(swingTime, isOnlineSwing, bufferData);
                        workerHandler.sendMessage(msg);
                    } else {
                        Logger2.info("BluetoothConnController", "offlinedata zepp1 swing_cnt_flash= " + swingCount + " =sync_swing_cnt_flash= " + syncedSwingCount);
                        // During a flash clear, blocks are not forwarded. Once all stored swings
                        // have been seen, the counters reset, and the break leaves the switch
                        // before the groups below are queued.
                        if (swingCount != 0 && swingCount == syncedSwingCount) {
                            swingCount = 0;
                            syncedSwingCount = 0;
                            sensorState.swing_cnt = 0;
                            ClassicConnection.getInstance().setSyncing(false);
                            if (ClassicConnection.getInstance().isClearingFlash()) {
                                ClassicConnection.getInstance().setClearingFlash(false);
                                EventDispatcher.getDefault().post(new ByteWrapper((byte) 2));
                                SwingTimer.logTimings();
                                break;
                            }
                        }
                    }
                }

                // one packet holds 10 groups of 16 bytes
                for (int k = 0; k < 10; k++) {
                    // Groups start at offset 4 and advance by 16. Example: group 9 starts at 148
                    // and copies values 148 to 161. Each group's first two bytes form the
                    // little-endian header.
                    int dataHeaderPos = k * 16 + 4;
                    swingDataHeader = (short) ((unsignedData[dataHeaderPos + 1] << 8) | unsignedData[dataHeaderPos]);
                    currentSwingId = (byte) ((swingDataHeader & 0xC000) >> 14);
                    if (lastSwingId == -1 || lastSwingId != currentSwingId) {
                        Logger2.debug("BluetoothConnController", "new swing data id " + currentSwingId);
                        lastSwingId = currentSwingId;
                    }
                    System.arraycopy(unsignedData, dataHeaderPos, groupData, 0, 14);
                    // Marker 0 tags flash data; the calibration path below uses 1.
                    SensorFrame oneGroup = new SensorFrame(groupData, sensorType, swingStartTime, (byte) 0, swingInfo, offlineMode);
                    synchronized (swingDataQueue) {
                        swingDataQueue.add(oneGroup);
                        queueSize = swingDataQueue.size();
                        dataSemaphore.release();
                    }
                }
                break;
            }
            // RAM dump ack. The echoed address tells the calibration block (0) from the
            // sensor-state block (40).
            case 0x14: {
                Logger2.debug("BluetoothConnController", "offlinedata DATA_DUMP_RAM");
                Logger2.debug("BluetoothConnController", "[parseOneBTHDataPackage][calidebug]get one package, data type: DATA_DUMP_RAM");
                if (registerAddress == 0) {
                    Logger2.debug("BluetoothConnController", "[parseOneBTHDataPackage][calidebug]get one package, data type: DATA_DUMP_RAM  addr == MAC_LOW");
                    byte result = parseCaliData(data, dataSize);
                    if (result == 1) {
                        Logger2.debug("BluetoothConnController", "Read Calibration Succesee here!");
                        Logger2.debug("BluetoothConnController", "ami_lib_offset " + amiLibOffset[0] + " " + amiLibOffset[1] + " " + amiLibOffset[2] + " "
                                + amiLibOffset[3] + " " + amiLibOffset[4] + " " + amiLibOffset[5]);
                        Logger2.debug("BluetoothConnController", "zero_drift " + zeroDrift[0] + " " + zeroDrift[1]
                                + " " + zeroDrift[2] + " " + zeroDriftOffset[0] + " " + zeroDriftOffset[1] + " " + zeroDriftOffset[2]);
                        Logger2.debug("BluetoothConnController", "multiply_plus " + multiplyScale[0] + " " + multiplyScale[1]
                                + " " + multiplyScale[2] + " " + accelPlus[0] + " " + accelPlus[1] + " " + accelPlus[2]);
                        fetchCalibBase(amiLibOffset, zeroDrift, zeroDriftOffset, accelPlus, multiplyScale);
                        if (!initFinished) {
                            readSensorState();
                        } else {
                            // After setup, a calibration dump is the read-back of
                            // writeCalibration. The first three accelerometer offsets must equal
                            // what was written; otherwise the write is repeated once and then
                            // failure is posted.
                            if (caliFloats[0] == caliParams.accelPlusX && caliFloats[1] == caliParams.accelPlusY && caliFloats[2] == caliParams.accelPlusZ) {
                                EventDispatcher.getDefault().post(new ActiveHolder(true));
                            } else {
                                Logger2.debug("BluetoothConnController", "write cali param fail");
                                if (caliRetry < 1) {
                                    caliRetry++;
                                    writeRam(calibCommand, caliBytes, calibLength);
                                } else {
                                    caliRetry = 0;
                                    lastCommandCode = 0;
                                    EventDispatcher.getDefault().post(new ActiveHolder(false));
                                }
                            }
                        }
                    } else if (result == -1) {
                        // A dump rejected by the multiply check is read again up to five times,
                        // after which the firmware-length check decides whether a re-update is
                        // needed.
                        if (retryCount < 5) {
                            retryCount++;
                            readCaliParam();
                        } else {
                            retryCount = 0;
                            checkFirmwareLength();
                        }
                    }
                } else if (registerAddress == 40) {
                    Logger2.debug("BluetoothConnController", "[parseOneBTHDataPackage][calidebug]get one package, data type: DATA_DUMP_RAM  addr == BATTERY_CYC");
                    byte result = parseSensorState(data, dataSize);
                    // The trigger request is sent with the sensor state right away, before the
                    // result is checked.
                    AppServiceManager.getInstance().sendTrigger(triggerRequest, 0);
                    if (result == 1) {
                        Logger2.debug("BluetoothConnController", "[parseOneBTHDataPackage]read Sensor State succeed");
                        if (!initFinished) {
                            initStep = Init_step.init_step_set_conf_online_finished;
                            runInitStep();
                        }
                        resetCalibration(0);
                    } else if (result == -1) {
                        if (retryCount < 5) {
                            Logger2.debug("BluetoothConnController", "[parseOneBTHDataPackage]read sensor state wrong, now repeat!!");
                            retryCount++;
                            readSensorState();
                        } else {
                            Logger2.debug("BluetoothConnController", "[parseOneBTHDataPackage]read sensor state wrong,stop here!!");
                            retryCount = 0;
                            Intent intent = new Intent();
                            intent.setAction("baseball.action_bluetooth_readsensorstate_fail");
                            context.sendBroadcast(intent);
                        }
                    }
                }
                break;
            }
            case 0x15:
                break;
            // Swing-info packet, which starts a new swing. If the previous swing got fewer than
            // 100 packets, the listener is told "squash" first; an offline swing also triggers
            // another sync.
            case 0x16: {
                Logger2.debug("BluetoothConnController", "offlinedata DATA_SWING_INFO");
                if (swingTimer != null) {
                    swingTimer.cancel();
                }
                if (swingPackageCount < 100 && lastSwingTime > 0L) {
                    BthManager.getInstance().getDataListener().onMessage(isOnlineSwing ? 1 : 0, "squash", 1);
                    if (!isOnlineSwing) {
                        BthManager.getInstance().sync();
                    }
                }
                lastSwingTime = System.currentTimeMillis();
                swingPackageCount = 0;
                swingBuffer.clear();
                Logger2.verbose("BluetoothConnController", "parseOneBTHDataPackage() Data Swing Info");
                parseSwingInfo(data);
                swingTimer = new Timer();
                // A 4 s watchdog reports "timeout", and syncs again for offline swings, when this
                // swing's block does not reach 100 packets in time.
                swingTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Logger2.verbose("BluetoothConnController", "mTimerCheckSwing3D.schedule  mPackageCntForSwing = " + swingPackageCount);
                        if (swingPackageCount < 100) {
                            BthManager.getInstance().getDataListener().onMessage(isOnlineSwing ? 1 : 0, "timeout", 1);
                            if (!isOnlineSwing) {
                                BthManager.getInstance().sync();
                            }
                        }
                    }
                }, 4000);
                break;
            }
            // Calibration data packet. The 160 data bytes go to the worker as message 1, and the
            // same ten groups are queued with marker 1.
            case 0x17: {
                Logger2.debug("BluetoothConnController", "offlinedata CALI_DATA");
                Logger2.info("BluetoothConnController", "[parseOneBTHDataPackage] Cali_Data " + BthUtils.bytesToHex(data, " "));
                ByteBuf caliBuffer = new ByteBuf();
                caliBuffer.appendRange(data, 2, 160);
                byte[] caliData = new byte[160];
                ((Buffer) caliBuffer.buffer).position(0);
                caliBuffer.buffer.get(caliData, 0, 160);
                caliBuffer.clear();
                Logger2.info("BluetoothConnController", "[parseOneBTHDataPackage] Cali_Data222 " + BthUtils.bytesToHex(caliData, " "));
                Message msg = new Message();
                msg.what = 1;
                msg.obj = new SportDataItem(caliData);
                workerHandler.sendMessage(msg);

                short[] unsignedBuf = new short[dataSize];
                unsignedBuf = toUnsignedShorts(data, 0, dataSize);
                short[] groupData = new short[14];
                sensorType = 3;
                // The header is read with readShort at index × 16 + 4, the same place the flash
                // path reads, and the 14 values are copied from there.
                for (int index = 0; index < 10; index++) {
                    int dataHeaderPos = index * 16;
                    swingDataHeader = readShort(data, dataHeaderPos + 2 + 2);
                    currentSwingId = (byte) ((swingDataHeader & 0xC000) >> 14);
                    if (lastSwingId == -1 || lastSwingId != currentSwingId) {
                        lastSwingId = currentSwingId;
                    }
                    dataHeaderPos += 4;
                    System.arraycopy(unsignedBuf, dataHeaderPos, groupData, 0, 14);
                    SensorFrame oneGroup = new SensorFrame(groupData, sensorType, swingStartTime, (byte) 1, swingInfo, offlineMode);
                    synchronized (swingDataQueue) {
                        swingDataQueue.add(oneGroup);
                        queueSize = swingDataQueue.size();
                        dataSemaphore.release();
                    }
                }
                break;
            }
            case 0x19:
                break;
            // Length-check ack. A length of 0 sends the user into the firmware re-update flow. A
            // length equal to the announced size starts sending packets on this thread.
            case 0x31: {
                Logger2.info("BluetoothConnControllerota", "0x31, check length  ack");
                if (firmwareState.get() == 5) {
                    saveFirmwareState(6);
                } else {
                    saveFirmwareState(8);
                }
                byte addr = data[2];
                byte error = data[3];
                int value = readInt(data, 6);
                Logger2.info("BluetoothConnControllerota", String.format("check length ack status:%x , error:%x , length = %d", addr, error, value));
                if (value == 0) {
                    if (SensorState.calibrating) {
                        EventDispatcher.getDefault().post(new ReUpdateFirmwareEvent());
                    }
                    else {
                        BthManager.getInstance().onConnected(deviceAddress);
                        SensorState.sensorMode = 1;
                        // Starting an activity from a non-activity Context needs
                        // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
                        Intent intent = new Intent(context, ReUpdateFirmwareActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else if (value == firmwareLength) {
                    Logger2.info("BluetoothConnControllerota", "check length  set  start_transfer_success to true");
                    synchronized (startTransferSuccess) {
                        startTransferSuccess.set(true);
                    }
                    transferUpgradeFile();
                }
            }
            break;
            // Transfer ack. finishUpgrade is sent at once; 8 s later the cached version bytes are
            // set to the target version, the result is posted and the calibration block is read
            // again.
            case 0x32: {
                synchronized (transferSuccess) {
                    Logger2.info("BluetoothConnControllerota", "ack transfer_success");
                    transferSuccess.set(true);
                }
                finishUpgrade();
                Timer timerCheckTransfer = new Timer(true);
                timerCheckTransfer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        boolean success = transferSuccess.get();
                        Logger2.info("BluetoothConnControllerota", "check transfer success=" + success);
                        sensorStateBytes[1] = BaseballConstants.firmwareVersionMajor;
                        sensorStateBytes[2] = BaseballConstants.firmwareVersionMinor;
                        sensorStateBytes[3] = BaseballConstants.firmwareVersionPatch;
                        EventDispatcher.getDefault().post(new ClassicUpdateTransferEvent(ClassicUpdateTransferEvent.TransferType.FIRMWARE_TRANSFER_FINISH, success ? 0xFFFFFFFF : 0xFFFFFFFE));
                        readCaliParam();
                    }
                }, 8000);
            }
            break;
            // IAP ack. Its timer is cancelled before the flag is set, then the shutdown command
            // follows immediately, moving the stage to 3.
            case 0x33: {
                Logger2.info("BluetoothConnControllerota", "0x33, iap ack");
                saveFirmwareState(2);
                iapTimer.cancel();
                synchronized (iapSuccess) {
                    iapSuccess.set(true);
                }
                shutDownSensor();
                saveFirmwareState(3);
            }
            break;
            case 0x46: {//shutdown ack
                Logger2.info("BluetoothConnControllerota", "0x46, shutdown ack");
                saveFirmwareState(4);
                // Reads the little-endian int at body offsets 2 to 5. Only 0x11 counts as a
                // successful shutdown; either way the watchdog timer is cancelled.
                int shutdownData = readInt(data, 2);
                Logger2.info("BluetoothConnControllerota", "shutdown ack data = " + shutdownData);
                if (shutdownData == 0x11) {
                    synchronized (shutdownSuccess) {
                        shutdownSuccess.set(true);
                    }
                    EventDispatcher.getDefault().post(new ClassicUpdateShutDownEvent(ClassicUpdateShutDownEvent.ShutDownType.SUCCESS));
                    shutdownTimer.cancel();
                } else {
                    synchronized (shutdownSuccess) {
                        shutdownSuccess.set(false);
                    }
                    EventDispatcher.getDefault().post(new ClassicUpdateShutDownEvent(ClassicUpdateShutDownEvent.ShutDownType.FAILED));
                    shutdownTimer.cancel();
                }
            }
            break;
            default:
                break;
        }
        return 1;
    }

    /**
     * Returns -1 while a connection attempt is running, 1 once a bonded device with this address
     * and a valid MAC is being connected, 2 when bonded devices exist but none qualifies, and 0
     * when there are none.
     */
    public byte connectGolfsense(String address) {
        Logger2.info("BaseBleLog", "BaseBleLog AppActiveConnectGolfsense");
        Logger2.info("[AppActiveConnectGolfsense] golfsense_connecting=" + connectingGolfsense + "\n",
                BaseballConstants.baseballDataDir + File.separator + "gsbluetooth.txt");
        if (connectingGolfsense) {
            return -1;
        }
        Logger2.info("BaseBleLog", "BaseBleLog AppActiveConnectGolfsense");
        golfsenseAddress = address;
        connectRetries = 0;
        while (bondedMacList.size() > 0) {
            bondedMacList.remove(0);
        }
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice bthDevice : pairedDevices) {
                String bondedAddress = bthDevice.getAddress();
                if (!bondedAddress.equals(address)) {
                    continue;
                }
                Logger2.info("BluetoothConnController",
                        "[AppActiveConnectGolfsense] device address=" + bondedAddress + ", device name = " + bthDevice.getName());
                byte[] deviceMac = macStringToBytes(bondedAddress);
                if (BthUtils.isValidMac(deviceMac)) {
                    bondedMacList.add(deviceMac);
                    connectTo(bondedAddress);
                    connectingGolfsense = true;
                    deviceFound = true;
                    return 1;
                }
            }
            return 2;
        }
        return 0;
    }

    /**
     * Feeds one sample group to fetchCalibFull and acts on its result code: 3 and 4 track
     * calibration state, 5 and 14 mean a stable calibration, and 10, 13, 17 and 12 adjust posture
     * or swing flags.
     */
    private void dealWithGroupData(int swingTime, SensorFrame groupData) {
        prepareGroupData();
        if (calibMode == 0) {
            int result = fetchCalibFull(calibIntParams, calibDoubles, calibShorts, calibFloats, calibMatrix, calibMatrixOut,
                    lastSwingGroup, lastSwingType, swingTime, lastSwingMode);
            if (result == 3) {
                if (calibState != 3) {
                    calibState = 3;
                }
            } else if (result == 4) {
                Logger2.info("BluetoothConnController", "[calidebug] UNstable calib");
                if (calibState != 4) {
                    calibState = 4;
                    Logger2.info("BluetoothConnController", "[calidebug] Calibration Fail!");
                    Intent intent = new Intent();
                    if (calibType == 0) {
                        intent.setAction("baseball.action_bluetooth_calibration_fail");
                    } else {
                        intent.setAction("baseball.action_bluetooth_reset_sensor_fail");
                    }
                    context.sendBroadcast(intent);
                    double[] calibData = new double[15];
                    fetchCalibData(calibData);
                    Logger2.info("BluetoothConnController",
                            "[calidebug] result=" + result + "; calib data=" + calibData[0] + "," + calibData[1] + "," + calibData[2] + "; "
                            + calibData[3] + "," + calibData[4] + "," + calibData[5] + "; " + calibData[6] + "," + calibData[7] + "," + calibData[8] + "; "
                            + calibData[9] + "," + calibData[10] + "," + calibData[11] + "," + calibData[12] + "," + calibData[13] + "," + calibData[14]);
                    if (calibType == 0) {
                        resetCalibration(2);
                    } else {
                        resetCalibration(12);
                    }
                }
            } else if (result != 5 && result != 14) {
                if (result == 10) {
                    stableCalib = false;
                } else if (result == 13) {
                    if (calibPosture == 1) {
                        stableCalib = true;
                    }
                } else if (result == 17) {
                    Logger2.info("BluetoothConnController", "[deal_with_one_group_data]NO_START_POINT");
                    Logger2.debug("BluetoothConnController", "one success swing here!");
                    swingState = -1;
                } else if (result == 12) {
                    motionDataLength = getMotionDataLength();
                    Logger2.info("BluetoothConnController", "[deal_with_one_group_data] motionData_length=" + motionDataLength);
                    if (motionDataLength <= 0) {
                        Logger2.debug("BluetoothConnController", "not a swing! length <0");
                        return;
                    }
                    Logger2.debug("BluetoothConnController", "one success swing here!!!!!!!!!");
                    swingState = -1;
                }
            } else {
                Logger2.info("BluetoothConnController", "[calidebug] stable calib");
                double[] calibData = new double[15];
                fetchCalibData(calibData);
                Logger2.info("BluetoothConnController",
                        "[calidebug] result=" + result + "; calib data=" + calibData[0] + "," + calibData[1] + "," + calibData[2] + "; " + calibData[3]
                        + "," + calibData[4] + "," + calibData[5] + "; " + calibData[6] + "," + calibData[7] + "," + calibData[8] + "; " + calibData[9] + ","
                        + calibData[10] + "," + calibData[11]);
                double[] sensorOffsets = new double[3];
                double[] accelBase = new double[3];
                double[] initAttitude = new double[3];
                double[] accelSensor = new double[3];
                fetchCalibAngles(accelBase, sensorOffsets, initAttitude, accelSensor);
                Logger2.debug("BluetoothConnController", "ini_att=: " + initAttitude[0] + " " + initAttitude[1] + " " + initAttitude[2]);
                Logger2.debug("BluetoothConnController", "acc_sensor=: " + accelSensor[0] + " " + accelSensor[1] + " " + accelSensor[2]);
                // Stable results choose a reset code by calibType: 5 gives 1 or 11, and 14 gives 4
                // or 14.
                if (result == 5) {
                    if (calibType == 0) {
                        resetCalibration(1);
                    } else {
                        resetCalibration(11);
                    }
                } else if (result == 14) {
                    if (calibType == 0) {
                        resetCalibration(4);
                    } else {
                        resetCalibration(14);
                    }
                }
                // calibState starts at 5 and returns to 5 on disconnect, so success is reported
                // only after a result of 3 or 4 has moved it away first.
                if (calibState != 5) {
                    calibState = 5;
                    Logger2.info("BluetoothConnController", "Calibration Success!");
                    byte type = calibType;
                    if (type == 0) {
                        Intent intent = new Intent();
                        intent.setAction("baseball.action_bluetooth_calibration_success");
                        context.sendBroadcast(intent);
                    } else {
                        // the expected posture depends on the reset type
                        boolean postureOk;
                        // Posture limits per reset type. Type 1 needs attitude 0 and 2 within 10
                        // of zero. Type 2 needs attitude 0 within 10 of ±90 and attitude 2 within
                        // 10 of zero. Type 3 needs attitude 2 within 10 of ±90. Example: type 2
                        // with (88, 0, 3) passes.
                        if (type == 1) {
                            postureOk = Math.abs(initAttitude[0]) < 10.0 && Math.abs(initAttitude[2]) < 10.0;
                        } else if (type == 2) {
                            postureOk = Math.abs(Math.abs(initAttitude[0]) - 90.0) < 10.0 && Math.abs(initAttitude[2]) < 10.0;
                        } else {
                            postureOk = type == 3 && Math.abs(Math.abs(initAttitude[2]) - 90.0) < 10.0;
                        }
                        if (postureOk) {
                            Intent intent = new Intent();
                            intent.setAction("baseball.action_bluetooth_reset_sensor_success");
                            context.sendBroadcast(intent);
                            float[] accAdjust = {0.0F, 0.0F, 0.0F};
                            // Only the first axis whose reading exceeds ±8 gets an offset.
                            // Example: readings (0.1, 9.6, 0.3) with accelBase[2] = 9.7 give 0.1
                            // on axis 1.
                            for (int i = 0; i < 3; i++) {
                                if (accelSensor[i] > 8.0) {
                                    accAdjust[i] = (float) (9.8 - accelBase[2]);
                                    break;
                                }
                                if (accelSensor[i] < -8.0) {
                                    accAdjust[i] = (float) (accelBase[2] - 9.8);
                                    break;
                                }
                            }
                            Logger2.debug("BluetoothConnController", "acc_plus_adjust=: " + accAdjust[0] + " " + accAdjust[1] + " " + accAdjust[2]);
                            // writeCalibration reads twelve entries but encodes only the first
                            // three. Entries 9 to 11 are zeroed, and the rest are replaced by
                            // stored values.
                            float[] values = new float[12];
                            for (int i = 0; i < 3; i++) {
                                values[i] = accAdjust[i];
                                values[i + 9] = 0.0F;
                            }
                            writeCalibration((byte) 16, values, 3);
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction("baseball.action_bluetooth_reset_sensor_wrong_posture");
                        context.sendBroadcast(intent);
                        Logger2.debug("BluetoothConnController", "sensor posture is wrong");
                    }
                }
            }
        }
    }

    public int checkCalibState() {
        return 1;
    }

    private void prepareGroupData() {
    }

    public int getMotionDataLength() {
        return 1;
    }

    private void resetCalibration(int type) {
    }

    public int fetchCalibData(double[] calibMatrix) {
        return 1;
    }

    public int fetchCalibAngles(double[] accelBase, double[] sensorOffsets, double[] initAttitude, double[] accelSensor) {
        return 1;
    }

    public int fetchCalibBase(int[] mAmish_params, double[] zeroDrift, double[] zeroAccelDrift, double[] accelScale, double[] magScale) {
        return 1;
    }

    public int fetchCalibFull(int[] status, double[] swingAngles, short[] adjustedSwingValues,
                              float[] zeroDrift, double[] accMagData, double[] alignmentData,
                              int seq, int motionType, int timestamp, int calibCount) {
        return 1;
    }


    /**
     * Assembles 4 bytes least significant first and reinterprets them as an IEEE float. Example:
     * 00 00 80 3F gives 0x3F800000, which is 1.0.
     */
    private float readFloat(byte[] data, int base) {
        short[] bytes = new short[4];
        short index = 0;
        for (int i = base; i < base + 4; i++) {
            if (data[i] < 0) {
                bytes[index++] = (short) (data[i] + 0x100);
            } else {
                bytes[index++] = (short) data[i];
            }
        }

        int result = 0;
        index = 0;
        for (byte shiftBits = 0; shiftBits < 32; shiftBits += 8)
        {
            result = result | ((bytes[index++] & 0xFF) << shiftBits);
        }

        return Float.intBitsToFloat(result);
    }

    /**
     * Inverse of readFloat. Example: 1.0f is written as 00 00 80 3F at base.
     */
    private void writeFloat(float value, byte[] buffer, int base) {
        int bits = Float.floatToIntBits(value);
        buffer[base] = (byte) (bits & 0x000000FF);
        buffer[base + 1] = (byte) ((bits >>> 8) & 0x000000FF);
        buffer[base + 2] = (byte) ((bits >>> 16) & 0x000000FF);
        buffer[base + 3] = (byte) ((bits >>> 24) & 0x000000FF);
    }

    /**
     * Little-endian 32-bit read. Example: 10 27 00 00 gives 0x2710, which is 10000. The top byte
     * may make the result negative.
     */
    private int readInt(byte[] value, int base) {
        short[] swap = new short[4];
        short index = 0;
        for (int i = base; i < base + 4; i++) {
            if (value[i] < 0) {
                swap[index++] = (short) (value[i] + 0x100);
            } else {
                swap[index++] = value[i];
            }
        }
        int result = 0;
        index = 0;
        for (byte sar = 0; sar < 32; sar += 8) {
            result = result | ((swap[index++] & 0xFF) << sar);
        }
        return result;
    }

    /**
     * Little-endian 16-bit read. Example: FF 7F gives 32767, and 00 80 gives -32768.
     */
    private short readShort(byte[] value, int base) {
        short[] swap = new short[2];
        short index = 0;
        for (int i = base; i < base + 2; i++) {
            if (value[i] < 0) {
                swap[index++] = (short) (value[i] + 0x100);
            } else {
                swap[index++] = value[i];
            }
        }
        short result = 0;
        index = 0;
        for (byte sar = 0; sar < 16; sar = (byte) (sar + 8)) {
            short b = (short) (swap[index++] & 255);
            result = (short) (result | (b << sar));
        }
        return result;
    }

    /**
     * Turns each signed byte into a value from 0 to 255, so -1 becomes 255. Indices of the result
     * match indices of the input.
     */
    private short[] toUnsignedShorts(byte[] value, int base, int size) {
        short[] result = new short[size];
        for (int i = 0; i < size; i++) {
            result[i] = (short) (value[i + base]);
            if (result[i] < 0) {
                result[i] = (short) (result[i] + 0x100); // Adjust for unsigned byte
            }
        }
        return result;
    }

    /**
     * Reads the connection's static state: 2 maps to CONNECTING, 3 to CONNECTED, and anything
     * else, or no connection object, to DISCONNECTED.
     */
    public ConnState getConnectionState() {
        if(golfsenseConn != null) {
            int state = GolfsenseConnection.state;
            if(state == 2) {
                return ConnState.CONNECTING;
            } else if(state == 3) {
                return ConnState.CONNECTED;
            }
        }
        return ConnState.DISCONNECTED;
    }


    public int getSwingCount() {
        return swingCount;
    }

    public Zepp1TriggerRequest getTriggerRequest() {
        return triggerRequest;
    }

    /**
     * Registered in onCreate. CONNECT_REQUEST_ACTION and GET_SERIVICE_STATUS_ACTION are registered
     * too but have no branch here, so they are ignored.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger2.debug("BluetoothConnController", "ON RECEIVE " + action);
            if (action.equals("baseball.CALIB_TIMEOUT")) {
                resetCalibration(3);
            } else if (action.equals("SEND_MSG_FROM_BT_ACTION")) {
                // The extras are read and discarded; getExtras must not be null, or this line
                // throws.
                intent.getExtras().getString("MESSAGE");
                intent.getExtras().getInt("MODE");
            } else if (action.equals("DISCONNECT_REQUEST_ACTION")) {
                Logger2.debug("BluetoothConnController", "[onReceive] DISCONNECT_REQUEST_ACTION");
                if (connected && deviceAddress != null) {
                    Logger2.debug("BluetoothConnController", "[onReceive] disconnect device address = " + deviceAddress);
                    disconnectFrom(deviceAddress);
                }
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                Logger2.debug("BluetoothConnController", "[onReceive] ACTION_STATE_CHANGED");
                final int bthState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (bthState) {
                    // Turning Bluetooth off clears the connecting flag, so that connectGolfsense
                    // accepts a new attempt.
                    case (BluetoothAdapter.STATE_OFF):
                        Logger2.debug("BluetoothConnController", "[onReceive] current state = OFF");
                        if (connectingGolfsense) {
                            connectingGolfsense = false;
                        }
                        break;
                    case (BluetoothAdapter.STATE_TURNING_ON):
                        Logger2.debug("BluetoothConnController", "[onReceive] current state = TURNING_ON");
                        break;
                    case (BluetoothAdapter.STATE_ON):
                        Logger2.debug("BluetoothConnController", "[onReceive] current state = ON");
                        break;
                    case (BluetoothAdapter.STATE_TURNING_OFF):
                        Logger2.debug("BluetoothConnController", "[onReceive] current state = TURNING_OFF");
                        break;
                    default:
                        break;
                }
            } else if (action.equals("baseball.APP_RESUME")) {
                Logger2.info("BluetoothConnController", "APP_RESUME!");
                // Posts message 13, which ControllerHandler handles with its default case.
                messageHandler.obtainMessage(
                        13, -1, -1,
                        "bluetooth device RESUME").sendToTarget();
            } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Logger2.debug("BluetoothConnController", device.getName() + " = name, connected, address = " + device.getAddress());
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Logger2.debug("BluetoothConnController", device.getName() + " = name, disconnected, address = " + device.getAddress());
            }
        }
    }
}
