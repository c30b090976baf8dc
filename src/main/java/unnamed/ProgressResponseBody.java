/*
 * Wraps an OkHttp response body so that reading it reports download progress to React Native
 * JavaScript. source() wraps the original source in a counting ProgressSource. Each read adds the
 * bytes received to a running total. When the task has a progress config that accepts the current
 * ratio, the read emits an RNFetchBlobProgress event with the task id, bytes so far, total length
 * and, optionally, the data just read as text. Content type and length come straight from the
 * original body.
 */
package unnamed;

import com.RNFetchBlob.RNFetchBlobProgressConfig;
import com.RNFetchBlob.RNFetchBlobReq;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

public class ProgressResponseBody extends ResponseBody {
    boolean includeChunk = false;
    ResponseBody originalBody;
    ReactApplicationContext reactContext;
    String taskId;

    public ProgressResponseBody(ReactApplicationContext ctx, String taskId, ResponseBody body, boolean includeChunk) {
        this.reactContext = ctx;
        this.taskId = taskId;
        this.originalBody = body;
        this.includeChunk = includeChunk;
    }

    public MediaType contentType() {
        return this.originalBody.contentType();
    }

    public long contentLength() {
        return this.originalBody.contentLength();
    }

    public BufferedSource source() {
        // Each call builds a new ProgressSource, so its byte count starts again at zero.
        return Okio.buffer(new ProgressSource(this.originalBody.source()));
    }

    class ProgressSource implements Source {
        long bytesRead = 0;
        BufferedSource delegate;

        ProgressSource(BufferedSource delegate2) {
            this.delegate = delegate2;
        }

        public long read(Buffer sink, long byteCount) throws IOException {
            long read = this.delegate.read(sink, byteCount);
            // read returns -1 at end of stream, and clamping keeps that out of the total.
            this.bytesRead += read > 0 ? read : 0;
            RNFetchBlobProgressConfig config = RNFetchBlobReq.getReportProgress(ProgressResponseBody.this.taskId);
            long contentLength = ProgressResponseBody.this.contentLength();
            // The ratio divides two longs as integers, so it stays 0 until every byte is read and
            // then becomes 1; for example, 500 of 1000 bytes gives 0. A zero length skips
            // reporting, which also avoids dividing by zero.
            if (!(config == null || contentLength == 0 || !config.shouldReport(this.bytesRead / ProgressResponseBody.this.contentLength()))) {
                WritableMap args = Arguments.createMap();
                args.putString("taskId", ProgressResponseBody.this.taskId);
                args.putString("written", String.valueOf(this.bytesRead));
                args.putString("total", String.valueOf(ProgressResponseBody.this.contentLength()));
                if (ProgressResponseBody.this.includeChunk) {
                    // A copy of the sink is read as a string, so the caller still receives
                    // those bytes.
                    args.putString("chunk", sink.clone().readString(Charset.defaultCharset()));
                } else {
                    // An empty chunk is still sent, so the event always has the same keys.
                    args.putString("chunk", "");
                }
                ProgressResponseBody.this.reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("RNFetchBlobProgress", args);
            }
            // The raw count, including -1 at end of stream, is returned unchanged.
            return read;
        }

        public void close() throws IOException {
            this.delegate.close();
        }

        public Timeout timeout() {
            return null;
        }
    }
}
