/*
 * Robolectric tests of MessageDetails, opened by tapping a tab row. The prev and next buttons move
 * the ViewPager, copy and share act on one page's message, and the heart adds or removes that
 * message in the SQLite table for the tab's language. A writable database opened before each test
 * lets the helpers seed and count rows directly. page finds a pager child by its text, because a
 * ViewPager keeps only the shown page and its neighbours as children. The last steps check the
 * result sent back on a back press.
 */
package com.solravan.whatsappstauts;

import static com.solravan.whatsappstauts.Screens.open;
import static com.solravan.whatsappstauts.Screens.openMessage;
import static com.solravan.whatsappstauts.Screens.rows;
import static com.solravan.whatsappstauts.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravan.whatsappstauts.activity.MessageDetails;
import com.solravan.whatsappstauts.activity.StatusTypeActivity;
import com.solravan.whatsappstauts.utils.SqliteHelper;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A message opened from a category tab: paging, copy, share, favourite, back. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    private SQLiteDatabase db;

    @Before
    public void openDatabase() {
        // Opened anew for each test on the app's own database, so save and count see the rows the
        // activity reads and writes.
        db = new SqliteHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    @Test
    public void hindiMessagePagesCopiesSharesAndTogglesTheShownMessagesFavourite() {
        // Tab 1 is Hindi. Its first row opens MessageDetails with a lang extra of 2, one more than
        // the tab index.
        MessageDetails details = openMessage(open("Love"), 1, 0);
        assertEquals(2, details.getIntent().getIntExtra("lang", 0));
        ArrayList<String> alist = details.getIntent().getStringArrayListExtra("alist");
        ViewPager pager = details.findViewById(R.id.viewPager);
        // From page 0, prev stays at 0 and next stops at 2, so the Hindi Love list is expected to
        // hold exactly three messages; the last prev returns to 1.
        int[] expected = {0, 1, 2, 2, 1};
        int[] taps = {R.id.btnprev, R.id.btnnext, R.id.btnnext, R.id.btnnext, R.id.btnprev};
        for (int i = 0; i < taps.length; i++) {
            details.findViewById(taps[i]).performClick();
            assertEquals(expected[i], pager.getCurrentItem());
        }

        // The pager is on page 1 after the taps, so that page is a child. Copy and share act on
        // the message of the page they sit in.
        page(details, alist.get(1)).findViewById(R.id.btncopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(alist.get(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        page(details, alist.get(1)).findViewById(R.id.shareimg).performClick();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(alist.get(1), share.getStringExtra(Intent.EXTRA_TEXT));

        // Page 0 shown, its neighbour page 1 a favourite: the tap adds page 0's message, then removes it.
        save("hindi", alist.get(1));
        // A new activity from the same intent reads the seeded favourite when it builds its pages.
        MessageDetails again = Robolectric.buildActivity(MessageDetails.class, details.getIntent()).setup().get();
        // Each toggle is traced in the hindi table: the first tap gives 1 row and the favourite
        // icon, the second gives 0 rows and the unfavourite icon.
        tapFavourite(again, alist.get(0), 1, R.drawable.favourite);
        tapFavourite(again, alist.get(0), 0, R.drawable.unfavourite);
        // Page 1 shown, a favourite, its neighbour page 2 not: the tap removes it, then adds it back.
        again.findViewById(R.id.btnnext).performClick();
        // Page 1 shows the seeded favourite, so its icon starts as favourite.
        assertEquals(R.drawable.favourite, icon(page(again, alist.get(1))));
        tapFavourite(again, alist.get(1), 0, R.drawable.unfavourite);
        tapFavourite(again, alist.get(1), 1, R.drawable.favourite);
        // The toggles touched only the hindi table.
        assertEquals(0, count("english", alist.get(1)) + count("gujarati", alist.get(1)));

        // Favourite's Hindi tab lists it; there a tap removes it from the table and from the pager.
        StatusTypeActivity favourites = open("Favourite");
        // The message kept by the last tap is the first row of Favourite's Hindi tab.
        assertEquals(alist.get(1), ((TextView) rows(tab(favourites, 1)).get(0)).getText().toString());
        MessageDetails favourite = openMessage(favourites, 1, 0);
        page(favourite, alist.get(1)).findViewById(R.id.faverite).performClick();
        assertEquals(0, count("hindi", alist.get(1)));
        // Unfavouriting under Favourite also drops the page. It was the only Hindi favourite, so
        // the pager is left with 0 pages.
        assertEquals(0, ((ViewPager) favourite.findViewById(R.id.viewPager)).getAdapter().getCount());

        favourite.onBackPressed();
        assertBackResult(favourite, "Favourite");
        details.findViewById(R.id.backbtn).performClick();
        assertBackResult(details, "Love");
    }

    @Test
    public void englishAndGujaratiFavouritesGoToTheirOwnTables() {
        String[] tables = {"english", "hindi", "gujarati"};
        // Tabs 0 and 2 are English and Gujarati; the other test covers Hindi.
        for (int tab : new int[]{0, 2}) {
            MessageDetails details = openMessage(open("Sad"), tab, 0);
            String msg = details.getIntent().getStringArrayListExtra("alist").get(0);
            tapFavourite(details, msg, 1, R.drawable.favourite);
            for (String table : tables) {
                // Only the tab's own table gains the row: for tab 0, english expects 1 while hindi
                // and gujarati expect 0.
                assertEquals(table, table.equals(tables[tab]) ? 1 : 0, count(table, msg));
            }
            // Unfavouriting brings the count back to 0 before the next tab runs.
            tapFavourite(details, msg, 0, R.drawable.unfavourite);
        }
    }

    /**
     * Clicks the heart on the page showing msg. It then checks the row count in the table picked
     * by the activity's lang extra, and the icon resource now shown.
     */
    private void tapFavourite(MessageDetails details, String msg, int rowsAfter, int iconAfter) {
        View page = page(details, msg);
        page.findViewById(R.id.faverite).performClick();
        int lang = details.getIntent().getIntExtra("lang", 0);
        // lang is 1-based, so 1 selects "english", 2 "hindi" and 3 "gujarati".
        assertEquals(rowsAfter, count(new String[]{"english", "hindi", "gujarati"}[lang - 1], msg));
        assertEquals(iconAfter, icon(page));
    }

    private static View page(MessageDetails details, String msg) {
        ViewPager pager = details.findViewById(R.id.viewPager);
        // Only the pager's current children are searched, so a message on a page outside them
        // fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (msg.equals(((TextView) page.findViewById(R.id.txtmsg)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page shows " + msg);
    }

    private static int icon(View page) {
        // Robolectric records the resource a drawable was created from, so the icon is compared by
        // resource id.
        return shadowOf(((ImageView) page.findViewById(R.id.faverite)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Both back paths must set result code 1 with the category extra and lang 2, then finish. lang
     * is 2 in both uses because both screens were opened from the Hindi tab.
     */
    private static void assertBackResult(MessageDetails details, String category) {
        assertEquals(1, shadowOf(details).getResultCode());
        assertEquals(category, shadowOf(details).getResultIntent().getStringExtra("category"));
        assertEquals(2, shadowOf(details).getResultIntent().getIntExtra("lang", 0));
        assertTrue(details.isFinishing());
    }

    private void save(String table, String msg) {
        // The message is bound as a parameter, while the table name is joined into the SQL, so it
        // must be one of the three fixed names.
        db.execSQL("insert into " + table + "(msg) values (?)", new Object[]{msg});
    }

    private long count(String table, String msg) {
        // Counts the rows in the table whose msg exactly equals the given text.
        return DatabaseUtils.queryNumEntries(db, table, "msg = ?", new String[]{msg});
    }
}
