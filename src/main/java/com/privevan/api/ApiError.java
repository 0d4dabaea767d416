/*
 * Turns the "error" field of a server reply into an exception. fromResponse maps four codes to
 * subclasses and any other code to a plain ApiError, so callers can catch by type or compare
 * getServerMessage with the constants. NOT_AUTHORIZED and INVALID_API_KEY have no case of their
 * own, so they arrive as a plain ApiError whose message is the code.
 */
package com.privevan.api;

import org.json.JSONObject;

/**
 * An error the server answered: {"error": code, "description": text}. The message is the code.
 */
public class ApiError extends Exception {
    public static final String EVENT_NOT_ACTIVE = "event not active";
    public static final String RESULTS_NOT_ACTIVE = "results not active";
    public static final String USER_NOT_FOUND = "user not found";
    public static final String PAYMENT_FAILED = "payment failed";
    public static final String NOT_AUTHORIZED = "not authorized";
    public static final String INVALID_API_KEY = "invalid api key";

    /**
     * Falls back to the code when the reply has no description.
     */
    private final String description;

    public ApiError(String code, String description) {
        super(code);
        this.description = description;
    }

    public String getServerMessage() {
        return getMessage();
    }

    public String getDescription() {
        return description;
    }

    /**
     * The error a reply carries, null when it carries none.
     */
    public static ApiError fromResponse(JSONObject json) {
        // A missing key and a JSON null both mean no error, so {"re": {}} gives null here.
        if (json == null || !json.has("error") || json.isNull("error")) return null;
        String code = json.optString("error");
        // For example, {"error": "payment failed"} with no description gives a PaymentError whose
        // description is also "payment failed".
        String description = json.optString("description", code);
        // String cases match exactly and are case-sensitive, so "Event not active" falls through
        // to the default branch.
        switch (code) {
            case EVENT_NOT_ACTIVE:
                return new EventNotActiveException(code, description);
            case RESULTS_NOT_ACTIVE:
                return new ResultsNotActiveException(code, description);
            case USER_NOT_FOUND:
                return new UserNotFoundException(code, description);
            case PAYMENT_FAILED:
                return new PaymentError(code, description);
            default:
                return new ApiError(code, description);
        }
    }

    public static class EventNotActiveException extends ApiError {
        public EventNotActiveException(String code, String description) {
            super(code, description);
        }
    }

    public static class ResultsNotActiveException extends ApiError {
        public ResultsNotActiveException(String code, String description) {
            super(code, description);
        }
    }

    public static class PaymentError extends ApiError {
        public PaymentError(String code, String description) {
            super(code, description);
        }

        /**
         * Returns the same value as getDescription.
         */
        public String getErrorDescription() {
            return getDescription();
        }
    }
}
