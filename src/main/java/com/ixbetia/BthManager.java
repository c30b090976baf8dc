/*
 * Routes sensor operations to one of two transports, a classic Bluetooth link (ClassicConnection)
 * or a BLE link (BleController), chosen by the connType field. connect and onConnected set
 * connType from BthUtils.isSensorAddress, and disconnect and onDisconnected set it back to NONE.
 * Nearly every other method branches on connType and returns 0, null, false or a fixed default
 * when it is NONE. init supplies the sport listeners and data sink, and setCallback supplies the
 * BthCallback that onConnected, onDisconnected and notifyReady invoke. Connection changes are also
 * posted as ConnectionInfo events through EventDispatcher.
 */
package com.ixbetia;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import com.ixbetia.ble.BleController;
import com.ixbetia.ble.ConnState;
import com.ixbetia.z3a.common.util.SportType;

import unnamed.AddressCache;
import unnamed.BleScanManager;
import unnamed.BthUtils;
import unnamed.ClassicConnection;
import unnamed.ConnHistoryManager;
import unnamed.ConnectedSensorPrefs;
import unnamed.ConnectionInfo;
import unnamed.DataListener;
import unnamed.DataSink;
import unnamed.EventDispatcher;
import unnamed.Logger;
import unnamed.SensorCalib;
import unnamed.SensorIconHelper;
import unnamed.SensorState;
import unnamed.SportStateListener;
import unnamed.StatusListener;

public class BthManager
{
  private static BthManager instance;
  private SportStateListener dataCallback;
  private StatusListener dataListener;
  private DataListener sportCallback;
  private DataSink dataSink;
  private String tag = BthManager.class.getSimpleName();
  /**
   * Decides which transport the routed calls use; it stays NONE until connect or onConnected and
   * returns to NONE on disconnect or onDisconnected.
   */
  private BthType connType = BthType.NONE;
  private SportType sportType = SportType.NONE;
  private BthCallback eventCallback;
  
  /**
   * Lazily creates the single shared instance; several methods here also reach this object and its
   * callbacks through it.
   */
  public static BthManager getInstance()
  {
    if (instance == null) {
      instance = new BthManager();
    }
    return instance;
  }
  
  /**
   * The event callback is not set here. setCallback must be called before onConnected,
   * onDisconnected or notifyReady, or those will throw on a null callback.
   */
  public void init(SportType sportType, DataSink dataSink, DataListener sportCallback, SportStateListener dataCallback)
  {
    this.sportType = sportType;
    this.dataSink = dataSink;
    this.sportCallback = sportCallback;
    this.dataCallback = dataCallback;
  }
  
  public BthType getConnType()
  {
    return connType;
  }
  
  /**
   * Stops scanning, then tears down both transports. disconnect routes by connType and resets it
   * to NONE, and the two calls after it do not depend on connType, so both links are shut
   * whichever one was active.
   */
  public void release()
  {
    BleScanManager.getInstance().stopScan();
    getInstance().disconnect();
    BleController.getInstance().disconnect();
    ClassicConnection.getInstance().close();
  }
  
  public void connect(String address)
  {
    Logger.info(this.tag, "connect() address === " + address);
    // A null or empty address returns before any CONNECTING event is posted and leaves connType
    // unchanged.
    if (TextUtils.isEmpty(address)) {
      return;
    }
    // Listeners hear CONNECTING before the scan stops and before the transport is chosen.
    EventDispatcher.getInstance().post(new ConnectionInfo(address, ConnState.CONNECTING));
    BleScanManager.getInstance().stopScan();
    boolean isSensor = BthUtils.isSensorAddress(address);
    Logger.debug(this.tag, "BaseBleLog nextZepp1Address= " + isSensor);
    if (isSensor)
    {
      this.connType = BthType.CLASSIC;
      // The cached classic address is what getDeviceVersion later uses to look up a classic
      // device's version in AddressCache.
      AddressCache.getInstance().saveAddress(address);
      ClassicConnection.getInstance().connect(address);
      return;
    }
    this.connType = BthType.BLE;
    BleController.getInstance().connectSensor(address);
  }
  
