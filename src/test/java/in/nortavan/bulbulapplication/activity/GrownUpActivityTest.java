/*
 * Checks the grown-up code check: typing the shown code opens settings and closes the check, and
 * cancel just closes it.
 */
package in.nortavan.bulbulapplication.activity;

import in.nortavan.bulbulapplication.AppTestBase;
import in.nortavan.bulbulapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GrownUpActivityTest extends AppTestBase {

    @Test
    public void theShownCodeOpensSettingsAndLogsEachTap() {
        GrownUpActivity grownUp = Robolectric.buildActivity(GrownUpActivity.class).setup().get();
        // The code is read back from its spelled words on screen, then tapped digit by digit.
        typeCode(grownUp, shownCode(grownUp));

        assertTrue(grownUp.isFinishing());
        assertEquals(SettingsActivity.class.getName(), shadowOf(grownUp).getNextStartedActivity().getComponent().getClassName());
        // One "number_tapped" event is expected per tap, four for the shown code, read from the
        // log under the analytics logger's tag.
        assertEquals(4, ShadowLog.getLogsForTag("AppEventsLogger").stream()
                .filter(log -> log.msg.equals(grownUp.getString(R.string.number_tapped))).count());
    }

    @Test
    public void cancelCloses() {
        GrownUpActivity grownUp = Robolectric.buildActivity(GrownUpActivity.class).setup().get();
        grownUp.findViewById(R.id.cancelRL).performClick();
        assertTrue(grownUp.isFinishing());
    }
}
