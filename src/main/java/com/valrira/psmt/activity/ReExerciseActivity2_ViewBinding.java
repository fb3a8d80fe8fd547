/*
 * Binds every view field of ReExerciseActivity2 by looking up its layout id inside a source view
 * and casting it to the field's declared type. The activity's code relies on these fields having
 * been assigned before it uses them.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class ReExerciseActivity2_ViewBinding implements Unbinder {
  /**
   * Each lookup passes the id, a label naming the target field, and the expected class.
   */
  public ReExerciseActivity2_ViewBinding(ReExerciseActivity2 target, View source) {
    target.topbar = ViewFinder.findViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvTitlename = ViewFinder.findViewAsType(source, R.id.tv_titlename, "field 'tvTitlename'",
        TextView.class);
    target.iconGrade = ViewFinder.findViewAsType(source, R.id.icon_grade, "field 'iconGrade'", IconTextView.class);
    target.tvGrade = ViewFinder.findViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvMaxnum = ViewFinder.findViewAsType(source, R.id.tv_maxnum, "field 'tvMaxnum'", TextView.class);
    target.tvProgress = ViewFinder.findViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.webviewContent = ViewFinder.findViewAsType(source, R.id.webviewContent, "field 'webviewContent'", WebView.class);
    target.scrollView = ViewFinder.findViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.progressBar = ViewFinder.findViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // imageLogo is looked up as a TextView, matching its declared field type rather than its name.
    target.imageLogo = ViewFinder.findViewAsType(source, R.id.image_logo, "field 'imageLogo'", TextView.class);
    target.layoutProgress = ViewFinder.findViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.layoutLoading = ViewFinder.findViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
    target.layoutBuleBg = ViewFinder.findViewAsType(source, R.id.layout_bule_bg, "field 'layoutBuleBg'", RelativeLayout.class);
    target.imageAnswerResult = ViewFinder.findViewAsType(source, R.id.image_answer_result, "field 'imageAnswerResult'", ImageView.class);
    target.tvAnswerResult = ViewFinder.findViewAsType(source, R.id.tv_answer_result, "field 'tvAnswerResult'", TextView.class);
    target.layoutAnswerResult = ViewFinder.findViewAsType(source, R.id.layout_answer_result, "field 'layoutAnswerResult'", RelativeLayout.class);
    target.LayoutAll = ViewFinder.findViewAsType(source, R.id.Layout_all, "field 'LayoutAll'", RelativeLayout.class);
  }

  /**
   * Nothing is released here; the target's fields keep their view references after unbind.
   */
  @Override
  public void unbind() {}
}
