/*
 * Handles sport data messages on the given looper's thread. Each SportDataItem has its time
 * shifted by the offline or online offset in SensorState, and the shifted time becomes the
 * SwingTimer base. msg.what then picks the consumer. Offline items that are reported or removed
 * during a tracking flash transfer also advance tracking progress.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixbetia.BthManager;
import com.ixbetia.FlashContent;
import com.ixbetia.ble.BleController;

public class SportDataHandler extends Handler {
  public static final String tag = SportDataHandler.class.getSimpleName();

  public SportDataHandler(Looper looper) {
    super(looper);
  }

  @Override
  public void handleMessage(Message msg) {
    Logger2.debug(tag, "offlinedata thread_name=" + Thread.currentThread().getName()
        + " =thread_id= " + Thread.currentThread().getId());
    Logger2.debug(tag, "handleMessage sportdata  msg.what ==== " + msg.what);
    // Other payloads return before any timestamp change or dispatch.
    if (!(msg.obj instanceof SportDataItem)) {
      return;
    }

    SportDataItem msgObj = (SportDataItem) msg.obj;
    if (!msgObj.online) {
      Logger2.debug(tag, msgObj.happenedAt + " sportdata  offline data addingTime ==== " + SensorState.addingTimeOffline);
      long totalTime = msgObj.happenedAt + SensorState.addingTimeOffline;
      // the offset is skipped when it would put the record more than five minutes in the future
      if (totalTime <= System.currentTimeMillis() + 5 * 60 * 1000L) {
        // happenedAt is changed in place, so handling the same item twice adds the offset twice.
        // Example: happenedAt 1000 with offset 2000 gives 3000, which is kept because it lies far
        // in the past.
        msgObj.happenedAt = totalTime;
      }
    } else {
      Logger2.debug(tag, msgObj.happenedAt + " sportdata  online data addingTime ==== " + SensorState.addingTimeOnline);
      // Online items get their offset with no upper bound.
      msgObj.happenedAt = msgObj.happenedAt + SensorState.addingTimeOnline;
    }

    Logger2.info(tag, " sportdata,,, happendAt === " + msgObj.happenedAt + " ,,, online ==== " + msgObj.online);
    SwingTimer.setBaseTime(msgObj.happenedAt);

    DataSink listener = BthManager.getInstance().getDataSink();
    // 1 goes to the data or sport callback depending on offline mode. 2 saves, 3 reports, 4
    // removes. Cases 2 to 4 need a data sink.
    switch (msg.what) {
      case 1:
        if (SensorState.offlineMode) {
          BthManager.getInstance().getDataCallback().onDataReceived(msgObj);
        } else {
          BthManager.getInstance().getSportCallback().onData(msgObj);
        }
        break;
      case 2:
        if (listener != null) {
          listener.saveData(msgObj);
        }
        break;
      case 3:
        if (listener != null) {
          listener.onSportData(msgObj);
        }
        break;
      case 4:
        if (listener != null) {
          listener.removeData(msgObj);
        }
        break;
    }

    Logger2.debug(tag, "offlinedata msgObj= " + msgObj.online + " =msg.what= " + msg.what);
    if (!msgObj.online) {
      // Only offline items handled as code 3 or 4 move tracking progress, and only for the
      // tracking flash content.
      if (msg.what == 3 || msg.what == 4) {
        FlashContent falshContent_type = BthManager.getInstance().getFlashContent();
        Logger2.debug(tag, "offlinedata falshContent_type= " + falshContent_type);
        if (falshContent_type != null) {
          switch (falshContent_type) {
            case FLASH_CONTENT_TRACKING:
              BleController.getInstance().updateTrackingProgress();
              break;
            default:
              break;
          }
        }
      }
    }

  }
}
