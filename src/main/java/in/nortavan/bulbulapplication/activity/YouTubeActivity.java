package in.nortavan.bulbulapplication.activity;

import android.os.Bundle;

import in.nortavan.bulbulapplication.bean.Favourite;

/**
 * Plays the video of the Favourite handed in as "DATA".
 */
public class YouTubeActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Favourite favourite = (Favourite) getIntent().getSerializableExtra("DATA");
        webView.loadUrl(favourite.getVideo_link());
    }
}
