/*
 * Robolectric tests that reach the category screens through the Screens helpers and check what
 * each language tab's RecyclerView binds. One test compares the Love tabs with their asset text
 * files, then checks the ad slot and the intent from a tapped row. One seeds the SQLite tables and
 * reads them back under Favourite. One checks the heading style of Wishes rows in both the
 * RecyclerView adapter and ListProjectAdapter. Helpers turn bound rows into strings and class a
 * TextView as a heading by its colour, gravity and typeface.
 */
package com.solravan.whatsappstauts;

import static com.solravan.whatsappstauts.Screens.open;
import static com.solravan.whatsappstauts.Screens.rows;
import static com.solravan.whatsappstauts.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.solravan.whatsappstauts.activity.StatusTypeActivity;
import com.solravan.whatsappstauts.adapters.ListProjectAdapter;
import com.solravan.whatsappstauts.utils.SqliteHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A category from MainActivity: three language tabs of messages, ad slots, Wishes headings, Favourite. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void loveTabsListTheirFilesWithAnAdAtNineAndOpenTheTappedMessage() throws Exception {
        // open taps "Love" in MainActivity, so the toolbar title and the tabs come from the extra
        // that the tap sends.
        StatusTypeActivity love = open("Love");
        assertEquals("Love", ((Toolbar) love.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Gujarati", ((TabLayout) love.findViewById(R.id.tabs)).getTabAt(2).getText());
        String[] files = {"Love-English.txt", "Love-Hindi.txt", "Love-Gujarati.txt"};
        for (int tab = 0; tab < 3; tab++) {
            // Each tab's text rows, sorted, must equal the sorted lines of its asset file. texts
            // drops the ad rows, and sorting removes any dependence on display order.
            assertEquals(files[tab], messagesOfFile(files[tab]), sorted(texts(rows(tab(love, tab)))));
        }

        List<View> english = rows(tab(love, 0));
        // Twelve bound rows, with the ad in the tenth, index 9.
        assertEquals(12, english.size());
        assertTrue(((ViewGroup) english.get(9)).getChildAt(0) instanceof NativeExpressAdView);
        // Row 10 comes right after the ad at row 9. The test expects pos 9, the row index minus
        // the one ad before it, and expects alist at that pos to be the tapped text.
        english.get(10).performClick();
        Intent details = shadowOf(love).getNextStartedActivity();
        int pos = details.getIntExtra("pos", -1);
        assertEquals(9, pos);
        assertEquals(((TextView) english.get(10)).getText(), details.getStringArrayListExtra("alist").get(pos));

        // The toolbar's ImageButtons include its navigation button; clicking them all must leave
        // the screen finishing.
        for (View child : touchables(love.findViewById(R.id.toolbar))) {
            child.performClick();
        }
        assertTrue(love.isFinishing());
    }

    @Test
    public void favouriteTabsListTheirTablesWithAnAdAtTheEnd() {
        // This helper opens the database the app reads, so rows inserted here appear when
        // Favourite loads.
        SQLiteDatabase db = new SqliteHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        List<String> saved = new ArrayList<>();
        // Seventeen English favourites. Below, 19 rows must hold exactly these 17 texts plus two
        // rows that are not TextViews, one of them the ad at the last index, 18.
        for (int i = 1; i <= 17; i++) {
            saved.add("Saved " + i);
            insert(db, "english", "Saved " + i);
        }
        insert(db, "hindi", "सहेजा गया");
        insert(db, "gujarati", "સાચવેલું");

        StatusTypeActivity favourite = open("Favourite");
        List<View> english = rows(tab(favourite, 0));
        assertEquals(19, english.size());
        assertTrue(((ViewGroup) english.get(18)).getChildAt(0) instanceof NativeExpressAdView);
        assertEquals(sorted(saved), sorted(texts(english)));
        // Row 17 is the last text row, and its pos must still index alist to the same text.
        english.get(17).performClick();
        Intent details = shadowOf(favourite).getNextStartedActivity();
        assertEquals(((TextView) english.get(17)).getText(), details.getStringArrayListExtra("alist").get(details.getIntExtra("pos", -1)));
        // texts skips rows that are not TextViews, so these checks compare only the single message
        // inserted into each table.
        assertEquals(Arrays.asList("सहेजा गया"), texts(rows(tab(favourite, 1))));
        assertEquals(Arrays.asList("સાચવેલું"), texts(rows(tab(favourite, 2))));
    }

    @Test
    public void wishesHeadingsAreWhiteBoldItalicCentredInBothAdapters() throws Exception {
        StatusTypeActivity wishes = open("Wishes");
        List<View> hindi = rows(tab(wishes, 1));
        for (View row : hindi) {
            String text = ((TextView) row).getText().toString();
            // In the Hindi Wishes tab, exactly "Happy Diwali" and "Holi" must be styled as
            // headings, and every other row must not be.
            assertEquals(text, text.equals("Happy Diwali") || text.equals("Holi"), isHeading((TextView) row));
        }
        // English Wishes has three heading rows.
        assertEquals(3, countHeadings(rows(tab(wishes, 0))));
        // A holder that showed a heading, bound again to each row (a Wishes list holds no ad).
        RecyclerView english = tab(wishes, 0);
        RecyclerView.Adapter adapter = english.getAdapter();
        int heading = texts(rows(english)).indexOf("Good Morning");
        RecyclerView.ViewHolder reused = adapter.createViewHolder(english, 0);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binding the heading first and then row i checks that a plain row gets its colour,
            // gravity and typeface reset, rather than keeping the heading style on a reused view.
            adapter.bindViewHolder(reused, heading);
            adapter.bindViewHolder(reused, i);
            String text = ((TextView) reused.itemView).getText().toString();
            // The English headings are "Good Morning", "Happy Diwali" and "Velentine day", the
            // three counted above.
            assertEquals(text, Arrays.asList("Good Morning", "Happy Diwali", "Velentine day").contains(text), isHeading((TextView) reused.itemView));
        }

        ArrayList<String> list = new ArrayList<>(Arrays.asList("Velentine day", "Valentine day"));
        // The category is the last argument. Under "Wishes" the exact text "Velentine day" is a
        // heading and "Valentine day" is not; under "Love" neither is.
        ListProjectAdapter inWishes = new ListProjectAdapter(wishes, R.layout.listmessagerow, list, "english", "Wishes");
        // getView with a null convertView inflates a fresh row on each call.
        assertTrue(isHeading((TextView) inWishes.getView(0, null, null).findViewById(R.id.txtmsg)));
        assertFalse(isHeading((TextView) inWishes.getView(1, null, null).findViewById(R.id.txtmsg)));
        ListProjectAdapter inLove = new ListProjectAdapter(wishes, R.layout.listmessagerow, list, "english", "Love");
        assertFalse(isHeading((TextView) inLove.getView(0, null, null).findViewById(R.id.txtmsg)));
    }

    /**
     * Keeps only TextView rows, in row order, so ad rows drop out.
     */
    private static List<String> texts(List<View> rows) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            if (row instanceof TextView) {
                texts.add(((TextView) row).getText().toString());
            }
        }
        return texts;
    }

    /**
     * Reads the asset as UTF-8 so Hindi and Gujarati lines match the shown text. Every line
     * counts, blank ones included.
     */
    private static List<String> messagesOfFile(String file) throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open(file), StandardCharsets.UTF_8))) {
            List<String> lines = new ArrayList<>();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
            return sorted(lines);
        }
    }

    private static List<String> sorted(List<String> list) {
        // Sorts in place and returns the same list, so the caller's list is reordered too.
        Collections.sort(list);
        return list;
    }

    /**
     * A heading must be white, centred and bold italic all at once. A null typeface counts as not
     * a heading.
     */
    private static boolean isHeading(TextView text) {
        return text.getCurrentTextColor() == Color.WHITE && text.getGravity() == Gravity.CENTER
                && text.getTypeface() != null && text.getTypeface().getStyle() == Typeface.BOLD_ITALIC;
    }

    private static int countHeadings(List<View> rows) {
        int headings = 0;
        for (View row : rows) {
            // Casts every row to TextView, so it suits only lists without ad rows.
            headings += isHeading((TextView) row) ? 1 : 0;
        }
        return headings;
    }

    private static List<View> touchables(View toolbar) {
        List<View> up = new ArrayList<>();
        // getTouchables returns the touchable views inside the toolbar; only the ImageButtons are
        // kept.
        for (View child : toolbar.getTouchables()) {
            if (child instanceof ImageButton) {
                up.add(child);
            }
        }
        return up;
    }

    private static void insert(SQLiteDatabase db, String table, String msg) {
        ContentValues values = new ContentValues();
        values.put("msg", msg);
        // Only the msg column is given; any other columns take their defaults.
        db.insert(table, null, values);
    }
}
