/*
 * Looks up the three views of a taste course row (cover image, course name and the IconTextView
 * watch count) and assigns them to the holder's fields; unbind nulls the same three fields and
 * forgets the holder.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvTasteCourseAdapter$ViewHolder_ViewBinding implements Unbinder {

    private com.valrira.psmt.adapter.RvTasteCourseAdapter.ViewHolder target;

    /**
     * The source is the row inflated from taste_course_item_layout, so these ids are looked up in
     * that layout.
     */
    public RvTasteCourseAdapter$ViewHolder_ViewBinding(com.valrira.psmt.adapter.RvTasteCourseAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivCoursePic = ViewFinder.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
        target.tvCourseName = ViewFinder.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.itvWatchNum =  ViewFinder.findRequiredViewAsType(source, R.id.itv_whatch_num, "field 'itvWatchNum'", IconTextView.class);
    }

    @Override
    public void unbind() {
        com.valrira.psmt.adapter.RvTasteCourseAdapter.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so a repeat call throws at the check above.
        this.target = null;

        target.ivCoursePic = null;
        target.tvCourseName = null;
        target.itvWatchNum = null;
    }
}
