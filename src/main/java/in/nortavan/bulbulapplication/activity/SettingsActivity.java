/*
 * Shows the saved sound effects and background music choices on two switches, and writes each
 * change back at once through the shared preferences helper under "SOUND_EFFECTS" and "BG_MUSIC".
 * The music switch also starts or pauses the application's background player, so the change is
 * heard without leaving the screen. The age level row opens AgeLevelActivity for a result, and an
 * accepted new level sends the user home through goToHomeActivity.
 */
package in.nortavan.bulbulapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import in.nortavan.bulbulapplication.BulBulApplication;
import in.nortavan.bulbulapplication.R;
import in.nortavan.utils.NortavanUtils;

/**
 * The age level row, and the sound effects and background music switches, saved as "true" or
 * "false".
 */
public class SettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Tags the age level request so that onActivityResult acts only on its answer.
     */
    private static final int AGE_LEVEL_REQUEST = 1;
    private RelativeLayout ageLevelRL;
    private Switch soundEffectsSwitch, bgMusicSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setHeader("Settings");
        ageLevelRL = (RelativeLayout) findViewById(R.id.ageLevelRL);
        soundEffectsSwitch = (Switch) findViewById(R.id.soundEffectsSwitch);
        bgMusicSwitch = (Switch) findViewById(R.id.bgMusicSwitch);

        // Boolean.parseBoolean gives false for null and for any text other than "true" in any
        // case, so a setting that was never saved shows its switch off.
        soundEffectsSwitch.setChecked(Boolean.parseBoolean(NortavanUtils.getInstance().getFromSharedPreference(this, "SOUND_EFFECTS")));
        bgMusicSwitch.setChecked(Boolean.parseBoolean(NortavanUtils.getInstance().getFromSharedPreference(this, "BG_MUSIC")));

        // Listeners are set only after the switches take their saved state, so the setChecked
        // calls above save nothing and do not start the music.
        ageLevelRL.setOnClickListener(this);
        soundEffectsSwitch.setOnCheckedChangeListener(this);
        bgMusicSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ageLevelRL:
                startActivityForResult(new Intent(this, AgeLevelActivity.class), AGE_LEVEL_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tabs are built anew, so they load the videos of the new age level.
        if (requestCode == AGE_LEVEL_REQUEST && resultCode == RESULT_OK) {
            goToHomeActivity();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both switches share this listener, and the view id picks the key to save.
        switch (buttonView.getId()) {
            case R.id.soundEffectsSwitch:
                NortavanUtils.getInstance().saveToSharedPreference(this, "SOUND_EFFECTS", isChecked);
                break;
            case R.id.bgMusicSwitch:
                NortavanUtils.getInstance().saveToSharedPreference(this, "BG_MUSIC", isChecked);
                if (isChecked) {
                    BulBulApplication.getInstance().playBackGroundAudioFile();
                } else {
                    BulBulApplication.getInstance().pauseBackGroundMusic();
                }
                break;
        }
    }
}
