package com.ixbetia.platform.cv;

/**
 * Used to create an ImpactAudioDetector and, through setModelContext, to replace its model later.
 * Both paths are stored as given. rangePath is the documented scale path.
 */
public final class ImpactAudioModelContext {

    /**
     * Type of audio model
     */
    final ImpactDetectionAudioModelType audioModelType;

    /**
     * Model path
     */
    final String modelPath;

    /**
     * Scale path
     */
    final String rangePath;

    /**
     * Constructor
     * @param audioModelType Type of audio model
     * @param modelPath Model path
     * @param rangePath Scale path
     */
    public ImpactAudioModelContext(
            ImpactDetectionAudioModelType audioModelType,
            String modelPath,
            String rangePath) {
        this.audioModelType = audioModelType;
        this.modelPath = modelPath;
        this.rangePath = rangePath;
    }

    /**
     * Type of audio model
     */
    public ImpactDetectionAudioModelType getAudioModelType() {
        return audioModelType;
    }

    /**
     * Model path
     */
    public String getModelPath() {
        return modelPath;
    }

    /**
     * Scale path
     */
    public String getRangePath() {
        return rangePath;
    }
}
