/*
 * Checks that the age level screen marks the saved level, and that a tap saves a new level,
 * returns RESULT_OK and closes the screen, which is the answer SettingsActivity acts on.
 */
package in.nortavan.bulbulapplication.activity;

import android.app.Activity;
import android.view.View;

import in.nortavan.bulbulapplication.AppTestBase;
import in.nortavan.bulbulapplication.R;
import in.nortavan.utils.NortavanUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AgeLevelActivityTest extends AppTestBase {

    @Test
    public void marksTheSavedLevelAndSavesAndReturnsAChoice() {
        // A saved level of "1" must show the up-to-seven mark and hide the all-kinds one.
        NortavanUtils.getInstance().saveToSharedPreference(application, "AGE", "1");
        AgeLevelActivity ageLevel = Robolectric.buildActivity(AgeLevelActivity.class).setup().get();
        assertEquals(View.VISIBLE, ageLevel.findViewById(R.id.upToSevenImageView).getVisibility());
        assertEquals(View.GONE, ageLevel.findViewById(R.id.allKindImageView).getVisibility());

        ageLevel.findViewById(R.id.allKindsRL).performClick();
        // The all-kinds row saves level "2".
        assertEquals("2", NortavanUtils.getInstance().getFromSharedPreference(application, "AGE"));
        assertEquals(Activity.RESULT_OK, shadowOf(ageLevel).getResultCode());
        assertTrue(ageLevel.isFinishing());
    }
}
