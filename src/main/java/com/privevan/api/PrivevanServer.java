package com.privevan.api;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * The servers the app can talk to, by name. "local" is a server on this machine, at the port the
 * system property privevan.localPort gives (8080 when unset).
 */
public class PrivevanServer {
    public static final List<String> NAMES = Arrays.asList("www", "test", "local");
    private String current;

    public PrivevanServer(String rgServer) {
        current = NAMES.contains(rgServer) ? rgServer : NAMES.get(0);
    }

    public String getCurrentServer() {
        return current;
    }

    /**
     * Moves to the next name and returns it.
     */
    public String switchServer() {
        current = NAMES.get((NAMES.indexOf(current) + 1) % NAMES.size());
        return current;
    }

    public String getBaseUrl() {
        if ("local".equals(current))
            return "http://127.0.0.1:" + System.getProperty("privevan.localPort", "8080");
        return "https://" + current + ".game-api.example";
    }

    public String getApiUrl(String apiKey, Integer eventId) {
        Uri.Builder builder = Uri.parse(getBaseUrl() + "/api").buildUpon();
        if (apiKey != null) builder.appendQueryParameter(PrivevanApi.QueryParams.API_KEY, apiKey);
        if (eventId != null) builder.appendQueryParameter(PrivevanApi.QueryParams.EVENT_ID, eventId.toString());
        return builder.build().toString();
    }
}
