package org.apache.rave.exception;

/**
 * Thrown when an operation is not supported for the data at hand.
 */
public class NotSupportedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so callers need not declare or catch it.
     */
    public NotSupportedException(String message) {
        super(message);
    }
}
