/*
 * A distinct ApiError type; code and description go to ApiError unchanged.
 */
package com.privevan.api;

public class UserNotFoundException extends ApiError {
    public UserNotFoundException(String code, String description) {
        super(code, description);
    }
}
