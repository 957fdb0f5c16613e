/*
 * Binds DataList entries to RecyclerView rows, each showing a title and an optional image and
 * opening the entry's link when tapped. onCreateViewHolder inflates row_layout, and ViewHolder
 * looks up the row's views once. onBindViewHolder then fills those views for each position. Images
 * load through the shared Constant.imageLoader, whose listener fades the picture in and hides the
 * row's progress bar when loading ends.
 */
package com.solravan.whatsappstauts.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.solravan.whatsappstauts.R;
import com.solravan.whatsappstauts.pojo.DataList;
import com.solravan.whatsappstauts.utils.Constant;
import com.solravan.whatsappstauts.utils.GetOption;

import java.util.ArrayList;

public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so getItemCount and onBindViewHolder both read the caller's own list.
     */
    ArrayList<DataList> RecentList;
    Context context;

    public CustomAdapter(ArrayList<DataList> RecentList, Context context) {

        this.RecentList = RecentList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recentholder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast to the inner ViewHolder holds
        // at every position.
        ViewHolder holder = (ViewHolder) recentholder;
        final DataList data = RecentList.get(position);

        holder.tvTitle.setText(data.getTitle());
         holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is parsed as stored, and the system chooses which app handles
                // ACTION_VIEW for it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getLink())));
            }
        });

        // When the check fails, no load starts, and this bind leaves the row's image view and
        // progress bar untouched.
        if (GetOption.checkNotNull(data.getImage())) {
            // The option size is the _3sdp dimension in pixels, truncated by the int cast; for
            // example, 7.875 px becomes 7.
            Constant.imageLoader.displayImage(data.getImage(), holder.ivImage, GetOption.getFullOption((int) context.getResources().getDimension(R.dimen._3sdp)), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    holder.progress_bar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Fades the loaded image from transparent to opaque over 450 ms, slowing
                    // toward the end.
                    AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
                    fadeImage.setDuration(450);
                    fadeImage.setInterpolator(new DecelerateInterpolator());
                    holder.ivImage.startAnimation(fadeImage);
                    holder.progress_bar.setVisibility(View.GONE);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {

        return RecentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder   {

        protected View view;
        protected TextView tvTitle;
        protected TextView tvprice;
        protected ImageView ivImage;
        protected ProgressBar progress_bar;

        public ViewHolder(View v) {
            super(v);
            this.view = v;
            ivImage = v.findViewById(R.id.ivImage);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvprice = v.findViewById(R.id.tvprice);
            progress_bar = v.findViewById(R.id.progress_bar);
        }
    }
}
