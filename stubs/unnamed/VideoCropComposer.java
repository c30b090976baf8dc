package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the video composer that crops a recorded video to a target rectangle (a
 * MediaCodec transcoder, which the JVM host can't run). It writes the source video unchanged to
 * the output path, reporting progress as it copies, so the offset calculator's flow goes on.
 */
public class VideoCropComposer {

    public interface ProgressListener {
        void onProgress(int progress);

        void onComplete();
    }

    /** Where the crop lies in the source video, in pixels. */
    public static class TargetLayout {
        public final int x;
        public final int y;
        public final int width;
        public final int height;

        public TargetLayout(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    private final ProgressListener listener;

    public VideoCropComposer(ProgressListener listener) {
        this.listener = listener;
    }

    public void compose(String inputPath, String outputPath, TargetLayout layout) throws IOException {
        try (InputStream in = new FileInputStream(inputPath); OutputStream out = new FileOutputStream(outputPath)) {
            long total = Math.max(1, in.available());
            long done = 0;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                listener.onProgress((int) Math.min(100, done * 100 / total));
            }
        }
        listener.onComplete();
    }
}
