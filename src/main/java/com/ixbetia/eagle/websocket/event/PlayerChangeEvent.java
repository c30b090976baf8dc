/*
 * An immutable event that carries only a game id; SocketGameManager fills it with the local
 * database id.
 */
package com.ixbetia.eagle.websocket.event;

/**
 * Posted on the event bus when the server reports that the players of a game changed.
 */
public class PlayerChangeEvent {
    public final long gameId;

    public PlayerChangeEvent(long gameId) {
        this.gameId = gameId;
    }
}
