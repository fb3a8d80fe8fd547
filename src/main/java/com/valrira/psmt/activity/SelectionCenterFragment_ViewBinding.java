/*
 * Binds the five views that SelectionCenterFragment uses to its public fields. Each view is looked
 * up by resource id under source and cast to the field's type. Every lookup is required, so the
 * fragment's layout must contain all five ids. unbind() leaves the fields set.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

public class SelectionCenterFragment_ViewBinding implements Unbinder {
    public SelectionCenterFragment_ViewBinding(SelectionCenterFragment target, View source) {
        target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_selection_grade, "field 'rvGrade'",  RecyclerView.class);
        target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_selection_time, "field 'rvTime'",  RecyclerView.class);
        target.tvGradeConfirm = Utils.findRequiredViewAsType(source, R.id.tv_selection_grade_confirm, "field 'tvGradeConfirm'",  TextView.class);
        target.tvTimeConfirm = Utils.findRequiredViewAsType(source, R.id.tv_selection_time_confirm, "field 'tvTimeConfirm'",  TextView.class);
        // itvBack is bound in both hosting cases, but the fragment only makes it visible when it
        // has arguments.
        target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'",  IconTextView.class);
    }
    @Override
    public void unbind() {
    }
}
