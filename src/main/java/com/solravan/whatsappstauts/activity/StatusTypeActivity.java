/*
 * Category screen that shows three language tabs, English, Hindi and Gujarati, each a fragment
 * given the launching intent and a file name chosen from the category extra. It opens a writable
 * database into a static field, sets up a toolbar whose navigation acts as back, and loads a
 * banner ad. The static language codes and file names are shared with other classes in the
 * package, and MessageDetails uses the codes to pick its favourites table.
 */
package com.solravan.whatsappstauts.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solravan.whatsappstauts.MyApplication;
import com.solravan.whatsappstauts.R;
import com.solravan.whatsappstauts.adapters.LanguageViewPagerAdapter;
import com.solravan.whatsappstauts.fragment.FirstFragment;
import com.solravan.whatsappstauts.fragment.SecondFragment;
import com.solravan.whatsappstauts.fragment.ThirdFragment;
import com.solravan.whatsappstauts.utils.SqliteHelper;

import java.util.ArrayList;

public class StatusTypeActivity extends AppCompatActivity {
    /**
     * Static, so each new instance's onCreate replaces the handle with a fresh writable database.
     */
    static SQLiteDatabase db;
    /**
     * Language codes carried in the lang extra: 1 english, 2 hindi, 3 gujarati.
     */
    static int hindi = 2;
    static int english = 1;
    static int gujarati = 3;
    int statustype;
    ViewPager languagePager;
    TabLayout tabs;
    /**
     * Static so fragments and other classes in the package can read the current category and its
     * intent.
     */
    static Intent categoryIntent;
    static String incategory;
    private Toolbar mToolbar;
    ArrayList<String> alist;
    private AdView mAdView;
    /**
     * Static and only reassigned for a known category, so an unknown category keeps the names from
     * the previous instance, or "" on first use.
     */
    static String gfile = "", hfile = "", efile = "";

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

    /**
     * The order of addFragment calls sets tab order: English at index 0, Hindi at 1, Gujarati at
     * 2, each fragment getting the intent and its language's file name.
     */
    private void setupViewPager(ViewPager viewPager) {
        LanguageViewPagerAdapter adapter = new LanguageViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(FirstFragment.newInstance(categoryIntent, efile), "English");
        adapter.addFragment(SecondFragment.newInstance(categoryIntent, hfile), "Hindi");
        adapter.addFragment(ThirdFragment.newInstance(categoryIntent, gfile), "Gujarati");
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_type_activity);

        mToolbar = findViewById(R.id.toolbar);
        languagePager = findViewById(R.id.gifViewPager);
        tabs = findViewById(R.id.tabs);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's up arrow behaves exactly like the back key.
                onBackPressed();
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestBanner);

        SqliteHelper sq = new SqliteHelper(getApplicationContext());
        db = sq.getWritableDatabase();
        statustype = english;
        categoryIntent = getIntent();
        incategory = categoryIntent.getStringExtra("category");
        // The category extra must be present, since a null value throws at equals. Most categories
        // map to "Category-Language.txt", for example Love gives Love-English.txt,
        // Love-Gujarati.txt and Love-Hindi.txt.
        if (incategory.equals("Attitude")) {
            efile = "Attitude-English.txt";
            gfile = "Attitude-Gujarati.txt";
            hfile = "Attitude-Hindi.txt";
        } else if (incategory.equals("Birthday")) {
            efile = "Birthday-English.txt";
            gfile = "Birthday-Gujarati.txt";
            hfile = "Birthday-Hindi.txt";
        } else if (incategory.equals("Friendship")) {
            efile = "Friendship-English.txt";
            gfile = "Friendship-Gujarati.txt";
            hfile = "Friendship-Hindi.txt";
        } else if (incategory.equals("Funny")) {
            efile = "Funny-English.txt";
            gfile = "Funny-Gujarati.txt";
            hfile = "Funny-Hindi.txt";
        } else if (incategory.equals("Inspirational")) {
            efile = "Inspirational-English.txt";
            gfile = "Inspirational-Gujarati.txt";
            hfile = "Inspirational-Hindi.txt";
        } else if (incategory.equals("Life")) {
            efile = "Life-English.txt";
            gfile = "Life-Gujarati.txt";
            hfile = "Life-Hindi.txt";
        } else if (incategory.equals("Love")) {
            efile = "Love-English.txt";
            gfile = "Love-Gujarati.txt";
            hfile = "Love-Hindi.txt";
        } else if (incategory.equals("Sad")) {
            efile = "Sad-English.txt";
            gfile = "Sad-Gujarati.txt";
            hfile = "Sad-Hindi.txt";
        } else if (incategory.equals("Success")) {
            efile = "Success-English.txt";
            gfile = "Success-Gujarati.txt";
            hfile = "Success-Hindi.txt";
        } else if (incategory.equals("Wishes")) {
            efile = "Wishes-English.txt";
            gfile = "Wishes-Gujarati.txt";
            hfile = "Wishes-Hindi.txt";
        } else if (incategory.equals("Favourite")) {
            efile = "Favourite-English.txt";
            gfile = "Favourite-Gujarati.txt";
            hfile = "Favourite-Hindi.txt";
        } else if (incategory.equals("Good Morning")) {
            // Good Morning, Good Night and Valentine Day use the shorter prefixes GM, GN and
            // Valentine rather than the full category name.
            efile = "GM-English.txt";
            gfile = "GM-Gujarati.txt";
            hfile = "GM-Hindi.txt";
        } else if (incategory.equals("Good Night")) {
            efile = "GN-English.txt";
            gfile = "GN-Gujarati.txt";
            hfile = "GN-Hindi.txt";
        } else if (incategory.equals("Valentine Day")) {
            efile = "Valentine-English.txt";
            gfile = "Valentine-Gujarati.txt";
            hfile = "Valentine-Hindi.txt";
        }
        // The raw category string becomes the toolbar title.
        getSupportActionBar().setTitle(incategory);
        setupViewPager(languagePager);
        // Links the tabs to the pager so selecting a tab and swiping stay in step.
        tabs.setupWithViewPager(languagePager);
    }
}
