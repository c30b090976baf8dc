/*
 * Captures one motion sample: velocity, acceleration, yaw, pitch and roll, position, nine mtx
 * values, club position and velocity, motionCnt and type, a gX, gY, gZ triple and four
 * phone-prefixed triples. Each vector is spread over separate float fields suffixed X, Y and Z
 * rather than held in a Vector3, so every component is its own constructor argument and getter.
 * The class is final with final fields and does no arithmetic; getters return each stored value
 * unchanged. Nothing here relates the device, club and phone values to each other or checks them
 * for range.
 */
package com.ixbetia.platform;

/**
 * Record of the swing algorithm library's Java interface (djinni); the native side is stood in, see stubs/com/ixbetia/platform/.
 */
public final class GolfMotion {
    final float velX;
    final float velY;
    final float velZ;
    final float accX;
    final float accY;
    final float accZ;
    final float yaw;
    final float pitch;
    final float roll;
    final float posX;
    final float posY;
    final float posZ;
    /**
     * The nine mtx fields are named by letter pairs from Aa to Cc and are passed in that order:
     * Aa, Ab, Ac, Ba, Bb, Bc, Ca, Cb, Cc.
     */
    final float mtxAa;
    final float mtxAb;
    final float mtxAc;
    final float mtxBa;
    final float mtxBb;
    final float mtxBc;
    final float mtxCa;
    final float mtxCb;
    final float mtxCc;
    /**
     * The club triples come after the matrix values and mirror the naming of posX and velX with a
     * club prefix; they are kept apart from the unprefixed values.
     */
    final float clubPosX;
    final float clubPosY;
    final float clubPosZ;
    final float clubVelX;
    final float clubVelY;
    final float clubVelZ;
    /**
     * motionCnt and type are the only int fields, sitting between the club vectors and the gX
     * triple, and their meaning is not fixed here.
     */
    final int motionCnt;
    final int type;
    final float gX;
    final float gY;
    final float gZ;
    /**
     * The phoneG, phoneRot, phoneAcc and phoneVel triples are stored separately from the
     * unprefixed values above and are never combined with them here.
     */
    final float phoneGX;
    final float phoneGY;
    final float phoneGZ;
    final float phoneRotX;
    final float phoneRotY;
    final float phoneRotZ;
    final float phoneAccX;
    final float phoneAccY;
    final float phoneAccZ;
    final float phoneVelX;
    final float phoneVelY;
    final float phoneVelZ;

    /**
     * Forty-four positional arguments, all floats except motionCnt and type, so a swap between
     * float neighbours compiles unnoticed; construction must follow the field order exactly, X
     * before Y before Z in each triple.
     */
    public GolfMotion(float velX, float velY, float velZ, float accX, float accY, float accZ, float yaw, float pitch, float roll, float posX, float posY, float posZ, float mtxAa, float mtxAb, float mtxAc, float mtxBa, float mtxBb, float mtxBc, float mtxCa, float mtxCb, float mtxCc, float clubPosX, float clubPosY, float clubPosZ, float clubVelX, float clubVelY, float clubVelZ, int motionCnt, int type, float gX, float gY, float gZ, float phoneGX, float phoneGY, float phoneGZ, float phoneRotX, float phoneRotY, float phoneRotZ, float phoneAccX, float phoneAccY, float phoneAccZ, float phoneVelX, float phoneVelY, float phoneVelZ) {
        this.velX = velX;
        this.velY = velY;
        this.velZ = velZ;
        this.accX = accX;
        this.accY = accY;
        this.accZ = accZ;
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.mtxAa = mtxAa;
        this.mtxAb = mtxAb;
        this.mtxAc = mtxAc;
        this.mtxBa = mtxBa;
        this.mtxBb = mtxBb;
        this.mtxBc = mtxBc;
        this.mtxCa = mtxCa;
        this.mtxCb = mtxCb;
        this.mtxCc = mtxCc;
        this.clubPosX = clubPosX;
        this.clubPosY = clubPosY;
        this.clubPosZ = clubPosZ;
        this.clubVelX = clubVelX;
        this.clubVelY = clubVelY;
        this.clubVelZ = clubVelZ;
        this.motionCnt = motionCnt;
        this.type = type;
        this.gX = gX;
        this.gY = gY;
        this.gZ = gZ;
        this.phoneGX = phoneGX;
        this.phoneGY = phoneGY;
        this.phoneGZ = phoneGZ;
        this.phoneRotX = phoneRotX;
        this.phoneRotY = phoneRotY;
        this.phoneRotZ = phoneRotZ;
        this.phoneAccX = phoneAccX;
        this.phoneAccY = phoneAccY;
        this.phoneAccZ = phoneAccZ;
        this.phoneVelX = phoneVelX;
        this.phoneVelY = phoneVelY;
        this.phoneVelZ = phoneVelZ;
    }

    /**
     * Getters map one to one onto fields, so any derived value, such as a speed magnitude, must be
     * computed by the caller from getVelX, getVelY and getVelZ.
     */
    public float getVelX() {
        return velX;
    }

    public float getVelY() {
        return velY;
    }

    public float getVelZ() {
        return velZ;
    }

    public float getAccX() {
        return accX;
    }

    public float getAccY() {
        return accY;
    }

    public float getAccZ() {
        return accZ;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public float getPosZ() {
        return posZ;
    }

    public float getMtxAa() {
        return mtxAa;
    }

    public float getMtxAb() {
        return mtxAb;
    }

    public float getMtxAc() {
        return mtxAc;
    }

    public float getMtxBa() {
        return mtxBa;
    }

    public float getMtxBb() {
        return mtxBb;
    }

    public float getMtxBc() {
        return mtxBc;
    }

    public float getMtxCa() {
        return mtxCa;
    }

    public float getMtxCb() {
        return mtxCb;
    }

    public float getMtxCc() {
        return mtxCc;
    }

    public float getClubPosX() {
        return clubPosX;
    }

    public float getClubPosY() {
        return clubPosY;
    }

    public float getClubPosZ() {
        return clubPosZ;
    }

    public float getClubVelX() {
        return clubVelX;
    }

    public float getClubVelY() {
        return clubVelY;
    }

    public float getClubVelZ() {
        return clubVelZ;
    }

    public int getMotionCnt() {
        return motionCnt;
    }

    public int getType() {
        return type;
    }

    /**
     * Getter names capitalise the field name after get, so gX is read through getGX and phoneGX
     * through getPhoneGX.
     */
    public float getGX() {
        return gX;
    }

    public float getGY() {
        return gY;
    }

    public float getGZ() {
        return gZ;
    }

    public float getPhoneGX() {
        return phoneGX;
    }

    public float getPhoneGY() {
        return phoneGY;
    }

    public float getPhoneGZ() {
        return phoneGZ;
    }

    public float getPhoneRotX() {
        return phoneRotX;
    }

    public float getPhoneRotY() {
        return phoneRotY;
    }

    public float getPhoneRotZ() {
        return phoneRotZ;
    }

    public float getPhoneAccX() {
        return phoneAccX;
    }

    public float getPhoneAccY() {
        return phoneAccY;
    }

    public float getPhoneAccZ() {
        return phoneAccZ;
    }

    public float getPhoneVelX() {
        return phoneVelX;
    }

    public float getPhoneVelY() {
        return phoneVelY;
    }

    public float getPhoneVelZ() {
        return phoneVelZ;
    }
}
