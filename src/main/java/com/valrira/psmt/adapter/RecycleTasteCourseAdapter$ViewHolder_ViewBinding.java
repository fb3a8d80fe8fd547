/*
 * Fills the two fields of a taste-course holder from the row view by id. The container field is
 * found under the fl_container id, and a missing or mistyped view throws with the field name.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class RecycleTasteCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RecycleTasteCourseAdapter$ViewHolder_ViewBinding(RecycleTasteCourseAdapter$ViewHolder target, View source) {
        target.container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'container'", FrameLayout.class);
        target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
