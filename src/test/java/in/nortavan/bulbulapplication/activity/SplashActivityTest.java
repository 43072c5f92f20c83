/*
 * Checks where the splash screen leads by building SplashActivity under Robolectric, waiting until
 * it finishes and reading the class of the activity it started from the application's shadow. The
 * tests cover a first run compared with a run after an age is saved, an offline start that waits
 * for connectivity, and a server error that keeps the splash open.
 */
package in.nortavan.bulbulapplication.activity;

import android.content.Intent;
import android.net.ConnectivityManager;

import in.nortavan.bulbulapplication.AppTestBase;
import in.nortavan.bulbulapplication.R;
import in.nortavan.utils.NortavanUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call gives the next
     * screen started; if none was started it returns null and getComponent throws.
     */
    private String nextScreen() {
        return shadowOf(application).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensAgeChoiceOnFirstRunAndCodeLoginOnceAgeIsSaved() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        assertEquals(SelectAgeActivity.class.getName(), nextScreen());
        // The splash fills the application's category list before it moves on, and the test
        // expects the list in this order.
        assertEquals(Arrays.asList("recommended", "fables", "songs"), application.getCategoryList());

        // The saved age is stored as the text "1", so the second splash goes to code login instead
        // of the age choice.
        NortavanUtils.getInstance().saveToSharedPreference(application, "AGE", "1");
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(again::isFinishing);
        assertEquals(RandomLoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void offlineItWaitsAndAsksAgainWhenTheNetworkComesBack() throws Exception {
        setOnline(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The toast is already shown once setup returns, so there is nothing to wait for, and the
        // splash stays open.
        assertEquals(application.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());

        setOnline(true);
        // The test sends the connectivity broadcast itself after going back online, and the
        // waiting splash is expected to retry when it receives it.
        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(splash::isFinishing);
        assertEquals(SelectAgeActivity.class.getName(), nextScreen());
    }

    @Test
    public void aServerErrorIsShownAndTheSplashStays() throws Exception {
        // Api.getBaseUrl reads this property, so every request now goes to a path under /missing,
        // which no context of the content server handles, and the request fails with a 404.
        System.setProperty("api.url", server.getUrl() + "/missing");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The toast appears only after the failed request comes back, so the test polls for it
        // instead of asserting at once.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please try again...", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
    }
}
