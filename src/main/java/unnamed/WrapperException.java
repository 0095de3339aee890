/*
 * Unchecked exception pairing a message with the wrapped exception, kept as its cause.
 */
package unnamed;

public class WrapperException extends RuntimeException {
    public WrapperException(String message, Exception e) {
        super(message, e);
    }
}
