/*
 * Base theme: holds a theme id, its timing, an audio clip config and an optional line trace, and
 * turns them into effects on a media composer. A controller is expected to call setTiming,
 * setAudioConfig and setLineEffect before applyEffects. applyEffects adds an effect group with the
 * line trace, sets its output resolution and then places the audio clips by tier. Subclasses
 * override applyEffects and reuse addLineEffect and addAudioEffects.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;

import org.m4m.domain.Resolution;
import org.m4m.media.MediaComposer;

public class VideoTheme {

    private String id;

    long startMs;
    long endMs;
    long totalDuration;
    long initialDuration;

    /**
     * Set from the id at construction (no "Tennis" means true) but overwritten with the portrait
     * flag by setAudioConfig; it picks the square or wide resolution and the audio layout.
     */
    private boolean golf;

    ArrayList<Effect> effects;
    ThemeAudioConfig audioConfig;
    LineEffectParams lineEffect;
    Context context;

    ReadableMap themeMap;

    public VideoTheme(ReadableMap themeMap) {
        this.effects = new ArrayList<>();

        this.id = themeMap.getString("id");
        if (id.contains("Tennis"))
            this.golf = false;
        else
            this.golf = true;

        // Reads defaultAudio here; setAudioConfig later replaces this config entirely.
        audioConfig = new ThemeAudioConfig(themeMap.getMap("defaultAudio"));
    }

    public String getId() {
        return id;
    }

    public void applyEffects(Context context, MediaContext timeline, MediaComposer composer) {
        EffectGroup mainGroup = new EffectGroup(0, timeline.getOutputId());
        composer.addVideoEffect(mainGroup);

        addLineEffect(composer, timeline, mainGroup);

        if (golf) {
            mainGroup.setResolution(new Resolution(720, 720));
        } else {
            mainGroup.setResolution(new Resolution(1280, 720));
        }

        addAudioEffects(composer);
        return;
    }

    void addLineEffect(MediaComposer composer, MediaContext timeline, EffectGroup mainGroup) {
        if (lineEffect != null) {
            TraceAnimationItem trace = new TraceAnimationItem(lineEffect.context, lineEffect.points, lineEffect.width, lineEffect.height, lineEffect.durationMs, lineEffect.style, lineEffect.text );
            // The trace runs from startMs for its own duration, independent of endMs.
            trace.setTimeRange(new TimelineRange(startMs*1000, (startMs + trace.getDuration())*1000 ));
            mainGroup.addEffect(trace);
        }
    }

    void addAudioEffects(MediaComposer composer) {
        // Golf layout: tier 0 clips end 1000 ms before startMs, and the impact clip starts at
        // startMs. Tier 1 clips start 500 ms after startMs, inside the startMs–endMs window. Tier
        // 2 clips start at endMs, the commentator 1000 ms later. Other themes get only the tier 2
        // clips.
        if (golf) {
            if (audioConfig.impactClip != null)
                addAudioClip(composer, audioConfig.impactClip, 3, startMs, totalDuration, 0, 0);

            addAudioClip(composer, audioConfig.audienceClips[0], 0, 0, startMs, 0, 1000);
            addAudioClip(composer, audioConfig.commentatorClips[0], 0, 0, startMs, 0, 1000);
            addAudioClip(composer, audioConfig.audienceClips[1], 1, startMs, endMs, 500, 0);
            addAudioClip(composer, audioConfig.commentatorClips[1], 1, startMs, endMs, 500, 0);
            addAudioClip(composer, audioConfig.audienceClips[2], 2, endMs, totalDuration, 0, 0);
            addAudioClip(composer, audioConfig.commentatorClips[2], 2, endMs, totalDuration, 1000, 0);
        } else {
            addAudioClip(composer, audioConfig.audienceClips[2], 2, endMs, totalDuration, 0, 0);
            addAudioClip(composer, audioConfig.commentatorClips[2], 2, endMs, totalDuration, 0, 0);
        }
    }

    public void setTiming(long totalDuration, long startMs, long endMs, ReadableMap themeMap) {
        this.totalDuration = totalDuration;
        // initialDuration keeps a copy of the total duration as it was passed.
        this.initialDuration = totalDuration;

        this.startMs = startMs;
        this.endMs = endMs;

        this.themeMap = themeMap;
    }

    public void setAudioConfig(ReadableMap audioMap, boolean portrait) {
        audioConfig = new ThemeAudioConfig(audioMap);
        this.golf = portrait;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * startMs and endMs here are this call's window and hide the fields; index shifts the tier 1
     * and tier 2 starts, and offset pulls the tier 0 end earlier, both in milliseconds.
     */
    void addAudioClip(MediaComposer composer, ThemeAudioConfig.AudioClip audioClip, int tier,
                      long startMs, long endMs, long index, long offset) {
        long start;
        long end;
        boolean drop = false;

        AudioEffect clip = new AudioEffect();
        String audioPath = ThemeAudioConfig.getAudioPath(context, audioClip.name);
        if (audioPath == null) {
            return;
        }
        String fillMode = audioClip.fillMode;

        Log.d("VideoTheme", "addAudioEffect path =" + audioPath);
        clip.setAudioSource(audioPath, composer.getTargetAudioFormat());
        // An unreadable file gives 0 here, so its clip gets a zero-length range.
        long duration = ThemeAudioConfig.getAudioDuration(audioPath);

        // Example: window end 3000, offset 1000 and a 1500 ms clip give 500–2000; a 2500 ms clip
        // would start at -500 and is dropped.
        if (tier == 0) { // clip ends `offset` ms before endMs
            end = endMs - offset;
            start = end - duration;
            if (start < 0) {
                drop = true;
            }
        } else if (tier == 3) { // clip starts at the theme's start time
            // Reads the startMs field and totalDuration, not the window arguments.
            start = this.startMs;
            end = start + duration;
            if (end > totalDuration)
                drop = true;
        }
        else if (tier == 1) {
            // Example: startMs 3000, index 500 and startOffset 0.25 give a start of 3750; a 2000
            // ms clip ends at 5750. With endMs 5000 and fill mode "drop" it is dropped, while
            // other fill modes keep it if it ends by totalDuration.
            start = startMs + index + (long)(audioClip.startOffset * 1000);
            end = start + duration;

            if (end > totalDuration || (fillMode.equals("drop") && (end > endMs))) {
                drop = true;
            }
        } else if (tier == 2) {
            start = startMs + index + (long)(audioClip.startOffset * 1000);
            end = start + duration;
            if (end > totalDuration) {
                drop = true;
            }
        } else {
            // Any other tier gets a 0–0 range and is still added.
            start = end = 0;
        }

        if (drop) {
            Log.d("VideoTheme", "addAudioEffect should drop=" + audioClip.name + ", " + drop);
        } else {
            // Millisecond times are scaled by 1000 into the composer's range units.
            clip.setRange(new LongPair<Long, Long>(start*1000, end*1000));
            Log.d("VideoTheme", "addAudioEffect start/end limit =" + startMs + "," + endMs);
            Log.d("VideoTheme", "addAudioEffect start/end=" + start + "," + end);

            composer.addAudioEffect(clip);
        }
    }

    public void setLineEffect(ReadableMap textMap, LineEffectParams lineEffect) {
        // textMap must be non-null; only the two line ids keep the trace, and any other text id
        // clears it.
        if (!textMap.hasKey("id") ||
                (!textMap.getString("id").equals("id_Golf_Line") &&
                !textMap.getString("id").equals("id_Tennis_Line")))
        {
            this.lineEffect = null;
        } else {
            this.lineEffect = lineEffect;
        }
    }
}
