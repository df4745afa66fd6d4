/*
 * Static helpers with no shared state: two WebView loaders (the second turns on scripts and the
 * wide viewport before delegating to the first), an EditText scroll test, money formatting, and a
 * location-provider check that reads the application context.
 */
package com.meltavel.sc.componentservice.utils;

import android.content.Context;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.meltavel.sc.baselibrary.app.FraApplication;

/**
 * Small helpers shared by the screens: HTML text in a WebView, money text, location switch.
 */
public class OtherUtils {

    /** Shows an HTML fragment (rich text from the server) in the WebView, images fitted to width. */
    public static void WebViewShow(WebView webView, String html) {
        // A null fragment becomes an empty body rather than the text null that string
        // concatenation would produce.
        String body = html == null ? "" : html;
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;} body{margin:0;word-wrap:break-word;}</style></head><body>"
                + body + "</body></html>";
        // Passing the markup as text with UTF-8 encoding lets non-ASCII characters through without
        // escaping.
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    /** Shows a whole document text (HTML) in the WebView with scripts on. */
    public static void webViewContent(WebView webView, String content) {
        // The settings are applied before the load, so the page is laid out with them from the
        // start.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        WebViewShow(webView, content);
    }

    /** Whether the text of the EditText is taller than the box, so it can scroll vertically. */
    public static boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout() == null ? 0 : editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // The range is the full text height and the extent is the visible height inside the
        // compound padding. For example, 300 px of text in a 200 px box gives a difference of 100,
        // and at scrollY 0 the test 0 < 99 is true. When the text is shorter than the box the
        // difference is negative, and scrollY 0 yields false.
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /** The currency sign put before amounts. */
    public static String convertMoney() {
        return "¥";
    }

    /** Drops trailing zeros of a decimal number and a trailing dot: "12.50" gives "12.5", "100.00" gives "100". */
    public static String subZeroAndDot(String number) {
        // The dot must come after the first character, so an integer such as 100 is never stripped
        // to 1, and a null passes through unchanged.
        if (number != null && number.indexOf('.') > 0) {
            number = number.replaceAll("0+$", "");
            number = number.replaceAll("[.]$", "");
        }
        return number;
    }

    /** Whether GPS or network location is switched on. */
    public static boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) FraApplication.appContext.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
