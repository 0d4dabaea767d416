// Stands in for the game server: the Speeding__* calls.
package com.privevan.stubs.server;

/** One speeding record of the event. */
public class SpeedingCalls implements GameServer.CallGroup {

    @Override
    public void register(GameServer server) {
        server.handle(1113, call -> {
            call.team();
            return call.task("speeding", "speedingId").deepCopy();
        });
    }
}
