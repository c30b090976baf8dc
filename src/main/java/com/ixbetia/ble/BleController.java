/*
 * Drives one BLE sensor link as a shared singleton: a main-thread handler turns connect requests
 * into a BleService bind or connect, and a local broadcast receiver reacts to the service's GATT
 * events. Outgoing commands are byte frames queued in cmdQueue; retryRunnable sends only the head,
 * resends it on a timer and drops it after too many tries, while handleResponse and
 * handleResponseWithAddr drop it when a matching reply arrives. Once services are discovered, an
 * ordered init chain tracked by initStep sends one command per step and ends by broadcasting the
 * connected state and, for a valid sensor mode, starting a 15-second battery poll. Firmware
 * slices, sensor settings and offline-data progress use the same queue, and resetState clears the
 * queue, step, counters and pending callbacks on disconnect or error.
 */
package com.ixbetia.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixbetia.BthManager;
import com.ixbetia.FlashContent;
import com.ixbetia.ble.data.dao.DaoMaster;
import com.ixbetia.ble.data.dao.DaoSession;
import com.ixbetia.ble.event.BleOfflineDataEvent;
import com.ixbetia.ble.ui.activity.ReUpdateFirmwareActivity;
import com.ixbetia.z3a.common.ZPApplication;
import com.ixbetia.z3a.common.net.request.SensorDeviceInfoRequest;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import unnamed.BleScanManager;
import unnamed.CmdPacket;
import unnamed.DataProcessor;
import unnamed.SensorState;
import unnamed.BthPacket;
import unnamed.ConnectionInfo;
import unnamed.FirmwareFileUtil;
import unnamed.BthUtils;
import unnamed.DefaultValues;
import unnamed.ConnHistoryManager;
import unnamed.PairUtils;
import unnamed.ConnectTimer;
import unnamed.FileUtils3;
import unnamed.Logger2;
import unnamed.EventBus;

public class BleController {

    /**
     * Each step method moves to the next state and enqueues that state's command, so the current
     * state tells handleCmdResult which command was in flight when a timeout arrives.
     */
    public enum Init_Step {

        _00_START
        , _05_MODIFY_CONN
        , _10_READ_SENSOR_MODE
        , _20_READ_MAC_LOW
        , _30_READ_MAC_HIGH
        , _40_ERROR_LOG
        , _50_SET_POWER_ON_TIME
        ,_100_FINISH
    }

    /**
     * Created lazily by getInstance; the constructor is private, so every caller shares one queue,
     * one handler and one init state.
     */
    private static BleController instance;

    private String tag = BleController.class.getSimpleName();
    private BleService bleService;
    private boolean serviceBound = false;

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Bound to the main looper, so connect and battery messages and every run of retryRunnable
     * execute on the main thread, one at a time.
     */
    private Handler handler;

    private Context context;
    private String sensorAddress;

    /**
     * Receives the raw bytes from ACTION_DATA_AVAILABLE broadcasts and is reset with the rest of
     * the state on disconnect.
     */
    private DataProcessor dataHandler = new DataProcessor();

    /**
     * offlineCount is the target count for updateSwing3dProgress and also decides in stepErrorLog
     * whether the power-on time gets written; these counters are zeroed by resetState.
     */
    private int offlineCount;
    private int trackingTotal;

    private int otherOfflineCount;
    private int swing3dProgress;
    private int trackingProgress;
    private int m;

    private FlashContent flashContent;

    /**
     * msgConnect carries the address in obj; msgReadBattery re-posts itself every 15 seconds once
     * init has finished with a valid mode.
     */
    private final int msgConnect = 1;
    private final int msgReadBattery = 2;

    /**
     * Starts at _00_START and goes back there in resetState and on every services-discovered
     * broadcast.
     */
    private Init_Step initStep = Init_Step._00_START;

    public Init_Step getInitStep() {
        return initStep;
    }

    /**
     * Counts sends of the current head command; popCmd and clearCmdQueue put it back to 0. With
     * maxRetryCount at 5 the head is sent five times before retryRunnable gives up on it.
     */
    private int retryCount = 0;
    private final int maxRetryCount = 5;
    /**
     * The wait after each send before retryRunnable looks again; resendHeadCmd sets it to 4000 ms
     * for type-36 commands and 2000 ms for all others.
     */
    public long retryDelay  = 2000;

    /**
     * Keeps itself scheduled on the handler: it sends the head of cmdQueue, waits retryDelay and
     * resends until a paired response pops the head or the retry limit is hit. It removes a
     * command only through popCmd, which restarts it 10 ms later.
     */
    private Runnable retryRunnable = new Runnable() {

        @Override
        public void run() {

            Logger2.log(tag, " cmd queue size =============================== "
                    + cmdQueue.size());
            // Idle polling: with nothing queued it checks again every 500 ms, so a command added
            // by enqueueCmd goes out within about half a second without any explicit trigger.
            if (cmdQueue.size() == 0) {
                handler.postDelayed(retryRunnable, 500);
                return;
            }

            // First send of a new head command; popCmd has reset the count to 0, so this branch
            // runs once per command.
            if (retryCount == 0) {

                Logger2.log(tag, "[[[[[[[[ retry cnt === 0  time ==== " + new Date());
                retryCount++;
                resendHeadCmd();
                handler.postDelayed(retryRunnable, retryDelay);

            } else if (retryCount !=  maxRetryCount
                    // a pending battery read (read reg 0x28) is not retried again
                    && (cmdQueue.peek().type != 1 || cmdQueue.peek().addr != (byte) 0x28)) {

                // Reached while the count is 1 to 4. For example a register write goes out at
                // about 0, 2, 4, 6 and 8 seconds and is dropped at about 10; the battery read
                // skips this branch, so it is dropped one retryDelay after its single send.
                Logger2.log(tag, "[[[[[[[[ mRetryCnt ==== " + retryCount + " time === "
                        + new Date());

                retryCount++;
                resendHeadCmd();
                handler.postDelayed(retryRunnable, retryDelay);

            } else {
                Logger2.logFormat(tag, "[[[[[[[[ retry cnt ==================== %d, max!!!!!", retryCount);

                // Timeout: the head is dropped through popCmd, which also schedules the next
                // command 10 ms later, so one unanswered command cannot block the queue.
                CmdPacket cmdPacket = popCmd();
                if (cmdPacket != null) {
                    Logger2.log(tag,"timeout,  ble cmd ==== " + cmdPacket.toString());

                    // During init a timed-out command decides whether the chain fails or moves on;
                    // after _100_FINISH timeouts are only reported through the event below.
                    if (getInitStep() != Init_Step._100_FINISH) {
                        handleCmdResult(cmdPacket);
                    }

                    // Subscribers learn which command timed out from its type and addr.
                    EventBus.getInstance().post(new BthPacket(cmdPacket.type, cmdPacket.addr));

                }
                else {
                    Logger2.log(tag, "no blecmd!!!");
                }
            }
        }
    };

