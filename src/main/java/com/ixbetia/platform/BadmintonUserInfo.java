package com.ixbetia.platform;

public final class BadmintonUserInfo {
    final float height;
    final HandSide swingHand;
    final BadmintonRacquetModelType racquetModel;
    final int stringTension;

    public BadmintonUserInfo(float height, HandSide swingHand, BadmintonRacquetModelType racquetModel, int stringTension) {
        this.height = height;
        this.swingHand = swingHand;
        this.racquetModel = racquetModel;
        this.stringTension = stringTension;
    }

    public float getHeight() {
        return height;
    }

    public HandSide getSwingHand() {
        return swingHand;
    }

    public BadmintonRacquetModelType getRacquetModel() {
        return racquetModel;
    }

    public int getStringTension() {
        return stringTension;
    }

}
