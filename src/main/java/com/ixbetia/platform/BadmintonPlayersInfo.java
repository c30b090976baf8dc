/*
 * Groups four BadmintonUserInfo entries named A1, A2, B1 and B2. BadmintonSwingDataProcessor
 * receives it both in createSwingDataProcessor and in setGamePlayersInfo. Fields are final, so
 * changing a player means building a new instance.
 */
package com.ixbetia.platform;

public final class BadmintonPlayersInfo {
    final BadmintonUserInfo userA1;
    final BadmintonUserInfo userA2;
    final BadmintonUserInfo userB1;
    final BadmintonUserInfo userB2;

    public BadmintonPlayersInfo(BadmintonUserInfo userA1, BadmintonUserInfo userA2, BadmintonUserInfo userB1, BadmintonUserInfo userB2) {
        this.userA1 = userA1;
        this.userA2 = userA2;
        this.userB1 = userB1;
        this.userB2 = userB2;
    }

    public BadmintonUserInfo getUserA1() {
        return userA1;
    }

    public BadmintonUserInfo getUserA2() {
        return userA2;
    }

    public BadmintonUserInfo getUserB1() {
        return userB1;
    }

    public BadmintonUserInfo getUserB2() {
        return userB2;
    }

}
