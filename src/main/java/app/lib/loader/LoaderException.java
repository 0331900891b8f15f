/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package app.lib.loader;

public class LoaderException extends RuntimeException {
    public LoaderException(String message) {
        super(message);
    }
}
