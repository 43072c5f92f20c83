/*
 * Opens HomeActivity for a saved age group and checks the list tabs it hosts. Favourites pages in
 * ten rows at a time, Recommended filters by age group, and tapping a row's image pauses the music
 * and opens YouTubeActivity. Vertical swipes play one-shot sounds that are released afterwards,
 * and both a tutorial tap and a REFRESH_SCREEN broadcast reload the list and show errors as
 * toasts.
 */
package in.nortavan.bulbulapplication.fragments;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import in.nortavan.bulbulapplication.AppTestBase;
import in.nortavan.bulbulapplication.BulBulApplication;
import in.nortavan.bulbulapplication.R;
import in.nortavan.bulbulapplication.activity.HomeActivity;
import in.nortavan.bulbulapplication.activity.YouTubeActivity;
import in.nortavan.bulbulapplication.bean.Favourite;
import in.nortavan.utils.NortavanUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FavouriteFragmentTest extends AppTestBase {

    /**
     * The age must be saved before the activity is built, because the tabs load their lists for it
     * while setup runs.
     */
    private HomeActivity openTabs(String age) {
        NortavanUtils.getInstance().saveToSharedPreference(application, "AGE", age);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * The adapter holds Favourite beans, so the row's text is read from the bean and not from its
     * view.
     */
    private static String description(ListView list, int position) {
        return ((Favourite) list.getAdapter().getItem(position)).getDescription();
    }

    @Test
    public void loadsTheFirstPageThenTheNextWhenTheLastRowShows() throws Exception {
        HomeActivity home = openTabs("2");
        // Opening the home screen is expected to turn sound effects on, stored as the text "true",
        // and to start the background music.
        assertEquals("true", NortavanUtils.getInstance().getFromSharedPreference(application, "SOUND_EFFECTS"));
        assertTrue(BulBulApplication.getMediaPlayerInstance().isPlaying());
        ListView list = viewOf(home, FavouriteFragment.class).findViewById(R.id.favouriteListView);
        // The first page holds 10 rows.
        waitFor(() -> list.getCount() == 10);

        // Selecting index 9 brings the last row into view, which makes the fragment fetch the next
        // page: 10 more rows, for 20 in all.
        list.setSelection(9);
        waitFor(() -> list.getCount() == 20);
        // Index 16 is the seventh row of the second page.
        assertEquals("Song 2", description(list, 16));
    }

    @Test
    public void recommendedListsThatCategoryForTheSavedAgeGroup() throws Exception {
        HomeActivity home = openTabs("1");
        ListView list = viewOf(home, RecommendedFragment.class).findViewById(R.id.favouriteListView);
        // Age group "1" gives 6 recommended rows. Index 0 and index 5 are the first and last of
        // them.
        waitFor(() -> list.getCount() == 6);
        assertEquals("Recommended video 2", description(list, 0));
        assertEquals("Recommended video 12", description(list, 5));
    }

    @Test
    public void tappingARowImagePausesTheMusicAndPlaysTheVideo() throws Exception {
        HomeActivity home = openTabs("0");
        ListView list = viewOf(home, FavouriteFragment.class).findViewById(R.id.favouriteListView);
        // The test waits for rows to be laid out, not only for adapter items, because the click
        // needs a row view.
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.imageView).performClick();

        // The music is paused before the video screen opens.
        assertFalse(BulBulApplication.getMediaPlayerInstance().isPlaying());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(YouTubeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Recommended video 1", ((Favourite) intent.getSerializableExtra("DATA")).getDescription());
    }

    /**
     * Sends DOWN at (100, fromY), then four MOVE events at 1/5 to 4/5 of the way, then UP at toY.
     * For example, 400 to 100 moves through 340, 280, 220 and 160, at times 0, 1 to 4 and 10 ms.
     */
    private static void swipe(View view, float fromY, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int step = 1; step < 5; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, step, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * step / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void swipesPlayTheirSoundsAndReleaseEachWhenDone() throws Exception {
        // The create listener records every MediaPlayer shadow made, so the last entry is the
        // player that the latest swipe made.
        List<ShadowMediaPlayer> created = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));
        HomeActivity home = openTabs("0");
        ListView list = viewOf(home, FavouriteFragment.class).findViewById(R.id.favouriteListView);
        waitFor(() -> list.getChildCount() > 0);
        swipe(list, 400, 100);
        ShadowMediaPlayer swipeUp = created.get(created.size() - 1);
        assertEquals(R.raw.swipe_up, swipeUp.getSourceResId());
        assertTrue(swipeUp.isReallyPlaying());
        swipe(list, 100, 400);
        assertEquals(R.raw.swipe_down, created.get(created.size() - 1).getSourceResId());

        // Running the main looper 2 seconds ahead lets the swipe sound finish, and the app then
        // releases that player, which puts it in END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, swipeUp.getState());
    }

    @Test
    public void tutorialTapAndRefreshReloadAndErrorsAreShown() throws Exception {
        HomeActivity home = openTabs("2");
        View favourites = viewOf(home, FavouriteFragment.class);
        ListView list = favourites.findViewById(R.id.favouriteListView);
        waitFor(() -> list.getCount() == 10);

        // From here on every request goes to a path with no handler, so reloads fail.
        System.setProperty("api.url", server.getUrl() + "/missing");
        // Tapping the tutorial overlay hides it and reloads the list, which now fails with the
        // retry toast.
        favourites.findViewById(R.id.tutorialRL).performClick();
        assertEquals(View.GONE, favourites.findViewById(R.id.tutorialRL).getVisibility());
        waitFor(() -> "Please try again...".equals(ShadowToast.getTextOfLatestToast()));

        setOnline(false);
        // With the network off, the refresh broadcast gives the no-network toast instead of a
        // request.
        home.sendBroadcast(new Intent("REFRESH_SCREEN"));
        waitFor(() -> application.getString(R.string.no_network).equals(ShadowToast.getTextOfLatestToast()));
    }
}
