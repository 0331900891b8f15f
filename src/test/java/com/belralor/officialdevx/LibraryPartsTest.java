/*
 * Tests the library parts one at a time, with no backend: the ad click notifier, the XML tree
 * parser, the native ad height adjuster, the native-library finder and its file filter, the
 * custom-tabs and result-receiver AIDL classes, StartApp's score, and the hand-written lifecycle
 * ids. The XML test swaps in a JDK SAX parser through a Robolectric shadow. The library-finder
 * test points the application's APK paths at small zip files made in a temporary folder.
 */
package com.belralor.officialdevx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Xml;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ad.listeners.AdClickNotifier;
import ad.listeners.XmlNodeParser;
import ad.listeners.XmlElement;
import ad.nativeview.NativeHeightAdjuster;
import app.lib.loader.ApkLibFinder;
import app.lib.loader.Logger;
import app.lib.loader.PrefixFilter;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinAd;
import com.startapp.a.SampleScore;
import customtabs.aidl.ICustomTabsCallback;
import customtabs.aidl.ICustomTabsService;
import resultreceiver.aidl.ResultReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** The library parts the app carries (ad SDK, native-library loader, AIDL, StartApp scoring). */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void adNotifiersDeliverTheEventAndSwallowAListenersFailure() {
        AppLovinAd ad = new AppLovinAd() {};
        AppLovinAd[] got = new AppLovinAd[1];
        // run() passes the ad to the listener.
        new AdClickNotifier(a -> got[0] = a, ad).run();
        assertSame(ad, got[0]);
        // The listener throws; the test passes only if run() catches the exception and logs it
        // under ListenerCallbackInvoker instead of propagating it.
        new AdClickNotifier(a -> { throw new IllegalStateException("broken listener"); }, ad).run();
        assertTrue(ShadowLog.getLogsForTag("ListenerCallbackInvoker").get(0).throwable instanceof IllegalStateException);
    }

    /** Robolectric lacks the platform's native Expat: android.util.Xml parses with the JDK's SAX parser here. */
    @Implements(Xml.class)
    public static class JdkXml {
        @Implementation
        public static void parse(String xml, ContentHandler handler) throws Exception {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace awareness makes the parser fill localName, which XmlNodeHandler uses for
            // node names and attribute keys.
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            reader.parse(new InputSource(new StringReader(xml)));
        }
    }

    @Test
    @Config(shadows = JdkXml.class)
    public void xmlParserBuildsATreeAndRefusesNoSdkAndBadXml() throws Exception {
        XmlElement root = XmlNodeParser.parse("<vast version=\"3\"><ad id=\"1\"><title> Hi </title></ad><ad id=\"2\"/></vast>", new CoreSdk());
        assertEquals("vast", root.name);
        assertEquals("3", root.attributes.get("version"));
        assertNull(root.parent);
        assertEquals(2, root.children.size());
        XmlElement first = root.children.get(0);
        assertSame(root, first.parent);
        assertEquals("1", first.attributes.get("id"));
        assertEquals("title", first.children.get(0).name);
        // The title's text " Hi " comes back trimmed.
        assertEquals("Hi", first.children.get(0).text);
        assertEquals("2", root.children.get(1).attributes.get("id"));
        // A null SDK is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> XmlNodeParser.parse("<a/>", null));
        // Mismatched tags make the SAX parser throw.
        assertThrows(SAXException.class, () -> XmlNodeParser.parse("<a><b></a>", new CoreSdk()));
    }

    @Test
    public void nativeAdContainerBecomesSquareOnceBeforeDraw() {
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        FrameLayout container = new FrameLayout(parent.getContext());
        // -1 is MATCH_PARENT for the width; the container starts 10 px high.
        parent.addView(container, new LinearLayout.LayoutParams(-1, 10));
        MaxNativeAdView view = new MaxNativeAdView(parent.getContext());
        container.addView(view);
        view.getViewTreeObserver().addOnPreDrawListener(new NativeHeightAdjuster(view, container));
        parent.layout(0, 0, 300, 100);
        // With the parent laid out 300 px wide, the pre-draw pass sets the container's height to
        // 300.
        view.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals(300, container.getLayoutParams().height);
        parent.layout(0, 0, 500, 100);
        view.getViewTreeObserver().dispatchOnPreDraw();
        // After a relayout at 500 px the height stays 300, so the adjustment happens only on the
        // first pre-draw.
        assertEquals(300, container.getLayoutParams().height);
    }

    /**
     * Writes a zip holding one byte under each given entry name; only the names matter to the
     * finder.
     */
    static File zip(File dir, String name, String... entries) throws Exception {
        File file = new File(dir, name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(1);
            }
        }
        return file;
    }

    @Test
    public void libFinderTakesTheFirstAbiThatMatchesSearchingSplitsAndFilterMatchesPrefixes() throws Exception {
        File dir = tmp.getRoot();
        File base = zip(dir, "base.apk", "lib/x86/libfoo.so", "lib/arm64-v8a/libfoo.so");
        File split = zip(dir, "split.apk", "lib/x86/libbar.so");
        Context app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getApplicationInfo();
        info.sourceDir = base.getPath();
        info.splitSourceDirs = new String[]{split.getPath()};
        Logger log = new Logger() {};
        ApkLibFinder finder = new ApkLibFinder();
        // Both orders find libfoo in base.apk under whichever ABI comes first, so the order of the
        // ABI array decides the match.
        for (String[] abis : new String[][]{{"arm64-v8a", "x86"}, {"x86", "arm64-v8a"}}) {
            ApkLibFinder.LibEntry foo = finder.findLibraryEntry(app, abis, "libfoo.so", log);
            assertEquals("lib/" + abis[0] + "/libfoo.so", foo.entry.getName());
            assertEquals(base.getPath(), foo.zipFile.getName());
            // The entry holds an open ZipFile, which the caller must close.
            foo.zipFile.close();
        }
        // libbar exists only in the split, under x86, so it is found there even though arm64-v8a
        // comes first in the list.
        ApkLibFinder.LibEntry bar = finder.findLibraryEntry(app, new String[]{"arm64-v8a", "x86"}, "libbar.so", log);
        assertEquals(split.getPath(), bar.zipFile.getName());
        bar.zipFile.close();
        assertNull(finder.findLibraryEntry(app, new String[]{"x86"}, "libnone.so", log));
        // A split path that cannot be opened still yields null instead of an exception.
        info.splitSourceDirs = new String[]{new File(dir, "missing.apk").getPath()}; // a split that cannot be opened
        assertNull(finder.findLibraryEntry(app, new String[]{"x86"}, "libnone.so", log));

        for (String name : new String[]{"libfoo.so", "libfoo.so.old", "LIBFOO.so", "xlibfoo.so"}) new File(dir, name).createNewFile();
        String[] matches = dir.list(new PrefixFilter(log, "libfoo.so"));
        // The sort is needed because File.list returns names in no fixed order.
        Arrays.sort(matches);
        // The filter matches on a case-sensitive prefix: LIBFOO.so and xlibfoo.so fail, while
        // libfoo.so.old passes.
        assertArrayEquals(new String[]{"libfoo.so", "libfoo.so.old"}, matches);
    }

    /** A custom-tabs service in this process: records what each call carried. */
    static class TabsService extends ICustomTabsService.Stub {
        /**
         * Each call adds its arguments in the order it read them, so the final list records every
         * call's marshalling.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // This throws unless the proxy wrote this interface token first.
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            // Code 2 is warmup, which carries a long; the other codes used here start with the
            // callback binder.
            got.add(code == 2 ? (Object) data.readLong() : data.readStrongBinder());
            // Code 4 is mayLaunchUrl: a presence flag then the Uri, a presence flag then the
            // Bundle, then a typed list of Bundles, which is null when the list is null.
            if (code == 4) {
                got.add(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null);
                got.add(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data).getString("k") : null);
                List<Bundle> list = data.createTypedArrayList(Bundle.CREATOR);
                got.add(list == null ? null : list.size());
            }
            // Code 3, newSession, replies with an exception, which the proxy must rethrow.
            if (code == 3) reply.writeException(new SecurityException("no sessions"));
            else {
                reply.writeNoException();
                // warmup replies 7, and the proxy turns any non-zero reply into true.
                reply.writeInt(code == 2 ? 7 : 0);
            }
            return true;
        }

        /**
         * These only satisfy the interface; the proxy's calls reach the service through
         * onTransact.
         */
        public IBinder asBinder() { return this; }
        public boolean mayLaunchUrl(ICustomTabsCallback c, Uri u, Bundle e, List<Bundle> b) { return false; }
        public boolean newSession(ICustomTabsCallback c) { return false; }
        public boolean warmup(long v) { return false; }
    }

    @Test
    public void customTabsProxyWritesEachCallForTheService() throws Exception {
        TabsService service = new TabsService();
        // The proxy wraps the binder directly, so every call is marshalled through Parcels even
        // within one process.
        ICustomTabsService proxy = new ICustomTabsService.Stub.Proxy(service);
        ICustomTabsCallback.Stub callback = new ICustomTabsCallback.Stub() {};
        Uri uri = Uri.parse("https://example.org/a");
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        assertTrue(proxy.warmup(42L));
        assertThrows(SecurityException.class, () -> proxy.newSession(callback));
        assertFalse(proxy.mayLaunchUrl(callback, uri, extras, List.of(extras)));
        assertFalse(proxy.mayLaunchUrl(null, null, null, null));
        // In order: warmup's 42; newSession's callback; the first mayLaunchUrl's callback, uri,
        // "v" and list size 1; then four nulls from the all-null call.
        assertEquals(Arrays.asList(42L, callback, callback, uri, "v", 1, null, null, null, null), service.got);
    }

    /**
     * The layout is the one the receiver's stub reads: interface token, result code, presence
     * flag, then the Bundle if present.
     */
    static Parcel result(int code, Bundle bundle) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
        data.writeInt(code);
        data.writeInt(bundle == null ? 0 : 1);
        if (bundle != null) bundle.writeToParcel(data, 0);
        return data;
    }

    @Test
    public void resultReceiverStubDeliversTransactedResults() throws Exception {
        List<Object> got = new ArrayList<>();
        ResultReceiver.ResultBinder binder = new ResultReceiver.ResultBinder(new ResultReceiver() {
            public void onReceiveResult(int code, Bundle data) {
                got.add(code);
                got.add(data == null ? null : data.getInt("n"));
            }
        });
        Bundle bundle = new Bundle();
        bundle.putInt("n", 3);
        // Transaction code 1 delivers a result, which reaches onReceiveResult with the code and
        // the Bundle's "n".
        assertTrue(binder.transact(1, result(7, bundle), Parcel.obtain(), 0));
        assertTrue(binder.transact(1, result(9, null), Parcel.obtain(), 0));
        assertEquals(Arrays.asList(7, 3, 9, null), got);
        Parcel reply = Parcel.obtain();
        // INTERFACE_TRANSACTION makes the binder reply with its descriptor string.
        assertTrue(binder.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        assertEquals("android.support.v4.os.IResultReceiver", reply.readString());
        assertSame(binder, binder.queryLocalInterface("android.support.v4.os.IResultReceiver"));
    }

    @Test
    public void startAppScoreSettlesToItsWeightedCurves() {
        SampleScore centred = new SampleScore(), far = new SampleScore();
        assertEquals(0, centred.value(), 0);
        // After 20000 updates, 0.9995²⁰⁰⁰⁰ is about 4.5·10⁻⁵, so each score sits well within the
        // 2·10⁻³ tolerance of its limit.
        for (int i = 0; i < 20000; i++) {
            centred.update(8, 0.2);
            far.update(1000, 1000);
        }
        // Samples at the curves' centres give the full weight of 1.0. Samples far away leave only
        // 0.4, the two absolute-average terms at 0.2 each.
        assertEquals(1.0, centred.value(), 2e-3);
        assertEquals(0.4, far.value(), 2e-3);
    }

    @Test
    public void handWrittenLifecycleIdsMatchThePackagedResources() {
        // Each hand-written id must equal the id the app's resources give for the same name, or
        // lookups through the lifecycle classes would use the wrong view tag.
        Context app = RuntimeEnvironment.getApplication();
        android.content.res.Resources res = app.getResources();
        String pkg = app.getPackageName();
        assertEquals(res.getIdentifier("view_tree_lifecycle_owner", "id", pkg), androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner);
        assertEquals(res.getIdentifier("view_tree_saved_state_registry_owner", "id", pkg),
                androidx.lifecycle.viewmodel.savedstate.R.id.view_tree_saved_state_registry_owner);
        assertEquals(res.getIdentifier("view_tree_view_model_store_owner", "id", pkg),
                androidx.lifecycle.viewmodel.savedstate.R.id.view_tree_view_model_store_owner);
    }
}
