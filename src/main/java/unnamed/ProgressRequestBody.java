/*
 * Streams a file as an OkHttp request body and reports progress while OkHttp writes it. After each
 * chunk is flushed, the listener is called with the running total of bytes sent so far.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ProgressRequestBody extends RequestBody {

    private final File file;
    private final ProgressListener listener;
    private final String contentType;

    public ProgressRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override public long contentLength() {
        // Read from the file on each call, so the length is the file's size at the moment OkHttp
        // asks.
        return file.length();
    }

    @Override public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);
            long total = 0;
            long read;

            // Reads at most 2048 bytes at a time. The listener gets the cumulative count, not the
            // chunk size, so its last value equals the bytes written.
            while ((read = source.read(sink.buffer(), 2048)) != -1) {
                total += read;
                sink.flush();
                this.listener.onProgress(total);
            }
        } finally {
            if(source != null) {
                source.close();
            }
        }
    }

    public interface ProgressListener {
        void onProgress(long byteAdded);
    }
}
