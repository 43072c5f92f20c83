/*
 * Opens HomeActivity for a saved age group and checks the LearningFragment tab. It lists fables,
 * and a tapped row opens a YouTube watch link through ACTION_VIEW rather than through
 * YouTubeActivity. The tab shows an empty text when there are no fables, and it keeps the list
 * when only a later page comes back empty.
 */
package in.nortavan.bulbulapplication.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import in.nortavan.bulbulapplication.AppTestBase;
import in.nortavan.bulbulapplication.R;
import in.nortavan.bulbulapplication.activity.HomeActivity;
import in.nortavan.bulbulapplication.bean.Favourite;
import in.nortavan.utils.NortavanUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LearningFragmentTest extends AppTestBase {

    /**
     * The AGE preference must be saved before this is called, because the fragment loads its list
     * for that age during setup.
     */
    private View learningView() {
        return viewOf(Robolectric.buildActivity(HomeActivity.class).setup().get(), LearningFragment.class);
    }

    @Test
    public void listsTheFablesAndARowOpensItsWatchLink() throws Exception {
        NortavanUtils.getInstance().saveToSharedPreference(application, "AGE", "0");
        ListView list = learningView().findViewById(R.id.learningListView);
        // Age group "0" gives 3 fables.
        waitFor(() -> list.getCount() == 3);
        assertEquals("Fable 1", ((Favourite) list.getAdapter().getItem(0)).getDescription());

        // Clicking position 1 should start a view intent for that row's watch link, not an in-app
        // screen.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.youtube.com/watch?v=fab00000002", intent.getDataString());
    }

    @Test
    public void noFablesShowTheEmptyText() throws Exception {
        NortavanUtils.getInstance().saveToSharedPreference(application, "AGE", "1");
        View learning = learningView();
        // With no fables for age group "1", the empty text replaces the list.
        waitFor(() -> learning.findViewById(R.id.learningTV).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, learning.findViewById(R.id.learningListView).getVisibility());
    }

    @Test
    public void aLaterPageWithNoFablesKeepsTheListShown() throws Exception {
        NortavanUtils.getInstance().saveToSharedPreference(application, "AGE", "2");
        View learning = learningView();
        ListView list = learning.findViewById(R.id.learningListView);
        waitFor(() -> list.getCount() == 10);
        // The first page's dialog is kept so that the dialog of the next load can be told apart
        // from it.
        Dialog firstPage = ShadowDialog.getLatestDialog();

        list.setSelection(9);
        // The test waits until a new dialog has been shown for the second page and has been
        // dismissed, which means that load is done.
        waitFor(() -> ShadowDialog.getLatestDialog() != firstPage && !ShadowDialog.getLatestDialog().isShowing());
        // A later page with no rows must not hide the rows that are already listed.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, learning.findViewById(R.id.learningTV).getVisibility());
    }
}
