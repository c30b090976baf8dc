package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the video composer library's overlay that plays a JSON (Lottie-format) vector
 * animation (not served by any registry; the renderer is not rebuilt). It reads the animation's
 * frame rate and first/last frame ("fr", "ip", "op") for its length; nothing is drawn.
 */
public class JsonAnimationEffect extends Effect {
    private final Context context;
    private final long durationMs;
    private int frameRate;
    private float speed = 1f;

    public JsonAnimationEffect(Context context, String jsonPath) throws IOException {
        this.context = context;
        try (InputStream in = new FileInputStream(new File(jsonPath))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            double fr = json.getDouble("fr");
            double frames = json.getDouble("op") - json.optDouble("ip", 0);
            durationMs = fr > 0 ? Math.round(frames * 1000 / fr) : 0;
        } catch (JSONException e) {
            throw new IOException("Not an animation: " + jsonPath, e);
        }
    }

    /** The animation's length at normal speed, in milliseconds. */
    public long getDuration() {
        return durationMs;
    }

    /** The frame rate the animation is drawn at in the output. */
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getFrameRate() {
        return frameRate;
    }

    /** Playback speed: 2 plays the whole animation in half its length. */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
