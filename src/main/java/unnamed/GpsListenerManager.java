/*
 * Fans GPS status events out to registered notifiers, each of which forwards the event code to its
 * own Handler as a message's arg1. A nested broadcast receiver re-registers this manager with the
 * location wrapper when it sees the GPS provider enabled, but only while at least one notifier is
 * in the list. The receiver is created in the constructor, which does not register it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GpsListenerManager implements GpsStatus.Listener {
	private LocationManagerWrapper gpsRegistry;
	private Context context;

	private final List<GpsEventNotifier> listeners = new CopyOnWriteArrayList<GpsEventNotifier>();

	private GpsProviderReceiver receiver;

	class GpsProviderReceiver extends BroadcastReceiver {
		private GpsStatus.Listener listener;

		public GpsProviderReceiver(GpsStatus.Listener listener) {
			this.listener = listener;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			LocationHelper locationHelper;
			boolean isGpsEnabled;
			locationHelper = LocationHelper.getInstance(context);
			isGpsEnabled = locationHelper
					.isProviderEnabled(LocationManager.GPS_PROVIDER);

			// The provider state is re-read from the location helper rather than taken from the
			// intent, and any broadcast received while GPS is off is ignored.
			if (!isGpsEnabled) {
				return;
			}
			synchronized (listeners) {
				if (listeners.size() > 0) {
					// Removing before adding means a repeated enable broadcast refreshes the
					// registration instead of adding the listener again.
					gpsRegistry.removeGpsListener(listener);
					gpsRegistry.addGpsListener(listener);
				}
			}
		}
	}

	public GpsListenerManager(LocationManagerWrapper gpsRegistry, Context context) {
		this.receiver = new GpsProviderReceiver(this);
		this.gpsRegistry = gpsRegistry;
		this.context = context;
	}

	@Override
	public void onGpsStatusChanged(int event) {
		synchronized (listeners) {
			// The copy-on-write list gives iteration a snapshot, and the lock also orders this
			// loop against the receiver's size check.
			for (GpsEventNotifier notifier : listeners)
				notifier.notifyStatus(event);
		}
	}

	static class GpsEventNotifier {
		private Handler handler;

		void notifyStatus(int status) {
			// obtainMessage binds the message to this handler, so sendToTarget delivers it there.
			Message msg = handler.obtainMessage();
			msg.arg1 = status;
			msg.sendToTarget();
		}
	}

}
