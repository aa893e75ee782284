/*
 * Holds the error text of a failed request; RequestException takes its message from getError.
 */
package com.elsatro.stadion.core;

public class RequestError {

    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
