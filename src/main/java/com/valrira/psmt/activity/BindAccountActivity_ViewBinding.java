/*
 * Binds the tab layout and the view pager of the bind-account screen into BindAccountActivity's
 * public fields by id. A missing view or a view of the wrong type makes findRequiredViewAsType
 * throw an error that names the quoted field. unbind does nothing.
 */
package com.valrira.psmt.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.view.TabLayout.TabLayout;
import com.valrira.psmthinking.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
    public BindAccountActivity_ViewBinding(BindAccountActivity target, View view) {
        target.tlBindAccount = Utils.findRequiredViewAsType(view, R.id.tl_bind_account, "field 'tlBindAccount'",  TabLayout.class);
        target.vpBindAccount = Utils.findRequiredViewAsType(view, R.id.vp_bind_account, "field 'vpBindAccount'",ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
