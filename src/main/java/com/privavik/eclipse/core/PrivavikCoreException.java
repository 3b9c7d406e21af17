package com.privavik.eclipse.core;

/**
 * Wrapping keeps the cause's message, so that callers show the configuration text and not a class
 * name.
 */
public class PrivavikCoreException extends Exception {

    public PrivavikCoreException(String message) {
        super(message);
    }

    public PrivavikCoreException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
