/*
 * Assigns the back icon and the app list of the find-more layout to the activity's fields,
 * throwing if either id is missing or has the wrong type. unbind leaves both set.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class FindMoreActivity_ViewBinding implements Unbinder {
    public FindMoreActivity_ViewBinding(FindMoreActivity findMoreActivity, View view) {
        findMoreActivity.ivTopbarBack = Utils.findRequiredViewAsType(view, R.id.find_more_back_iv, "field 'ivTopbarBack'", ImageView.class);
        findMoreActivity.rvOtherApp = Utils.findRequiredViewAsType(view, R.id.find_more_rv, "field 'rvOtherApp'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
