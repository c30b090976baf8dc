/*
 * Holds two int identifiers, a focus id and a recommendation id. Both are fixed at construction
 * and only read back through the getters, since the fields are final.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfPlan {
    final int focusId;
    final int recommendationId;

    public GolfPlan(int focusId, int recommendationId) {
        this.focusId = focusId;
        this.recommendationId = recommendationId;
    }

    public int getFocusId() {
        return focusId;
    }

    public int getRecommendationId() {
        return recommendationId;
    }
}
