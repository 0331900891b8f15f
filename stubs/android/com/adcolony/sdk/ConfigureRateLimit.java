// Stand-in for the AdColony SDK's rate limit on configuration: 5 seconds between attempts.
package com.adcolony.sdk;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class ConfigureRateLimit {

    private static final long INTERVAL_MS = 5000L;
    private static final Map<Integer, Long> lastAllowed = new HashMap<>();

    private ConfigureRateLimit() {
    }

    /**
     * False when an attempt of this kind is allowed (and it is recorded); true when the previous
     * allowed one was less than 5 seconds ago. The second argument plays no part in the check.
     */
    public static synchronized boolean tooSoon(int kind, Object unused) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastAllowed.get(kind);
        if (last != null && now - last < INTERVAL_MS) {
            return true;
        }
        lastAllowed.put(kind, now);
        return false;
    }
}
