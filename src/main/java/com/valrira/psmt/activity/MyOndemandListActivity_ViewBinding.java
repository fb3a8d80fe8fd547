/*
 * Copies the on-demand list, blank text and blank container views from the inflated layout into
 * MyOndemandListActivity's public fields, looking each one up by id and expected type. unbind does
 * nothing, so the fields keep their references.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class MyOndemandListActivity_ViewBinding implements Unbinder {
    public MyOndemandListActivity_ViewBinding(MyOndemandListActivity target, View source) {
        target.lvOndemand = ViewFinder.findViewAsType(source, R.id.lv_ondemand, "field 'lvOndemand'", ListView.class);
        target.tvBlank = ViewFinder.findViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        target.llBlank = ViewFinder.findViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
    }
    @Override
    public void unbind() {
    }
}
