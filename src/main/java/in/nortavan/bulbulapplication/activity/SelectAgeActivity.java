/*
 * Lets the user choose one of three age buttons, highlights the chosen one, and on next stores a
 * level under the shared-preference key "AGE" before opening HomeActivity with the task cleared.
 * Pressing next with no choice only shows a toast and stays here. Back simply finishes the screen.
 */
package in.nortavan.bulbulapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import in.nortavan.bulbulapplication.R;
import in.nortavan.bulbulapplication.utils.MyDialog;
import in.nortavan.utils.NortavanUtils;

public class SelectAgeActivity extends BaseActivity implements View.OnClickListener {

    private Button upToThreeButton, upToSevenButton, allButton;
    private LinearLayout backImageLL, nextImageLL;
    /**
     * 0 (the int default) means nothing chosen yet; 1, 2 and 3 stand for the up-to-three,
     * up-to-seven and all buttons.
     */
    private int age;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_age);
        upToThreeButton = (Button) findViewById(R.id.upToThreeButton);
        upToSevenButton = (Button) findViewById(R.id.upToSevenButton);
        allButton = (Button) findViewById(R.id.allButton);
        backImageLL = (LinearLayout) findViewById(R.id.backImageLL);
        nextImageLL = (LinearLayout) findViewById(R.id.nextImageLL);
        upToThreeButton.setOnClickListener(this);
        upToSevenButton.setOnClickListener(this);
        allButton.setOnClickListener(this);
        backImageLL.setOnClickListener(this);
        nextImageLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageLL:
                finish();
                break;
            case R.id.upToThreeButton:
                refreshButton(R.id.upToThreeButton);
                age = 1;
                break;
            case R.id.upToSevenButton:
                refreshButton(R.id.upToSevenButton);
                age = 2;
                break;
            case R.id.allButton:
                refreshButton(R.id.allButton);
                age = 3;
                break;
            case R.id.nextImageLL:
                setAndValidate();
                break;
        }

    }

    /**
     * The stored level is the choice minus one, written as text. Example: tapping the up-to-seven
     * button sets age to 2, and next saves "1" under "AGE".
     */
    private void setAndValidate() {
        if (age == 0) {
            MyDialog.makeToast(this, "Please select age level");
        } else {
            if (age == 1) {
                NortavanUtils.getInstance().saveToSharedPreference(this, "AGE", "0");
            } else if (age == 2) {
                NortavanUtils.getInstance().saveToSharedPreference(this, "AGE", "1");
            } else if (age == 3) {
                NortavanUtils.getInstance().saveToSharedPreference(this, "AGE", "2");
            }
            Intent intent = new Intent(SelectAgeActivity.this, HomeActivity.class);
            // Clears the task so Back from HomeActivity does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Resets all three buttons to the normal background and then gives the focus background to the
     * tapped one, so only one button looks selected.
     */
    private void refreshButton(int buttonId) {
        upToThreeButton.setBackgroundResource(R.drawable.normal);
        upToSevenButton.setBackgroundResource(R.drawable.normal);
        allButton.setBackgroundResource(R.drawable.normal);
        findViewById(buttonId).setBackgroundResource(R.drawable.focus);
    }
}
