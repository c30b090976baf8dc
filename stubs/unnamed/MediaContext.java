package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the video composer library's media object factory (not served by any registry;
 * its GL/codec side is not rebuilt): holds the context and gives each composition's effect groups
 * the id of the output they draw on.
 */
public class MediaContext {
    private static final AtomicInteger nextOutputId = new AtomicInteger(1);

    private final Context context;
    private final int outputId = nextOutputId.getAndIncrement();

    public MediaContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int getOutputId() {
        return outputId;
    }
}
