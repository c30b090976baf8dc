package com.ixbetia.platform.cv;

/**
 * The only input to createBasketballHighlightDetector. The directory string is stored as given and
 * is not checked.
 */
public final class BasketballHighlightModelContext {

    /**
     * Directory of the models used to create the detector
     */
    final String modelsDirectory;

    /**
     * Constructor
     * @param modelsDirectory Directory of the models used to create the detector
     */
    public BasketballHighlightModelContext(String modelsDirectory) {
        this.modelsDirectory = modelsDirectory;
    }

    /**
     * Directory of the models used to create the detector
     */
    public String getModelsDirectory() {
        return modelsDirectory;
    }
}
