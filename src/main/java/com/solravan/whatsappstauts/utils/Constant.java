/*
 * Shared static settings: ad spacing, the request code WEBAPIHelper matches, the server base URL
 * and one image loader.
 */
package com.solravan.whatsappstauts.utils;

import com.nostra13.universalimageloader.core.ImageLoader;

public class Constant {
    public static int ITEMS_PER_AD = 9;
    public static final int more_app = 1;
    public static String BASE_URL = "http://www.appserver.example/";
    public static ImageLoader imageLoader = ImageLoader.getInstance();
    public static boolean startClick = false;
}
