package app.net;

/**
 * Receives the value a loader fetched.
 */
public interface ResultListener {
    /**
     * This is the only method, so a lambda can serve as the listener.
     */
    void onResult(String result);
}
