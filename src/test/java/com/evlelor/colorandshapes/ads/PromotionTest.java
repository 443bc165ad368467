/*
 * Checks how the menu uses a promotion file fetched by AdManager. A loopback HTTP server serves
 * files from an in-memory map, and a replacement default ProxySelector lets only loopback requests
 * through. Each test resets the static promotion fields and the show flag, then runs an AdManager
 * against the server, waits for its executor and drains the main looper. The tests cover a listed
 * and a one-line promotion, NewApp's yes, cancel and never buttons, a missing image, and an update
 * check that logs once per process.
 */
package com.evlelor.colorandshapes.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.evlelor.colorandshapes.Host;
import com.evlelor.colorandshapes.MainActivity;
import com.evlelor.colorandshapes.R;
import com.evlelor.colorandshapes.constants.MyConstant;
import com.evlelor.colorandshapes.util.SharedPreference;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;
    private ProxySelector proxies;

    @Before
    public void setUp() throws IOException {
        Host.media();
        Host.network(true);
        AdManager.promoteMain = null;
        AdManager.promoteLink = AdManager.promoteAppName = null;
        AdManager.promoteCode = 0;
        MyConstant.showNewApp = true;
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Drops the leading slash to get the map key, so /appA.png looks up appA.png; an
            // absent key gets a 404.
            byte[] body = files.get(exchange.getRequestURI().getPath().substring(1));
            // A length of -1 tells HttpServer there is no body; 200 sends the byte count.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null)
                exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The menu's own AdManager (and its link reader) ask real servers, which are out of reach here.
        // They are held at their first request for good, so they can't undo the promotion fetched here.
        proxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Awaiting a fresh latch of one blocks until interrupted, and the loop then waits
                // again, so a lookup for any other host never returns.
                while (!"127.0.0.1".equals(uri.getHost())) {
                    try {
                        new CountDownLatch(1).await();
                    } catch (InterruptedException ignored) {
                    }
                }
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @After
    public void tearDown() {
        // Restoring the old selector keeps the blocking one away from later tests in the same JVM.
        ProxySelector.setDefault(proxies);
        server.stop(0);
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A menu start; the NewApp it opened, or null. */
    private static NewApp launchForNewApp() {
        MainActivity menu = launch();
        Intent next = shadowOf(menu).getNextStartedActivity();
        if (next == null)
            return null;
        assertEquals(NewApp.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NewApp.class, next).setup().get();
    }

    /** Runs an AdManager against the loopback server serving the given promo file. */
    private void fetch(MainActivity menu, String promo) throws InterruptedException {
        files.put("f_colorsandshapes4.txt", promo.getBytes(StandardCharsets.UTF_8));
        AdManager manager = new AdManager(menu);
        // serverDialogURL is set after construction and before start, so the fetch goes to the
        // loopback server.
        manager.serverDialogURL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        manager.start();
        // shutdown followed by awaitTermination waits for the fetch task; the assert fails if it
        // takes longer than 20 seconds.
        manager.executor.shutdown();
        assertTrue(manager.executor.awaitTermination(20, TimeUnit.SECONDS));
        // Results posted to the main thread run only once the looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] png(int colour) {
        // An 8 by 4 bitmap in a single colour, so pixel 0,0 shows which image was loaded.
        Bitmap bitmap = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static boolean noShow() {
        return MainActivity.sharedPreference_isShowNewApp.getDialogNoShow();
    }

    @Test
    public void listedPromotionOpensNewAppWhoseYesOpensTheStorePageAndStopsIt() throws Exception {
        MainActivity menu = launch();
        files.put("appA.png", png(Color.RED));
        files.put("appB.png", png(Color.BLUE));
        // promoteCode becomes 7 and one of the two link and name pairs is chosen; the asserts
        // accept either pair by branching on the name.
        fetch(menu, "0\n7\nskipped\n2\ncom.example.a\ncom.example.b\nappA\nappB\n");
        assertEquals(7, AdManager.promoteCode);
        assertEquals(7, SharedPreference.getPromoteCode(app));
        boolean a = AdManager.promoteAppName.equals("appA");
        assertEquals(a ? "com.example.a" : "com.example.b", AdManager.promoteLink);
        assertEquals(a ? Color.RED : Color.BLUE, AdManager.promoteMain.getPixel(0, 0));

        NewApp promo = launchForNewApp();
        ImageView image = promo.findViewById(R.id.imageView);
        // NewApp shows the very bitmap that AdManager holds.
        assertSame(AdManager.promoteMain, ((BitmapDrawable) image.getDrawable()).getBitmap());

        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // Yes sets the no-show flag, finishes, and opens the store page for the chosen link.
        promo.findViewById(R.id.btnYes).performClick();
        assertTrue(promo.isFinishing());
        assertTrue(noShow());
        Intent store = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AdManager.appStoreURI + AdManager.promoteLink, store.getDataString());

        // With the show flag set again, the stored no-show flag still keeps NewApp from opening.
        MyConstant.showNewApp = true;
        assertNull(launchForNewApp());
    }

    @Test
    public void oneLinePromotionNeverAndCancelAndANewCodeOffersItAgain() throws Exception {
        MainActivity menu = launch();
        files.put("appC.png", png(Color.GREEN));
        // A two-line file gives code 5 and one name that serves as both the link and the name.
        fetch(menu, "5\nappC\n");
        assertEquals(5, AdManager.promoteCode);
        assertEquals("appC", AdManager.promoteLink);
        assertEquals("appC", AdManager.promoteAppName);

        NewApp promo = launchForNewApp();
        // Cancel finishes without setting no-show or starting anything.
        promo.findViewById(R.id.btnCancel).performClick();
        assertTrue(promo.isFinishing());
        assertFalse(noShow());
        assertNull(shadowOf(promo).getNextStartedActivity());

        MyConstant.showNewApp = true;
        promo = launchForNewApp();
        promo.findViewById(R.id.btnNever).performClick();
        assertTrue(promo.isFinishing());
        assertTrue(noShow());

        // Fetching the same code again keeps no-show set; code 6 clears it, so a new code offers
        // the app again.
        fetch(menu, "5\nappC\n");
        assertTrue(noShow());
        fetch(menu, "6\nappC\n");
        assertFalse(noShow());
    }

    @Test
    public void missingImageKeepsNewAppAway() throws Exception {
        MainActivity menu = launch();
        SharedPreference.setPromoteCode(app, 7);
        fetch(menu, "0\n7\nskipped\n1\ncom.example.gone\ngone\n");
        assertEquals("gone", AdManager.promoteAppName);
        // With no image served, promoteMain stays null, no-show is set and the menu opens no
        // NewApp.
        assertNull(AdManager.promoteMain);
        assertTrue(noShow());
        assertNull(launchForNewApp());
    }

    @Test
    public void updateCheckFailsQuietlyWithoutAStoreAndRunsOncePerProcess() {
        // Clearing the static flag makes this launch run the update check.
        MyConstant.updateChecked = false;
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MyConstant.updateChecked);
        // Without a store, the check logs a single onFailure line under the MainActivity tag.
        assertEquals(1, updateFailures());

        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second launch logs nothing more, because the flag stays set for the process.
        assertEquals(1, updateFailures());
    }

    private static int updateFailures() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity"))
            if (item.msg.startsWith("onFailure: "))
                n++;
        return n;
    }
}
