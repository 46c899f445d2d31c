/*
 * Returning false from shouldOverrideUrlLoading lets the WebView load every clicked link itself
 * instead of handing it elsewhere.
 */
package article;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of an article opening inside its WebView.
 */
public class ArticleWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }
}
