package in.nortavan.bulbulapplication.activity;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * A screen that shows a web page. BaseActivity keeps the background music off while it is open.
 */
public class WebViewActivity extends BaseActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
    }
}
