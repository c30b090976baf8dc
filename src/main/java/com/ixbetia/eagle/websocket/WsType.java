/*
 * Values of the type field in server WebSocket messages, which WebSocketClient compares with each
 * parsed message to choose its handler.
 */
package com.ixbetia.eagle.websocket;

public interface WsType {

    String CONNECT_REPLY = "connect-reply";
    String REGISTER = "register";
    String NEW_MATCH = "golf-new-game";
    String MATCH_END = "golf-game-ended";
    String PLAYER_CHANGED = "golf-players-changed";
    String SCORE_CHANGED = "golf-scores-changed";
    String PLAYER_REMOVED = "golf-player-removed";

}
