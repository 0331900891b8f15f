/*
 * File-name filter that accepts names starting with the stored prefix. The match is case-sensitive
 * and ignores the directory.
 */
package app.lib.loader;

import java.io.File;
import java.io.FilenameFilter;

public class PrefixFilter implements FilenameFilter {

    public final String prefix;

    public PrefixFilter(Logger logger, String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith(prefix);
    }
}
