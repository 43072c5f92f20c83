/*
 * Checks the settings screen: the switches show the saved flags, each tap saves "true" or "false",
 * and the music follows at once. Also checks that a new age level from AgeLevelActivity sends the
 * user home with the task cleared.
 */
package in.nortavan.bulbulapplication.activity;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import in.nortavan.bulbulapplication.AppTestBase;
import in.nortavan.bulbulapplication.BulBulApplication;
import in.nortavan.bulbulapplication.R;
import in.nortavan.utils.NortavanUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTestBase {

    private String saved(String key) {
        return NortavanUtils.getInstance().getFromSharedPreference(application, key);
    }

    @Test
    public void switchesShowAndSaveTheSoundsAndTheMusicFollowsAtOnce() {
        // Both flags are saved before the screen is built, so both switches must start checked.
        NortavanUtils.getInstance().saveToSharedPreference(application, "SOUND_EFFECTS", true);
        NortavanUtils.getInstance().saveToSharedPreference(application, "BG_MUSIC", true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.headerTextView)).getText().toString());
        Switch sound = settings.findViewById(R.id.soundEffectsSwitch);
        Switch music = settings.findViewById(R.id.bgMusicSwitch);
        assertTrue(sound.isChecked() && music.isChecked());

        // performClick toggles a switch and fires its listener, as a user tap would.
        sound.performClick();
        music.performClick();
        assertEquals("false", saved("SOUND_EFFECTS"));
        assertEquals("false", saved("BG_MUSIC"));
        // Turning the music off pauses the shared player at once.
        assertFalse(BulBulApplication.getMediaPlayerInstance().isPlaying());

        // Turning the music back on must restart playback straight away.
        music.performClick();
        assertEquals("true", saved("BG_MUSIC"));
        assertTrue(BulBulApplication.getMediaPlayerInstance().isPlaying());
    }

    @Test
    public void aNewAgeLevelTakesTheUserHome() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ageLevelRL).performClick();
        // The age row must have used startActivityForResult, so the request is captured along with
        // its intent.
        ShadowActivity.IntentForResult ageLevel = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(AgeLevelActivity.class.getName(), ageLevel.intent.getComponent().getClassName());

        AgeLevelActivity ageLevelActivity = Robolectric.buildActivity(AgeLevelActivity.class, ageLevel.intent).setup().get();
        ageLevelActivity.findViewById(R.id.upToThreeRL).performClick();
        // Sending the result with the captured intent lets the shadow match it to the original
        // request code, so onActivityResult sees AGE_LEVEL_REQUEST together with RESULT_OK.
        shadowOf(settings).receiveResult(ageLevel.intent, shadowOf(ageLevelActivity).getResultCode(), null);
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
