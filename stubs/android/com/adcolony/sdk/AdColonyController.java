// Stand-in for the AdColony SDK's controller: the configured options and storage.
package com.adcolony.sdk;

public class AdColonyController {
    private final AdColonyAppOptions options;
    private final Storage storage;

    public AdColonyController(AdColonyAppOptions options, String storageDir) {
        this.options = options;
        this.storage = new Storage(storageDir);
    }

    public AdColonyAppOptions getAppOptions() {
        return options;
    }

    public Storage getStorage() {
        return storage;
    }

    public static class Storage {
        private final String dir;

        public Storage(String dir) {
            this.dir = dir;
        }

        /** The storage directory's path. */
        public String getPath() {
            return dir;
        }
    }
}
