/*
 * Carries one ApiMethod as a Volley POST. getBody serializes it through bodyOf, and
 * parseNetworkResponse either turns the reply into an ApiError or passes its "re" object to the
 * method. deliverResponse and deliverError then hand the outcome to the listeners stored on the
 * method, which ApiSingle sets. getUrl returns whatever setUrl last stored, and null before that.
 */
package com.privevan.api;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ApiMethod as a Volley POST. The body is the method's toJSON() with its selects under
 * "_select"; the reply is {"re": struct} or {"error": code, "description": text}.
 */
public class ApiRequest extends Request<ApiMethod<?>> {
    private final ApiMethod<?> method;
    private String url;

    public ApiRequest(ApiMethod<?> method) {
        // Both the URL and Volley's error listener are null here: getUrl reads this class's own
        // field, and deliverError is overridden to use the method's listener instead.
        super(Method.POST, null, null);
        this.method = method;
        // Without caching, every send is a real POST to the server.
        setShouldCache(false);
        // game actions are not sent twice behind the caller's back
        setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        try {
            // Volley's getBody cannot throw a JSONException, so a serialization failure is
            // rethrown unchecked.
            return bodyOf(method).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The wire body of a method: toJSON() plus its selects.
     */
    public static JSONObject bodyOf(ApiMethod<?> method) throws JSONException {
        JSONObject body = method.toJSON();
        // "_select" is added only when selects exist; for example, one select with _T 5 and fields
        // id and name adds "_select": [{"_t": 5, "fields": ["id", "name"]}] to the object that
        // toJSON returned.
        if (!method.getSelects().isEmpty()) {
            JSONArray selects = new JSONArray();
            for (ApiSelect select : method.getSelects()) {
                selects.put(new JSONObject()
                        .put("_t", select._T)
                        .put("fields", new JSONArray(select._fields)));
            }
            body.put("_select", selects);
        }
        return body;
    }

    @Override
    protected Response<ApiMethod<?>> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset from the response headers and falls back to UTF-8; a body that is
            // not JSON throws and ends in the ParseError below.
            JSONObject json = new JSONObject(new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            ApiError error = ApiError.fromResponse(json);
            // Wrapping the ApiError as the cause lets deliverError recover it with getCause.
            if (error != null) return Response.error(new VolleyError(error));
            // The method gets the "re" object, or null when "re" is absent or not an object. The
            // success response carries no cache entry.
            method._re(json.optJSONObject("re"));
            return Response.success(method, null);
        } catch (Exception e) {
            // Any failure here, including one thrown inside the method's _re, reaches deliverError
            // as a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // For an HTTP error status whose body holds a server error, the ApiError replaces Volley's
        // error. A body that is missing or not JSON keeps the original error. This path always
        // decodes the body as UTF-8.
        NetworkResponse response = volleyError.networkResponse;
        if (response != null && response.data != null) {
            try {
                ApiError error = ApiError.fromResponse(new JSONObject(new String(response.data, StandardCharsets.UTF_8)));
                if (error != null) return new VolleyError(error);
            } catch (JSONException ignored) {
            }
        }
        return volleyError;
    }

    @Override
    protected void deliverResponse(ApiMethod<?> response) {
        // response is the same object as method, because parseNetworkResponse returns it.
        response.deliverSuccess();
    }

    @Override
    public void deliverError(VolleyError error) {
        // With no listener the error is dropped, and method.error keeps its earlier value.
        if (method.errorListener == null) return;
        // A server error reaches the listener as its ApiError, and error holds its code; any other
        // failure, such as a timeout after 15 s, passes the VolleyError itself, whose message may
        // be null.
        Throwable cause = error.getCause() instanceof ApiError ? error.getCause() : error;
        method.error = cause.getMessage();
        method.errorListener.onError(cause);
    }
}
