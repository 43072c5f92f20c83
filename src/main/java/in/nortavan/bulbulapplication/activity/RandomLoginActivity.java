/*
 * Lets the user into HomeActivity only after typing a four-character code shown as words. A random
 * code is generated in onCreate, each of its characters is turned into text and joined into
 * randomTV, and a ten-key pad fills four boxes in order. Each key press appends to validateString
 * and fills the next empty box, with a black underline marking the box to fill next. Once the
 * fourth box is filled, a match clears the task and opens HomeActivity. A mismatch vibrates and
 * slides up an error banner, and the end of that animation wipes the input. The close icon deletes
 * the last digit, and onResume also wipes the input.
 */
package in.nortavan.bulbulapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.nortavan.bulbulapplication.R;
import in.nortavan.bulbulapplication.utils.MyDialog;
import in.nortavan.bulbulapplication.utils.Utils;

public class RandomLoginActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener {

    private LinearLayout errorMessageLL;
    private TextView randomTV;
    private LinearLayout zeroLL, oneLL, twoLL, threeLL, fourLL, fiveLL, sixLL, sevenLL, eightLL, nineLL, backImageLL, nextImageLL;
    private ImageView closeImageView;
    /**
     * Built only by setString from the generated code and then shown in randomTV. It starts empty
     * so the first appended word has nothing before it.
     */
    String randomString = "";
    private String randomGeneratedString;
    private View editView1, editView2, editView3, editView4;
    private TextView editText1, editText2, editText3, editText4;
    /**
     * Holds the digits typed so far in box order and is compared with randomGeneratedString.
     * removeText and refreshLayoutText rebuild it from the boxes after a deletion.
     */
    private String validateString = "";
    private Animation slideUpAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_login);

        // The code is made once per activity instance. onResume clears the input but keeps the
        // code, while a recreated activity runs onCreate again and gets a new one.
        randomGeneratedString = Utils.getRandomString(4);

        errorMessageLL = (LinearLayout) findViewById(R.id.errorMessageLL);
        randomTV = (TextView) findViewById(R.id.randomTV);
        backImageLL = (LinearLayout) findViewById(R.id.backImageLL);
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

        backImageLL.setOnClickListener(this);
        // setString must fill randomString before randomTV.setText below shows it.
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
        // Starts with the first box underlined as the one to fill.
        setTextBg(R.id.editView1);
    }


    /**
     * Appends one word per character, with ", " between words and none after the last. For a
     * four-character code the result is w1, w2, w3, w4, where each w is Utils.getStringFromNumber
     * of that character. It adds to randomString instead of replacing it, so it is called only
     * once, from onCreate.
     */
    private void setString(String number) {
        for (int i = 0; i < number.length(); i++) {
            String string = Utils.getStringFromNumber(number.charAt(i));
            if (i == 0) {
                randomString = randomString.trim();
            }
            if (i == (number.length() - 1)) {
                randomString = randomString + string;
            } else {
                randomString = randomString + string + ", ";
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate on the first start, where the boxes are already empty,
        // and wipes any partial entry when the user comes back to this screen.
        clearFields();
    }

    @Override
    public void onClick(View view) {
        // Each digit key first records the digit and then fills a box. Once all four boxes are
        // full, further taps still lengthen validateString even though no box changes.
        switch (view.getId()) {
            case R.id.closeImageView:
                removeText();
                break;
            case R.id.oneLL:
                appendDigit(1);
                setText(1);
                break;
            case R.id.twoLL:
                appendDigit(2);
                setText(2);
                break;
            case R.id.threeLL:
                appendDigit(3);
                setText(3);
                break;
            case R.id.fourLL:
                appendDigit(4);
                setText(4);
                break;
            case R.id.fiveLL:
                appendDigit(5);
                setText(5);
                break;
            case R.id.sixLL:
                appendDigit(6);
                setText(6);
                break;
            case R.id.sevenLL:
                appendDigit(7);
                setText(7);
                break;
            case R.id.eightLL:
                appendDigit(8);
                setText(8);
                break;
            case R.id.nineLL:
                appendDigit(9);
                setText(9);
                break;
            case R.id.zeroLL:
                appendDigit(0);
                setText(0);
                break;
            case R.id.backImageLL:
                finish();
                break;
        }
    }

    private void setAndValidate() {
        if (!TextUtils.isEmpty(editText1.getText().toString()) && !TextUtils.isEmpty(editText2.getText().toString()) && !TextUtils.isEmpty(editText3.getText().toString()) && !TextUtils.isEmpty(editText4.getText().toString())) {
            if (!validateString.equalsIgnoreCase(randomGeneratedString)) {
                MyDialog.makeToast(this, "Please enter  valid  digits.");
            } else {
                Intent intent = new Intent(RandomLoginActivity.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } else {
            MyDialog.makeToast(this, "Please enter the corresponding digits.");
        }
    }


    /**
     * The int is added as its decimal text, so 7 adds "7".
     */
    private void appendDigit(int value) {
        validateString = validateString + value;
    }

    /**
     * Fills the first empty box in order one to four and underlines the next box. After the fourth
     * box it passes 0, so no box is underlined. Example: the first tap on 3 puts "3" in box one
     * and turns editView2 black.
     */
    private void setText(int number) {
        if (TextUtils.isEmpty(editText1.getText().toString())) {
            editText1.setText("" + number);
            setTextBg(R.id.editView2);
        } else if (TextUtils.isEmpty(editText2.getText().toString())) {
            editText2.setText("" + number);
            setTextBg(R.id.editView3);
        } else if (TextUtils.isEmpty(editText3.getText().toString())) {
            editText3.setText("" + number);
            setTextBg(R.id.editView4);
        } else if (TextUtils.isEmpty(editText4.getText().toString())) {
            editText4.setText("" + number);
            setTextBg(0);
        }
        // Checks only once the fourth box holds a digit. A match opens HomeActivity. A mismatch of
        // exactly four digits vibrates for 2000 ms and slides up the error, and onAnimationEnd
        // then clears everything.
        if (!TextUtils.isEmpty(editText4.getText().toString())) {
            if (!validateString.equalsIgnoreCase(randomGeneratedString)) {
                // While the error banner is animating, further taps make validateString five or
                // more characters long, so vibration and the animation are not started again
                // before onAnimationEnd clears the input.
                if (validateString.length() == 4) {
                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(2000);
                    // A fresh animation is loaded for each mismatch, and its listener routes the
                    // end of the slide to onAnimationEnd.
                    slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                    errorMessageLL.setVisibility(View.VISIBLE);
                    errorMessageLL.startAnimation(slideUpAnimation);
                    slideUpAnimation.setAnimationListener(this);
                }
            } else {
                Intent intent = new Intent(RandomLoginActivity.this, HomeActivity.class);
                // NEW_TASK with CLEAR_TASK empties the task, so Back from HomeActivity cannot
                // return to this code screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }


    /**
     * Resets all four underlines to orange and then blackens only the given view. 0 means no
     * underline is marked.
     */
    private void setTextBg(int viewId) {
        editView1.setBackgroundColor(getResources().getColor(R.color.orangeColor));
        editView2.setBackgroundColor(getResources().getColor(R.color.orangeColor));
        editView3.setBackgroundColor(getResources().getColor(R.color.orangeColor));
        editView4.setBackgroundColor(getResources().getColor(R.color.orangeColor));
        if (viewId != 0) {
            findViewById(viewId).setBackgroundColor(getResources().getColor(R.color.colorBlack));
        }
    }


    /**
     * Empties validateString first and then rebuilds it from the boxes that remain, so it always
     * matches what is shown. Only the last filled box is cleared, and it is underlined as the next
     * to fill. Example: with boxes "1", "2", "3", a tap clears box three, validateString becomes
     * "12" and editView3 turns black. With all boxes empty nothing changes.
     */
    private void removeText() {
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
     * Appends the non-empty boxes in order one to four. It relies on the caller having emptied
     * validateString first; otherwise digits would be counted twice.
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
        // Hides the banner and wipes the boxes so the user can try the same code again.
        errorMessageLL.setVisibility(View.GONE);
        clearFields();
    }

    /**
     * Boxes and validateString are reset together so the typed digits and the boxes stay in step,
     * and box one is underlined again.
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