    /**
     * FIFO of pending commands. The head is the command in flight: it stays in the queue while
     * being resent and leaves only through popCmd or clearCmdQueue, so queue order is the order
     * the sensor sees.
     */
    private Queue<CmdPacket> cmdQueue = new LinkedList<>();

    /**
     * Used when a connect finds no service: onServiceConnected keeps the service, registers the
     * receiver and connects to sensorAddress; if initialize returns false it stops without
     * connecting.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            Logger2.log(tag, "ServiceConnection onServiceConnected");

            bleService = ((BleService.LocalBinder) service).getService();
            if (!bleService.initialize()) {
                Logger2.log(tag, "ServiceConnection failll to inittttt!!!!!");
                return;
            }

            registerGattReceiver();

            // Automatically connects to the device upon successful start-up
            // initialization.
            bleService.connect(sensorAddress);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger2.log(tag, "ServiceConnection onServiceDisconnnnnnn");

            // With the reference gone, isConnected, getConnectedAddress and getConnState report a
            // disconnected link until the service is bound again.
            bleService = null;

            unregisterGattReceiver();
        }
    };

    /**
     * Synchronized so that two threads calling at the same time still get a single instance.
     */
    public static synchronized BleController getInstance() {
        if (instance == null) {
            instance = new BleController();
        }

        return instance;
    }
    /**
     * Opened by initDatabase and handed out by getDaoSession.
     */
    private DaoSession daoSession;

    /**
     * Uses the application context, so the handler, receiver and service binding outlive any
     * single screen.
     */
    private BleController() {
        context = ZPApplication.getAppContext();

        initBluetooth();
    }

