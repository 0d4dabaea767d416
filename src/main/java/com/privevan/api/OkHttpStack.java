/*
 * Implements Volley's transport with OkHttp. executeRequest copies the headers, body and method of
 * the Volley request, runs the call synchronously on a client derived from the shared one with the
 * request's timeout, and turns the reply back into Volley's HttpResponse. A client from newBuilder
 * keeps the shared client's interceptors and connection pool.
 */
package com.privevan.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley's transport over the app's shared OkHttpClient, so its interceptors see every call.
 */
public class OkHttpStack extends BaseHttpStack {
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // The request's own headers go first and the additional ones after; addHeader keeps
        // duplicate names instead of replacing them.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet())
            builder.addHeader(header.getKey(), header.getValue());
        for (Map.Entry<String, String> header : additionalHeaders.entrySet())
            builder.addHeader(header.getKey(), header.getValue());
        byte[] body = request.getBody();
        RequestBody requestBody = body == null ? null
                : RequestBody.create(body, MediaType.parse(request.getBodyContentType()));
        // GET ignores the body, DELETE may send none, and PUT and POST get an empty body when
        // there is none. Every other method code, such as HEAD or PATCH, falls to the default
        // branch and is sent as POST.
        switch (request.getMethod()) {
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete(requestBody);
                break;
            case Request.Method.PUT:
                builder.put(requestBody == null ? RequestBody.create(new byte[0], null) : requestBody);
                break;
            default:
                builder.post(requestBody == null ? RequestBody.create(new byte[0], null) : requestBody);
        }
        // For an ApiRequest this is 15000, so the connect, read and write timeouts are each 15 s.
        int timeout = request.getTimeoutMs();
        OkHttpClient timed = client.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        // Blocks the calling Volley network thread until the reply headers arrive.
        Response response = timed.newCall(builder.build()).execute();
        List<Header> headers = new ArrayList<>();
        // Each value of a repeated header becomes its own Header.
        for (String name : response.headers().names())
            for (String value : response.headers(name)) headers.add(new Header(name, value));
        ResponseBody responseBody = response.body();
        if (responseBody == null) return new HttpResponse(response.code(), headers);
        // contentLength is -1 when the length is unknown; the body stream goes to Volley unread.
        return new HttpResponse(response.code(), headers, (int) responseBody.contentLength(), responseBody.byteStream());
    }
}
