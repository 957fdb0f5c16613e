package com.solravan.whatsappstauts.fragment;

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

public class ThirdFragment extends Fragment {
	RecyclerView msglist;
	ArrayList<String> alist;
	MessageListAdapter listAdapter;
	static SQLiteDatabase db;
	Intent categoryIntent;
	private String gfile;
	ArrayList<Object> temp_alist = new ArrayList<Object>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Each instance, and one the system restores, reads its own arguments from newInstance.
		categoryIntent = getArguments().getParcelable("category");
		gfile = getArguments().getString("file");
		View v = inflater.inflate(R.layout.fragment_language_type, container, false);
		alist = new ArrayList<>();
		msglist=v.findViewById(R.id.msglist);
		msglist.setLayoutManager(new LinearLayoutManager(getActivity()));
		msglist.addItemDecoration(new VerticalSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen._5sdp)));
		SqliteHelper sq=new SqliteHelper(getActivity().getApplicationContext());
		db=sq.getWritableDatabase();
		// The favourites file name selects the saved rows in the "gujarati" table instead of an
		// asset file.
		if(gfile.equals("Favourite-Gujarati.txt"))
		{
			Cursor c=db.query("gujarati", null, null, null, null, null, null);
			for(c.moveToFirst();!c.isAfterLast();c.moveToNext())
			{
				alist.add(c.getString(c.getColumnIndex("msg")));
			}
			c.close();
		}
		else {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(
						new InputStreamReader(getActivity().getAssets().open(gfile)));
				String mLine = reader.readLine();
				// Every line is added, the first included.
				while (mLine != null) {
					alist.add(mLine);
					mLine = reader.readLine();
				}
			} catch (IOException e) {
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}
		}
		db.close();
		// Only one trailing item is dropped, either a null or an empty string.
		if (alist!=null&&alist.size()>0&&alist.get(alist.size() - 1) == null) {
			/* Remove last item if it's null */
			alist.remove(alist.size() - 1);
		}else if (alist!=null&&alist.size()>0&&alist.get(alist.size() - 1).equals("")){
			alist.remove(alist.size() - 1);
		}
		Collections.shuffle(alist);
		addNativeExpressAds();
		setUpAndLoadNativeExpressAds();
		listAdapter=new MessageListAdapter(getActivity(),R.layout.listitem,
				temp_alist,"gujarati",categoryIntent.getStringExtra("category"),alist);
		msglist.setAdapter(listAdapter);
		return v;
	}
	private void addNativeExpressAds() {

		// Loop through the items array and place a new Native Express ad in every ith position in
		// the items List.
		temp_alist = new ArrayList<>();
		temp_alist.addAll(alist);
		// The loop below finds the first multiple of ITEMS_PER_AD that is at least 1, so ads start
		// at index ITEMS_PER_AD.
		int start = 1;
		if (temp_alist.size() > Constant.ITEMS_PER_AD) {
			for (; start % Constant.ITEMS_PER_AD != 0; start++);
			// The size grows with each insert and later items shift right. With 20 messages, ads
			// land at 9 and 18, then i=27 passes size 22 and the loop stops.
			for (int i = start; i <= temp_alist.size(); i += Constant.ITEMS_PER_AD) {
				final NativeExpressAdView adView = new NativeExpressAdView(getActivity());
				temp_alist.add(i, adView);
			}
		}
	}
	private void setUpAndLoadNativeExpressAds() {
		// Configure the ads from a Runnable posted to the RecyclerView.
		msglist.post(new Runnable() {
			@Override
			public void run() {
				// This walk must match addNativeExpressAds exactly, or the cast below fails on a
				// message string.
				int start = 1;
				// Set the ad size and ad unit ID for each Native Express ad in the items list.
				if (temp_alist.size() > Constant.ITEMS_PER_AD) {
					for (; start % Constant.ITEMS_PER_AD != 0; start++);
					for (int i = start; i <= temp_alist.size(); i += Constant.ITEMS_PER_AD) {
						final NativeExpressAdView adView = (NativeExpressAdView) temp_alist.get(i);
						final CardView cardView = LayoutInflater.from(getActivity())
								.inflate(R.layout.native_express_ad_container, null, false)
								.findViewById(R.id.ad_card_view);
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

		// Ends the chain once the index passes the last ad slot.
		if (index >= temp_alist.size()) {
			return;
		}

		Object item = temp_alist.get(index);
		if (!(item instanceof NativeExpressAdView)) {
			// Thrown if the ad positions no longer match the ones used in addNativeExpressAds.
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

				// The previous Native Express ad loaded successfully, call this method again to
				// load the next ad in the items list.
				loadNativeExpressAd(index + Constant.ITEMS_PER_AD);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// The previous Native Express ad failed to load. Call this method again to load
				// the next ad in the items list.
				Log.e("MainActivity", "The previous Native Express ad failed to load. Attempting"
						+ " to load the next Native Express ad in the items list.");
				// A failure still moves on, so one bad ad does not stop the remaining ones.
				loadNativeExpressAd(index + Constant.ITEMS_PER_AD);
			}
		});

		// Load the Native Express ad.
		adView.loadAd(new AdRequest.Builder().build());

	}

	public static ThirdFragment newInstance(Intent categoryIntent,String file) {
		ThirdFragment f = new ThirdFragment();
		Bundle args = new Bundle();
		args.putParcelable("category", categoryIntent);
		args.putString("file", file);
		f.setArguments(args);
		return f;
	}
}
