/*
 * A lazily created singleton holds a SparseArray from font index to Typeface. getTypeface fills
 * the array on the first request for each index, so later calls reuse the same face. Both methods
 * are synchronized, so views on any thread share one instance and one face per index.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * Keeps one Typeface per font index that the views ask for (the zepp_font attribute or a fixed
 * index), so each face is created once. The app ships no font files; every index takes the
 * system sans-serif face, bold where the index is {@link Typeface#BOLD}.
 */
public class TypefaceCache {
    private static TypefaceCache instance;
    private final SparseArray<Typeface> typefaces = new SparseArray<>();

    public static synchronized TypefaceCache getInstance() {
        if (instance == null) {
            instance = new TypefaceCache();
        }
        return instance;
    }

    /**
     * Only an index equal to Typeface.BOLD (1) gets the bold style. Any other index, including
     * negative ones, gets normal sans-serif and is still cached under its own key.
     */
    public synchronized Typeface getTypeface(Context context, int fontIndex) {
        Typeface typeface = typefaces.get(fontIndex);
        if (typeface == null) {
            typeface = Typeface.create(Typeface.SANS_SERIF,
                    fontIndex == Typeface.BOLD ? Typeface.BOLD : Typeface.NORMAL);
            typefaces.put(fontIndex, typeface);
        }
        return typeface;
    }
}
