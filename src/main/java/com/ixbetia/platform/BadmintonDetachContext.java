/*
 * Holds the models directory path handed to BadmintonSwingDataProcessor.createSwingDataProcessor.
 */
package com.ixbetia.platform;

public final class BadmintonDetachContext {
    final String modelsDirectory;

    public BadmintonDetachContext(String modelsDirectory) {
        this.modelsDirectory = modelsDirectory;
    }

    public String getModelsDirectory() {
        return modelsDirectory;
    }

}
