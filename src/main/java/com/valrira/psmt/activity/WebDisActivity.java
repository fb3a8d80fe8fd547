/*
 * Shows one web page in an activity and wires its top bar, share entry points and link handling
 * around it. loadIntentExtras fills jumpUrl, title and jumpType, and setupTopBar and initWebView
 * both read them, so it must run before either. The WebViewClient sends every navigation through
 * openOutside, and the WebChromeClient feeds page titles back to the top bar. Both share entry
 * points call share(), which relies on the inviteUrl and invite-code loading inherited from
 * ShareActivity. Back presses and onDestroy check webView for null because a subclass may leave it
 * unset.
 */
package com.valrira.psmt.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

/**
 * A web page in the app: loads the "jump_url" extra (a web address or a file:///android_asset
 * page) and titles the top bar with the "title" extra, or with the page's own title when there is
 * none. With "jump_type" "invite" or "shareRebates" (the invite pages opened from cash back and
 * from the mine tab) the top bar offers 分享 and the share guide is shown; both open the invite
 * share card.
 * <p>
 * The page is set up in setupTopBar and initWebView, which PackageWebActivity replaces with its
 * own; this class touches its view fields nowhere else without a null check, because a subclass
 * with its own binding leaves them unset.
 */
public class WebDisActivity extends ShareActivity {

    /**
     * Read without null checks in setupTopBar and initWebView, so they must be bound before those
     * two run.
     */
    public TopBar topbar;
    public WebView webView;
    public ImageView ivGuideShare;

    /** The page to load ("jump_url"). */
    public String jumpUrl;
    /** Fixed title ("title"); when empty the page title is shown. */
    public String title;
    /** "invite" / "shareRebates" pages can be shared ("jump_type"). */
    public String jumpType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_dis;
    }

    @Override
    public void loadIntentExtras() {
        // getExtras() is null for an intent with no extras. The three fields then stay null, which
        // TextUtils.isEmpty treats as empty and isSharePage treats as not a share page, so a bare
        // intent gives an untitled, non-share page that loads nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "" defaults cover a bundle that lacks a key, so each field is "" rather than
            // null in that case.
            jumpUrl = bundle.getString("jump_url", "");
            title = bundle.getString("title", "");
            jumpType = bundle.getString("jump_type", "");
        }
    }

    @Override
    public void setupTopBar() {
        // An empty title leaves the bar to onReceivedTitle, which fills it from the page once it
        // loads.
        if (!TextUtils.isEmpty(title)) {
            topbar.setTitle(title);
        }
        // Back goes back inside the page first, like the hardware back key.
        topbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (isSharePage()) {
            topbar.setRightText("分享");
            topbar.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share();
                }
            });
            // The guide hides itself before opening the card, so it is shown at most once per
            // screen.
            ivGuideShare.setVisibility(View.VISIBLE);
            ivGuideShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivGuideShare.setVisibility(View.GONE);
                    share();
                }
            });
        } else {
            // On plain pages the right-hand text is hidden, not just left empty, so no tap target
            // remains.
            topbar.getTv_right().setVisibility(View.GONE);
            ivGuideShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The wide viewport and overview mode together scale a page laid out for a wider screen
        // down to the device width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Bundled pages (file:///android_asset/...) are read from the app's assets.
        settings.setAllowFileAccess(true);
        // Both overloads route to openOutside because the String form is called on older Android
        // versions and the WebResourceRequest form on newer ones. Returning true stops the WebView
        // from loading that URL itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openOutside(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOutside(request.getUrl().toString());
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // A fixed title always wins over the page title. The topbar check covers
                // subclasses that never bind it.
                if (TextUtils.isEmpty(title) && topbar != null) {
                    topbar.setTitle(pageTitle);
                }
            }
        });
        // With an empty jumpUrl no load is started and the page stays blank.
        if (!TextUtils.isEmpty(jumpUrl)) {
            webView.loadUrl(jumpUrl);
        }
    }

    public boolean isSharePage() {
        // The match is exact and case-sensitive, so for example "Invite" is not a share page.
        return "invite".equals(jumpType) || "shareRebates".equals(jumpType);
    }

    /**
     * Opens the invite share card. The invite code is asked for until ShareActivity.loadInviteCode
     * has appended it (with the user_device parameter) to inviteUrl; after that the card opens
     * directly, so the code is not appended twice.
     */
    public void share() {
        // The check looks at the URL text itself: once inviteUrl contains "user_device=", every
        // later tap opens the card without asking for the code again.
        if (inviteUrl.contains("user_device=")) {
            openQrCodeShareDialog(this, this);
        } else {
            loadInviteCode(this);
        }
    }

    /**
     * Web pages (http/https) and bundled pages stay in the WebView; any other scheme (tel:, mailto:,
     * app links) goes to the app that handles it.
     */
    public boolean openOutside(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A URL with no scheme yields null here and is kept in the WebView, as are http, https and
        // file.
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("file")) {
            return false;
        }
        // true is returned even when no app handles the link, so the WebView never tries to load a
        // scheme it cannot show.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app for it: the link is ignored.
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Each back press steps one page back in the WebView history, and the activity closes only
        // when no history is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before destroy(), so the view tree holds no
            // reference to a destroyed WebView.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            // stopLoading ends any pending load so that no client callback arrives during
            // teardown.
            webView.stopLoading();
            webView.destroy();
        }
        // super runs last, so the activity is still intact while the WebView is torn down.
        super.onDestroy();
    }
}
