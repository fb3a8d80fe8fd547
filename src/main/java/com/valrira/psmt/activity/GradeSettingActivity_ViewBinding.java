/*
 * Assigns the top bar and the ListView of the grade-setting layout to the activity's fields,
 * throwing if an id is missing or has the wrong type. unbind leaves both fields set.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class GradeSettingActivity_ViewBinding implements Unbinder {
    public GradeSettingActivity_ViewBinding(GradeSettingActivity gradeSettingActivity, View view) {
        gradeSettingActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", TopBar.class);
        gradeSettingActivity.listview = Utils.findRequiredViewAsType(view, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    public void unbind() {
    }
}
