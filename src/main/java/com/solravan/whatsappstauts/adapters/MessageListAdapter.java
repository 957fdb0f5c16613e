/*
 * Shows a list that mixes message strings with NativeExpressAdView objects in a RecyclerView.
 * getItemViewType picks a text row or an ad container from the position alone. The caller supplies
 * the mixed list, with ads expected at every positive multiple of Constant.ITEMS_PER_AD. The
 * caller also supplies the plain message list, so a tap can pass every message and the tapped
 * message's index to MessageDetails. In the Wishes category, section titles are styled as
 * headings, and a recycled row has that styling reset before it shows a message.
 */
package com.solravan.whatsappstauts.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.solravan.whatsappstauts.R;
import com.solravan.whatsappstauts.activity.MessageDetails;
import com.solravan.whatsappstauts.utils.Constant;

import java.util.ArrayList;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    AdRequest adRequest;
    private static final int MESSAGE_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    /**
     * Messages without ads, expected in the same order as the strings in temp_alist; the whole
     * list goes to MessageDetails on a tap.
     */
    ArrayList<String> alist;
    String fontType;
    Typeface font;
    String incategory = "";
    /**
     * Mixed list of Strings and NativeExpressAdViews that sets the item count and feeds every
     * bind.
     */
    ArrayList<Object> temp_alist;
    private LayoutInflater inflater;
    private Context context;

    public MessageListAdapter(Context context, int textViewResourceId, ArrayList<Object> itemsWithAds, String fontType, String incategory, ArrayList<String> messages) {

        this.context = context;
        this.temp_alist = itemsWithAds;
        this.fontType = fontType;

        this.incategory = incategory;
        this.alist = messages;
        inflater = LayoutInflater.from(context);


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case MESSAGE_VIEW_TYPE:
                View view = inflater.inflate(R.layout.listmessagerow, parent, false);
                holder = new MyViewHolder(view);
                break;
            case NATIVE_EXPRESS_AD_VIEW_TYPE:
            // Any unknown view type falls through to the ad container, matching the default in
            // onBindViewHolder.
            default:
                View nativeExpressLayoutView = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.native_express_ad_container, parent, false);
                holder = new NativeExpressAdViewHolder(nativeExpressLayoutView);
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // The type is recomputed from the position; it agrees with the holder because
        // onCreateViewHolder received the same value for this position.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case MESSAGE_VIEW_TYPE:
                MyViewHolder holder = (MyViewHolder) holder1;
                // This cast holds only if the caller put ads exactly where getItemViewType reports
                // them and a String at every other index.
                String msgw = (String) temp_alist.get(position);
                if (incategory.equals("Wishes") && (msgw.equals("Good Morning") || msgw.equals("Good Night") || msgw.equals("Velentine day") || msgw.equals("Anniversary") || msgw.equals("Engagement") || msgw.equals("Christmas") || msgw.equals("Happy new year") || msgw.equals("Festivals") || msgw.equals("Happy Navratri") || msgw.equals("Happy Diwali") || msgw.equals("Christmas") || msgw.equals("Happy Ram Navmi") || msgw.equals("Janmashtami") || msgw.equals("Holi") || msgw.equals("Bhai bij"))) {
                    holder.msg.setTextColor(context.getResources().getColor(android.R.color.white));
                    holder.msg.setTypeface(holder.msg.getTypeface(), Typeface.BOLD_ITALIC);
                    holder.msg.setGravity(Gravity.CENTER);
                } else {
                    // A recycled holder may have shown a heading, so a message gets the row's own style back.
                    holder.msg.setTextColor(context.getResources().getColor(R.color.message_text));
                    holder.msg.setTypeface(null, Typeface.NORMAL);
                    holder.msg.setGravity(Gravity.TOP | Gravity.START);
                }

                holder.msg.setText(msgw);
                holder.msg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Turns a list position into an alist index by subtracting the ads before
                        // it. With ITEMS_PER_AD of 4, position 5 has one ad before it (at 4) and
                        // maps to index 4, the fifth message. Position 3 maps to 3.
                        int i = position - position / Constant.ITEMS_PER_AD;
                        Intent in = new Intent(context, MessageDetails.class);
                        in.putStringArrayListExtra("alist", alist);
                        in.putExtra("pos", i);
                        // The tab's language code, as in StatusTypeActivity: 1 english, 2 hindi, 3 gujarati.
                        in.putExtra("lang", fontType.equals("hindi") ? 2 : fontType.equals("gujarati") ? 3 : 1);
                        in.putExtra("category", incategory);
                        in.putExtra("typeface", "english");
                        context.startActivity(in);
                    }
                });
                break;
            case NATIVE_EXPRESS_AD_VIEW_TYPE:
            default:
                NativeExpressAdViewHolder nativeExpressHolder = (NativeExpressAdViewHolder) holder1;
                // A view can have only one parent, and addView throws IllegalStateException
                // otherwise. So the ad is detached from any earlier container before it is added
                // here.
                NativeExpressAdView adView = (NativeExpressAdView) temp_alist.get(position);
                ViewGroup adCardView = (ViewGroup) nativeExpressHolder.itemView;
                // Clears whatever ad this recycled container showed last.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adCardView.addView(adView);

                break;
        }
    }

    @Override
    public int getItemCount() {
        return temp_alist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a message, and after it every ITEMS_PER_AD-th position is an ad;
        // with 4, that means positions 4, 8, 12 and so on.
        return (position % Constant.ITEMS_PER_AD == 0 && position > 0) ? NATIVE_EXPRESS_AD_VIEW_TYPE : MESSAGE_VIEW_TYPE;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView msg;

        public MyViewHolder(View itemView) {
            super(itemView);
            msg = itemView.findViewById(R.id.txtmsg);

        }
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        NativeExpressAdViewHolder(View view) {
            super(view);
        }
    }
}
