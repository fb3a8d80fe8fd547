/*
 * Looks up the guide pager, the register and login texts and the button container in the guide
 * layout. Each is stored in the activity's field of the same name, cast to its type.
 * findRequiredViewAsType throws if an id is absent or its type mismatched, and unbind does
 * nothing.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.AutoHeightViewpager;
import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
    public GuideActivity_ViewBinding(GuideActivity guideActivity, View view) {
        guideActivity.viewPagerGuide = Utils.findRequiredViewAsType(view, R.id.viewPager_guide, "field 'viewPagerGuide'", AutoHeightViewpager.class);
        guideActivity.tvRegister = Utils.findRequiredViewAsType(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        guideActivity.tvLogin = Utils.findRequiredViewAsType(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        guideActivity.llButton = Utils.findRequiredViewAsType(view, R.id.ll_button, "field 'llButton'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
