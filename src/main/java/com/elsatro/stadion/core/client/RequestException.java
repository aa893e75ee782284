package com.elsatro.stadion.core.client;

import com.elsatro.stadion.core.RequestError;

import java.io.IOException;

/**
 * A server answer that carries an error. Its message is the error's text, which ErrorUtils
 * already made from the code.
 */
public class RequestException extends IOException {

    public RequestException(RequestError error, int code) {
        super(error.getError());
    }
}
