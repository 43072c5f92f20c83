/*
 * Gives each test class a running ContentServer, and gives each test the app pointed at it, with
 * network control and helpers for driving screens. With lazy loading, Android creates the app from
 * its manifest on the first RuntimeEnvironment.getApplication() call, so startApp sets the server
 * address and the MediaPlayer info before that call. Tests use viewOf to reach a tab's view,
 * shownCode and typeCode to answer the code screens, and waitFor to let the app's background tasks
 * finish.
 */
package in.nortavan.bulbulapplication;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import contentserver.ContentServer;

import in.nortavan.bulbulapplication.activity.HomeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the content server stand-in, points the app at it, and lets Android create the app from
 * its manifest once MediaPlayer knows the app's sounds (the device's part).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestBase {
    /**
     * Static, so one server serves all tests of a class: it is started before the first test and
     * stopped after the last.
     */
    protected static ContentServer server;
    protected BulBulApplication application;
    private NetworkInfo network;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ContentServer(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startApp() {
        System.setProperty("api.url", server.getUrl());
        // Every data source reports as playable empty media; without a provider, Robolectric's
        // MediaPlayer rejects sources it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        application = (BulBulApplication) RuntimeEnvironment.getApplication();
        // Kept so that setOnline(true) can restore the network after setOnline(false) removed it.
        network = connectivity().getActiveNetworkInfo();
    }

    protected ConnectivityManager connectivity() {
        return (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    protected void setOnline(boolean online) {
        shadowOf(connectivity()).setActiveNetworkInfo(online ? network : null);
    }

    protected static View viewOf(HomeActivity home, Class<? extends Fragment> fragmentClass) {
        // Matches the exact class only, so a subclass such as RecommendedFragment is not found
        // under FavouriteFragment.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == fragmentClass) {
                return fragment.getView();
            }
        }
        throw new AssertionError(fragmentClass + " not shown");
    }

    private static final List<String> NUMBER_WORDS = Arrays.asList("Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine");
    private static final int[] KEYS = {R.id.zeroLL, R.id.oneLL, R.id.twoLL, R.id.threeLL, R.id.fourLL, R.id.fiveLL, R.id.sixLL, R.id.sevenLL, R.id.eightLL, R.id.nineLL};

    /**
     * The digits of the code that a code screen spells out.
     */
    protected static String shownCode(Activity activity) {
        StringBuilder code = new StringBuilder();
        for (String word : ((TextView) activity.findViewById(R.id.randomTV)).getText().toString().split(", ")) {
            // The spelled list "Four, Zero, Nine" gives "409"; a word not in NUMBER_WORDS adds
            // "-1".
            code.append(NUMBER_WORDS.indexOf(word));
        }
        return code.toString();
    }

    protected static void typeCode(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // '3' minus '0' is 3, so the digit '3' taps threeLL.
            activity.findViewById(KEYS[digit - '0']).performClick();
        }
    }

    /**
     * Runs the main looper until the condition holds, while the app's tasks run on their own
     * threads.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Tries at most 500 rounds with a 20 ms sleep each, about ten seconds in all, then throws
        // AssertionError.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
