/*
 * Adapts a list of strings for a ListView, with one listmessagerow row per string. In the "Wishes"
 * category, strings that match a fixed set of section titles are drawn as headings in white, bold
 * italic and centred. Every other string keeps the layout's own styling.
 */
package com.solravan.whatsappstauts.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solravan.whatsappstauts.R;

import java.util.ArrayList;

public class ListProjectAdapter extends ArrayAdapter<String> {

    Context context;
    ArrayList<String> alist;
    String fontType;
    Typeface font;
    /**
     * The constructor overwrites this default with the caller's category.
     */
    String incategory = "";

    public ListProjectAdapter(Context context, int resource, ArrayList<String> messages, String fontType, String incategory) {
        super(context, resource, messages);
        this.context = context;
        this.alist = messages;
       this.fontType = fontType;
       this.incategory = incategory;

    }

    @SuppressLint({"NewApi", "ViewHolder"})
    public View getView(final int position, View v, ViewGroup parent) {

        // A new row is inflated on every call and the recycled view is ignored, so heading style
        // from an earlier row never carries over.
        v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listmessagerow, null, false);
        TextView msg = v.findViewById(R.id.txtmsg);
        // Heading style applies only in the Wishes category, so in any other category all rows
        // look the same.
        if (incategory.equals("Wishes")) {
            String msgw = alist.get(position);
            // Matching is exact and case-sensitive, so a title that differs in case or spacing
            // shows as an ordinary message.
            if (msgw.equals("Good Morning") || msgw.equals("Good Night") || msgw.equals("Velentine day") || msgw.equals("Anniversary") || msgw.equals("Engagement") || msgw.equals("Christmas") || msgw.equals("Happy new year") || msgw.equals("Festivals") || msgw.equals("Happy Navratri") || msgw.equals("Happy Diwali") || msgw.equals("Christmas") || msgw.equals("Happy Ram Navmi") || msgw.equals("Janmashtami") || msgw.equals("Holi") || msgw.equals("Bhai bij")) {

                msg.setTextColor(context.getResources().getColor(android.R.color.white));
                msg.setTypeface(msg.getTypeface(), Typeface.BOLD_ITALIC);
                msg.setGravity(Gravity.CENTER);
            }

        }

        // Text comes from the same list handed to the superclass, so position indexes the
        // constructor's messages.
        msg.setText(alist.get(position));

        return v;

    }
}
