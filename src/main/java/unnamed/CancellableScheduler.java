/*
 * Holds one pending scheduled task and a list of cancellation registrations under a single lock,
 * and tears both down together on close. Once closed, the query and listener-removal methods throw
 * IllegalStateException, so toString also throws on a closed instance.
 */
package unnamed;

import bolts.CancellationTokenRegistration;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class CancellableScheduler
		implements Closeable {
	private final Object lock = new Object();
	private final ScheduledExecutorService executor;
	private boolean cancellationRequested;
	private boolean closed;
	private ScheduledFuture<?> future;
	private final List<CancellationTokenRegistration> listeners = new ArrayList<>();

	{
		executor = ExecutorProvider.scheduled();
	}

	@Override
	public void close() {
		synchronized (this.lock) {
			// Do not check whether the object is closed since calling close() multiple times is explicitly supported.
			if (this.closed) {
				return;
			}


			// Interrupts the task if it is running, before any listener is closed.
			cancelFuture();


			for (CancellationTokenRegistration listener : this.listeners) {
				listener.close();
			}
			this.listeners.clear();


			// Set last so that a repeated close returns early; checkNotClosed relies on this flag.
			this.closed = true;
		}
	}

	public boolean isCancellationRequested() {
		synchronized (this.lock) {
			checkNotClosed();
			return this.cancellationRequested;
		}
	}

	void removeListener(CancellationTokenRegistration listener) {
		synchronized (this.lock) {
			checkNotClosed();
			this.listeners.remove(listener);
		}
	}


	@Override
	public String toString() {
		return String.format(Locale.US, "%s@%s[cancellationRequested=%s]",
				this.getClass().getName(), Integer.toHexString(hashCode()),
				Boolean.toString(isCancellationRequested()));
	}


	/**
	 * Callers must already hold lock, because closed is read here without synchronizing.
	 */
	private void checkNotClosed() {
		if (this.closed) {
			throw new IllegalStateException("Object already closed");
		}
	}

	private void cancelFuture() {
		if (this.future != null) {
			this.future.cancel(true);
			// Null means no pending task, so a later call does nothing.
			this.future = null;
		}
	}
}
