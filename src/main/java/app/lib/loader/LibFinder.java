package app.lib.loader;

import android.content.Context;

/**
 * Finds the APK entry that holds a native library for one of the given ABIs.
 */
public interface LibFinder {
    /**
     * In ApkLibFinder the array order is the preference order: the first ABI with a match wins,
     * and null means none matched.
     */
    ApkLibFinder.LibEntry findLibraryEntry(Context context, String[] supportedAbis, String mappedLibName, Logger logger);
}