  public void disconnect()
  {
    Logger.info(this, "disConnect", "testdev");
    if (this.connType == BthType.CLASSIC) {
      ClassicConnection.getInstance().disconnect();
    } else if (this.connType == BthType.BLE) {
      BleController.getInstance().resumeService();
    }
    // Cleared after the transport call, so from here routed calls return their defaults until the
    // next connect or onConnected.
    this.connType = BthType.NONE;
  }
  
  public SportType getSportType()
  {
    return this.sportType;
  }
  
  public void sendCommand(byte command)
  {
    // inSync is set before routing, even when no transport is active; onConnected sets it back to
    // false.
    SensorState.inSync = true;
    if (this.connType == BthType.CLASSIC)
    {
      ClassicConnection.getInstance().sendCommand(command);
      return;
    }
    if (this.connType == BthType.BLE)
    {
      BleController.getInstance().sendChangeMode(command);
      return;
    }
  }
  
  public int getOfflineDataCount()
  {
    if (this.connType == BthType.CLASSIC) {
      return ClassicConnection.getInstance().getSwingCount();
    }
    if (this.connType == BthType.BLE) {
      return BleController.getInstance().getConnectTotal();
    }
    return 0;
  }
  
  public void startSession()
  {
    if (this.connType == BthType.CLASSIC)
    {
      ClassicConnection.getInstance().ensureConnection(true);
      ClassicConnection.getInstance().start();
      return;
    }
    if (this.connType == BthType.BLE)
    {
      BleController.getInstance().sendFactoryReset();
      return;
    }
  }
  
  public boolean isConnectedReady()
  {
    if (this.connType == BthType.CLASSIC) {
      return ClassicConnection.getInstance().isConnected();
    }
    if (this.connType == BthType.BLE) {
      return BleController.getInstance().isConnected();
    }
    return false;
  }
  
  public boolean isConnectedTo(String address)
  {
    // A null address never matches, and with connType NONE getConnectedAddress returns null, so
    // nothing matches while disconnected.
    return (address != null) && (address.equals(getConnectedAddress()));
  }
  
  public ConnState getConnState()
  {
    if (this.connType == BthType.CLASSIC) {
      return ClassicConnection.getInstance().getConnState();
    }
    if (this.connType == BthType.BLE) {
      return BleController.getInstance().getConnState();
    }
    return ConnState.DISCONNECTED;
  }
  
  /**
   * connType is derived again from the address, since a connection can complete without connect
   * having set it.
   */
  public void onConnected(String address)
  {
    Logger.info(this.tag, "onConnected() === " + address);
    if (BthUtils.isSensorAddress(address)) {
      this.connType = BthType.CLASSIC;
    } else {
      this.connType = BthType.BLE;
    }
    SensorIconHelper.getInstance().resetBthType();
    SensorState.inSync = false;
    BleScanManager.getInstance().stopScan();
    // The version comes from BleScanManager's record for this address even for a classic device;
    // the timestamp is milliseconds since the epoch.
    ConnHistoryManager.getInstance().saveHistory(address, BleScanManager.getInstance().getVersion(address), System.currentTimeMillis());
    EventDispatcher.getInstance().post(new ConnectionInfo(address, ConnState.CONNECTED));
    getInstance().getCallback().onReady();
    // Saved only after onReady returns, so an exception thrown from the callback leaves the flag
    // unset.
    ConnectedSensorPrefs.getInstance().saveConnectedSensorFlag(true);
  }
  
  public void onDisconnected(String address)
  {
    Logger.info(this.tag, "onDisconnected() address === " + address);
    SensorIconHelper.getInstance().resetBthType();
    // connType is cleared before the DISCONNECTED event and onClosed, so any code they run sees no
    // active transport and routed calls return defaults.
    this.connType = BthType.NONE;
    EventDispatcher.getInstance().post(new ConnectionInfo(address, ConnState.DISCONNECTED));
    getInstance().getCallback().onClosed();
    SensorCalib.getInstance().resetCalib();
    // Pending data in the data sink is flushed only when one was supplied to init.
    if (this.dataSink != null) {
      this.dataSink.flushData();
    }
  }
  
  public String getConnectedAddress()
  {
    if (this.connType == BthType.CLASSIC) {
      return ClassicConnection.getInstance().getConnectedAddress();
    }
    if (this.connType == BthType.BLE) {
      return BleController.getInstance().getConnectedAddress();
    }
    return null;
  }
  
