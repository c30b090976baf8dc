/*
 * Holds one GATT connection to a BLE sensor and reports progress through local broadcasts.
 * initialize must succeed before connect, which closes any earlier GATT, resets the write permit
 * and calls connectGatt with gattCallback. Once connected, the callback starts service discovery,
 * finds the write characteristic and queues the descriptors of notifying characteristics. It then
 * enables them one by one through onDescriptorWrite before broadcasting
 * ACTION_GATT_SERVICES_DISCOVERED. writeData splits a command into chunks and waits on
 * writeSemaphore, so each chunk is written only after onCharacteristicWrite for the previous one.
 * Notified or read values arrive as ACTION_DATA_AVAILABLE with the bytes in EXTRA_DATA.
 */
package com.ixbetia.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixbetia.BthManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import unnamed.BleScanManager;
import unnamed.BthUtils;
import unnamed.ByteBuf;
import unnamed.Logger;

/**
 * This is a bound service that owns one GATT connection. It reports its progress through broadcast
 * intents with com.ixbetia.ble action strings.
 */
public class BleService
  extends Service
{
  /**
   * Set by initialize; connect refuses to run while it is null.
   */
  private BluetoothAdapter bluetoothAdapter;
  /**
   * Current GATT handle, which close sets to null. writeData, disconnect and close copy it into a
   * local before use.
   */
  private BluetoothGatt bluetoothGatt;
  private BluetoothManager bluetoothManager;
  /**
   * Null until the first setConnState. connect sets CONNECTING, disconnect sets DISCONNECTED, and
   * the failure paths set ERROR.
   */
  private ConnState connState;
  private String deviceAddress;
  private final IBinder binder;
  private final BluetoothGattCallback gattCallback = new BluetoothGattCallback()
  {
    // Descriptors still waiting to have notifications enabled. onServicesDiscovered fills it, and
    // each enableNextNotification removes one.
    private List<BluetoothGattDescriptor> pendingDescriptors = new ArrayList();
    
    // Takes the first queued descriptor, turns notifications on locally and writes
    // ENABLE_NOTIFICATION_VALUE to it. The next descriptor is started only from onDescriptorWrite,
    // so one descriptor write is outstanding at a time; an empty queue does nothing.
    private void enableNextNotification()
    {
      if (this.pendingDescriptors.isEmpty()) {
        return;
      }
      Logger.info(BleService.this.tag, "setCharacteristicNotification()");
      BluetoothGattDescriptor descriptor = this.pendingDescriptors.remove(0);
      BleService.this.bluetoothGatt.setCharacteristicNotification(descriptor.getCharacteristic(), true);
      descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
      BleService.this.bluetoothGatt.writeDescriptor(descriptor);
    }
    
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
    {
      super.onCharacteristicChanged(gatt, characteristic);
      BleService.this.broadcastData("com.ixbetia.ble.ACTION_DATA_AVAILABLE", characteristic);
    }
    
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
    {
      // Status 0 is BluetoothGatt.GATT_SUCCESS; a failed read produces no broadcast.
      if (status == 0)
      {
        Logger.info(BleService.this.tag, characteristic.getValue().length + " bytes,,,onCharacteristicRead() ===== " + BthUtils.bytesToHex(characteristic.getValue(), " "));
        BleService.this.broadcastData("com.ixbetia.ble.ACTION_DATA_AVAILABLE", characteristic);
      }
    }
    
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
    {
      super.onCharacteristicWrite(gatt, characteristic, status);
      // Frees the permit that writeData waits on before its next chunk, whatever the write status.
      BleService.this.writeSemaphore.release();
    }
    
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
    {
      Logger.info(BleService.this.tag, String.valueOf(BleService.this.bluetoothGatt) + " === mBluetoothGatt,,, onConnectionStateChange(  ,  ,  )  status ====== " + status + " ,,, new state ==== " + newState);
      // Status 0 with state 2 (STATE_CONNECTED) only starts service discovery; readiness is
      // reported later, after the descriptors are written.
      if ((status == 0) && (newState == 2))
      {
        Logger.info(BleService.this.tag, "Connected to GATT server.");
        boolean discoveryStarted = BleService.this.bluetoothGatt.discoverServices();
        Logger.info(BleService.this.tag, "Attempting to start service discovery:" + discoveryStarted);
        return;
      }
      // A clean disconnect (state 0, STATE_DISCONNECTED) marks DISCONNECTED, broadcasts, and then
      // closes the GATT so the next connect starts from a fresh object.
      if ((status == 0) && (newState == 0))
      {
        BleService.this.disconnect();
        BleService.this.setConnState(ConnState.DISCONNECTED);
        Logger.info(BleService.this.tag, "Disconnected from GATT server.");
        BleService.this.broadcast("com.ixbetia.ble.ACTION_GATT_DISCONNECTED");
        BleService.this.close();
        return;
      }
      // Any other status or state, including a non-zero status, takes the error path.
      // setConnState(ERROR) comes after disconnect because disconnect itself sets DISCONNECTED.
      BleService.this.disconnect();
      BleService.this.setConnState(ConnState.ERROR);
      BleService.this.broadcast("com.ixbetia.ble.ACTION_GATT_ERROR");
      BleService.this.close();
    }
    
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status)
    {
      super.onDescriptorWrite(gatt, descriptor, status);
      Logger.info(BleService.this.tag, "onDescriptorWrite() char uuid ==== " + descriptor.getCharacteristic().getUuid());
      // Chains to the next queued descriptor. Discovery is reported only after the last descriptor
      // is written, and only if a write characteristic was found; otherwise the link is dropped
      // without a broadcast.
      if (!this.pendingDescriptors.isEmpty())
      {
        enableNextNotification();
        return;
      }
      if (BleService.this.writeCharacteristic != null)
      {
        BleService.this.broadcast("com.ixbetia.ble.ACTION_GATT_SERVICES_DISCOVERED");
        return;
      }
      BleService.this.disconnect();
    }
    
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status)
    {
      super.onReliableWriteCompleted(gatt, status);
      Logger.info(BleService.this.tag, "onReliableWriteCompleted() status ==== " + status);
    }
    
    public void onServicesDiscovered(BluetoothGatt gatt, int status)
    {
      Logger.info(BleService.this.tag, "onServices   Discovered  status ====== " + status);
      if (status == 0)
      {
        // Cleared first so descriptors from an earlier discovery are not enabled again.
        this.pendingDescriptors.clear();
        BluetoothGattService service = BleService.this.bluetoothGatt.getService(BthUtils.SERVICE_UUID_A);
        UUID writeUuid = BthUtils.SERVICE_UUID_B;
        UUID secondUuid = BthUtils.SERVICE_UUID_C;
        // When the first service is absent, the second service and its write UUID are tried
        // instead.
        if (service == null)
        {
          service = BleService.this.bluetoothGatt.getService(BthUtils.SERVICE_UUID_D);
          writeUuid = BthUtils.SERVICE_UUID_E;
          UUID fallbackSecondUuid = BthUtils.SERVICE_UUID_F;
        }
        if (service != null) {
          Logger.info(BleService.this.tag, "onServiceDiscovered   status is success  character size === " + service.getCharacteristics().size());
        }
        // A service with fewer than 8 characteristics takes the error path below, the same as a
        // missing service.
        if ((service != null) && (service.getCharacteristics().size() >= 8))
        {
          // A characteristic with the matching UUID that is writable becomes writeCharacteristic,
          // and a later match overwrites an earlier one. A characteristic that can notify has all
          // of its descriptors queued.
          for (BluetoothGattCharacteristic characteristic : service.getCharacteristics())
          {
            Logger.info(BleService.this.tag, characteristic.getUuid() + " , is char write === " + characteristic.getUuid().equals(writeUuid) + ",,, getProperties() === " + characteristic.getProperties());
            // 0x8 is PROPERTY_WRITE
            if ((characteristic.getUuid().equals(writeUuid)) && ((characteristic.getProperties() & 0x8) != 0))
            {
              Logger.info(BleService.this.tag, "mWriteCharacteristic UUID === " + characteristic.getUuid());
              BleService.this.writeCharacteristic = characteristic;
            }
            // 0x10 is PROPERTY_NOTIFY
            if ((characteristic.getProperties() & 0x10) != 0)
            {
              List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
              if (descriptors != null)
              {
                for (BluetoothGattDescriptor descriptor : descriptors)
                {
                  Logger.info(BleService.this.tag, descriptor.getUuid() + " ,,, mNotificationDescriptors UUID === " + characteristic.getUuid());
                  this.pendingDescriptors.add(descriptor);
                }
              }
            }
          }
          // Starts the chain. If no descriptors were queued, nothing is written here and no
          // descriptor callback follows from this step.
          enableNextNotification();
          return;
        }
        BleService.this.disconnect();
        BleService.this.setConnState(ConnState.ERROR);
        BleService.this.broadcast("com.ixbetia.ble.ACTION_GATT_ERROR");
        BleService.this.close();
      }
    }
  };
  private BluetoothGattCharacteristic writeCharacteristic = null;
  // allows one characteristic write in flight; released in onCharacteristicWrite
  private Semaphore writeSemaphore;
  private final String tag = BleService.class.getSimpleName();
  
  /**
   * One permit, so the first chunk of writeData can go out at once.
   */
  public BleService()
  {
    LocalBinder localBinder = new LocalBinder();
    this.binder = localBinder;
    this.writeSemaphore = new Semaphore(1);
  }
  
  /**
   * LocalBroadcastManager delivers these intents only within this app process.
   */
  private void broadcast(String action)
  {
    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
  }
  
  private void broadcastData(String action, BluetoothGattCharacteristic characteristic)
  {
    Intent intent = new Intent(action);
    byte[] value = characteristic.getValue();
    // A null or empty value sends the intent without EXTRA_DATA, so receivers must allow for the
    // extra being absent.
    if ((value != null) && (value.length > 0)) {
      intent.putExtra("com.ixbetia.ble.EXTRA_DATA", value);
    }
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
  }
  
  /**
   * Releases the GATT client. After this, writeData returns early until connect creates a new one.
   */
  public void close()
  {
    BluetoothGatt gatt = this.bluetoothGatt;
    if (gatt != null)
    {
      gatt.close();
      this.bluetoothGatt = null;
    }
  }
  
  public boolean connect(String address)
  {
    // initialize must have set bluetoothAdapter. A null address also fails, with no broadcast.
    if ((this.bluetoothAdapter == null) || (address == null))
    {
      Logger.info(this.tag, "BluetoothAdapter not initialized or unspecified address.");
      return false;
    }
    BleScanManager.getInstance().stopScan();
    // Any earlier GATT is closed before a new one is created, so the service never holds two at
    // once.
    close();
    // A write left in flight by the previous link never calls back, so the permit is reset.
    this.writeSemaphore.drainPermits();
    this.writeSemaphore.release();
    BluetoothDevice device;
    try
    {
      // getRemoteDevice throws IllegalArgumentException for a malformed address; that returns
      // false without changing connState or broadcasting.
      device = this.bluetoothAdapter.getRemoteDevice(address);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
    if (device == null)
    {
      Logger.info(this.tag, "getRemoteDevice(), Device not found.  Unable to connect.");
      setConnState(ConnState.ERROR);
      broadcast("com.ixbetia.ble.ACTION_GATT_ERROR");
      return false;
    }
    // Dereferences the StatusListener set through BthManager.setDataListener, so that listener
    // must be set before connect.
    BthManager.getInstance().getDataListener().onStatus(2);
    // autoConnect is false, so Android makes a direct connection attempt instead of waiting in the
    // background for the device to appear.
    this.bluetoothGatt = device.connectGatt(this, false, this.gattCallback);
    Logger.info(this.tag, "Trying to create a new connection. mBluetoothGatt === " + this.bluetoothGatt);
    this.deviceAddress = address;
    setConnState(ConnState.CONNECTING);
    return true;
  }
  
  public void disconnect()
  {
    Logger.info(this.tag, this.bluetoothGatt + " === mBluetoothGatt,,, disconnect(),,, mBluetoothAdapter === " + this.bluetoothAdapter);
    // State becomes DISCONNECTED at once, before the stack confirms. The GATT object is kept here,
    // so close must still follow, as the callback paths do.
    setConnState(ConnState.DISCONNECTED);
    BluetoothGatt gatt = this.bluetoothGatt;
    if (gatt != null) {
      gatt.disconnect();
    }
    // Clearing the write characteristic makes writeData a no-op until the next successful
    // discovery.
    this.writeCharacteristic = null;
  }
  
  public ConnState getConnState()
  {
    Logger.info(this.tag, this + "   connstate === " + this.connState);
    return this.connState;
  }
  
  /**
   * Gets BluetoothManager once and the adapter on each call. Returns false if either is
   * unavailable, and connect then refuses to run.
   */
  public boolean initialize()
  {
    if (this.bluetoothManager == null)
    {
      this.bluetoothManager = ((BluetoothManager)getSystemService("bluetooth"));
      if (this.bluetoothManager == null)
      {
        Logger.info(this.tag, "Unable to initialize BluetoothManager.");
        return false;
      }
    }
    this.bluetoothAdapter = this.bluetoothManager.getAdapter();
    if (this.bluetoothAdapter == null)
    {
      Logger.info(this.tag, "Unable to obtain a BluetoothAdapter.");
      return false;
    }
    return true;
  }
  
  public IBinder onBind(Intent intent)
  {
    return this.binder;
  }
  
  /**
   * onUnbind runs when the last client unbinds, so the GATT link ends with it.
   */
  public boolean onUnbind(Intent intent)
  {
    close();
    return super.onUnbind(intent);
  }
  
  public void setConnState(ConnState state)
  {
    this.connState = state;
  }
  
  public void writeData(byte[] data)
  {
    // gatt and characteristic are read once into locals, so a disconnect or close during the loop
    // cannot set them to null under the loop.
    BluetoothGatt gatt = this.bluetoothGatt;
    BluetoothGattCharacteristic characteristic = this.writeCharacteristic;
    if ((data == null) || (gatt == null) || (characteristic == null)) {
      return;
    }
    ByteBuf queue = new ByteBuf(data.length);
    queue.append(data);
    Logger.info(this.tag, "BleService sendcmd() starttttt");
    for (;;)
    {
      // written in chunks of at most 20 bytes
      byte[] chunk = queue.readBytes(20);
      if (chunk == null) {
        break;
      }
      try
      {
        // Blocks until onCharacteristicWrite frees the permit from the previous chunk. A 45-byte
        // command goes out as three writes of 20, 20 and 5 bytes, each waiting for the one before.
        this.writeSemaphore.acquire();
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      characteristic.setValue(chunk);
      // When the stack refuses the write, no callback will come, so the permit is returned here
      // and the chunk is not retried.
      if (!gatt.writeCharacteristic(characteristic)) {
        this.writeSemaphore.release();
      }
    }
    Logger.info(this.tag, "BleService sendcmd() ndddd");
    queue.clear();
  }
  
  /**
   * Gives in-process clients bound through onBind direct access to the service object.
   */
  public class LocalBinder
    extends Binder
  {
    public LocalBinder() {}
    
    BleService getService()
    {
      return BleService.this;
    }
  }
}
