/*
 * Checks that YouTubeActivity loads a Favourite's video_link into its WebView and leaves the
 * app-wide background player stopped, even with background music switched on.
 */
package in.nortavan.bulbulapplication.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.fasterxml.jackson.databind.ObjectMapper;

import in.nortavan.bulbulapplication.AppTestBase;
import in.nortavan.bulbulapplication.BulBulApplication;
import in.nortavan.bulbulapplication.bean.Favourite;
import in.nortavan.utils.NortavanUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class YouTubeActivityTest extends AppTestBase {

    @Test
    public void playsTheVideoLinkWithoutTheMusic() throws Exception {
        // The preference is stored as the text "true", so this test shows the player staying off
        // even when music is enabled.
        NortavanUtils.getInstance().saveToSharedPreference(application, "BG_MUSIC", true);
        // The JSON uses the same keys that the content server sends, so the bean is read exactly
        // as the app reads it.
        Favourite favourite = new ObjectMapper().readValue("{\"url\":\"rec00000001\",\"video_link\":\"https://www.youtube.com/embed/rec00000001\"}", Favourite.class);
        // The Favourite goes in as a Serializable extra under "DATA", which is the key
        // YouTubeActivity reads.
        Intent intent = new Intent(application, YouTubeActivity.class).putExtra("DATA", favourite);
        YouTubeActivity video = Robolectric.buildActivity(YouTubeActivity.class, intent).setup().get();

        // The loaded page must be the video_link value, not the url value.
        assertEquals("https://www.youtube.com/embed/rec00000001", shadowOf(video.webView).getLastLoadedUrl());
        assertFalse(BulBulApplication.getMediaPlayerInstance().isPlaying());
    }
}
