/*
 * Shows a fixed list of category names and, on a tap, starts StatusTypeActivity with the tapped
 * name in the "category" extra. It also sets the isPaused flag on the MyApplication singleton as
 * the screen comes and goes. The ArrayAdapter and the click listener both read the same array, so
 * a list position maps straight to a name.
 */
package com.solravan.whatsappstauts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solravan.whatsappstauts.MyApplication;
import com.solravan.whatsappstauts.R;

/**
 * Lists the categories; a tap opens StatusTypeActivity with the "category" extra. The names are
 * the ones StatusTypeActivity matches, spelled as there.
 */
public class MainActivity extends Activity {
    /**
     * Order matters: the click handler indexes this array by list position, and StartTest expects
     * 14 entries, with "Love" at index 6 and "Valentine Day" at 13.
     */
    static final String[] categories = {"Attitude", "Birthday", "Friendship", "Funny", "Inspirational",
            "Life", "Love", "Sad", "Success", "Wishes", "Favourite", "Good Morning", "Good Night",
            "Valentine Day"};

    @Override
    protected void onResume() {
        super.onResume();
        // isPaused lives on the application singleton. It is false while this screen is in front,
        // and onPause sets it true before the superclass call.
        MyApplication.getInstance().isPaused = false;
    }

    @Override
    protected void onPause() {
        MyApplication.getInstance().isPaused = true;
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        ListView categoryList = findViewById(R.id.categorylist);
        categoryList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, categories));
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(MainActivity.this, StatusTypeActivity.class);
                // position is the ArrayAdapter's index into categories, so tapping row 6 sends
                // "Love".
                i.putExtra("category", categories[position]);
                startActivity(i);
            }
        });
    }
}
