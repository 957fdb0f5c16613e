/*
 * Two static helpers: a check for a null or empty string, and a builder of image loader display
 * options.
 */
package com.solravan.whatsappstauts.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class GetOption {
    /**
     * True when the string is neither null nor empty.
     */
    public static boolean checkNotNull(String value) {
        // Null is tested first, so length() is never called on null. An empty string gives false;
        // a single space gives true.
        return value != null && value.length() > 0;
    }

    /**
     * Image loader options with memory and disk cache, corners rounded by cornerRadius pixels.
     */
    public static DisplayImageOptions getFullOption(int cornerRadius) {
        // Each call builds a new options object with both caches on, so a shown image can be
        // reused from memory or disk.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(cornerRadius))
                .build();
    }
}
