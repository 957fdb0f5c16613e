/*
 * Robolectric test of the launch path. Splash is built with the local server's address in
 * Constant.BASE_URL, and its enter button appears after three seconds of main-looper time. A
 * failed interstitial load is detected through the log. The enter button then leads to
 * MainActivity, whose list and first click are checked. Each test starts and stops its own server.
 */
package com.solravan.whatsappstauts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.solravan.whatsappstauts.activity.MainActivity;
import com.solravan.whatsappstauts.activity.Splash;
import com.solravan.whatsappstauts.activity.StatusTypeActivity;
import com.solravan.whatsappstauts.utils.Constant;

import java.time.Duration;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app's start: Splash under Robolectric, online against the more-apps stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private MoreAppsServer server;

    @Before
    public void startServer() throws Exception {
        server = new MoreAppsServer();
        Constant.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashShowsEnterAfterThreeSecondsAndLeadsToTheCategories() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The interstitial model on the MyApplication singleton must exist once Splash is set up.
        assertNotNull(MyApplication.getInstance().interstitialAdMobModel);
        View enter = splash.findViewById(R.id.btn1demera);
        // The enter button starts INVISIBLE, which keeps its layout space, and shows only after
        // the delay.
        assertEquals(View.INVISIBLE, enter.getVisibility());

        // idleFor moves the main looper clock forward three seconds, running the delayed task that
        // shows enter and bottomview.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.bottomview).getVisibility());
        ImageView background = splash.findViewById(R.id.splashBg);
        assertEquals(R.drawable.main_bg, shadowOf(background.getDrawable()).getCreatedFromResId());
        // The application's ad timer has its first run a second after start: no ad has loaded.
        for (int i = 0; i < 60 && !interstitialTried(); i++) {
            // Up to 60 rounds of 50 ms, about three seconds. Each round sleeps in real time and
            // then runs what was posted to the main looper, until the failure log line appears.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(interstitialTried());

        enter.performClick();
        Intent started = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        ListView categories = main.findViewById(R.id.categorylist);
        // Fourteen entries match MainActivity.categories, and index 13 is the last of them.
        assertEquals(14, categories.getCount());
        assertEquals("Valentine Day", categories.getItemAtPosition(13));

        // Position 6 is "Love" in the categories array.
        shadowOf(categories).performItemClick(6);
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(StatusTypeActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("Love", category.getStringExtra("category"));
    }

    private static boolean interstitialTried() {
        // The attempt is detected only through the "msg" log tag's line for a failed interstitial
        // load.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("msg")) {
            if (item.msg.equals("Failed to load InterstitialAd")) {
                return true;
            }
        }
        return false;
    }
}
