/*
 * Couples a meta info record with a list of motions. The getter returns the same ArrayList the
 * constructor was given, so changes made through it show in this record too.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfSwingResult {
    final GolfMetaInfo meta;
    final java.util.ArrayList<GolfMotion> motions;

    public GolfSwingResult(GolfMetaInfo meta, java.util.ArrayList<GolfMotion> motions) {
        this.meta = meta;
        this.motions = motions;
    }

    public GolfMetaInfo getMeta() {
        return meta;
    }

    public java.util.ArrayList<GolfMotion> getMotions() {
        return motions;
    }
}
