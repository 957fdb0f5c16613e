/*
 * Splash screen that, after 3 seconds, swaps its background, reveals a start button and a bottom
 * strip with a horizontal list of other apps, and offers a privacy policy link and a store link.
 * The app list comes from a network request when a connection exists, otherwise from the last
 * response cached in preferences. setRecentResponse caches each response it gets, parses its data
 * array into DataList items and sets them on the RecyclerView through CustomAdapter. The start
 * button sets a shared flag and opens MainActivity.
 */
package com.solravan.whatsappstauts.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solravan.whatsappstauts.MyApplication;
import com.solravan.whatsappstauts.R;
import com.solravan.whatsappstauts.adapters.CustomAdapter;
import com.solravan.whatsappstauts.pojo.DataList;
import com.solravan.whatsappstauts.utils.Constant;
import com.solravan.whatsappstauts.utils.NetworkConnection;
import com.solravan.whatsappstauts.utils.SecurePreferences;
import com.solravan.whatsappstauts.utils.WEBAPIHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Splash extends Activity {
    TextView txtmoreapp;
    RelativeLayout bottomView;
    ImageView splashBg;
    RecyclerView recentRecyclerView;
    private ArrayList<DataList> dataLists;
    CustomAdapter adapter;
    String saveresponse;
    Runnable runnable;
    long Delay = 2000;
    Handler mHandler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().isPaused = true;
        if (runnable != null) {
            // Re-arms the delayed runnable when the screen comes back, and onPause cancels it, so
            // it only fires while the screen is in front.
            mHandler.postDelayed(runnable, Delay);
        }
    }

    @Override
    protected void onPause() {
        MyApplication.getInstance().isPaused = true;
        super.onPause();
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        findViewById(R.id.tvPrivacyPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyPolicy();
            }
        });

        splashBg = findViewById(R.id.splashBg);
        txtmoreapp = findViewById(R.id.txtmoreapp);
        bottomView = findViewById(R.id.bottomview);
        // Initialises the shared Constant.imageLoader with default settings before the app list is
        // built.
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(getApplicationContext());
        Constant.imageLoader.init(configuration);
        recentRecyclerView = findViewById(R.id.recentrecyclerview);
        // Horizontal, not reversed, so the app entries scroll sideways in list order.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recentRecyclerView.setLayoutManager(mLayoutManager);

        txtmoreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
            }
        });

        if (NetworkConnection.hasConnection(getApplicationContext())) {
            // The more_app request. Offline, the list is built from the response last cached under "res".
            new WEBAPIHelper(Constant.more_app, Splash.this, false).callRequestGet("moreapp_sample.php");
        } else {
            // May be null when nothing was cached; setRecentResponse then builds no list, and it
            // writes the same value back under "res".
            saveresponse = SecurePreferences.getPreference("res", "response", getApplicationContext());
            setRecentResponse(saveresponse);
        }

        final ImageView btn1 = findViewById(R.id.btn1demera);
        // After 3000 ms the start button and bottom strip appear and the background changes,
        // whichever path the app list took.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                btn1.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                splashBg.setImageResource(R.drawable.main_bg);
            }
        }, 3000);
        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sets the shared Constant.startClick flag before MainActivity opens.
                Constant.startClick = true;
                Intent i = new Intent(Splash.this, MainActivity.class);
                startActivity(i);

            }

        });
    }

    public void openPrivacyPolicy() {
        Uri uri = Uri.parse("http://www.policy-site.example/app_privacy.html");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Catching ActivityNotFoundException covers devices with no app able to open the link,
        // where a toast is shown instead of a crash.
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Expects an object whose data array holds entries with name, icon and applink strings, one
     * DataList each. The response is stored first even if parsing then fails. A null response
     * gives an empty list and sets no adapter.
     */
    public void setRecentResponse(String response) {
        SecurePreferences.setPreference("res", response, this);
        dataLists = new ArrayList<DataList>();
        if (response != null) {

            try {

                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int j = 0; j < jsonArray.length(); j++) {
                    DataList dataModel = new DataList();
                    JSONObject jsonObject1 = jsonArray.getJSONObject(j);

                    dataModel.setTitle(jsonObject1.getString("name"));
                    dataModel.setImage(jsonObject1.getString("icon"));
                    dataModel.setLink(jsonObject1.getString("applink"));
                    dataLists.add(dataModel);

                }
                // Replaces any adapter from an earlier call, so the list always reflects the
                // latest response.
                adapter = new CustomAdapter(dataLists, this);
                recentRecyclerView.setAdapter(adapter);

            } catch (Exception e) {
                System.out.println("Exception in Feature Response "+e);

            }
        }


    }


}
