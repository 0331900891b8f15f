// Stand-in for the AdColony SDK's controller (shortened name): the configured options and storage.
package e.a.a;

public class v0 {
    private final h options;
    private final Storage storage;

    public v0(h options, String storageDir) {
        this.options = options;
        this.storage = new Storage(storageDir);
    }

    public h o() {
        return options;
    }

    public Storage q() {
        return storage;
    }

    public static class Storage {
        private final String dir;

        public Storage(String dir) {
            this.dir = dir;
        }

        /** The storage directory's path. */
        public String b() {
            return dir;
        }
    }
}
