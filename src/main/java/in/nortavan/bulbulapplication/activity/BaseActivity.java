/*
 * Shared parent for the app's screens. It sets a default layout, registers a receiver for the
 * "REFRESH_SCREEN" broadcast, wires the header back area and keeps background music in step with
 * the activity lifecycle. Subclasses call super.onCreate first, then set their own layout and call
 * setHeader, which looks up the header views in whatever layout is current. Music is restarted on
 * each resume through the application singleton, except in WebViewActivity, and paused when
 * another package's activity is on top of the running task.
 */
package in.nortavan.bulbulapplication.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.nortavan.bulbulapplication.BulBulApplication;
import in.nortavan.bulbulapplication.R;
import in.nortavan.bulbulapplication.utils.Utils;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout backImageLayout;
    private TextView headerTextView;
    /**
     * Every instance registers this receiver, but it acts only when the instance is a
     * SplashActivity, asking it to make its category request again.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (BaseActivity.this instanceof SplashActivity) {
                ((SplashActivity) BaseActivity.this).makeCategoryRequest();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Register broadcast to update categories
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFRESH_SCREEN");
        // This is paired with the unregister in onDestroy, and each activity instance registers
        // once, in onCreate.
        registerReceiver(myReceiver, intentFilter);
    }

    public void setHeader(String title) {
        // This must run after the subclass's own setContentView, since the lookups search the
        // current layout. An empty or null title leaves the layout's text unchanged.
        backImageLayout = (LinearLayout) findViewById(R.id.backImageLayout);
        headerTextView = (TextView) findViewById(R.id.headerTextView);
        backImageLayout.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            headerTextView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.backImageLayout:
                // Only these two screens log the back tap before finishing. For every other screen
                // the back area just finishes.
                if (this instanceof SettingsActivity) {
                    Utils.setAnalyticsText(this, getResources().getString(R.string.back_tapped));
                } else if (this instanceof GrownUpActivity) {
                    Utils.setAnalyticsText(this, getResources().getString(R.string.back_tapped));
                }

                finish();
                break;
        }
    }

    /**
     * method that used to go to home activity
     */
    protected void goToHomeActivity() {
        Intent homeScreen = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so HomeActivity is left as
        // the only one.
        homeScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeScreen);
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK, the same code that subclasses such as AgeLevelActivity set when
        // they finish normally.
        setResult(RESULT_OK);
        finish();
    }

    // To check App is foreground or background
    private boolean isApplicationBroughtToBackground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at the single most recent task and returns true only when its top activity belongs
        // to another package. An empty task list gives false.
        if (!activityManager.getRunningTasks(1).isEmpty()) {
            if (!activityManager.getRunningTasks(1).get(0).topActivity.getPackageName().equals(getPackageName())) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onPause() {
        isApplicationBroughtToBackground();
        if (isApplicationBroughtToBackground()) {
            BulBulApplication.getInstance().pauseBackGroundMusic();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        isApplicationBroughtToBackground();
        if (!(this instanceof WebViewActivity)) {
            // playBackGroundAudioFile starts the looping player only when the BG_MUSIC preference
            // parses as true and the player is not already playing, so repeated resumes do not
            // restart the track.
            BulBulApplication.getInstance().playBackGroundAudioFile();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (myReceiver != null)
            unregisterReceiver(myReceiver);
        super.onDestroy();


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The same check runs on focus changes, so music is also paused when focus moves while
        // another package's activity is on top.
        if (isApplicationBroughtToBackground()) {
            BulBulApplication.getInstance().pauseBackGroundMusic();
        }
    }
}
