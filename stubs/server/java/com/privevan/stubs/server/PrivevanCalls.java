// Stands in for the game server: the Privevan__* calls.
package com.privevan.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The app version check, invite codes, web rules and signed-in web links. */
public class PrivevanCalls implements GameServer.CallGroup {

    @Override
    public void register(GameServer server) {
        server.handle(1094, call -> {
            JsonObject versions = call.state.root.getAsJsonObject("appVersion");
            String version = call.stringParam("version");
            String latest = versions.get("latestVersion").getAsString();
            String min = versions.get("minVersion").getAsString();
            JsonObject re = GameState.struct(1093, "latestVersion", versions.get("latestVersion"));
            re.addProperty("minVersion", min);
            re.addProperty("hasUpdate", compare(version, latest) < 0);
            re.addProperty("forceUpdate", compare(version, min) < 0);
            return re;
        });
        server.handle(1220, PrivevanCalls::checkCode);
        server.handle(1212, call -> {
            JsonObject texts = call.state.root.getAsJsonObject("webRules");
            String type = call.stringParam("type") == null ? "rules" : call.stringParam("type");
            if (!texts.has(type)) throw new GameError("not found", "No web rules of type " + type);
            String text = texts.get(type).getAsString();
            JsonObject re = GameState.struct(1211, "data", texts.get(type));
            re.addProperty("html", "<html><body><p>" + text + "</p></body></html>");
            return re;
        });
        server.handle(1120, call -> {
            String url = call.stringParam("url");
            if (url == null || url.isEmpty()) throw new GameError("missing url", "url is required");
            String key = call.requireAccount().get("apiKey").getAsString();
            return GameState.struct(1119, "url", new com.google.gson.JsonPrimitive(url + (url.contains("?") ? "&" : "?") + "apiKey=" + key));
        });
    }

    /**
     * Privevan__CheckCode: a team code joins the caller to that team (a caller with no account is
     * asked to sign in first; one with a team in that event is asked to confirm unless forceJoin).
     */
    private static JsonElement checkCode(Call call) {
        JsonObject team = TeamsCalls.byCode(call.state, call.stringParam("code"));
        boolean needAuth = call.account() == null;
        boolean needConfirmation = !needAuth && TeamsCalls.join(call, team, call.boolParam("forceJoin"));
        JsonObject re = GameState.struct(1219, "event", EventsCalls.event(call, call.state.requireEvent(team.get("eventId").getAsInt())));
        re.addProperty("needAuth", needAuth);
        re.addProperty("needConfirmation", needConfirmation);
        re.add("team", call.state.teamView(team, call.userId()));
        re.addProperty("validFor", "event");
        return re;
    }

    /** Compares dotted versions part by part; a missing version is older than any. */
    private static int compare(String a, String b) {
        if (a == null) return -1;
        String[] left = a.split("\\."), right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? number(left[i]) : 0;
            int r = i < right.length ? number(right[i]) : 0;
            if (l != r) return Integer.compare(l, r);
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
