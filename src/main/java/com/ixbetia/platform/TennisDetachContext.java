/*
 * Holds one string, the models directory, set at construction. It is kept as given, with no check
 * that it is non-null or exists.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class TennisDetachContext {
    final String modelsDirectory;

    public TennisDetachContext(String modelsDirectory) {
        this.modelsDirectory = modelsDirectory;
    }

    public String getModelsDirectory() {
        return modelsDirectory;
    }
}
