package com.elsatro.stadion.core.client;

import com.elsatro.stadion.core.RequestError;

import java.io.IOException;

/**
 * A server answer that carries an error. Its message is the error's text.
 */
public class RequestException extends IOException {

    private final int code;

    public RequestException(RequestError error, int code) {
        super(error.getError());
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