  public String getDeviceName()
  {
    if (this.connType == BthType.CLASSIC) {
      return ClassicConnection.getInstance().getDeviceName();
    }
    if (this.connType == BthType.BLE) {
      // For BLE this reports what BleController.getConnectingAddress returns rather than a
      // separate name lookup.
      return BleController.getInstance().getConnectingAddress();
    }
    return null;
  }
  
  public String getDeviceVersion()
  {
    // The address is null when nothing is connected. Classic addresses read their version from
    // AddressCache, which connect filled, and all others read it from BleScanManager.
    String address = getConnectedAddress();
    if (BthUtils.isSensorAddress(address)) {
      return AddressCache.getInstance().getDeviceVersion(address);
    }
    return BleScanManager.getInstance().getVersion(address);
  }
  
  public boolean isBle()
  {
    return this.connType == BthType.BLE;
  }
  
  public int getBatteryLevel()
  {
    if (this.connType == BthType.CLASSIC) {
      return ClassicConnection.getInstance().getBatteryLevel();
    }
    if (this.connType == BthType.BLE) {
      // On BLE, the battery level and the mode come from static SensorState fields rather than
      // from the controller.
      return SensorState.batteryLevel;
    }
    return 0;
  }
  
  public byte getMode()
  {
    if (this.connType == BthType.CLASSIC) {
      return ClassicConnection.getInstance().getMode();
    }
    if (this.connType == BthType.BLE) {
      return SensorState.defaultMode;
    }
    return 16;
  }
  
  public boolean isReady()
  {
    // A live link is required first. After that, classic asks the connection itself, and BLE
    // requires the controller's init sequence to have reached _100_FINISH.
    if (!isConnectedReady()) {
      return false;
    }
    if (this.connType == BthType.CLASSIC) {
      return ClassicConnection.getInstance().isReady();
    }
    if (this.connType == BthType.BLE) {
      return BleController.getInstance().getInitStep() == BleController.Init_Step._100_FINISH;
    }
    return false;
  }
  
  public boolean isActive()
  {
    if (!isConnectedReady()) {
      return false;
    }
    if (this.connType == BthType.CLASSIC) {
      // Both transports use the same SensorState.isModeValid check, but only once isConnectedReady
      // holds.
      return SensorState.isModeValid();
    }
    if (this.connType == BthType.BLE) {
      return SensorState.isModeValid();
    }
    return false;
  }
  
  public void sendData(byte[] data)
  {
    // Only BLE sends this payload; on classic or NONE the data is dropped.
    if (this.connType == BthType.BLE) {
      BleController.getInstance().sendRename(data);
    }
  }
  
  public void reset()
  {
    // onStart on the sport listener runs first for every connType, so init must have supplied a
    // non-null listener. Classic then sends mode byte 0.
    getInstance().getSportCallback().onStart();
    if (this.connType == BthType.CLASSIC)
    {
      ClassicConnection.getInstance().sendMode((byte)0);
      return;
    }
    if (this.connType == BthType.BLE)
    {
      BleController.getInstance().sendStartCalibration();
      return;
    }
  }
  
  public void pause()
  {
    if (this.connType == BthType.CLASSIC)
    {
      // Classic mode bytes are 0 for reset, 1 for pause, 2 for resume and 3 for stop. BLE sends
      // the same sendStartCalibration for reset, pause, resume, stop and calibrate.
      ClassicConnection.getInstance().sendMode((byte)1);
      return;
    }
    if (this.connType == BthType.BLE)
    {
      BleController.getInstance().sendStartCalibration();
      return;
    }
  }
  
  public void resume()
  {
    if (this.connType == BthType.CLASSIC)
    {
      ClassicConnection.getInstance().sendMode((byte)2);
      return;
    }
    if (this.connType == BthType.BLE)
    {
      BleController.getInstance().sendStartCalibration();
      return;
    }
  }
  
  public void stop()
  {
    if (this.connType == BthType.CLASSIC)
    {
      ClassicConnection.getInstance().sendMode((byte)3);
      return;
    }
    if (this.connType == BthType.BLE)
    {
      BleController.getInstance().sendStartCalibration();
      return;
    }
  }
  
  public int getFlashCount()
  {
    if (this.connType == BthType.CLASSIC) {
      return ClassicConnection.getInstance().getFlashCount();
    }
    if (this.connType == BthType.BLE) {
      return BleController.getInstance().getOfflineCount();
    }
    return 0;
  }
  
