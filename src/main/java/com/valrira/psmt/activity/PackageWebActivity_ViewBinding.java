/*
 * Binds PackageWebActivity's webView and topbar to the views with ids wv and tb under the given
 * root. setupTopBar and initWebView use these fields without null checks, so this binding must
 * come first.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class PackageWebActivity_ViewBinding implements Unbinder {
    public PackageWebActivity_ViewBinding(PackageWebActivity packageWebActivity, View view) {
        packageWebActivity.webView = ViewFinder.findView(view, R.id.wv, "field 'webView'", WebView.class);
        packageWebActivity.topbar = ViewFinder.findView(view, R.id.tb, "field 'topbar'", TopBar.class);
    }
    @Override
    public void unbind() {
    }
}
