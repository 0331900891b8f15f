package app.net;

/**
 * Receives the value a loader fetched.
 */
public interface Marker {
    void onResult(String result);
}
