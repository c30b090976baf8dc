package com.ixbetia.platform.cv;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native factory of the vision library: Robolectric, the app's host here, serves
 * the static native createBasketballHighlightDetector with NativeBasketballHighlightDetector.
 */
@Implements(BasketballHighlightDetector.class)
public class ShadowBasketballHighlightDetector {
    @Implementation
    protected static BasketballHighlightDetector createBasketballHighlightDetector(BasketballHighlightModelContext modelContext) {
        return new NativeBasketballHighlightDetector();
    }
}
