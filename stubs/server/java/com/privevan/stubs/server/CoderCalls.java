// Stands in for the game server: the Coder__* calls.
package com.privevan.stubs.server;

/** Coder tasks of the event as the caller's team sees them. */
public class CoderCalls implements GameServer.CallGroup {
    static final String KIND = "coder";

    @Override
    public void register(GameServer server) {
        server.handle(1100, call -> call.taskList(KIND, 1099, "tasks"));
    }
}
