// Stand-in for the ad service's banner AdView (com.google.android.gms.ads): an empty view for
// layouts; no ad network is reached and no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing; the library fetches a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
