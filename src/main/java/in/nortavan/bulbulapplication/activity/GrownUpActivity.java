/*
 * Gate screen in front of settings. It shows a four-character code spelled out as words and asks
 * the user to enter it on a ten-key number pad. Each key press appends its digit to validateString
 * and writes it into the first empty box of four, with a red underline on the next box to fill.
 * Once the fourth box is filled, a match opens SettingsActivity and closes this screen. A mismatch
 * vibrates, slides in an error message and, when that animation ends, empties every box so the
 * user can start over. The close key removes the last digit and rebuilds validateString from the
 * boxes.
 */
package in.nortavan.bulbulapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.nortavan.bulbulapplication.R;
import in.nortavan.bulbulapplication.utils.Utils;

public class GrownUpActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener {
    /**
     * This is the spelled-out form of the code, built by setString and shown in randomTV. It
     * starts empty and is only appended to, so setString must run once per instance.
     */
    String randomString = "";
    private LinearLayout backImageLL, nineLL, zeroLL, oneLL, twoLL, threeLL, fourLL, fiveLL, sixLL, sevenLL, eightLL, nextImageLL;
    private LinearLayout errorMessageLL;
    /**
     * validateString holds the digits entered so far, in order, and randomGeneratedString is the
     * code they must equal.
     */
    private String validateString = "", randomGeneratedString;
    private TextView randomTV, editText1, editText2, editText3, editText4;
    private RelativeLayout cancelRL;
    private ImageView closeImageView;
    private Animation slideUpAnimation, slideDownAnimation;
    private View editView1, editView2, editView3, editView4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grown_up);
        errorMessageLL = (LinearLayout) findViewById(R.id.errorMessageLL);
        // The code is made once in onCreate and kept for the life of this instance, so a wrong
        // entry clears the boxes but leaves the code unchanged.
        randomGeneratedString = Utils.getRandomString(4);

        randomTV = (TextView) findViewById(R.id.randomTV);
        cancelRL = (RelativeLayout) findViewById(R.id.cancelRL);
        zeroLL = (LinearLayout) findViewById(R.id.zeroLL);
        oneLL = (LinearLayout) findViewById(R.id.oneLL);
        twoLL = (LinearLayout) findViewById(R.id.twoLL);
        threeLL = (LinearLayout) findViewById(R.id.threeLL);
        fourLL = (LinearLayout) findViewById(R.id.fourLL);
        fiveLL = (LinearLayout) findViewById(R.id.fiveLL);
        sixLL = (LinearLayout) findViewById(R.id.sixLL);
        sevenLL = (LinearLayout) findViewById(R.id.sevenLL);
        eightLL = (LinearLayout) findViewById(R.id.eightLL);
        nineLL = (LinearLayout) findViewById(R.id.nineLL);
        editText1 = (TextView) findViewById(R.id.editText1);
        editText2 = (TextView) findViewById(R.id.editText2);
        editText3 = (TextView) findViewById(R.id.editText3);
        editText4 = (TextView) findViewById(R.id.editText4);
        closeImageView = (ImageView) findViewById(R.id.closeImageView);
        editView1 = findViewById(R.id.editView1);
        editView2 = findViewById(R.id.editView2);
        editView3 = findViewById(R.id.editView3);
        editView4 = findViewById(R.id.editView4);

        // This must run before randomTV.setText below, which shows the string that setString
        // builds.
        setString(randomGeneratedString);

        zeroLL.setOnClickListener(this);
        oneLL.setOnClickListener(this);
        twoLL.setOnClickListener(this);
        threeLL.setOnClickListener(this);
        fourLL.setOnClickListener(this);
        fiveLL.setOnClickListener(this);
        sixLL.setOnClickListener(this);
        sevenLL.setOnClickListener(this);
        eightLL.setOnClickListener(this);
        nineLL.setOnClickListener(this);
        randomTV.setText(randomString);
        closeImageView.setOnClickListener(this);
        cancelRL.setOnClickListener(this);
        // The first box starts highlighted as the one to fill.
        setTextBg(R.id.editView1);
    }

    /**
     * Converts each character of the code with Utils.getStringFromNumber and joins the results
     * with ", ", with no separator after the last one. For four characters whose conversions are
     * A, B, C and D, the result is "A, B, C, D". The trim at index 0 affects only whatever
     * randomString held before the loop.
     */
    private void setString(String randomGeneratedString) {

        for (int i = 0; i < randomGeneratedString.length(); i++) {
            String currentCharacter = Utils.getStringFromNumber(randomGeneratedString.charAt(i));
            if (i == 0) {
                randomString = randomString.trim();
            }
            if (i == randomGeneratedString.length() - 1) {
                randomString = randomString + currentCharacter;
            } else {
                randomString = randomString + currentCharacter + ", ";
            }
        }
    }

    @Override
    public void onClick(View v) {
        // This override does not call super.onClick, so BaseActivity's back-area handling is not
        // used here. Each digit key logs the same analytics text, then records and shows its
        // digit.
        switch (v.getId()) {
            case R.id.closeImageView:
                removeText();
                break;
            case R.id.oneLL:
                Utils.setAnalyticsText(this, getResources().getString(R.string.number_tapped));
                appendDigit(1);
                setText(1);

                break;
            case R.id.twoLL:
                Utils.setAnalyticsText(this, getResources().getString(R.string.number_tapped));
                appendDigit(2);
                setText(2);
                break;
            case R.id.threeLL:
                Utils.setAnalyticsText(this, getResources().getString(R.string.number_tapped));
                appendDigit(3);
                setText(3);
                break;
            case R.id.fourLL:
                Utils.setAnalyticsText(this, getResources().getString(R.string.number_tapped));
                appendDigit(4);
                setText(4);
                break;
            case R.id.fiveLL:
                Utils.setAnalyticsText(this, getResources().getString(R.string.number_tapped));
                appendDigit(5);
                setText(5);
                break;
            case R.id.sixLL:
                Utils.setAnalyticsText(this, getResources().getString(R.string.number_tapped));
                appendDigit(6);
                setText(6);
                break;
            case R.id.sevenLL:
                Utils.setAnalyticsText(this, getResources().getString(R.string.number_tapped));
                appendDigit(7);
                setText(7);
                break;
            case R.id.eightLL:
                Utils.setAnalyticsText(this, getResources().getString(R.string.number_tapped));
                appendDigit(8);
                setText(8);
                break;
            case R.id.nineLL:
                Utils.setAnalyticsText(this, getResources().getString(R.string.number_tapped));
                appendDigit(9);
                setText(9);
                break;
            case R.id.zeroLL:
                Utils.setAnalyticsText(this, getResources().getString(R.string.number_tapped));
                appendDigit(0);
                setText(0);
                break;
            case R.id.cancelRL:

                Utils.setAnalyticsText(this, getResources().getString(R.string.cancel_tapped));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Digits are appended as text, so entering 0, 4, 2 and 7 gives "0427" with the leading zero
     * kept.
     */
    private void appendDigit(int value) {
        validateString = validateString + value;
    }

    private void setText(int number) {

        // Checks the boxes in order, fills only the first empty one and highlights the box after
        // it. Filling the fourth box passes 0, so no box stays highlighted.
        if (TextUtils.isEmpty(editText1.getText().toString())) {
            editText1.setText(number + "");
            setTextBg(R.id.editView2);
        } else if (TextUtils.isEmpty(editText2.getText().toString())) {
            editText2.setText(number + "");
            setTextBg(R.id.editView3);
        } else if (TextUtils.isEmpty(editText3.getText().toString())) {
            editText3.setText(number + "");
            setTextBg(R.id.editView4);
        } else if (TextUtils.isEmpty(editText4.getText().toString())) {
            editText4.setText(number + "");
            setTextBg(0);
        }
        // The check runs only once the fourth box holds a digit. The comparison ignores case,
        // though the entered digits carry none.
        if (!TextUtils.isEmpty(editText4.getText().toString())) {
            if (validateString.equalsIgnoreCase(randomGeneratedString)) {
                Intent intent = new Intent(GrownUpActivity.this, SettingsActivity.class);
                // Calling finish before startActivity takes this screen off the back stack, so
                // backing out of settings does not return to the code entry.
                finish();
                startActivity(intent);
            } else if (validateString.length() == 4) {
                Vibrator vibration = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // vibrate(long) runs the vibrator for that many milliseconds.
                vibration.vibrate(2000);// for 2000 ms
                slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.slide_up);
                errorMessageLL.setVisibility(View.VISIBLE);
                errorMessageLL.startAnimation(slideUpAnimation);
                // When the slide-up ends, onAnimationEnd hides the message and clears the entry.
                slideUpAnimation.setAnimationListener(this);
            }
        }
    }

    /**
     * Resets all four underline views to white, then paints the given one red. An id of 0 means
     * none is highlighted.
     */
    private void setTextBg(int id) {
        editView1.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        editView2.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        editView3.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        editView4.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        if (id != 0)
            findViewById(id).setBackgroundColor(getResources().getColor(R.color.redColor));
    }

    private void removeText() {
        // validateString is emptied here and rebuilt from the boxes after the last filled box is
        // cleared. Example: the boxes hold 5, 2 and 7 and the fourth is empty, so the third box is
        // cleared, refreshLayoutText rebuilds "52" and editView3 is highlighted as the next to
        // fill. With every box empty, nothing is cleared and validateString stays "".
        validateString = "";
        if (!TextUtils.isEmpty(editText4.getText().toString())) {
            editText4.setText("");
            refreshLayoutText();
            setTextBg(R.id.editView4);
        } else if (!TextUtils.isEmpty(editText3.getText().toString())) {
            editText3.setText("");
            refreshLayoutText();
            setTextBg(R.id.editView3);
        } else if (!TextUtils.isEmpty(editText2.getText().toString())) {
            editText2.setText("");
            refreshLayoutText();
            setTextBg(R.id.editView2);
        } else if (!TextUtils.isEmpty(editText1.getText().toString())) {
            editText1.setText("");
            refreshLayoutText();
            setTextBg(R.id.editView1);
        }
    }

    /**
     * Appends the non-empty boxes from left to right. This relies on validateString having been
     * emptied first; otherwise the digits would be doubled.
     */
    private void refreshLayoutText() {
        if (!TextUtils.isEmpty(editText1.getText().toString())) {
            validateString = validateString + editText1.getText().toString();
        }
        if (!TextUtils.isEmpty(editText2.getText().toString())) {
            validateString = validateString + editText2.getText().toString();
        }
        if (!TextUtils.isEmpty(editText3.getText().toString())) {
            validateString = validateString + editText3.getText().toString();
        }
        if (!TextUtils.isEmpty(editText4.getText().toString())) {
            validateString = validateString + editText4.getText().toString();
        }
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hides the error message once it has slid in, then resets the entry for a new attempt at
        // the same code.
        errorMessageLL.setVisibility(View.GONE);

        // make EditText fields empty

        clearFields();
    }

    /**
     * Empties all four boxes and the stored digits and highlights the first box, so the next key
     * press starts again at box one.
     */
    private void clearFields() {
        editText1.setText("");
        editText2.setText("");
        editText3.setText("");
        editText4.setText("");
        validateString = "";
        setTextBg(R.id.editView1);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
