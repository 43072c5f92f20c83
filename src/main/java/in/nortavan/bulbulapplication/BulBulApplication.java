package in.nortavan.bulbulapplication;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import in.nortavan.bulbulapplication.receiver.YourConnectionListener;
import in.nortavan.image.NortavanImage;
import in.nortavan.utils.NortavanUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(

        mailTo = "crash.reports@mail.example",
        mode = ReportingInteractionMode.TOAST,
        resToastText = R.string.crash_toast_text
)
public class BulBulApplication extends Application {

    /**
     * Set in onCreate. getInstance() returns null before then.
     */
    private static BulBulApplication bulBulApplication;
    /**
     * Created once in onCreate from R.raw.back_ground and shared by every screen. It stays null if
     * create fails, so each use checks for null.
     */
    private static MediaPlayer mediaPlayer;
    private static MediaPlayer swipeDownMediaPlayer;
    private static MediaPlayer swipeUpMediaPlayer;
    private MediaPlayer mPlayer;
    private List<String> categoryList = new ArrayList<>();
    private YourConnectionListener receiver;

    @Override
    public void onCreate() {
        // The background player must be created before playBackGroundAudioFile runs, or that call
        // finds it null and plays nothing.
        super.onCreate();
        // Save Instance
        bulBulApplication = this;
        // Initializing background music
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.back_ground);
        // Initialize Acra
        ACRA.init(this);
        // Initialize ImageLoader
        NortavanImage.getInstance().initImageLoader(getApplicationContext());
        // Play Back ground music
        playBackGroundAudioFile();

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // Register broadcast to check network connection
        receiver = new YourConnectionListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, filter);

        // Save current time
        Calendar calendar = Calendar.getInstance();
        NortavanUtils.getInstance().saveToSharedPreference(this, "START_TIME", calendar.getTimeInMillis());

    }

    // Getting and setting Instance
    public static BulBulApplication getInstance() {
        return bulBulApplication;
    }

    public static MediaPlayer getMediaPlayerInstance() {
        return mediaPlayer;
    }
    // End of Getting and setting Instance

    public List<String> getCategoryList() {
        // Never returns null. After setCategoryList(null), each call hands back a new empty list,
        // so anything added to it is not kept.
        return categoryList != null ? categoryList : new ArrayList<String>();
    }

    public void setCategoryList(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    public void playAudioFile(Context context, int audioResource) {

        // parseBoolean is false for null or any text but "true" (any case), so effects stay off
        // until the preference is saved as "true".
        boolean isSoundEffectsOn = Boolean.parseBoolean(NortavanUtils.getInstance().getFromSharedPreference(this, "SOUND_EFFECTS"));

        if (isSoundEffectsOn) {
            setVolume(.6f);
            mPlayer = MediaPlayer.create(context, audioResource);
            // Each effect gets its own player, released once it has played.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mPlayer.start();
        }
    }

    public void playBackGroundAudioFile() {
        boolean isBgMusicOn = Boolean.parseBoolean(NortavanUtils.getInstance().getFromSharedPreference(this, "BG_MUSIC"));

        if (isBgMusicOn) {
            setVolume(.6f);
            // The isPlaying check keeps repeated onResume calls from restarting the track from the
            // start.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        }

    }

    /**
     * fraction is the share of the stream maximum to set. With a max of 15, 0.6 gives 9. With a
     * max of 13, 7.8 truncates to 7. Flag 0 shows no volume UI.
     */
    private void setVolume(float fraction) {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Get the max value
        int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Set the music stream to the given fraction of its maximum
        int audioLevel = (int) (maxVolume * fraction);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audioLevel, 0);
    }

    // Pause background music
    public void pauseBackGroundMusic() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

}
