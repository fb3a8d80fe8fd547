/*
 * Fills the ten view fields of a ResultDialogViewHolder from a source view, using one ViewFinder
 * lookup per field. Each lookup gives the layout id, the field's name and the widget class the
 * result is typed as. The binding stores nothing itself, and unbind is empty, so the target's
 * fields stay set after unbinding.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class ExerciseOnlineActivity$ResultDialogViewHolder_ViewBinding implements Unbinder {
  public ExerciseOnlineActivity$ResultDialogViewHolder_ViewBinding(
      ExerciseOnlineActivity.ResultDialogViewHolder target, View source) {
    target.imageStatus = ViewFinder.findRequiredViewAsType(source, R.id.image_status, "field 'imageStatus'", ImageView.class);
    target.tvBeat = ViewFinder.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
    target.tvCridits = ViewFinder.findRequiredViewAsType(source, R.id.tv_cridits, "field 'tvCridits'", TextView.class);
    target.tvRightrate = ViewFinder.findRequiredViewAsType(source, R.id.tv_rightrate, "field 'tvRightrate'", TextView.class);
    target.llContent = ViewFinder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.btnGoOn = ViewFinder.findRequiredViewAsType(source, R.id.btn_go_on, "field 'btnGoOn'", Button.class);
    target.btnShare = ViewFinder.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
    target.btnNext = ViewFinder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnLottery = ViewFinder.findRequiredViewAsType(source, R.id.btn_lottery, "field 'btnLottery'", Button.class);
    // ivCancel is typed IconTextView, so the view with id itv_cancel in the dialog layout has to
    // be of that class for this lookup to match the field.
    target.ivCancel = ViewFinder.findRequiredViewAsType(source, R.id.itv_cancel, "field 'ivCancel'", IconTextView.class);
  }
  @Override
  public void unbind() {
  }
}
