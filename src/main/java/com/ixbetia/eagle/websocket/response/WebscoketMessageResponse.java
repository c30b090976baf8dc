/*
 * Holds one message with getters only. No code here sets the fields, so a field that is missing
 * stays null, or 0 for client_id.
 */
package com.ixbetia.eagle.websocket.response;

import com.ixbetia.eagle.net.response.GameResponse;

/**
 * A message from the socket server: its type (see WsType), the id the server gave this client
 * (in the connect-reply) and the game a game message is about.
 */
public class WebscoketMessageResponse {
    private String type;
    private long client_id;
    private GameResponse game;

    public String getType() {
        return type;
    }

    public long getClient_id() {
        return client_id;
    }

    public GameResponse getGame() {
        return game;
    }
}
