package com.dorvotor.rer.shortcasesinsurgery.app;

import android.graphics.Bitmap;

/**
 * App-wide settings. The server URLs all derive from SERVER, which is read from the "scs.server"
 * system property when set. The non-final fields are filled at run time (mostly by
 * secured_activity from the server's reply) and live only in memory, so they fall back to these
 * defaults after the process is restarted.
 */
public class AppConfig {

    // Server address; every endpoint below is relative to it.
    public static final String SERVER = System.getProperty("scs.server", "http://127.0.0.1:8080/");

    /**
     * Built once when the class loads, so setting scs.server after that does not change these
     * URLs. E.g. URL_GET_INFO is SERVER followed by "get_info".
     */
    public static final String URL_SERVICE_AVAILABLE = SERVER + "service_available";
    public static final String URL_GET_INFO = SERVER + "get_info";
    public static final String URL_REGISTRATION = SERVER + "registration";
    public static final String URL_ABOUTUS = SERVER + "aboutus";

    // Play licence key handed to IabHelper. A placeholder: the real key is not part of the source.
    public static final String base64EncodedPublicKey = "PLACEHOLDER_BASE64_PUBLIC_KEY";

    // Launches after which main_activity offers the rate-us dialog.
    public static final int AUTO_RATE_LOGINS = 5;

    // Exam time of the skill screens in milliseconds; the skill screens' slider changes it.
    public static int EXAM_DURATION = 600000;

    // In-house bottom banner (page 2 of the server's ad list). When not available the AdMob
    // banner is shown instead. "NA" means no URL.
    public static boolean BOTTOM_AD_AVAILABLE = false;
    public static String BOTTOM_AD_IMAGE_URL = "NA";
    public static String BOTTOM_AD_NAV_URL = "NA";

    // Main (full screen) ad, page 1, loaded from adz_tab.
    public static String MAIN_AD_IMAGE_URL = null;
    public static String MAIN_AD_NAV_URL = "NA";
    /**
     * A static field, so the decoded bitmap stays in memory until it is replaced or the process
     * ends.
     */
    public static Bitmap MAIN_AD_IMAGE = null;

    // In-app purchase SKUs and the donation prices shown to the user, set from the server's list.
    public static String PURCHASE_IAP = null;
    public static String COFFEE_IAP = null;
    public static String SANDWICH_IAP = null;
    public static String MEAL_IAP = null;
    public static String COFFEE_IAP_PRICE = "";
    public static String SANDWICH_IAP_PRICE = "";
    public static String MEAL_IAP_PRICE = "";

    /**
     * Wraps an HTML fragment into a full page for a WebView. fontSize is the FONT_SIZE preference
     * (0 Small, 1 Medium, 2 Large, 3 Extra Large); any other value gets the Small size. style is
     * extra CSS added after the body rule.
     */
    public static String GetContent(String style, String html, int fontSize)
    {
        String size;
        // E.g. fontSize 2 gives body{font-size:19px;}; -1 or 4 fall back to 14px.
        switch (fontSize) {
            case 1: size = "16px"; break;
            case 2: size = "19px"; break;
            case 3: size = "22px"; break;
            default: size = "14px"; break;
        }
        // style comes after the body rule, so a body font-size in style overrides the size chosen
        // here. html and style are inserted as they are, with no escaping.
        return "<html><head><meta charset=\"utf-8\"><style>body{font-size:" + size + ";}" + style + "</style></head>"
                + "<body>" + html + "</body></html>";
    }
}
