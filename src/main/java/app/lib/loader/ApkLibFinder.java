/*
 * Finds a native library inside the installed app's APK files and returns the open archive with
 * the matching entry, or null when none matches. The base APK is searched first, then each split
 * APK. Within an archive the caller's ABIs are tried in array order, so an earlier ABI wins. The
 * returned LibEntry holds an open ZipFile that the caller must close. Archives that yield no match
 * are closed here.
 */
package app.lib.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkLibFinder implements LibFinder {
    // Searches the base APK and any split APKs for lib/<abi>/<name>
    public final LibEntry findLibraryEntry(Context context, String[] supportedAbis,
                                           String mappedLibName, Logger logger) {
        ZipFile apkZip = null;
        ApplicationInfo appInfo = context.getApplicationInfo();
        String[] sourceDirs;
        // Split APK paths exist only from Lollipop on, so on older releases, or when there are no
        // splits, only the base APK is searched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || appInfo.splitSourceDirs == null || appInfo.splitSourceDirs.length == 0) {
            sourceDirs = new String[]{appInfo.sourceDir};
        } else {
            // The base APK takes slot zero so it is searched before any split. For example, two
            // splits give the three-element array [base, split1, split2].
            sourceDirs = new String[appInfo.splitSourceDirs.length + 1];
            sourceDirs[0] = appInfo.sourceDir;
            System.arraycopy(appInfo.splitSourceDirs, 0, sourceDirs, 1, appInfo.splitSourceDirs.length);
        }
        String[] dirs = sourceDirs;
        int dirCount = sourceDirs.length;
        for (int dirIndex = 0; dirIndex < dirCount; ++dirIndex) {
            String sourceDir = dirs[dirIndex];
            apkZip = null;
            int tries;
            // Opening the APK may fail transiently, so retry a few times
            for (tries = 0; tries < 5; ++tries) {
                try {
                    apkZip = new ZipFile(new File(sourceDir), ZipFile.OPEN_READ);
                    break;
                } catch (IOException e) {
                }
            }
            // If all five open attempts failed, this APK is skipped and the search moves on to the
            // next source directory.
            if (apkZip != null) {
                for (tries = 0; tries < 5; ++tries) {
                    String[] abis = supportedAbis;
                    int abiCount = supportedAbis.length;

                    for (int abiIndex = 0; abiIndex < abiCount; ++abiIndex) {
                        String supportedAbi = abis[abiIndex];
                        // The entry path is built with the platform separator. For example, ABI
                        // arm64-v8a and name libfoo.so give lib/arm64-v8a/libfoo.so on Android.
                        String zipEntryName = new StringBuilder("lib").append(File.separatorChar).append(supportedAbi).append(File.separatorChar).append(mappedLibName).toString();
                        logger.getClass();
                        String.format(Locale.US, "Looking for %s in APK %s...", zipEntryName, sourceDir);
                        ZipEntry zipEntry = apkZip.getEntry(zipEntryName);
                        if (zipEntry != null) {
                            // The archive stays open because the returned entry can only be read
                            // through it.
                            return new LibEntry(apkZip, zipEntry);
                        }
                    }
                }

                try {
                    apkZip.close();
                } catch (IOException ignored) {
                }
            }
        }

        return null;
    }

    /**
     * Pairs an open archive with the entry found in it. This holder never closes the archive
     * itself.
     */
    public static class LibEntry {
        public ZipFile zipFile;
        public ZipEntry entry;

        public LibEntry(ZipFile zipFile, ZipEntry entry) {
            this.zipFile = zipFile;

            this.entry = entry;
        }
    }

}
