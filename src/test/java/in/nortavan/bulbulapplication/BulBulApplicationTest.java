/*
 * Checks what starting the app sets up, and that the connection receiver asks for a refresh only
 * when the network is up.
 */
package in.nortavan.bulbulapplication;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;

import in.nortavan.bulbulapplication.receiver.YourConnectionListener;
import in.nortavan.utils.NortavanUtils;

import org.acra.ACRA;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BulBulApplicationTest extends AppTestBase {

    @Test
    public void startSetsUpCrashReportsImagesMusicAndTheConnectionListener() {
        assertEquals(R.string.crash_toast_text, ACRA.getConfig().resToastText());
        assertTrue(ImageLoader.getInstance().isInited());
        // Starting the app is expected to save "START_TIME".
        assertNotNull(NortavanUtils.getInstance().getFromSharedPreference(application, "START_TIME"));
        assertTrue(shadowOf(application).getRegisteredReceivers().stream().anyMatch(wrapper -> wrapper.broadcastReceiver instanceof YourConnectionListener
                && wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));

        // The music stays off at start; with "BG_MUSIC" saved as true, playBackGroundAudioFile
        // starts it looping.
        MediaPlayer music = BulBulApplication.getMediaPlayerInstance();
        assertFalse(music.isPlaying());
        NortavanUtils.getInstance().saveToSharedPreference(application, "BG_MUSIC", true);
        application.playBackGroundAudioFile();
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
    }

    private boolean refreshSent() {
        // Broadcasts reach receivers on the main looper, so the looper is run first; the list also
        // holds the test's own connectivity broadcasts, hence the filter by action.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(application).getBroadcastIntents().stream().anyMatch(intent -> "REFRESH_SCREEN".equals(intent.getAction()));
    }

    @Test
    public void aConnectivityChangeAsksTheScreensToRefreshOnlyWithTheNetworkUp() {
        // Offline the receiver must stay quiet, so a refresh seen after going online can only come
        // from the second change.
        setOnline(false);
        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertFalse(refreshSent());

        setOnline(true);
        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(refreshSent());
    }
}
