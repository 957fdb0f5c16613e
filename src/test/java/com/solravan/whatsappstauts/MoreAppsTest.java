/*
 * Robolectric tests of the more-apps list on Splash, served by a local MoreAppsServer. Its base
 * URL is written into Constant.BASE_URL before each test, and the server is stopped after. The
 * first test waits for the fetched rows and their icons, follows a row's link and confirms the
 * reply was cached under the "res" preference. It then goes offline and rebuilds the list from
 * that cache. The second test checks the developer-page and privacy links, including the toast
 * shown when no activity can open the link.
 */
package com.solravan.whatsappstauts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravan.whatsappstauts.activity.Splash;
import com.solravan.whatsappstauts.utils.Constant;
import com.solravan.whatsappstauts.utils.SecurePreferences;

import java.time.Duration;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Splash's "more apps" list from the stand-in server, its offline cache, and the two links. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private MoreAppsServer server;

    @Before
    public void startServer() throws Exception {
        server = new MoreAppsServer();
        // BASE_URL is static, so it must be set before Splash is built for the request to reach
        // this server.
        Constant.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listComesFromTheServerIsCachedAndIsRebuiltOffline() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        RecyclerView list = splash.findViewById(R.id.recentrecyclerview);
        // Polls up to 400 times, about 10 seconds, because the fetch and the image loads finish
        // off the main thread. Each round sleeps in real time and then runs the main looper's
        // queued work.
        for (int i = 0; i < 400 && !(rowCount(list) == 2 && iconsLoaded(list)); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals("Daily Quotes", title(list, 0));
        assertEquals("Photo Frames", title(list, 1));
        assertTrue("icons loaded, progress bars gone", iconsLoaded(list));

        // Clicking row 1 starts an ACTION_VIEW intent for that row's link.
        list.getChildAt(1).performClick();
        Intent open = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://apps.example/store/photo-frames", open.getDataString());
        Context app = RuntimeEnvironment.getApplication();
        // The raw reply is kept under the "res" key, which the offline path parses again.
        assertTrue(SecurePreferences.getPreference("res", "", app).contains("Daily Quotes"));

        // Offline, with the server gone too: a new Splash builds the same rows from the cache.
        server.stop();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkConnection.hasConnection return false.
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash offline = Robolectric.buildActivity(Splash.class).setup().get();
        RecyclerView cached = offline.findViewById(R.id.recentrecyclerview);
        // Only a short idle is given, so the rows must come from the cache without any request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, rowCount(cached));
        assertEquals("Photo Frames", title(cached, 1));

        // A reply that is not the expected JSON leaves the list as it was.
        RecyclerView.Adapter shown = cached.getAdapter();
        // assertSame checks identity, so even a new empty adapter set on the list would fail here.
        offline.setRecentResponse("<html>busy</html>");
        assertSame(shown, cached.getAdapter());
    }

    @Test
    public void privacyAndStoreLinksOpenTheirPages() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.txtmoreapp).performClick();
        // The more-apps label starts a link to the developer page.
        assertTrue(shadowOf(splash).getNextStartedActivity().getDataString().contains("play.google.com/store/apps/developer"));

        View privacy = splash.findViewById(R.id.tvPrivacyPolicy);
        privacy.performClick();
        Intent policy = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://www.policy-site.example/app_privacy.html", policy.getDataString());

        // Nothing on the device can open the page: a toast says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        privacy.performClick();
        // The expected toast text keeps its leading space.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    private static int rowCount(RecyclerView list) {
        // A list without an adapter has no rows yet; once it has one, the laid-out child count is
        // used.
        return list.getAdapter() == null ? 0 : list.getChildCount();
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * A row counts as loaded once its image has a drawable and its progress bar is GONE. An empty
     * list also counts as loaded, which is why the wait also requires two rows.
     */
    private static boolean iconsLoaded(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((ImageView) row.findViewById(R.id.ivImage)).getDrawable() == null
                    || row.findViewById(R.id.progress_bar).getVisibility() != View.GONE) {
                return false;
            }
        }
        return true;
    }
}
