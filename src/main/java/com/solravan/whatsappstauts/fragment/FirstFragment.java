/*
 * Builds one tab of messages for a category. It loads lines from the english table of the app's
 * SQLite database or from a text asset, shuffles them, and interleaves NativeExpressAdView items.
 * Both lists then go to MessageListAdapter. newInstance stores the category intent and the file
 * name as arguments, and onCreateView reads them back. A task posted after setup gives each ad its
 * size and unit id, then loads the ads one at a time, each starting when the previous one loads or
 * fails.
 */
package com.solravan.whatsappstauts.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.solravan.whatsappstauts.R;
import com.solravan.whatsappstauts.adapters.MessageListAdapter;
import com.solravan.whatsappstauts.utils.Constant;
import com.solravan.whatsappstauts.utils.SqliteHelper;
import com.solravan.whatsappstauts.utils.VerticalSpaceItemDecoration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class FirstFragment extends Fragment {
    RecyclerView msglist;
    ArrayList<String> alist;
    MessageListAdapter listAdapter;
    /**
     * Static, so all instances share this field; each onCreateView opens a connection into it and
     * closes it before returning.
     */
    static SQLiteDatabase db;
    /**
     * addNativeExpressAds replaces this list, and the adapter and the posted ad task both use the
     * replacement.
     */
    ArrayList<Object> temp_alist = new ArrayList<>();

    Intent categoryIntent;
    private String efile;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        categoryIntent = getArguments().getParcelable("category");
        efile = getArguments().getString("file");
        View v = inflater.inflate(R.layout.fragment_language_type, container, false);
        msglist = v.findViewById(R.id.msglist);
        msglist.setLayoutManager(new LinearLayoutManager(getActivity()));
        msglist.addItemDecoration(new VerticalSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen._5sdp)));
        SqliteHelper sq = new SqliteHelper(getActivity().getApplicationContext());
        // Opened even when messages come from an asset, and closed once either source has been
        // read.
        db = sq.getWritableDatabase();
        alist = new ArrayList<String>();

        // The favourites name is not read as an asset; instead it selects rows from the english
        // table and reads their msg column.
        if (efile.equals("Favourite-English.txt")) {
            Cursor c = db.query("english", null, null, null, null, null, null);

            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                alist.add(c.getString(c.getColumnIndex("msg")));
            }
            c.close();

        } else {
            BufferedReader reader = null;
            try {
                // The asset is decoded as UTF-8, so non-ASCII message text reads correctly.
                reader = new BufferedReader(
                        new InputStreamReader(getActivity().getAssets().open(efile), "UTF-8"));

                // every line is added, the first included
                String mLine = reader.readLine();
                while (mLine != null) {

                    alist.add(mLine);
                    mLine = reader.readLine();
                }


            } catch (IOException e) {

            } finally {
                // After an IOException, the lines read so far, possibly none, become the whole
                // list, and closing is still attempted.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {

                    }
                }
            }
        }
        db.close();
        // Drops at most one trailing null or empty entry, so a file ending in a blank line shows
        // no empty row; earlier blank lines stay.
        if (alist != null && alist.size() > 0 && alist.get(alist.size() - 1) == null)

            alist.remove(alist.size() - 1);

        else if (alist != null && alist.size() > 0 && alist.get(alist.size() - 1).equals("")) {

            alist.remove(alist.size() - 1);
        }
// Shuffling must come before addNativeExpressAds copies the list. That way alist and the message
// slots of temp_alist share one order, and the adapter's tap index finds the right message.
Collections.shuffle(alist);
        addNativeExpressAds();
        // Only queues the ad setup, which runs after this method returns and so after the adapter
        // below is attached.
        setUpAndLoadNativeExpressAds();
        listAdapter = new MessageListAdapter(getActivity(), R.layout.listitem, temp_alist, "english", categoryIntent.getStringExtra("category"), alist);

        msglist.setAdapter(listAdapter);
        return v;

    }

    private void addNativeExpressAds() {
        temp_alist = new ArrayList<>();
        temp_alist.addAll(alist);
        int i1;
        // A list of ITEMS_PER_AD items or fewer gets no ads.
        if (temp_alist.size() > Constant.ITEMS_PER_AD) {
            // i1 ends as the smallest multiple of ITEMS_PER_AD that is at least 1, which is
            // ITEMS_PER_AD itself.
            i1 = 1;
            while ((i1 % Constant.ITEMS_PER_AD) != 0) {
                ++i1;
            }
            // The bound reads the growing size, so an ad can land last. With ITEMS_PER_AD of 4 and
            // 10 messages, ads go in at 4, 8 and 12, giving 13 items.
            for (int i = i1; i <= temp_alist.size(); i += Constant.ITEMS_PER_AD) {
                final NativeExpressAdView adView = new NativeExpressAdView(getActivity());

                temp_alist.add(i, adView);

            }

        }

    }

    private void setUpAndLoadNativeExpressAds() {
        msglist.post(new Runnable() {
            @Override
            public void run() {
                int i1;
                // Walks the same positions that addNativeExpressAds filled, so each cast finds an
                // ad view.
                if (temp_alist.size() > Constant.ITEMS_PER_AD) {
                    i1 = 1;
                    while ((i1 % Constant.ITEMS_PER_AD) != 0) {
                        ++i1;
                    }
                    for (int i = i1; i <= temp_alist.size(); i += Constant.ITEMS_PER_AD) {
                        NativeExpressAdView adView = (NativeExpressAdView) temp_alist.get(i);

                        CardView cardView = LayoutInflater.from(getActivity()).inflate(R.layout.native_express_ad_container,
                                null, false).findViewById(R.id.ad_card_view);


                        // Each ad gets a 360 by 80 dp size and the unit id, both of which must be
                        // set before loadAd.
                        AdSize adSize = new AdSize(360, 80);

                        adView.setAdSize(adSize);


                        adView.setAdUnitId(getString(R.string.native_ad_unit_id));

                    }
                    // Load the first Native Express ad in the items list.

                    loadNativeExpressAd(Constant.ITEMS_PER_AD);

                }
            }
        });
    }

    /**
     * Loads the Native Express ads in the items list.
     */
    private void loadNativeExpressAd(final int index) {

        // Ends the chain once the index passes the last item.
        if (index >= temp_alist.size()) {
            return;
        }

        Object item = temp_alist.get(index);
        // Thrown if this index holds no ad, meaning temp_alist no longer has ads at every
        // ITEMS_PER_AD-th position.
        if (!(item instanceof NativeExpressAdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a Native"
                    + " Express ad.");
        }

        final NativeExpressAdView adView = (NativeExpressAdView) item;

        // Set an AdListener on the NativeExpressAdView to wait for the previous Native Express ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loadNativeExpressAd(index + Constant.ITEMS_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous Native Express ad failed to load. Call loadNativeExpressAd again to
                // attempt to load the next Native Express ad in the items list.
                Log.e("MainActivity", "The previous Native Express ad failed to load. Attempting to"
                        + " load the next Native Express ad in the items list.");
                loadNativeExpressAd(index + Constant.ITEMS_PER_AD);
            }
        });

        // Load the Native Express ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The arguments stay with the fragment, so each instance, and one the system restores, reads its
     * own category and file in onCreateView.
     */
    public static FirstFragment newInstance(Intent categoryIntent, String file) {
        // onCreateView reads both keys without checking, so this fragment must be created here or
        // with the same arguments.
        FirstFragment f = new FirstFragment();
        Bundle args = new Bundle();
        args.putParcelable("category", categoryIntent);
        args.putString("file", file);
        f.setArguments(args);
        return f;
    }

}
