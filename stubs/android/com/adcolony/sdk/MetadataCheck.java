// Stand-in for the AdColony SDK's metadata check.
package com.adcolony.sdk;

public final class MetadataCheck {

    private MetadataCheck() {
    }

    /** True when the string can be used as metadata: not null and not empty. */
    public static boolean isUsable(String value) {
        return value != null && !value.isEmpty();
    }
}
