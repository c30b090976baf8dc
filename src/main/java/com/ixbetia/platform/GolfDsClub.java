/*
 * Identifies a golf club by four ints: a model id, two type codes and a maker id.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfDsClub {
    final int modelId;
    final int type1;
    final int type2;
    final int makerId;

    /**
     * The ints are taken as given; what type1 and type2 encode is not defined here.
     */
    public GolfDsClub(int modelId, int type1, int type2, int makerId) {
        this.modelId = modelId;
        this.type1 = type1;
        this.type2 = type2;
        this.makerId = makerId;
    }

    public int getModelId() {
        return modelId;
    }

    public int getType1() {
        return type1;
    }

    public int getType2() {
        return type2;
    }

    public int getMakerId() {
        return makerId;
    }
}