    /**
     * DevOpenHelper opens or creates the database; getWritableDatabase runs on the calling thread.
     */
    private void initDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "zeppble", null);
        SQLiteDatabase db = helper.getWritableDatabase();

        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * Builds the database session and the main-thread handler, then looks up the adapter; returns
     * false when the device has no Bluetooth adapter, but the session and handler exist either
     * way. Each call replaces both with new objects.
     */
    public boolean initBluetooth() {
        initDatabase();

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case msgConnect:
                        Logger2.logBaseBle(tag, "BaseBleLog MSG_CONN");
                        String addr = (String) msg.obj;

                        // restrict connection
                        String connAddr = getConnectedAddress();
                        String connectingAddr = getConnectingAddress();
                        // Skips the request when the same address is already connected or
                        // mid-connect; equals against a null address is simply false, so a first
                        // connect passes.
                        if (addr.equals(connAddr) || (addr.equals(connectingAddr))) {
                            Logger2.log(tag, addr + " is connected, or connecting. MSG_CONN return!!!");
                            return;
                        }

                        // Stored before connecting because the later callbacks, history saving and
                        // BthManager notices all read the address from this field.
                        sensorAddress = addr;
                        Logger2.log(tag, sensorAddress + " === mSensorAddress,,,,,, MSG_CONN mBleService ====== "
                                + String.valueOf(bleService));
                        if (TextUtils.isEmpty(sensorAddress)) {
                            return;
                        }

                        // Registered before connecting so the first GATT broadcasts of this
                        // attempt are not missed.
                        registerGattReceiver();

                        ConnectTimer.markConnectStart();

                        if (bleService != null) {
                            Logger2.logBaseBle(tag, "BaseBleLog mBleService start connect");
                            bleService.connect(sensorAddress);
                        }
                        else {
                            Logger2.logBaseBle(tag, "BaseBleLog mBleService is null,not connect");
                            // No service yet: bind with BIND_AUTO_CREATE; the connect then happens
                            // in serviceConnection.onServiceConnected, and serviceBound lets
                            // disconnect unbind later.
                            Intent svc = new Intent(context, BleService.class);
                            boolean result = context.bindService(svc, serviceConnection, Context.BIND_AUTO_CREATE);
                            serviceBound = result;
                            Logger2.log(tag, "conn sensor bind service  result ==== " + result);
                        }
                        break;
                    case msgReadBattery:
                        sendBatteryRequest();

                        // Battery polling loop: each message asks sendBatteryRequest for a read
                        // and schedules the next one 15 seconds later; resetState and disconnect
                        // end the loop by removing all handler messages.
                        handler.sendEmptyMessageDelayed(msgReadBattery, 15000);
                        break;
                    default:
                        break;
                }
            }
        };

        BluetoothManager bluetoothManager = (BluetoothManager) context
                .getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }

        return true;
    }

    public boolean isBluetoothEnabled() {
        return (bluetoothAdapter != null) && bluetoothAdapter.isEnabled();
    }

    /**
     * Returns the head without removing it, or null when the queue is empty.
     */
    private CmdPacket peekCmd() {
        int len = cmdQueue.size();
        if (len == 0) {
            return null;
        }

        return cmdQueue.peek();
    }

    /**
     * Releases the current head: stops the pending retry, resets the retry count, removes the head
     * (null when the queue is empty) and restarts retryRunnable after 10 ms so the next command
     * goes out almost at once.
     */
    private CmdPacket popCmd() {

        // Removing first keeps two retry loops from running side by side; only the one posted
        // below remains.
        handler.removeCallbacks(retryRunnable);
        retryCount = 0;

        Logger2.log(tag, "popBleCmd() offlinedata before pop, size ==== " + cmdQueue.size());
        CmdPacket cmdPacket = cmdQueue.size() != 0 ? cmdQueue.poll() : null;
        Logger2.log(tag, "popBleCmd() offlinedata after pop, size ==== " + cmdQueue.size());

        handler.postDelayed(retryRunnable, 10);
        return cmdPacket;
    }

    /**
     * Called with the type byte of a received reply. PairUtils decides whether it answers the head
     * command; a match pops the head so the next command goes out, a mismatch leaves the head to
     * be resent by retryRunnable. An empty queue ignores the reply.
     */
    public void handleResponse(byte cmdType) {
        if (cmdQueue.size() == 0) {
            return;
        }

        CmdPacket blePacket = cmdQueue.peek();
        boolean isPair = PairUtils.isPair(blePacket.type, cmdType);

        Logger2.log(tag, "cmdtime popBleCmd( ) time === " + System.currentTimeMillis() + " send cmd type === "
                + BthUtils.bytesToHexString(new byte[]{blePacket.type})
                +" resp cmd type === " + BthUtils.bytesToHexString(new byte[]{cmdType})
                + " isPair === " + isPair);

        if (isPair) {
            popCmd();
        }
    }

    /**
     *
     * @param response
     * @param addr  addr 前是response cmd，后面的是addr
     */
    public void handleResponseWithAddr(byte response, byte addr) {
        // Same as handleResponse, but the match also compares the head's addr with the address
        // carried in the reply.
        if (cmdQueue.size() == 0) {
            return;
        }

        CmdPacket blePacket = cmdQueue.peek();
        boolean blePair = PairUtils.isPairWithAddr(blePacket.type, response,blePacket.addr, addr);

        Logger2.log(tag, "cmdtime popBleCmd( , ) time = " + System.currentTimeMillis()
                + " send cmd type === " + BthUtils.bytesToHexString(new byte[]{blePacket.type})
                + " resp cmd type === " + BthUtils.bytesToHexString(new byte[]{response})
                + " send cmd addr === " + BthUtils.bytesToHexString(new byte[]{blePacket.addr})
                + " resp cmd addr === " + BthUtils.bytesToHexString(new byte[]{addr})
                + " isPair === " + blePair);

        if (blePair) {
            popCmd();
        }
    }

    /**
     * Only from _00_START does it move to _05_MODIFY_CONN and enqueue the 0x88 command; any other
     * state returns false, so a second call cannot restart the chain.
     */
    public boolean startInitSequence() {
        if (initStep == Init_Step._00_START) {
            setInitStep(Init_Step._05_MODIFY_CONN);
            sendModifyConn();

            return true;
        }

        return false;
    }

    private void setInitStep(Init_Step step) {
        this.initStep = step;
    }

    /**
     * Every step method follows this rule: it acts only when initStep equals its own state, then
     * sets the next state and enqueues the next command, returning false when called out of turn.
     * Here the chain moves on to a read of register 0x05.
     */
    public boolean stepModifyConn() {

        if (getInitStep() == Init_Step._05_MODIFY_CONN) {
            setInitStep(Init_Step._10_READ_SENSOR_MODE);

            sendReadReg((byte)0x05);
            return true;
        }

        return false;
    }

    /**
     * From _10 the chain moves to _20 and reads RAM address 0x00.
     */
    public boolean stepReadSensorMode() {

        if (getInitStep() == Init_Step._10_READ_SENSOR_MODE) {
            setInitStep(Init_Step._20_READ_MAC_LOW);

            sendReadRam((byte)0x00);
            return true;
        }

        return false;
    }

    /**
     * From _20 the chain moves to _30 and reads RAM address 0x26, the one address for which
     * sendReadRam puts 0x68 in byte 8.
     */
    public boolean stepReadMacLow() {

        if (getInitStep() == Init_Step._20_READ_MAC_LOW) {
            setInitStep(Init_Step._30_READ_MAC_HIGH);

            sendReadRam((byte) 0x26);
            return true;
        }

        return false;
    }

    public boolean stepReadMacHigh() {

        if (getInitStep() == Init_Step._30_READ_MAC_HIGH) {
            setInitStep(Init_Step._40_ERROR_LOG);

            // With offlineTime above zero the error log is requested and offlineTime is zeroed, so
            // the next connection skips it; otherwise stepErrorLog runs at once and the chain
            // reaches _50 without waiting for a reply.
            if (SensorState.offlineTime > 0) {
               sendReadErrorLog();

                SensorState.offlineTime = 0;
            }
            else {
                stepErrorLog();
            }

            return true;
        }

        return false;
    }

    public boolean stepErrorLog() {

        if (getInitStep() == Init_Step._40_ERROR_LOG) {
            setInitStep(Init_Step._50_SET_POWER_ON_TIME);

            // With offlineCount at 0 the power-on time is written to register 0x26 and init waits
            // for that reply; with any other count init finishes here without the write.
            if (getOfflineCount() == 0) {
                sendSetPowerOnTime();
            }
            else {
                finishInit();
            }

            return true;
        }

        return false;

    }

    /**
     * Idempotent: once at _100_FINISH further calls do nothing, so onInitFinished runs once per
     * connection.
     */
    public void finishInit() {
        if (initStep == Init_Step._100_FINISH) {
            return;
        }

        setInitStep(Init_Step._100_FINISH);
        onInitFinished();
    }

    private void onInitFinished() {
        ConnectTimer.markInitSuccess();

        // The service's state becomes CONNECTED at the end of the init chain, which is what
        // isConnected checks.
        bleService.setConnState(ConnState.CONNECTED);

        /* 广播发送连接状态 */
        Intent intent = new Intent("com.ixbetia.ble.ACTION_GATT_CONNECTED");
        // gattReceiver listens for this same action, so its connected branch (stop scan, save
        // history, onConnected) runs after this broadcast.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        /**
         * Poll the battery while the sensor mode is valid, otherwise
         * reopen the firmware update unless calibrating
         */
        if (SensorState.isModeValid()) {
            // Starts the 15-second battery loop; the handler case re-posts it each time.
            handler.sendEmptyMessageDelayed(msgReadBattery, 15000);
        }
        else if (SensorState.sensorMode == 1) {
            if (!SensorState.calibrating) {
                Intent updateIntent = new Intent(context, ReUpdateFirmwareActivity.class);
                // The application context is not an activity, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK.
                updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(updateIntent);
            }
        }
    }

    /**
     * Called from retryRunnable for a command that gave up during init. A timeout in one of the
     * listed states fails init and drops the GATT link; a timeout of the 0x88 command at _05 still
     * moves on to the next step. Either way the type is reported to the data listener as "0x" plus
     * its hex, with code 2.
     */
    public void handleCmdResult(CmdPacket cmdPacket) {
        if (cmdPacket == null)
            return;

        // an init step failed, disconnect
        if (initStep == Init_Step._10_READ_SENSOR_MODE && cmdPacket.addr == 5
                || initStep == Init_Step._20_READ_MAC_LOW && PairUtils.isDeviceIdle(cmdPacket)
                || initStep == Init_Step._30_READ_MAC_HIGH && PairUtils.isDeviceBusy(cmdPacket)
                || initStep == Init_Step._40_ERROR_LOG && cmdPacket.type == 11
                || initStep == Init_Step._50_SET_POWER_ON_TIME && cmdPacket.type == 2 && cmdPacket.addr == (byte) 0x26
                ) {

            // Each failing case pairs a state with the command that state waits on, e.g. at _10 a
            // command with addr 5 (the register 0x05 read) or at _50 a type-2 write to 0x26.
            ConnectTimer.markInitFail();

            // Only asks the service to drop the GATT link; the service binding stays in place.
            resumeService();
        }
        else if (initStep == Init_Step._05_MODIFY_CONN && cmdPacket.type == (byte) 0x88) {
            // A missing 0x88 reply does not stop the chain; it continues with the register 0x05
            // read.
            stepModifyConn();
        }

        BthManager.getInstance().getDataListener().onValue("0x" + BthUtils.bytesToHexString(new byte[]{cmdPacket.type}), 2);

    }

    /**
     * Only appends; retryRunnable's idle poll sends the command once it reaches the head.
     */
    public void enqueueCmd(CmdPacket blePacket) {
        cmdQueue.add(blePacket);
    }

    /**
     * Sends the head again without removing it, choosing the wait for the next check first.
     */
    private void resendHeadCmd() {

        if (cmdQueue.size() == 0) {
            return;
        }

        if (cmdQueue.peek().type == 36) {
            retryDelay = 4000;
        } else {
            retryDelay  = 2000;
        }

        sendCmd(cmdQueue.peek().data);
    }

    /**
     * cancel
     */
    public void clearCmdQueue() {

        // retryCount goes back to 0 so the next queued command starts in the first-send branch;
        // the handler is not touched, so a running retryRunnable keeps polling the empty queue
        // every 500 ms.
        retryCount = 0;
        cmdQueue.clear();
    }

    /**
     * 非同步连接
     * @param address
     */
    public void connectSensor(String address) {

        connectSensorDelayed(address,500);
    }

    /**
     * An empty address or disabled Bluetooth returns at once. Otherwise scanning stops and the
     * connect runs on the main thread after ms milliseconds (500 for connectSensor), where the
     * already-connected check happens.
     */
    public void connectSensorDelayed(String address, long ms) {
        Logger2.log(tag, "connSensor( , ) enter,,, address === " + address);

        if (TextUtils.isEmpty(address)) {
            return;
        }

        if (!isBluetoothEnabled()) {
            return;
        }

        BleScanManager.getInstance().stopScan();

        // obtainMessage ties the message to this handler; the address travels in obj.
        Message msg = handler.obtainMessage(msgConnect);
        msg.obj = address;
        handler.sendMessageDelayed(msg, ms);
    }

    /**
     * Stops scanning, unbinds the service if this class bound it and drops every pending handler
     * message and callback, including the retry loop and the battery poll.
     */
    public void disconnect() {

        BleScanManager.getInstance().stopScan();

        if (serviceBound) {
            context.unbindService(serviceConnection);
            bleService = null;
        }

        serviceBound = false;

        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Frames a command: bytes 0-1 are 0xAA 0x55, byte 2 is the command type and the last four
     * bytes a fixed marker, so a 16-byte command has its marker in bytes 12-15 and a 168-byte one
     * in 164-167. Null or any other length is left untouched, and the payload between header and
     * marker is left to the caller.
     */
    private void fillCmdHeader(byte[] cmd, byte cmdType) {
        if (cmd == null || !(cmd.length == 168 || cmd.length == 16)) {
            return;
        }

        cmd[0] = (byte) 0xAA;
        cmd[1] = (byte) 0x55;
        cmd[2] = cmdType;
        // "ZEPP" tail marker in the last four bytes
        int crc = cmd.length - 4;

        if (crc+3 < cmd.length) {
            cmd[crc++] = (byte) 'Z'; cmd[crc++] = (byte)'E'; cmd[crc++] = (byte)'P';
            cmd[crc] = (byte)'P';
        }
    }

    /**
     * Builds a type-4 RAM read: byte 4 holds the address and byte 8 is 0x68 for address 0x26 and
     * 0x98 for any other; bytes 5-7 and 9-11 stay zero.
     */
    public void sendReadRam(byte addr) {
        int pos;
        pos = 4;

        byte[] ramCfg = new byte[]{addr, 0x00, 0x00, 0x00, (byte)0x98, 0x00, 0x00, 0x00};
        if (addr == (byte) 0x26) {
            ramCfg[pos] = (byte)0x68;
        }
        else {
            ramCfg[pos] = (byte)0x98;
        }

        byte[] cmd = new byte[16];

        fillCmdHeader(cmd, (byte) 4);

        // ramCfg's eight bytes land in cmd[4..11], between the header and the marker.
        System.arraycopy(ramCfg, 0, cmd, 4, 8);

        Logger2.log(tag, "readRam() cmd ====  " + BthUtils.bytesToHex(cmd, " "));
        enqueueCmd(new CmdPacket(cmd));
    }

    /**
     * Register read with 0xFF as the parameter byte.
     */
    private void sendReadReg(byte addr) {
        sendReadRegAddr(addr, (byte)0xFF);

    }

   // 读前先检查是否发过，如果发过则不重复发。
    private void sendReadRegAddr(byte addr, byte para) {

        // Only the head is compared, so a read of the same address further back in the queue still
        // gets enqueued; sendBatteryRequest scans the whole queue itself.
        CmdPacket packet = peekCmd();
        if (packet != null && packet.addr == addr) {
            // send executing cmd
            Logger2.log(tag, "addr === " + addr + " is running");
            return;
        }

        // Type-1 layout: cmd[4] is the address, cmd[5] the parameter and cmd[6..11] zero.
        byte[] regCfg = new byte[]{addr, para, 0, 0, 0, 0, 0, 0};

        byte[] cmd = new byte[16];
        fillCmdHeader(cmd, (byte) 1);

        System.arraycopy(regCfg, 0, cmd, 4, 8);

        Logger2.log(tag, "read reg cmd === " + BthUtils.bytesToHex(cmd, " "));
        enqueueCmd(new CmdPacket(cmd));
    }

    /**
     * Writes a register: reg[0] is the address, reg[4..7] the value
     * @param addr
     * @param data
     */
    private void sendWriteReg(byte addr, byte[] data) {
        // Exactly four value bytes are required; anything else is logged and nothing is queued.
        if (data == null || data.length != 4) {
            Logger2.log(tag, "write reg date is error!!!");
            return;
        }

        byte[] cmd = new byte[16];
        fillCmdHeader(cmd, (byte) 2);
        // The value goes to reg[4..7], so it ends up in cmd[8..11] with the address in cmd[4].
        byte reg[] = new byte[]{addr, 0, 0, 0, 0, 0, 0, 0};
        System.arraycopy(data, 0, reg, 4, 4);
        System.arraycopy(reg, 0, cmd, 4, 8);

        Logger2.log(tag, "write reg cmd === " + BthUtils.bytesToHex(cmd, " "));
        enqueueCmd(new CmdPacket(cmd));
    }

    /**
     * The four bytes come from BthUtils.generatePowerOnTime and are written to register 0x26 as a
     * type-2 command; a timeout of this write at _50 fails init.
     */
    public void sendSetPowerOnTime() {
        Logger2.log(tag, "set power on time !!!");
        byte[] cmd = BthUtils.generatePowerOnTime();
        sendWriteReg((byte) 0x26, cmd);
    }

    /**
     * 发送24个参数
     * @param data
     */
    public void sendSensorReset(float[] data) {
        // Takes exactly 24 values; null or any other count sends nothing.
        if (data == null || data.length != 24) {
            return;
        }

        // Uses the 168-byte frame although the payload fills only bytes 4-107: byte 4 is 7, bytes
        // 8-11 hold the length 96 (24 × 4) and the values occupy bytes 12-107.
        byte[] cmd = new byte[168];
        fillCmdHeader(cmd, (byte) 5);
        /*
        00 默认写0x07
        01-03 保留
        04-07 写入区有效数据字节数
         */
        int pos = 4;
        cmd[pos++] = 7;
        pos += 3;

        byte[] lenBytes = BthUtils.intBitsToBytes(data.length * 4);
        cmd[pos++] = lenBytes[0];cmd[pos++] = lenBytes[1];cmd[pos++] = lenBytes[2];cmd[pos++] = lenBytes[3];

        for (int i=0; i<data.length; ++i) {
            byte[] buffer;

            // the first 18 values are floats, the rest integers
            if (i <= 17) {
                buffer = BthUtils.floatToBytes(data[i]);
            }
            else {
                // Values 18 to 23 are cast to int, dropping any fraction, e.g. 3.9f is sent as 3.
                buffer = BthUtils.intBitsToBytes((int)data[i]);
            }

            cmd[pos + 0] = buffer[0];
            cmd[pos + 1] = buffer[1];
            cmd[pos + 2] = buffer[2];
            cmd[pos + 3] = buffer[3];

            Logger2.log(tag, data[i] + " float,,, " + i +" ,,, writeSensorResetData bytes === " + BthUtils.bytesToHex(buffer, " "));

            pos += 4;
        }

        Logger2.log(tag, "writeSensorResetData,,,, cmd === " + BthUtils.bytesToHex(cmd, " "));
        // Written directly instead of queued, so this frame gets no retry and no response pairing,
        // and it can go out while a queued command is still in flight.
        sendCmd(cmd);
    }

    /**
     * A type-2 write to register 0x36 built inline: the mode byte sits in cmd[8] and cmd[9..11]
     * are zero, the same layout sendWriteReg gives for the bytes {data, 0, 0, 0}.
     */
    public void sendChangeMode(byte data) {
        byte[] cmd = new byte[16];
        fillCmdHeader(cmd, (byte) 2);
        byte reg[] = new byte[]{(byte) 0x36, 0, 0, 0, data, 0, 0, 0};
        System.arraycopy(reg, 0, cmd, 4, 8);

        Logger2.log(tag, "change sensor mode,,,, write reg cmd === " + BthUtils.bytesToHex(cmd, " "));
        enqueueCmd(new CmdPacket(cmd));
    }

    /**
     * Writes four zero bytes to register 0x51 through the usual queued write.
     */
    public void sendFactoryReset() {
        byte[] value = {0,0,0,0};
        sendWriteReg((byte) 0x51, value);
    }

    /**
     * Type 0x23 frame with fixed bytes 8-11 and nothing else in the payload.
     */
    public void sendSetDate() {

        byte[] cmd = new byte[16];
        fillCmdHeader(cmd, (byte) 0x23);
        cmd[8] = 0xb; cmd[9]=0x2; cmd[10] = 0xa; cmd[11] = 0x1;

        enqueueCmd(new CmdPacket(cmd));
    }

    public void sendMagicKey() {
        byte[] cmd = new byte[16];
        fillCmdHeader(cmd, (byte) 0x46);

        /**
         * 8   0xcd
         * 9   0xab
         * 10  0x34
         * 11  0x12
         * */

        cmd[8] = (byte)0xCD;
        cmd[9] = (byte)0xAB;
        cmd[10] = (byte)0x34;
        cmd[11] = (byte)0x12;

        enqueueCmd(new CmdPacket(cmd));
    }

    /**
     * The four CRC bytes are stored in reverse order (crcBytes[3] at cmd[4]) and the length is
     * reversed the same way after intToBytes; when no CRC is available DefaultValues.DEFAULT_BYTES
     * is used.
     */
    public void sendFirmwareLength() {
        byte[] cmd = new byte[16];
        /**
         * 4-7: crc of the firmware file, 8-11: firmware length
         * */
        fillCmdHeader(cmd, (byte) 0x21);

        byte[] crcBytes = FirmwareFileUtil.getLatestFirmwareCrc();
        if (null == crcBytes) {
            crcBytes = DefaultValues.DEFAULT_BYTES;
        }

        cmd[4] = crcBytes[3];
        cmd[5] = crcBytes[2];
        cmd[6] = crcBytes[1];
        cmd[7] = crcBytes[0];

        // size
        int len = getFirmwareLength();
        Logger2.log(tag,BthUtils.bytesToHex(new byte[] {cmd[7], cmd[6], cmd[5], cmd[4]}, " ")
                + " === crc of bin file,,, bin file length ==== " + len
                + ",,,, bin file path === " + FirmwareFileUtil.getLatestFirmwarePath());
        Logger2.log(tag, "default bin file's crc === " + BthUtils.bytesToHex(DefaultValues.DEFAULT_BYTES, " "));
        // A missing or empty file queues nothing and posts a 0x21 BthPacket instead, the same
        // event sendFirmwarePacket posts when it fails.
        if (len <= 0) {
            Logger2.log(tag, "sendFirmwareLength(),,, firmware length is error. length === " + firmwareLength);

            EventBus.getInstance().post(new BthPacket((byte) 0x21));
            return;
        }

        byte[] tmpBuffer = BthUtils.intToBytes(len);
        BthUtils.reverseBytes(tmpBuffer);
        System.arraycopy(tmpBuffer, 0, cmd, 8, 4);

        enqueueCmd(new CmdPacket(cmd));
    }

    /**
     * Cached size of the firmware file; 0 means not read yet, so a failed read is tried again on
     * the next call. clearFirmwareData resets it.
     */
    int firmwareLength;
    public int getFirmwareLength() {
        if (firmwareLength == 0) {
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(FirmwareFileUtil.getLatestFirmwarePath());
                // available() on the freshly opened stream is taken as the file size.
                firmwareLength = stream.available();
            } catch (Exception e) {
                e.printStackTrace();

                firmwareLength = 0;

                Logger2.log(tag, "bin file length exceptionnnn ");
            } finally {
                FileUtils3.closeQuietly(stream);
            }
        }

        return  firmwareLength;
    }

    /**
     * Zero-based index of the last 152-byte slice, e.g. 304 bytes gives 304/152 - 1 = 1 (two full
     * slices) and 305 bytes gives 305/152 = 2 (the third slice holds 1 byte). Cached like
     * firmwareLength and cleared by clearFirmwareData.
     */
    int maxPacketIndex;
    public int getMaxPacketIndex() {

        if (maxPacketIndex == 0) {
            if (getFirmwareLength() % 152 == 0) {
                maxPacketIndex = getFirmwareLength() / 152 - 1;
            } else {
                maxPacketIndex = getFirmwareLength() / 152;
            }
        }

       return maxPacketIndex;
    }

    /**
     * Removes every queued firmware slice (type 34). Matches are collected first because removing
     * from the LinkedList inside its for-each loop throws ConcurrentModificationException.
     */
    public void removeSpecialCmds() {

        List<CmdPacket> cols = new ArrayList<>();

        for(CmdPacket pkt : cmdQueue) {
            if (pkt.type == 34) {
                cols.add(pkt);
            }
        }

        for(CmdPacket pkt : cols) {
           cmdQueue.remove(pkt);
        }

        cols.clear();
    }

    /**
     * Whole firmware image, read once by sendFirmwarePacket and kept until clearFirmwareData.
     */
    byte[] firmwareData;
    /**
     * Must run before a different image is sent; otherwise the cached bytes, length and last index
     * of the previous file are reused.
     */
    public void clearFirmwareData() {firmwareData = null; firmwareLength = 0; maxPacketIndex = 0;}
    /**
     * Sends up to two 152-byte slices starting at pktIndex as one queued command, 168 bytes per
     * slice. Index and length each come from the last two bytes intToBytes returns, stored in
     * reverse order. A length or read failure posts a 0x21 BthPacket and queues nothing.
     */
    public void sendFirmwarePacket(int pktIndex) {
        if (pktIndex == 0) {
            // 0 is the first
            sendAttempts = 0;
        }

        // Counts calls since the last call for slice 0.
        sendAttempts++;
        firmwareLength = getFirmwareLength();

        if (firmwareLength <= 0) {
            Logger2.log(tag, "transferFirmwarePackage() firmware length is error. length === " + firmwareLength);

            EventBus.getInstance().post(new BthPacket((byte) 0x21));
            return;
        }

        int max = getMaxPacketIndex();

        if (firmwareData == null) {

            FileInputStream inputStream = null;
            try {
                // The buffer is sized from the cached length and filled by one read call; any
                // exception clears it and reports failure through the 0x21 event.
                firmwareData = new byte[firmwareLength];
                inputStream = new FileInputStream(FirmwareFileUtil.getLatestFirmwarePath());
                inputStream.read(firmwareData, 0, firmwareLength);
            } catch (Exception e) {
                e.printStackTrace();
                firmwareData = null;

                EventBus.getInstance().post(new BthPacket((byte) 0x21));
                return;
            }
            finally {
                FileUtils3.closeQuietly(inputStream);
            }
        }

        Logger2.log(tag, sendAttempts + " === send cnt,,, " + firmwareLength + " === firmwareupdate len,,,,, pktIndex ==== " + pktIndex + ",,, maxIndex ==== " + maxPacketIndex);

        int pktCnt;
        // Worked example with max = 5: pktIndex 3 or 4 gives 2 slices and pktIndex 5 gives 5 - 5 +
        // 1 = 1, so a call for the final index sends only that slice.
        if (max - pktIndex < 2) {
            pktCnt = max - pktIndex +1;
        }
        else {
            pktCnt = 2;
        }

        byte[] cmds = new byte[pktCnt * 168];
        Logger2.log(tag, "firmwareupdate packge cnt ==== " + pktCnt);

        // One 168-byte frame reused for each slice of this call; fillCmdHeader rewrites its header
        // and marker every time.
        byte[] oneNetSegment = new byte[168];

        /*
            04-05 slice index
            06-07 slice len
            11 sum of the data bytes
            12-163 data
         */
        int pktLen;
        int pos;
        for (int i=0; i<pktCnt; ++i) {

            fillCmdHeader(oneNetSegment, (byte) 34);

            /**
             * slice index
             */
            byte[] indexBytes = BthUtils.intToBytes(pktIndex);
            oneNetSegment[4] = indexBytes[3];
            oneNetSegment[5] = indexBytes[2];

            Logger2.log(tag, pktIndex + " === pktIndex,,, firmwareupdate ,,,, "+ BthUtils.bytesToHex(indexBytes, " "));

            /*
            06-07 slice len
             */
           if (pktIndex == maxPacketIndex && (firmwareLength % 152 !=0)) {
                // Only the last slice can be short: a 305-byte file gives slice 2 a length of 305
                // % 152 = 1 and every other slice 152.
                pktLen = firmwareLength % 152;
            } else {
                pktLen = 152;
            }

            byte[] buffer = BthUtils.intToBytes(pktLen);
            oneNetSegment[6] = buffer[3];
            oneNetSegment[7] = buffer[2];

            pos = 12;

            // The sum is kept in a byte and wraps modulo 256, e.g. data 0x80 and 0x90 add up to
            // 0x110 and byte 11 gets 0x10.
            byte verify = 0;
            for (int j=0; j<pktLen; ++j) {
                oneNetSegment[pos + j] = firmwareData[pktIndex * 152 + j];
                verify += oneNetSegment[pos + j];
            }

            oneNetSegment[11] = verify;

            // Slice i occupies cmds[i*168 .. i*168+167], so two slices make a 336-byte command.
            System.arraycopy(oneNetSegment, 0, cmds, i * 168, 168);
            pktIndex++;
        }

        // Both slices travel as one queue entry, so one paired reply or one timeout releases them
        // together.
        enqueueCmd(new CmdPacket(cmds));
    }

    /**
     * Number of sendFirmwarePacket calls since slice 0, shown in its log line.
     */
    int sendAttempts;
    /**
     * Type-36 frame with fixed bytes 8-11; while it is the head, resendHeadCmd waits 4000 ms
     * between sends instead of 2000.
     */
    public void sendConfig36() {
        byte[] buffer = new byte[16];
        fillCmdHeader(buffer, (byte) 36);
        buffer[8] = 8;buffer[9] = 11;buffer[10] = 7;buffer[11] = 10;

        enqueueCmd(new CmdPacket(buffer));
    }

    /**
     * First command of the init chain (type 0x88) with 10 in bytes 4 and 6; its timeout does not
     * fail init but moves the chain on through stepModifyConn.
     */
    public void sendModifyConn() {
        byte[] buffer = new byte[16];
        fillCmdHeader(buffer, (byte) 0x88);
        buffer[4]=10;buffer[6]=10;

        enqueueCmd(new CmdPacket(buffer));
    }

    /**
     * Type-11 frame with an empty payload, queued by stepReadMacHigh only when
     * SensorState.offlineTime is above zero; a timeout of it at _40 fails init.
     */
    public void sendReadErrorLog() {
        byte[] buffer = new byte[16];
        fillCmdHeader(buffer, (byte) 11);
        enqueueCmd(new CmdPacket(buffer));
    }

    /***
     * Reads the battery register; skipped while calibrating, in offline mode,
     * when not connected or when such a read is already queued
     */
    public void sendBatteryRequest() {

        if(SensorState.calibrating) {
            return;
        }

        if(SensorState.offlineMode) {
            return;
        }


        if (!BthManager.getInstance().isConnectedReady()) {
            return;
        }

        boolean sendReq = true;
        // Scans the whole queue, not just the head, so the 15-second poll does not add a second
        // read of register 0x28 behind a slow command.
        for (CmdPacket pkt : cmdQueue) {
            if (pkt.type == 1 && pkt.addr == (byte) 0x28) {
                sendReq = false;
                break;
            }
        }

        Logger2.log(tag, "read battry voltage, need send ??? send ==== " + sendReq);
        if (sendReq) {
            sendReadReg((byte) 0x28);
        }
    }

    /**
     * Type-0x85 frame with the name bytes copied in from byte 4; a null name sends nothing.
     */
    public void sendRename(byte[] nameBytes) {

        if (nameBytes == null) {
            return;
        }

        byte[] cmd = new byte[16];
        // name-new tag
        fillCmdHeader(cmd, (byte) 0x85);

        System.arraycopy(nameBytes, 0, cmd, 4, nameBytes.length);

        Logger2.log(tag, "renameSensor === " + BthUtils.bytesToHex(cmd, " "));

        enqueueCmd(new CmdPacket(cmd));
    }

    /**
     * Type-7 frame with 0x10 in byte 8.
     */
    public void sendStartCalibration() {
        byte buffer[] = new byte[16];
        fillCmdHeader(buffer, (byte) 7);
        byte data[] = new byte[]{0x10};
        System.arraycopy(data, 0, buffer, 8, data.length);

        Logger2.logFormat(tag, "start cali === " + BthUtils.bytesToHex(buffer, " "));
        enqueueCmd(new CmdPacket(buffer));
    }

    public FlashContent getFlashContent() {
        return flashContent;
    }

    /**
     * Stores the choice for getFlashContent and queues the matching flash read right away.
     */
    public void setFlashContent(FlashContent flashContent) {
        this.flashContent = flashContent;

        sendReadFlashOffline(flashContent);
    }

    public void sendReadFlashOffline(FlashContent flashContent) {
        byte[] data = new byte[16];
        fillCmdHeader(data, (byte) 3);
        // flashContent.value goes into bytes 8-11 in the order intBitsToBytes returns;
        // flashContent must not be null here.
        byte[] buffer = BthUtils.intBitsToBytes(flashContent.value);
        System.arraycopy(buffer, 0, data, 8, buffer.length);

        Logger2.logFormat(tag, "read flash offlinedata === " + BthUtils.bytesToHex(data, " "));
        enqueueCmd(new CmdPacket(data));
    }

    /**
     * Sum of the three offline counters; each is zero right after resetState.
     */
    public int getConnectTotal() {
        int cnt = getTrackingTotal();
        cnt += getOfflineCount();

        cnt += getOtherOfflineCount();

        return cnt;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public int getOtherOfflineCount() {
        return otherOfflineCount;
    }

    public void   setOfflineCount(int cnt) {
        offlineCount = cnt;
    }

    public int getTrackingTotal() {
        return trackingTotal;
    }

    public void setSwing3dProgress(int cnt) {
        swing3dProgress= cnt;
    }

    /**
     * Advances the offline swing progress. When the count reaches the total in offlineCount, it pops the head
     * command and reports 100%. offlineCount must be positive before the count reaches it, or the division
     * throws.
     */
    public void updateSwing3dProgress() {
        swing3dProgress++;

        int percent = 100;
        // Worked example with offlineCount 4: calls one to three report 25, 50 and 75, and the
        // fourth pops the head command and reports 100, letting the next queued command go out.
        if (swing3dProgress >= offlineCount) {
            popCmd();
        }
        else {
            percent = swing3dProgress * 100 / offlineCount;
        }

        Logger2.logFormat(tag, "offlinedata [updateOfflineSwing3DProgress] progress = %d / %d = %d", swing3dProgress, offlineCount, percent);

        EventBus.getInstance().post(new BleOfflineDataEvent(BleOfflineDataEvent.OFFLINE_EVENT_MESSAGE.OFFLINE_EVENT_UPDATE_PROGRESS, FlashContent.SWING_3D, percent));
    }

    /**
     * The same as the swing progress, for tracking records: trackingProgress counts toward trackingTotal.
     */
    public void updateTrackingProgress() {
        trackingProgress++;

        int percent = 100;
        // The division runs only when trackingTotal exceeds trackingProgress, which is at least 1
        // here, so a total of 0 pops and reports 100 on the first call without dividing.
        if (trackingProgress >= trackingTotal) {
            popCmd();
        }
        else {
            percent = trackingProgress * 100 / trackingTotal;
        }

        Logger2.logFormat(tag, "offlinedata [updateTrackingProgress] progress = %d / %d = %d", trackingProgress, trackingTotal, percent);

        EventBus.getInstance().post(new BleOfflineDataEvent(BleOfflineDataEvent.OFFLINE_EVENT_MESSAGE.OFFLINE_EVENT_UPDATE_PROGRESS, FlashContent.FLASH_CONTENT_TRACKING, percent));
    }


    /**
     * Returns the controller to its pre-connect state; called on the disconnect and error
     * broadcasts, not by disconnect().
     */
    private void resetState() {

        // Unregistered first so no further GATT broadcast acts on half-reset state.
        unregisterGattReceiver();

        SensorState.resetState();
        dataHandler.reset();

        if (bleService != null) {
            bleService.setConnState(ConnState.DISCONNECTED);
        }

        // Back to _00_START so the next services-discovered broadcast starts a fresh init chain.
        initStep = Init_Step._00_START;

        sensorAddress = null;

        clearCmdQueue();

        handler.removeCallbacks(retryRunnable);

        handler.removeMessages(msgConnect);
        handler.removeMessages(msgReadBattery);
        // Covers what the two removeMessages calls remove and also every posted Runnable, so the
        // retry loop and the battery poll both stop.
        handler.removeCallbacksAndMessages(null);

        offlineCount = 0;
        trackingTotal = 0;
        otherOfflineCount = 0;
        swing3dProgress = 0;
        trackingProgress = 0;
        m = 0;

    }

    // 连接断开触发此回调
    private void onDisconnected() {

        Logger2.log(tag, "onDisConnected()...");
        // BthManager is told before resetState, because resetState sets sensorAddress to null.
        BthManager.getInstance().onDisconnected(sensorAddress);

        resetState();
    }

    /**
     * Collects device information through dataHandler, then tells BthManager which address is
     * connected.
     */
    private void onConnected() {
        dataHandler.collectHighDeviceInfo();

        BthManager.getInstance().onConnected(sensorAddress);

    }

    /**
     * Starts the command pipeline for a fresh link: old commands and callbacks are dropped, then
     * retryRunnable begins polling and sends the init commands queued right after.
     */
    private void onServicesDiscovered() {
        clearCmdQueue();
        handler.removeCallbacksAndMessages(null);
        handler.post(retryRunnable);
    }

    /**
     * Unregistering a receiver that is not registered does nothing; any exception is only logged.
     */
    private void unregisterGattReceiver() {
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(gattReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unregistering first keeps exactly one registration, since this runs both from the connect
     * message and from onServiceConnected; a second registration would make LocalBroadcastManager
     * deliver each broadcast twice.
     */
    private void registerGattReceiver() {
        unregisterGattReceiver();
        // BleService sends these through the local broadcast manager, so no other app can send
        // or receive them on any Android version.
        LocalBroadcastManager.getInstance(context).registerReceiver(gattReceiver, createGattFilter());
    }

    /**
     * True only with a bound service whose state is CONNECTED, which onInitFinished sets.
     */
    public boolean isConnected() {
        return (bleService != null)
            && (bleService.getConnState() == ConnState.CONNECTED);
    }

    // 只有连接成功才返回
    public String getConnectedAddress() {
        // Null while connecting or disconnected, so callers can compare it with equals against
        // their own address.
        return isConnected() ? sensorAddress : null;
    }

    /**
     * Returns sensorAddress only while the service reports CONNECTING; the connect message uses it
     * to ignore repeat requests.
     */
    public String getConnectingAddress() {
        if (bleService == null) {
            return null;
        }
        if (ConnState.CONNECTING == bleService.getConnState()) {
            return sensorAddress;
        }

        return null;
    }

    /**
     * A null address is never reported as connected.
     */
    public boolean isConnectedTo(String address) {
        return (address != null) && address.equals(getConnectedAddress());
    }

    /**
     * A missing service counts as DISCONNECTED instead of null.
     */
    public ConnState getConnState() {
        return (bleService == null) ? ConnState.DISCONNECTED : bleService.getConnState();
    }


    /**
     * LocalBroadcastManager delivers these actions on the main thread, the same thread as the
     * handler, so these callbacks run one at a time with retryRunnable.
     */
    private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Logger2.log(tag, "broadcast receiver action name ===== " + action);

            // Connected: scanning stops, the address is saved with its scanned name and the
            // current time, then onConnected runs.
            if ("com.ixbetia.ble.ACTION_GATT_CONNECTED".equals(action)) {
                // 连接成功时，停止扫描
                BleScanManager.getInstance().stopScan();
                // 连接成功，保存历史连接传感器记录
                ConnHistoryManager.getInstance().saveHistory(sensorAddress
                        , BleScanManager.getInstance().getDeviceName(sensorAddress)
                        , System.currentTimeMillis());

                onConnected();
            } else if ("com.ixbetia.ble.ACTION_GATT_DISCONNECTED".equals(action)) {
                onDisconnected();
            } else if ("com.ixbetia.ble.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // Services found: the connect timer is closed and the init timer opened around a
                // fresh pipeline; initStep is forced to _00_START so startInitSequence runs even
                // if an earlier chain stopped midway.
                ConnectTimer.markConnectSuccess();

                onServicesDiscovered();

                ConnectTimer.markInitStart();
                setInitStep(Init_Step._00_START);
                startInitSequence();
            } else if ("com.ixbetia.ble.ACTION_DATA_AVAILABLE".equals(action)) {
                // The raw bytes go to dataHandler for parsing.
                byte[] data = intent.getByteArrayExtra("com.ixbetia.ble.EXTRA_DATA");

                dataHandler.preProcessData(data);
            } else if ("com.ixbetia.ble.ACTION_GATT_ERROR".equals(action)) {
                // Error path: listeners get progress code 2, a ConnectionInfo with a null address
                // and ERROR state is posted, and the state is reset.
                BthManager.getInstance().getDataListener().onProgress(2);

                ConnectTimer.markConnectFail();

                // 断开连接
                ConnectionInfo connectionInfo = new ConnectionInfo(null, ConnState.ERROR);
                EventBus.getInstance().post(connectionInfo);
                resetState();
            }

        }
    };

    /**
     * The five action strings must match the ones checked in gattReceiver.
     */
    private static IntentFilter createGattFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixbetia.ble.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.ixbetia.ble.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.ixbetia.ble.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.ixbetia.ble.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.ixbetia.ble.ACTION_GATT_ERROR");
        return intentFilter;
    }

    /**
     * Asks the service to drop the GATT link; unlike disconnect(), the binding stays in place.
     */
    public void resumeService() {
        if (bleService != null) {
            bleService.disconnect();
        }
    }

    /**
     * Writes straight to the service with no queueing; used by resendHeadCmd and sendSensorReset,
     * and needs bleService to be set.
     */
    private void sendCmd(byte[] data) {
        if (data == null) {
            return;
        }

        Logger2.log(tag, "cmdtime sendCmd( ) time ===== " + System.currentTimeMillis() + " cmd type === " + BthUtils.bytesToHexString(new byte[]{data[2]}));

        bleService.writeData(data);
    }

    /**
     * The session created by initDatabase when the controller was built.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Delegates to dataHandler, which holds the collected device information.
     */
    public SensorDeviceInfoRequest getSensorDeviceInfo() {
        return dataHandler.getSensorRequest();
    }

}
