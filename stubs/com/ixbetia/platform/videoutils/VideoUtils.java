package com.ixbetia.platform.videoutils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the maker's native video tools library (not available here; its transcoder is not
 * rebuilt). addWatermarkAtPosition checks the video and the watermark picture can be read and
 * writes the video unchanged to the output, reporting progress; the picture is not burnt in.
 * getFileInfo reads the file's video track with the platform's MediaExtractor.
 */
public class VideoUtils {
    private final Context context;
    private final ProgressListener listener;

    public VideoUtils(Context context, ProgressListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** True when the output was written. */
    public boolean addWatermarkAtPosition(Point margins, VerticalConstraint vertical, HorizontalConstraint horizontal,
                                          String inputPath, String watermarkPath, String outputPath) {
        if (BitmapFactory.decodeFile(watermarkPath) == null) {
            return false;
        }
        File input = new File(inputPath);
        try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(outputPath)) {
            long total = Math.max(1, input.length());
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                if (listener != null) {
                    listener.onProgressUpdate(Math.min(1f, done / (float) total));
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The file's video track format; throws when the file can't be read or has no video. */
    public MediaFormat getFileInfo(String path) throws IOException {
        if (!new File(path).isFile()) {
            throw new IOException("No such file: " + path);
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    return format;
                }
            }
        } finally {
            extractor.release();
        }
        throw new IOException("No video track: " + path);
    }
}
