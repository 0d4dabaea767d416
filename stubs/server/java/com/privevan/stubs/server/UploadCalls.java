// Stands in for the game server: its upload endpoints (POST /upload, POST /upload/crazywolf), the uploaded files (GET /media/upload-<tmpId>.jpg) and the seed's pictures (GET /media/<name>.png, from resources/media).
package com.privevan.stubs.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/**
 * Multipart uploads whose file part is "Filedata", kept in memory by tmp id. POST
 * /upload?apiKey&picType[&entityId] answers {"id": tmpId} or {"error": ...} (a user picture of the
 * caller's own id becomes the caller's image, a team picture of the team the caller captains the
 * team's); POST
 * /upload/crazywolf?lang&apiKey&eventId&taskId&picType|videoType also submits the file as the
 * photo/video task's answer and answers CrazyWolf__UploadRe (the task, or error and uploadError).
 * While GameState.uploadsStall is set, uploads get no answer.
 */
public class UploadCalls implements GameServer.CallGroup {
    static final String PATH = "/upload";
    static final String MEDIA = "/media/upload-";
    static final String SEED_MEDIA = "/media/";

    @Override
    public void register(GameServer server) {
        server.route(MEDIA, request -> media(server.getState(), request));
        server.route(PATH, request -> upload(server.getState(), request));
        server.route(SEED_MEDIA, UploadCalls::seedMedia); // after MEDIA: routes match in order
    }

    private static MockResponse upload(GameState state, RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        boolean crazyWolf = url.encodedPath().equals(PATH + "/crazywolf");
        if (state.uploadsStall) return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
        JsonObject reply = new JsonObject();
        synchronized (state) {
            try {
                String apiKey = url.queryParameter("apiKey");
                if (apiKey == null || state.accountByKey(apiKey) == null) throw new GameError("invalid api key", "No user has this api key");
                byte[] file = filedata(request);
                if (file == null) throw new GameError("no file", "The form has no Filedata");
                int tmpId = 5001 + state.uploads.size();
                if (crazyWolf) {
                    JsonObject body = new JsonObject();
                    body.addProperty("taskId", url.queryParameter("taskId"));
                    String eventId = url.queryParameter("eventId");
                    Call call = new Call(state, apiKey, eventId == null ? null : Integer.valueOf(eventId), body);
                    reply = GameState.struct(1045, "task", state.complete(CrazyWolfCalls.submit(call, tmpId)));
                } else {
                    reply.addProperty("id", tmpId);
                    JsonObject account = state.accountByKey(apiKey);
                    // a user picture (picType 2) with the caller's own id as entityId becomes the caller's image
                    if ("2".equals(url.queryParameter("picType")) && String.valueOf(GameState.userId(account)).equals(url.queryParameter("entityId"))) {
                        account.getAsJsonObject("user").add("image", ObjectsCalls.upload(new Call(state, apiKey, null, new JsonObject()), tmpId));
                        account.getAsJsonObject("user").addProperty("hasImage", true);
                    }
                    // a team picture (picType 3) with the id of the team the caller captains as entityId becomes the team's image
                    JsonObject team = "3".equals(url.queryParameter("picType")) && String.valueOf(url.queryParameter("entityId")).matches("\\d+") ? state.team(Integer.parseInt(url.queryParameter("entityId"))) : null;
                    if (team != null && team.get("captainId").getAsInt() == GameState.userId(account)) {
                        team.getAsJsonObject("team").add("image", ObjectsCalls.upload(new Call(state, apiKey, null, new JsonObject()), tmpId));
                        team.getAsJsonObject("team").addProperty("hasImage", true);
                    }
                }
                state.uploads.put(tmpId, file);
            } catch (GameError e) {
                if (crazyWolf) {
                    reply.addProperty("_t", 1045);
                    reply.addProperty("uploadError", e.description);
                }
                reply.addProperty("error", e.getMessage());
            }
        }
        return GameServer.json(reply);
    }

    /** The bytes of the multipart body's Filedata part, null when it has none. */
    private static byte[] filedata(RecordedRequest request) {
        MediaType type = MediaType.parse(String.valueOf(request.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) return null;
        try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
            for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                if (disposition.contains("name=\"Filedata\"")) return part.body().readByteArray();
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    private static MockResponse media(GameState state, RecordedRequest request) {
        String name = request.getRequestUrl().encodedPath().substring(MEDIA.length());
        String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        byte[] file = id.matches("\\d+") ? state.uploads.get(Integer.valueOf(id)) : null;
        if (file == null) return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", name.endsWith(".mp4") ? "video/mp4" : "image/jpeg").setBody(new Buffer().write(file));
    }

    /** A picture the seed data names, read from the class path as the data file is (media/<name>.png). */
    private static MockResponse seedMedia(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(1);
        try (InputStream in = UploadCalls.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(in.readAllBytes()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
