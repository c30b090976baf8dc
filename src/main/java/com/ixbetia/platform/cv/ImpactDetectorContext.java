package com.ixbetia.platform.cv;

/**
 * Passed with the delegate to createImpactDetector. The directory string is stored as given and is
 * not checked.
 */
public final class ImpactDetectorContext {

    /**
     * The directory which can be found the models needed to create the detector.
     */
    final String modelsDirectory;

    /**
     * Constructor
     * @param modelsDirectory The directory which can be found the models needed
     *                        to create the detector.
     */
    public ImpactDetectorContext(
            String modelsDirectory) {
        this.modelsDirectory = modelsDirectory;
    }

    /**
     * The directory which can be found the models needed to create the detector.
     */
    public String getModelsDirectory() {
        return modelsDirectory;
    }
}
