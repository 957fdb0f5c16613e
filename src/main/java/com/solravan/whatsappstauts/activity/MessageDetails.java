/*
 * Shows a list of status messages, passed in through the launching intent, one per page in a
 * ViewPager, with next and previous buttons, copy to clipboard, share as plain text and a
 * favourite toggle. Favourites live in an SQLite table named after the language (english, hindi or
 * gujarati), each row holding one message text, and each page's icon shows whether its text is
 * present there. When opened for the Favourite category the same button removes the message from
 * the table and from the list instead. Leaving through back returns the category and language to
 * the caller with result code 1.
 */
package com.solravan.whatsappstauts.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solravan.whatsappstauts.MyApplication;
import com.solravan.whatsappstauts.R;
import com.solravan.whatsappstauts.utils.SqliteHelper;

import java.util.ArrayList;

public class MessageDetails extends Activity {
    ImageView btnnext, btnprev;
    /**
     * Static and read by every page's listeners, which act on getCurrentItem() rather than the
     * page's own index, because the pager builds neighbouring pages ahead of time.
     */
    public static ViewPager pager;
    SQLiteDatabase db;
    /**
     * 1 when a message is stored in its language table, else 0: set by instantiateItem for each page
     * it builds, and by the favourite button for the shown message before it chooses between
     * removing and adding.
     */
    int favourite = 0;
    Intent incate;
    /**
     * Compared with StatusTypeActivity's codes (1 english, 2 hindi, 3 gujarati); the default 0
     * matches none of them, so no table is written in that case.
     */
    int lang = 0;
    /**
     * The messages shown, one per page; the adapter reads its size and items, and deleting a
     * favourite removes entries from it in place.
     */
    ArrayList<String> alist;
    private AdView mAdView;

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().isPaused = false;
    }

    @Override
    protected void onPause() {
        MyApplication.getInstance().isPaused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate; the pages' buttons must not run after this.
        db.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Hands the category and language back through setResult(1, ...) so the caller can tell which
     * list to refresh before this activity finishes.
     */
    private void back() {
        Intent inback = new Intent();
        inback.putExtra("category", incategory);
        inback.putExtra("lang", lang);
        setResult(1, inback);
        finish();
    }

    String incategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        SqliteHelper sq = new SqliteHelper(getApplicationContext());
        db = sq.getWritableDatabase();
        btnnext = findViewById(R.id.btnnext);
        btnprev = findViewById(R.id.btnprev);
        pager = findViewById(R.id.viewPager);
        incate = getIntent();
        // The caller supplies lang, the message list alist and the starting page pos; a missing
        // alist would leave the adapter with a null list.
        lang = incate.getIntExtra("lang", 0);
        alist = incate.getStringArrayListExtra("alist");
        int pos = incate.getIntExtra("pos", 0);
        TextView toptext = findViewById(R.id.toptext);
        incategory = incate.getStringExtra("category");
        toptext.setText(incate.getStringExtra("category"));
        myadapter = new MyPagerAdapter();
        pager.setAdapter(myadapter);
        // Set after the adapter so the pager opens on the tapped message rather than on page 0.
        pager.setCurrentItem(pos);
        btnnext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pos = pager.getCurrentItem();
                // On the last page pos + 1 equals the list size, and ViewPager clamps an index
                // past the end to its last page, so the view stays put.
                if (pos < alist.size()) {
                    pager.setCurrentItem(pos + 1);
                }
            }
        });
        btnprev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pos = pager.getCurrentItem();
                // The pos > 0 check stops a move before the first page.
                if (pos > 0) {
                    pager.setCurrentItem(pos - 1);
                }
            }
        });
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Only logs the selected page; page selection changes no state here.
                System.out.println("current page is" + position);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Kept so the favourite handler can set the same adapter again after removing an item, which
     * makes the pager rebuild its pages.
     */
    MyPagerAdapter myadapter;

    /**
     * Builds one view per message from the messageitem layout and wires its share, copy and
     * favourite buttons.
     */
    public class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return alist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own key objects, since instantiateItem returns the view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int pos) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with no parent, then added to the container below, and that same view is
            // returned as the page key.
            View pageView = inflater.inflate(R.layout.messageitem, null);

            ImageView btncopy = pageView.findViewById(R.id.btncopy);

            TextView txtmsg = pageView.findViewById(R.id.txtmsg);
            txtmsg.setText(alist.get(pos));

            ImageView shareimg = pageView.findViewById(R.id.shareimg);

            shareimg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the shown page's message, which may differ from the page this listener
                    // was built for, and hands it to any app that accepts text/plain through
                    // ACTION_SEND.
                    String msg = alist.get(pager.getCurrentItem());

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
            });
            final ImageView faverite = pageView.findViewById(R.id.faverite);
            btncopy.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {

                    int id = pager.getCurrentItem();
                    String msg = alist.get(id);
                    // Older systems only have the text clipboard API; newer ones take the text as
                    // a ClipData labelled "text label".
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(msg);
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText("text label", msg);
                        clipboard.setPrimaryClip(clip);
                    }
                    Toast.makeText(getApplicationContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
                }
            });

            faverite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int id = pager.getCurrentItem();
                    String msg = alist.get(id);
                    // Re-queries the table for the shown message because the favourite field was
                    // last set by whichever page was built most recently, often a neighbour. The
                    // mapping sends hindi and gujarati to their tables and any other code to
                    // english.
                    favourite = getMessage(lang == StatusTypeActivity.hindi ? "hindi" : lang == StatusTypeActivity.gujarati ? "gujarati" : "english", msg) ? 1 : 0;
                    // In the Favourite list the button deletes outright. For example, deleting
                    // page 3 of 5 leaves 4 messages and moves the pager to page 2; for page 0 no
                    // move is made.
                    if (incate.getStringExtra("category").equals("Favourite")) {// for delete
                        if (incate.getIntExtra("lang", 0) == StatusTypeActivity.english)
                            db.delete("english", "msg= ?", new String[]{"" + msg});
                        else if (incate.getIntExtra("lang", 0) == StatusTypeActivity.hindi)
                            db.delete("hindi", "msg= ?", new String[]{"" + msg});
                        else if (incate.getIntExtra("lang", 0) == StatusTypeActivity.gujarati)
                            db.delete("gujarati", "msg= ?", new String[]{"" + msg});
                        // Removing by index matches the row just deleted, because id was read from
                        // the same current page.
                        alist.remove(id);
                        // Setting the same adapter again makes the pager drop its built pages and
                        // rebuild them from the shortened list.
                        pager.setAdapter(myadapter);
                        if (id != 0)
                            pager.setCurrentItem(id - 1);

                    } else if (favourite == 1) {// for unfaverite

                        // Deletes every row whose msg equals the text exactly, so duplicate rows
                        // of the same text all go.
                        if (incate.getIntExtra("lang", 0) == StatusTypeActivity.english)
                            db.delete("english", "msg= ?", new String[]{"" + msg});
                        else if (incate.getIntExtra("lang", 0) == StatusTypeActivity.hindi)
                            db.delete("hindi", "msg= ?", new String[]{"" + msg});
                        else if (incate.getIntExtra("lang", 0) == StatusTypeActivity.gujarati)
                            db.delete("gujarati", "msg= ?", new String[]{"" + msg});
                        faverite.setImageResource(R.drawable.unfavourite);
                        favourite = 0;
                    } else {// for faverite

                        // Stores the message text in the language's table; with a language code
                        // other than 1, 2 or 3 nothing is inserted, but the icon and flag still
                        // switch to favourite.
                        ContentValues cv = new ContentValues();
                        cv.put("msg", msg);
                        if (incate.getIntExtra("lang", 0) == StatusTypeActivity.english)
                            db.insert("english", null, cv);
                        else if (incate.getIntExtra("lang", 0) == StatusTypeActivity.hindi)
                            db.insert("hindi", null, cv);
                        else if (incate.getIntExtra("lang", 0) == StatusTypeActivity.gujarati)
                            db.insert("gujarati", null, cv);
                        favourite = 1;
                        faverite.setImageResource(R.drawable.favourite);
                    }
                }
            });

            // Sets the new page's starting icon from a lookup in the language table; with no
            // matching language code the icon keeps its layout default.
            if (incate.getIntExtra("lang", 0) == StatusTypeActivity.english) {
                if (getMessage("english", alist.get(pos))) {
                    favourite = 1;
                    faverite.setImageResource(R.drawable.favourite);
                } else {
                    favourite = 0;
                    faverite.setImageResource(R.drawable.unfavourite);
                }
            } else if (incate.getIntExtra("lang", 0) == StatusTypeActivity.hindi) {
                if (getMessage("hindi", alist.get(pos))) {
                    favourite = 1;
                    faverite.setImageResource(R.drawable.favourite);
                } else {
                    favourite = 0;
                    faverite.setImageResource(R.drawable.unfavourite);
                }
            } else if (incate.getIntExtra("lang", 0) == StatusTypeActivity.gujarati) {
                if (getMessage("gujarati", alist.get(pos))) {
                    favourite = 1;
                    faverite.setImageResource(R.drawable.favourite);
                } else {
                    favourite = 0;
                    faverite.setImageResource(R.drawable.unfavourite);
                }
            }
            container.addView(pageView);

            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the messageitem layout's root to be a RelativeLayout; any other
            // root type throws here.
            container.removeView((RelativeLayout) object);
        }

    }

    /**
     * Looks for rows whose msg column equals msg exactly and returns whether the first row exists,
     * closing the cursor before it returns; a null cursor counts as not found.
     */
    private boolean getMessage(String table, String msg) {
        Cursor cur = db.query(table, null, "msg" + "= ?", new String[]{"" + msg}, null, null, null);
        if (cur != null) {

            boolean found = cur.moveToFirst();
            cur.close();
            return found;
        }
        return false;
    }

}
