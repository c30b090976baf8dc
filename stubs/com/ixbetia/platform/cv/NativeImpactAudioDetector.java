package com.ixbetia.platform.cv;

import java.util.ArrayList;

/**
 * Stand-in for the native impact sound detector of the vision library, which is not available:
 * a clip holds an impact when its loudest sample reaches 80% of full scale.
 */
public class NativeImpactAudioDetector extends ImpactAudioDetector {

    @Override
    public boolean setModelContext(ImpactAudioModelContext context) {
        return true;
    }

    @Override
    public boolean hasImpact(ArrayList<Short> audioData) {
        int peak = 0;
        for (Short sample : audioData) {
            peak = Math.max(peak, Math.abs((int) sample));
        }
        return peak >= Short.MAX_VALUE * 8 / 10;
    }
}
