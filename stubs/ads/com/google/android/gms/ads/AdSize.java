// Stand-in for the ad service's AdSize (com.google.android.gms.ads): an ad's width and height in dp.
package com.google.android.gms.ads;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
