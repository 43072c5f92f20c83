/*
 * Static helpers for the code screens' random digits and their spoken words, analytics events, the
 * network check and YouTube thumbnails.
 */
package in.nortavan.bulbulapplication.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.appevents.AppEventsLogger;

import java.util.Random;

public class Utils {

    /**
     * Indexed by digit value, so "Three" sits at 3.
     */
    private static final String[] NUMBER_WORDS = {"Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine"};
    private static final Random RANDOM = new Random();

    /**
     * n random digits.
     */
    public static String getRandomString(int n) {
        // Digits are drawn independently and leading zeros stay, so n = 4 may give "0371", and an
        // n of zero or less gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < n; i++) {
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }

    /**
     * The word for a digit character, '0' "Zero" to '9' "Nine".
     */
    public static String getStringFromNumber(char number) {
        // The char minus '0' is the index, so '7' gives 7 and "Seven"; a char outside '0' to '9'
        // throws ArrayIndexOutOfBoundsException.
        return NUMBER_WORDS[number - '0'];
    }

    /**
     * Logs the event through the app's analytics.
     */
    public static void setAnalyticsText(Context context, String text) {
        AppEventsLogger.newLogger(context).logEvent(text);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that case reads as
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The thumbnail of a YouTube video.
     */
    public static String getYouTubeImagePath(String videoId) {
        return "https://img.youtube.com/vi/" + videoId + "/0.jpg";
    }
}
