/*
 * Fills the list fragment's RecyclerView field by finding the view with id rv_module_course under
 * the given root view. The string names the field being bound.
 */
package com.valrira.psmt.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class CourseListItemFragment_ViewBinding implements Unbinder {
    public CourseListItemFragment_ViewBinding(CourseListItemFragment target, View source) {
        target.rvModuleCourse = ViewFinder.findViewAsType(source, R.id.rv_module_course, "field 'rvModuleCourse'", RecyclerView.class);
    }

    /**
     * Empty, so the fragment keeps its view reference after unbinding.
     */
    @Override
    public void unbind() {
    }
}
