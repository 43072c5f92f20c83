/*
 * Checks the first-run age choice: only the last tapped button stays marked, next saves it and
 * opens the tabs, next without a choice asks for one, and back closes the screen.
 */
package in.nortavan.bulbulapplication.activity;

import android.content.Intent;

import in.nortavan.bulbulapplication.AppTestBase;
import in.nortavan.bulbulapplication.R;
import in.nortavan.utils.NortavanUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectAgeActivityTest extends AppTestBase {

    @Test
    public void nextSavesTheMarkedAgeAndOpensTheTabs() {
        SelectAgeActivity selectAge = Robolectric.buildActivity(SelectAgeActivity.class).setup().get();
        // Two taps in a row check that marking a second age unmarks the first.
        selectAge.findViewById(R.id.upToThreeButton).performClick();
        selectAge.findViewById(R.id.upToSevenButton).performClick();
        assertEquals(R.drawable.focus, shadowOf(selectAge.findViewById(R.id.upToSevenButton).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.normal, shadowOf(selectAge.findViewById(R.id.upToThreeButton).getBackground()).getCreatedFromResId());

        selectAge.findViewById(R.id.nextImageLL).performClick();
        // The up-to-seven choice is saved as "1".
        assertEquals("1", NortavanUtils.getInstance().getFromSharedPreference(application, "AGE"));
        Intent intent = shadowOf(selectAge).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // Only the CLEAR_TASK bit is checked, by masking, since other flags may be set with it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void nextWithoutAChoiceAsksForOneAndBackCloses() {
        SelectAgeActivity selectAge = Robolectric.buildActivity(SelectAgeActivity.class).setup().get();
        selectAge.findViewById(R.id.nextImageLL).performClick();
        assertEquals("Please select age level", ShadowToast.getTextOfLatestToast());
        // No activity starts while no age is marked.
        assertNull(shadowOf(selectAge).getNextStartedActivity());

        selectAge.findViewById(R.id.backImageLL).performClick();
        assertTrue(selectAge.isFinishing());
    }
}
