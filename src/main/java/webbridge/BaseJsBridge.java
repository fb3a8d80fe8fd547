/*
 * Holds the context and the WebView as public final fields for subclasses that expose methods to a
 * page. It registers nothing with the WebView itself.
 */
package webbridge;

import android.content.Context;
import android.webkit.WebView;

/**
 * Base of an object a WebView page calls as "android": it keeps the screen's context and the
 * WebView. Subclasses add the @JavascriptInterface methods.
 */
public class BaseJsBridge {

    public final Context context;
    public final WebView webView;

    public BaseJsBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }
}
