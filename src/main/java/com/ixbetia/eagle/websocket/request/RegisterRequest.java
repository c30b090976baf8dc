/*
 * Carries only its type, fixed to WsType.REGISTER and exposed by getType; there is no setter, so
 * every instance is the same.
 */
package com.ixbetia.eagle.websocket.request;

import com.ixbetia.eagle.websocket.WsType;

/**
 * The message that registers this client on the socket after the server's connect-reply; the
 * user is known to the server from the connection's cookie.
 */
public class RegisterRequest {
    private String type = WsType.REGISTER;

    public String getType() {
        return type;
    }
}
