/*
 * Binds the top bar and storage list of SetDownloadPathActivity to its fields by resource id. Both
 * lookups are required, so a layout missing either id stops binding with an exception. unbind()
 * clears nothing.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

public class SetDownloadPathActivity_ViewBinding implements Unbinder {
    public SetDownloadPathActivity_ViewBinding(SetDownloadPathActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'",  TopBar.class);
        target.listViewStorage = Utils.findRequiredViewAsType(source, R.id.listView_storage, "field 'listViewStorage'",  ListView.class);
    }
    @Override
    public void unbind() {
    }
}
