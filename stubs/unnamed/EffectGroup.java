package unnamed;

import org.m4m.domain.Resolution;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video composer library's group of overlay effects (not served by any
 * registry; the renderer is not rebuilt): the effects drawn together over one output, the
 * output's id and the resolution they are laid out for.
 */
public class EffectGroup extends Effect {
    private final int angle;
    private final int outputId;
    private final List<Effect> effects = new ArrayList<>();
    private Resolution resolution;

    public EffectGroup(int angle, int outputId) {
        this.angle = angle;
        this.outputId = outputId;
    }

    public void addEffect(Effect effect) {
        effects.add(effect);
    }

    public List<Effect> getEffects() {
        return effects;
    }

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public int getAngle() {
        return angle;
    }

    public int getOutputId() {
        return outputId;
    }
}
