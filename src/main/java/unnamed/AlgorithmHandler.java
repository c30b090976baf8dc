/*
 * Each Message carries a SportDataItem in obj and a kind in what. The handler looks up
 * BthManager's current listeners on every message and passes the item to the ones that kind calls
 * for, skipping any that are not set. Listeners are called on this handler's looper thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixbetia.BthManager;

/**
 * Runs on the algorithm thread and hands each item the sensor sent on to the listeners given to
 * BthManager.init: 1, samples, to the calibration listeners; 2, a swing's information, 3, a
 * swing's data and 4, a detection result, to the data sink.
 */
public class AlgorithmHandler extends Handler {

    public AlgorithmHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast happens before the switch, so every message, even one with an unknown what,
        // must carry a SportDataItem or null.
        SportDataItem item = (SportDataItem) msg.obj;
        BthManager manager = BthManager.getInstance();
        DataSink sink = manager.getDataSink();
        switch (msg.what) {
            case 1:
                if (manager.getSportCallback() != null) {
                    // The sport callback gets the item before the data callback.
                    manager.getSportCallback().onData(item);
                }
                if (manager.getDataCallback() != null) {
                    manager.getDataCallback().onDataReceived(item);
                }
                break;
            case 2:
                if (sink != null) {
                    sink.saveData(item);
                }
                break;
            case 3:
                if (sink != null) {
                    sink.onSportData(item);
                }
                break;
            case 4:
                if (sink != null) {
                    sink.removeData(item);
                }
                break;
            default:
                break;
        }
    }
}
