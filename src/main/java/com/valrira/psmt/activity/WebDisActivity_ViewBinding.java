/*
 * Binds WebDisActivity's top bar, web view and share guide image from ids tb, wv and
 * iv_guide_share. Note that topbar comes from id tb. findRequiredViewAsType throws if a view is
 * missing or has another type. unbind releases nothing.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class WebDisActivity_ViewBinding implements Unbinder {
    public WebDisActivity_ViewBinding(WebDisActivity webDisActivity, View view) {
        webDisActivity.topbar = Utils.findRequiredViewAsType(view, R.id.tb, "field 'topbar'", TopBar.class);
        webDisActivity.webView = Utils.findRequiredViewAsType(view, R.id.wv, "field 'webView'", WebView.class);
        webDisActivity.ivGuideShare = Utils.findRequiredViewAsType(view, R.id.iv_guide_share, "field 'ivGuideShare'", ImageView.class);
    }
    @Override
    public void unbind() {
    }
}
