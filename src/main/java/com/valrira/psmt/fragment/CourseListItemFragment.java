/*
 * Shows one module's chapters as a vertical list. A caller hands in the module through setModules,
 * onCreateView inflates the list layout, and onViewCreated gives the module's chapters to a new
 * adapter on the RecyclerView. onViewCreated uses both rvModuleCourse, which the companion view
 * binding fills, and modules, so both must be set before it runs or it throws a
 * NullPointerException.
 */
package com.valrira.psmt.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.psmt.adapter.RvModuleCourseAdapter;
import com.valrira.psmt.bean.SubjectData;
import com.valrira.psmthinking.R;

import base.BaseFragment;

public class CourseListItemFragment extends BaseFragment{

    public RecyclerView rvModuleCourse;
    public RvModuleCourseAdapter adapter;
    public SubjectData.ModulesBean modules;

    public void setModules(SubjectData.ModulesBean modules) {
        this.modules = modules;
    }
    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Passing false returns the inflated tree without adding it to the container, which only
        // supplies layout parameters here.
        return inflater.inflate(R.layout.fragment_course_list_layout,container,false);
    }

    @Override
    public void onViewCreated(View view) {
        adapter = new RvModuleCourseAdapter(context,modules.getChapters());
        // Vertical and not reversed, so the first chapter is drawn at the top.
        LinearLayoutManager llManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        rvModuleCourse.setLayoutManager(llManager);
        rvModuleCourse.setAdapter(adapter);
    }

    @Override
    public void setListeners() {

    }

}
