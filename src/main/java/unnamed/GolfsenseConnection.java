/*
 * Runs one serial link at a time: connect cancels existing threads and starts a ConnectThread to
 * open the socket, which on success passes it to a ReadThread that reads until cancelled or
 * failing. The caller learns of state and data only through handler messages. Public methods
 * synchronize on the connection, and the worker threads call setState and connected under the same
 * lock. The state is a static field, so all instances share it.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Serial (RFCOMM) link to a classic sensor. A connect thread opens the socket, a read thread
 * hands every chunk read to the handler; the handler gets 1 on a state change (arg1 the state),
 * 2 for bytes read (arg1 the length), 3 for bytes written, 7 when connected (the device),
 * 10 when the link is lost and 14 when connecting failed.
 */
public class GolfsenseConnection {
    /** 0 none, 1 listening, 2 connecting, 3 connected. */
    public static int state = 0;

    private static final UUID SERIAL_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Handler handler;
    private ConnectThread connectThread;
    private ReadThread readThread;

    public GolfsenseConnection(Context context, Handler handler) {
        this.handler = handler;
    }

    /**
     * Message 1 carries the new state as arg1 and -1 as arg2.
     */
    private synchronized void setState(int newState) {
        state = newState;
        handler.obtainMessage(1, newState, -1).sendToTarget();
    }

    /**
     * Drops any link and reports state 1; no listening socket is opened here.
     */
    public synchronized void start() {
        cancelThreads();
        setState(1);
    }

    /**
     * The connect thread's setState and connected calls need this lock, so they wait until connect
     * returns; state 2 is therefore always reported before 1 or 3.
     */
    public synchronized void connect(BluetoothDevice device) {
        cancelThreads();
        connectThread = new ConnectThread(device);
        connectThread.start();
        setState(2);
    }

    /**
     * The address is unused; the link is dropped, state set to 0, and message 10 sent as for a
     * lost link.
     */
    public synchronized void disconnect(String address) {
        cancelThreads();
        setState(0);
        handler.obtainMessage(10).sendToTarget();
    }

    public synchronized void stop() {
        cancelThreads();
        setState(0);
    }

    /**
     * The read thread is taken under the lock and written to outside it, so a slow write doesn't
     * hold up state changes; unless the state is 3 the bytes are dropped without notice.
     */
    public void write(byte[] out) {
        ReadThread r;
        synchronized (this) {
            if (state != 3) {
                return;
            }
            r = readThread;
        }
        r.write(out);
    }

    /**
     * Runs only inside the synchronized methods; closing the sockets unblocks a pending connect or
     * read.
     */
    private void cancelThreads() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (readThread != null) {
            readThread.cancel();
            readThread = null;
        }
    }

    /**
     * Runs on the connect thread once the socket is open; connectThread is cleared first, so
     * cancelThreads can't close the socket the read thread now owns.
     */
    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        connectThread = null;
        readThread = new ReadThread(socket);
        readThread.start();
        setState(3);
        handler.obtainMessage(7, device).sendToTarget();
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice device;
        private BluetoothSocket socket;

        ConnectThread(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            // Any device discovery is stopped before connecting, since discovery slows a
            // connection.
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            try {
                socket = device.createRfcommSocketToServiceRecord(SERIAL_UUID);
                socket.connect();
            } catch (IOException e) {
                cancel();
                setState(1);
                handler.obtainMessage(14).sendToTarget();
                return;
            }
            connected(socket, device);
        }

        void cancel() {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                Logger2.debug("GolfsenseConnection", "close of connect socket failed");
            }
        }
    }

    private class ReadThread extends Thread {
        private final BluetoothSocket socket;
        private InputStream in;
        private OutputStream out;
        private volatile boolean cancelled;

        ReadThread(BluetoothSocket socket) {
            this.socket = socket;
            try {
                in = socket.getInputStream();
                out = socket.getOutputStream();
            } catch (IOException e) {
                Logger2.debug("GolfsenseConnection", "socket streams not available");
            }
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            while (!cancelled) {
                try {
                    // A read of -1 is handled like an I/O error. Each read is copied into an array
                    // of exactly n bytes, so the handler keeps data that the next read will
                    // overwrite in buffer.
                    int n = in.read(buffer);
                    if (n < 0) {
                        throw new IOException("end of stream");
                    }
                    byte[] chunk = new byte[n];
                    System.arraycopy(buffer, 0, chunk, 0, n);
                    handler.obtainMessage(2, n, -1, chunk).sendToTarget();
                } catch (IOException e) {
                    // When cancel caused the failure, cancelled is already true and nothing is
                    // reported; otherwise the state drops to 1 and message 10 is sent.
                    if (!cancelled) {
                        setState(1);
                        handler.obtainMessage(10).sendToTarget();
                    }
                    return;
                }
            }
        }

        void write(byte[] bytes) {
            try {
                out.write(bytes);
                handler.obtainMessage(3, -1, -1, bytes).sendToTarget();
            } catch (IOException e) {
                handler.obtainMessage(15).sendToTarget();
            }
        }

        void cancel() {
            // Set before the close so the read failure that the close causes counts as a
            // deliberate stop.
            cancelled = true;
            try {
                socket.close();
            } catch (IOException e) {
                Logger2.debug("GolfsenseConnection", "close of socket failed");
            }
        }
    }
}
