// Stand-in for the ad service's AdRequest (com.google.android.gms.ads): an empty request, since
// the stand-in ads load nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code the stand-in ads report: no ad to fill the slot. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
