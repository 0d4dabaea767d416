// Stands in for the game server: an error answer, {"error": code, "description": text}.
package com.privevan.stubs.server;

/** Thrown by a handler; the message is the server's error code (ApiError's message in the app). */
public class GameError extends RuntimeException {
    public final String description;

    public GameError(String code, String description) {
        super(code);
        this.description = description;
    }
}
