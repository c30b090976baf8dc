/*
 * Response that exposes a list of Player objects, readable only through its getter, on top of the
 * base response fields.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.net.request.Player;

import java.util.List;

public class AddPlayerResponse extends BaseResponse {

    private List<Player> players;

    public List<Player> getPlayers() {
        return players;
    }
}
