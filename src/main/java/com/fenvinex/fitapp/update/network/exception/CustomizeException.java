/*
 * Unchecked exception pairing a message with its underlying cause.
 */
package com.fenvinex.fitapp.update.network.exception;

public class CustomizeException extends RuntimeException {

    public CustomizeException(String message, Throwable cause) {
        super(message, cause);
    }
}
