/*
 * Fills twenty-four view fields of the exercise fragment from one inflated root view, each by its
 * layout id. The fields cover three selectors (range, result, time), each made of a text, an icon
 * and a container, plus the row that holds them. They also cover the video title, the exercise
 * info text, the web content inside a scroll view, the last and next buttons with a progress text
 * between them, and a blank placeholder. Four dividers are taken as plain views. The constructor
 * does all the binding at once, so the root view must already hold every id listed.
 */
package com.valrira.psmt.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class DoExerciseFragment_ViewBinding implements Unbinder {
    /**
     * Typed lookups pass the expected class so each result can be assigned straight to its field;
     * the quoted string names the field that is being filled.
     */
    public DoExerciseFragment_ViewBinding(DoExerciseFragment target, View source) {
        target.tvExerciseRange = ViewFinder.findViewAsType(source, R.id.tv_exercise_range, "field 'tvExerciseRange'", TextView.class);
        target.iconExerciseRange = ViewFinder.findViewAsType(source, R.id.icon_exercise_range, "field 'iconExerciseRange'", IconTextView.class);
        // Each selector's container comes after its text and icon, but the order has no effect
        // because each lookup is independent.
        target.layoutExerciseRange = ViewFinder.findViewAsType(source, R.id.layout_exercise_range, "field 'layoutExerciseRange'", RelativeLayout.class);
        target.tvExerciseResult = ViewFinder.findViewAsType(source, R.id.tv_exercise_result, "field 'tvExerciseResult'", TextView.class);
        target.iconExerciseResult = ViewFinder.findViewAsType(source, R.id.icon_exercise_result, "field 'iconExerciseResult'", IconTextView.class);
        target.layoutExerciseResult = ViewFinder.findViewAsType(source, R.id.layout_exercise_result, "field 'layoutExerciseResult'", RelativeLayout.class);
        target.tvExerciseTime = ViewFinder.findViewAsType(source, R.id.tv_exercise_time, "field 'tvExerciseTime'", TextView.class);
        target.iconExerciseTime = ViewFinder.findViewAsType(source, R.id.icon_exercise_time, "field 'iconExerciseTime'", IconTextView.class);
        target.layoutExerciseTime = ViewFinder.findViewAsType(source, R.id.layout_exercise_time, "field 'layoutExerciseTime'", RelativeLayout.class);
        target.layoutRangeChose = ViewFinder.findViewAsType(source, R.id.layout_range_chose, "field 'layoutRangeChose'", LinearLayout.class);
        // The dividers get no class argument, so they are looked up and stored as plain View.
        target.viewDivider4 = ViewFinder.findView(source, R.id.view_divider4, "field 'viewDivider4'");
        target.viewDivider1 = ViewFinder.findView(source, R.id.view_divider1, "field 'viewDivider1'");
        target.tvVideoTitle = ViewFinder.findViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.viewDivider2 = ViewFinder.findView(source, R.id.view_divider2, "field 'viewDivider2'");
        target.tvExerciseInfo = ViewFinder.findViewAsType(source, R.id.tv_exerciseInfo, "field 'tvExerciseInfo'", TextView.class);
        // This id is camelCase, unlike most ids here, and must match the layout exactly.
        target.webviewContent = ViewFinder.findViewAsType(source, R.id.webviewContent, "field 'webviewContent'", WebView.class);
        target.scrollView = ViewFinder.findViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.viewDivider3 = ViewFinder.findView(source, R.id.view_divider3, "field 'viewDivider3'");
        target.btnLast = ViewFinder.findViewAsType(source, R.id.btn_last, "field 'btnLast'", Button.class);
        target.tvExerciseProgress = ViewFinder.findViewAsType(source, R.id.tv_exercise_progress, "field 'tvExerciseProgress'", TextView.class);
        target.btnNext = ViewFinder.findViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.layoutButton = ViewFinder.findViewAsType(source, R.id.layout_button, "field 'layoutButton'", RelativeLayout.class);
        // The blank text and its frame are bound separately, so code can change the message and
        // show or hide the frame on their own.
        target.tvBlank = ViewFinder.findViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        target.layoutBlank = ViewFinder.findViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    }

    /**
     * Empty, so every bound field keeps its view after unbinding; nothing here clears them.
     */
    @Override
    public void unbind() {
    }
}
