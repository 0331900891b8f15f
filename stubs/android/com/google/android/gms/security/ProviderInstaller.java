// Stand-in for Play services' security provider updater: the platform's own provider stays in use.
package com.google.android.gms.security;

import android.content.Context;

public final class ProviderInstaller {

    private ProviderInstaller() {
    }

    /** There is no Play services provider to install, so the one in place is kept. */
    public static void installIfNeeded(Context context) {
    }
}
