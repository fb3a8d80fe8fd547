/*
 * A two-way link between an exercise page in a WebView and the app. Outgoing calls build a
 * JavaScript call string with every argument escaped for single quotes, then post a javascript:
 * load to the WebView. Incoming page calls are posted to the WebView's queue before they reach the
 * callback, so the callback runs on the main thread and sees whichever callback is set when the
 * task runs.
 */
package web;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import utils.JsStringEscaper;

/**
 * Talks to the exercise page (questionWeb/onlineExercise.html), added to the WebView as
 * "android".
 * Java to page: setContent(...) and showResult(answer) call the page's functions
 * setContent(question, a, b, c, d, analysis) and showResult(answer).
 * Page to Java: android.close(), android.selectOption(label) and android.requestFeedback()
 * reach the JsCallback on the main thread.
 */
public class QuestionWebBridge {

    public interface JsCallback {
        void onClosed();

        void onOptionSelected(String label);

        void onFeedbackRequested();
    }

    private final WebView webView;
    /**
     * Null until setJsCallback is called. Page calls whose posted task runs before then are
     * dropped.
     */
    private JsCallback jsCallback;

    public QuestionWebBridge(Context context, WebView webView) {
        this.webView = webView;
    }

    public void setJsCallback(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    /** Shows a question in the page; each value is escaped for a single-quoted JS string. */
    public void setContent(String question, String optionA, String optionB, String optionC,
                           String optionD, String analysis) {
        // For the question It's 3 with empty options, the script begins setContent('It\'s
        // 3','',... A null value becomes an empty string, so the page always gets six arguments.
        callPage("setContent('" + JsStringEscaper.escape(question, true)
                + "','" + JsStringEscaper.escape(optionA, true)
                + "','" + JsStringEscaper.escape(optionB, true)
                + "','" + JsStringEscaper.escape(optionC, true)
                + "','" + JsStringEscaper.escape(optionD, true)
                + "','" + JsStringEscaper.escape(analysis, true) + "')");
    }

    /** Marks the correct answer in the page. */
    public void showResult(String answer) {
        callPage("showResult('" + JsStringEscaper.escape(answer, true) + "')");
    }

    @JavascriptInterface
    public void close() {
        // Methods exposed to JavaScript are called on a WebView background thread, so the callback
        // is posted to the view's queue rather than run here.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (jsCallback != null) {
                    jsCallback.onClosed();
                }
            }
        });
    }

    @JavascriptInterface
    public void selectOption(final String label) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (jsCallback != null) {
                    jsCallback.onOptionSelected(label);
                }
            }
        });
    }

    @JavascriptInterface
    public void requestFeedback() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (jsCallback != null) {
                    jsCallback.onFeedbackRequested();
                }
            }
        });
    }

    /** Runs the script in the page on the WebView's thread. */
    private void callPage(final String script) {
        // Posting keeps loadUrl on the WebView's thread even when setContent or showResult is
        // called from another thread, such as a network callback.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript: " + script);
            }
        });
    }
}
