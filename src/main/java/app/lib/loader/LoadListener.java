/*
 * Callback that reports either that loading finished or the cause that made it fail.
 */
package app.lib.loader;

public interface LoadListener {
    void onFinished();

    void onError(Throwable cause);
}
