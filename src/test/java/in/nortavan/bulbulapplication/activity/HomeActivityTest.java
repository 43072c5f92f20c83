/*
 * Checks the home tabs, where the selected tab shows a filled icon and names the header. Also
 * checks that the lock opens the grown-up check and that back asks before exiting.
 */
package in.nortavan.bulbulapplication.activity;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import in.nortavan.bulbulapplication.AppTestBase;
import in.nortavan.bulbulapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestBase {

    /**
     * Maps a tab's icon back to the drawable resource it was made from.
     */
    private int iconOf(TabLayout tabs, int position) {
        return shadowOf(tabs.getTabAt(position).getIcon()).getCreatedFromResId();
    }

    @Test
    public void tabsShowTheChosenTabAndTheLockOpensTheGrownUpCheck() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabs);
        TextView header = home.findViewById(R.id.headerText);
        assertEquals(3, tabs.getTabCount());
        // At start tab 0 is selected, so it shows its filled "_f" icon while tab 1 shows its plain
        // one.
        assertEquals(R.drawable.favourite_f, iconOf(tabs, 0));
        assertEquals(R.drawable.recomonded, iconOf(tabs, 1));

        tabs.getTabAt(2).select();
        // Selecting tab 2 swaps the icons: tab 0 goes plain and tab 2 goes filled.
        assertEquals(R.drawable.favourite, iconOf(tabs, 0));
        assertEquals(R.drawable.learning_f, iconOf(tabs, 2));
        assertEquals("Learning", header.getText().toString());

        home.findViewById(R.id.lockLL).performClick();
        assertEquals(GrownUpActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure do you want to exit?", ((TextView) dialog.findViewById(R.id.messageTV)).getText().toString());
        // No closes the dialog and leaves the activity running.
        dialog.findViewById(R.id.noLL).performClick();
        assertFalse(home.isFinishing());

        // The first dialog is gone, so back is pressed again to get a new one to answer Yes.
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesLL).performClick();
        assertTrue(home.isFinishing());
    }
}
