/*
 * Checks the code login: the close key deletes the last digit typed, the right code opens the
 * tabs, and a wrong code vibrates, shows an error for two seconds and clears the boxes.
 */
package in.nortavan.bulbulapplication.activity;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import in.nortavan.bulbulapplication.AppTestBase;
import in.nortavan.bulbulapplication.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RandomLoginActivityTest extends AppTestBase {

    private static String box(RandomLoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    @Test
    public void theShownCodeOpensTheTabsAfterTheCloseKeyCorrectsATypo() {
        RandomLoginActivity login = Robolectric.buildActivity(RandomLoginActivity.class).setup().get();
        String code = shownCode(login);
        // The third digit is typed off by one, with 9 wrapping to 0, so the close key has a typo
        // to remove.
        typeCode(login, code.substring(0, 2) + (char) ('0' + (code.charAt(2) - '0' + 1) % 10));
        login.findViewById(R.id.closeImageView).performClick();
        assertEquals("", box(login, R.id.editText3));
        // After the delete, the third box is empty and the second box still holds the second
        // digit.
        assertEquals(code.substring(1, 2), box(login, R.id.editText2));

        typeCode(login, code.substring(2));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeVibratesShowsTheErrorAndClearsTheBoxes() {
        RandomLoginActivity login = Robolectric.buildActivity(RandomLoginActivity.class).setup().get();
        String code = shownCode(login);
        // Only the fourth digit is wrong, so the code is checked once the fourth box fills.
        typeCode(login, code.substring(0, 3) + (char) ('0' + (code.charAt(3) - '0' + 1) % 10));

        assertEquals(2000, shadowOf((Vibrator) login.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(View.VISIBLE, login.findViewById(R.id.errorMessageLL).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The error hides after two seconds of main looper time.
        shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, login.findViewById(R.id.errorMessageLL).getVisibility());
        assertEquals("", box(login, R.id.editText1));
    }
}
