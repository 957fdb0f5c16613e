/*
 * Test helpers that reach each screen the way a user would, so the intents between screens come
 * from the app itself. open builds MainActivity, clicks the named category and builds
 * StatusTypeActivity from the intent it started. tab and rows reach a language tab's RecyclerView
 * and bind every row. openMessage taps a row and builds the MessageDetails that the tap starts.
 * Callers chain them: open, then tab, then rows or openMessage.
 */
package com.solravan.whatsappstauts;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.solravan.whatsappstauts.activity.MainActivity;
import com.solravan.whatsappstauts.activity.MessageDetails;
import com.solravan.whatsappstauts.activity.StatusTypeActivity;
import com.solravan.whatsappstauts.adapters.LanguageViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Goes through the app's screens as a person would: MainActivity, a category, a tab, a message. */
final class Screens {
    private Screens() {
    }

    /** Taps the category in MainActivity and builds the screen it starts, with all three tabs. */
    static StatusTypeActivity open(String category) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView categories = main.findViewById(R.id.categorylist);
        for (int i = 0; i < categories.getCount(); i++) {
            if (category.equals(categories.getItemAtPosition(i))) {
                // Clicks every row whose item equals the name; a name not in the list starts
                // nothing.
                shadowOf(categories).performItemClick(i);
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        StatusTypeActivity screen = Robolectric.buildActivity(StatusTypeActivity.class, intent).setup().get();
        ((ViewPager) screen.findViewById(R.id.gifViewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static RecyclerView tab(StatusTypeActivity screen, int tab) {
        LanguageViewPagerAdapter pages = (LanguageViewPagerAdapter) ((ViewPager) screen.findViewById(R.id.gifViewPager)).getAdapter();
        // getView is null for a fragment whose view was never created, and then this lookup fails.
        return pages.getItem(tab).getView().findViewById(R.id.msglist);
    }

    /** Each row of the list as the list's own adapter builds and binds it. */
    static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets a fresh holder of its own view type, so ad rows and text rows come out
            // in their own layouts; the list's laid-out children are not used.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** Taps the row of the tab and builds the MessageDetails screen that the tap starts. */
    static MessageDetails openMessage(StatusTypeActivity screen, int tab, int row) {
        // Row indexes count every adapter row, ad rows included.
        rows(tab(screen, tab)).get(row).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(MessageDetails.class, intent).setup().get();
    }
}