  public void sendFlash(FlashContent content)
  {
    if (this.connType == BthType.CLASSIC)
    {
      ClassicConnection.getInstance().sendFlash(content);
      return;
    }
    if (this.connType == BthType.BLE)
    {
      BleController.getInstance().setFlashContent(content);
      return;
    }
  }
  
  public void clearData()
  {
    if (this.connType == BthType.CLASSIC)
    {
      ClassicConnection.getInstance().clearData();
      return;
    }
    if (this.connType == BthType.BLE)
    {
      // For BLE, clearing sets the controller's offline count and swing 3D progress to zero.
      BleController.getInstance().setOfflineCount(0);
      BleController.getInstance().setSwing3dProgress(0);
      return;
    }
  }
  
  public void sync()
  {
    if (this.connType == BthType.CLASSIC)
    {
      ClassicConnection.getInstance().sync();
      return;
    }
    if (this.connType == BthType.BLE)
    {
      BleController.getInstance().updateSwing3dProgress();
      return;
    }
  }
  
  public FlashContent getFlashContent()
  {
    if (this.connType == BthType.CLASSIC) {
      return ClassicConnection.getInstance().getFlashContent();
    }
    if (this.connType == BthType.BLE) {
      return BleController.getInstance().getFlashContent();
    }
    return FlashContent.NONE;
  }
  
  public void calibrate()
  {
    if (this.connType == BthType.CLASSIC)
    {
      ClassicConnection.getInstance().calibrate();
      return;
    }
    if (this.connType == BthType.BLE)
    {
      BleController.getInstance().sendStartCalibration();
      return;
    }
  }
  
  public boolean isBluetoothEnabled()
  {
    return BluetoothAdapter.getDefaultAdapter().isEnabled();
  }
  
  public void sendSensorData(float[] values)
  {
    if (this.connType == BthType.CLASSIC)
    {
      ClassicConnection.getInstance().sendSensorData(values);
      return;
    }
    if (this.connType == BthType.BLE)
    {
      BleController.getInstance().sendSensorReset(values);
      return;
    }
  }
  
  public void resetMode()
  {
    // Classic returns without action; only BLE sends a request here.
    if (this.connType == BthType.CLASSIC) {
      return;
    }
    if (this.connType == BthType.BLE) {
      BleController.getInstance().sendReadRam((byte)0);
    }
  }
  
  public DataSink getDataSink()
  {
    return this.dataSink;
  }
  
  public DataListener getSportCallback()
  {
    return this.sportCallback;
  }
  
  public SportStateListener getDataCallback()
  {
    return this.dataCallback;
  }
  
  public StatusListener getDataListener()
  {
    return this.dataListener;
  }
  
  public void setDataListener(StatusListener listener)
  {
    this.dataListener = listener;
  }
  
  public BthCallback getCallback()
  {
    return this.eventCallback;
  }
  
  public void setCallback(BthCallback callback)
  {
    this.eventCallback = callback;
  }
  
  public void cancelTask()
  {
    BleScanManager.getInstance().stopScanTask();
  }
  
  public void notifyReady()
  {
    getInstance().getCallback().onStop();
  }
  
  /**
   * NONE means no transport is active. connect and onConnected pick CLASSIC for addresses
   * BthUtils.isSensorAddress accepts and BLE otherwise.
   */
  public static enum BthType
  {
    NONE,  CLASSIC,  BLE;
  }
  
  /**
   * Within this class, only onReady, onClosed and onStop are invoked, from onConnected,
   * onDisconnected and notifyReady respectively.
   */
  public static abstract interface BthCallback
  {
    public abstract String getAddress();
    
    public abstract String getPayload();
    
    public abstract Long getTimestamp();
    
    public abstract void onClosed();
    
    public abstract void onError();
    
    public abstract void onInit(Context context);
    
    public abstract void onReady();
    
    public abstract void onResult(int code, String first, String second);
    
    public abstract void onStart();
    
    public abstract void onStop();
    
    public abstract void onSwitch(BthManager.BthType type);
    
    public abstract void onTypeChanged(BthManager.BthType type);
    
    public abstract void onValue(String key, Long value);
    
    public abstract boolean isActive();
    
    public abstract boolean ensureProfileComplete();
  }
}
