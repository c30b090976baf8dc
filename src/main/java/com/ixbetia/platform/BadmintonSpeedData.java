/*
 * Groups one BadmintonSpeedBase per stroke type: drop, smash, drive, lift and high clear. The
 * group is passed whole to BadmintonSwingDataProcessor.setSpeedData.
 */
package com.ixbetia.platform;

public final class BadmintonSpeedData {
    final BadmintonSpeedBase dropSpeed;
    final BadmintonSpeedBase smashSpeed;
    final BadmintonSpeedBase driveSpeed;
    final BadmintonSpeedBase liftSpeed;
    final BadmintonSpeedBase highClearSpeed;

    /**
     * All five parameters share one type, so a swapped pair still compiles. Keep the order drop,
     * smash, drive, lift, high clear.
     */
    public BadmintonSpeedData(BadmintonSpeedBase dropSpeed, BadmintonSpeedBase smashSpeed, BadmintonSpeedBase driveSpeed, BadmintonSpeedBase liftSpeed, BadmintonSpeedBase highClearSpeed) {
        this.dropSpeed = dropSpeed;
        this.smashSpeed = smashSpeed;
        this.driveSpeed = driveSpeed;
        this.liftSpeed = liftSpeed;
        this.highClearSpeed = highClearSpeed;
    }

    public BadmintonSpeedBase getDropSpeed() {
        return dropSpeed;
    }

    public BadmintonSpeedBase getSmashSpeed() {
        return smashSpeed;
    }

    public BadmintonSpeedBase getDriveSpeed() {
        return driveSpeed;
    }

    public BadmintonSpeedBase getLiftSpeed() {
        return liftSpeed;
    }

    public BadmintonSpeedBase getHighClearSpeed() {
        return highClearSpeed;
    }

}
