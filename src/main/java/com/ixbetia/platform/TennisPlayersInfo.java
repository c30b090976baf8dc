/*
 * Holds four TennisUserInfo references in slots A1 to B2, passed to the processor factory and to
 * setGamePlayersInfo.
 */
package com.ixbetia.platform;

public final class TennisPlayersInfo {

    final TennisUserInfo userA1;
    final TennisUserInfo userA2;
    final TennisUserInfo userB1;
    final TennisUserInfo userB2;

    /**
     * References are stored as passed, without copying or null checks, so any slot may be null.
     */
    public TennisPlayersInfo(TennisUserInfo userA1, TennisUserInfo userA2, TennisUserInfo userB1, TennisUserInfo userB2) {
        this.userA1 = userA1;
        this.userA2 = userA2;
        this.userB1 = userB1;
        this.userB2 = userB2;
    }

    public TennisUserInfo getUserA1() {
        return userA1;
    }

    public TennisUserInfo getUserA2() {
        return userA2;
    }

    public TennisUserInfo getUserB1() {
        return userB1;
    }

    public TennisUserInfo getUserB2() {
        return userB2;
    }
}
