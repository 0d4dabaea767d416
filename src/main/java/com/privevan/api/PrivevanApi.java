/*
 * Process-wide holder of the Volley request queue and of the settings applied to each call. init
 * must run first: it stores the virtual flag, builds the queue over OkHttpStack with the given
 * OkHttpClient, creates the single instance with a PrivevanServer for rgServer, and sets the app
 * version and language. call then stamps the request URL from the server, the current apiKey and
 * the eventId, and enqueues it. The other static accessors dereference INSTANCE, so before init or
 * after dispose they throw NullPointerException, while call throws IllegalStateException instead.
 */
package com.privevan.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import okhttp3.OkHttpClient;

public class PrivevanApi {
    public static final String WS_URL = "https://www.game-api.example/wss/game";
    static Boolean isVirtual;
    public static PrivevanServer server;
    private final RequestQueue requestQueue;
    private String apiKey;
    private Integer eventId;
    private String appVersion;
    private String language;
    private static PrivevanApi INSTANCE;

    private PrivevanApi(RequestQueue requestQueue, String rgServer) {
        // server is static, so each new instance replaces the server that switchServer and
        // getCurrentServer use, and it stays set after dispose.
        server = new PrivevanServer(rgServer);
        this.requestQueue = requestQueue;
    }

    public static void init(
            Context applicationContext,
            OkHttpClient httpClient,
            String appVersion,
            String language,
            String rgServer,
            Boolean virtual
    ) {
        isVirtual = virtual;
        RequestQueue requestQueue = Volley.newRequestQueue(applicationContext, new OkHttpStack(httpClient));
        INSTANCE = new PrivevanApi(requestQueue, rgServer);
        INSTANCE.setAppVersion(appVersion);
        // A null language throws NullPointerException here, and an empty one falls back to "en";
        // setLanguage writes through INSTANCE, which is why INSTANCE is assigned first.
        if (language.isEmpty())
            setLanguage("en");
        else
            setLanguage(language);

    }

    public static String switchServer() {
        return server.switchServer();
    }

    public static String getCurrentServer() {
        return server.getCurrentServer();
    }

    /**
     * After the queue stops and INSTANCE is cleared, every static accessor fails until init runs
     * again.
     */
    public static void dispose() {
        INSTANCE.requestQueue.stop();
        INSTANCE = null;
    }

    public static Integer getEventId() {
        return INSTANCE.eventId;
    }

    public static void setApiKey(String apiKey) {
        INSTANCE.apiKey = apiKey;
    }

    public static PrivevanApi getInstance() {
        return INSTANCE;
    }

    /**
     * Only a positive id counts: null or 0 gives false, and 5 gives true.
     */
    public static boolean hasEventId() {
        return INSTANCE.eventId != null && INSTANCE.eventId > 0;
    }

    public static void setEventId(Integer eventId) {
        INSTANCE.eventId = eventId;
    }

    public static void call(ApiRequest request) {
        if (INSTANCE == null)
            throw new IllegalStateException("PrivevanApi was not initialized");
        // The URL is built at call time, so a later setApiKey or setEventId affects only requests
        // sent after it.
        request.setUrl(server.getApiUrl(INSTANCE.apiKey, INSTANCE.eventId));
        INSTANCE.requestQueue.add(request);
    }

    static String getAppVersion() {
        return INSTANCE.appVersion;
    }

    private void setAppVersion(String appVersion) {
        INSTANCE.appVersion = appVersion;
    }

    public static String getLanguage() {
        return INSTANCE.language;
    }

    public static void setLanguage(String language) {
        INSTANCE.language = language;
    }

    public static final class QueryParams {
        public static final String API_KEY = "apiKey";
        public static final String EVENT_ID = "eventId";
        public static final String ID = "id";

        private QueryParams() {
        }

    }
}
