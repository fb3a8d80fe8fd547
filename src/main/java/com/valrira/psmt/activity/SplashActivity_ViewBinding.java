/*
 * Binds SplashActivity's background ImageView from the layout by id, failing if the view is
 * missing; unbind clears nothing.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity_ViewBinding(SplashActivity splashActivity, View view) {
        splashActivity.ivSplashBg = Utils.findRequiredViewAsType(view, R.id.iv_bg_splash, "field 'ivSplashBg'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
