package app.lib.loader;

/**
 * Handed to the library finders for their log output.
 */
public interface Logger {
}
