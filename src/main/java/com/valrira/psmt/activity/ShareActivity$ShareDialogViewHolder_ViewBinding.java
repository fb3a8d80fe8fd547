/*
 * Fills the fields of a ShareDialogViewHolder, the result card that showQuestionResultDialog
 * populates. The super constructor runs first and sets the five share-target rows declared in
 * ShareLayoutViewHolder. Each remaining field is then assigned by ViewFinder.findViewAsType from
 * four things: the source view, a layout id, a description naming the field, and the class the
 * field expects. ButterKnife.bind in the holder's constructor reaches this class by its name,
 * which is the holder's binary name plus _ViewBinding.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class ShareActivity$ShareDialogViewHolder_ViewBinding extends ShareActivity$ShareLayoutViewHolder_ViewBinding {
  public ShareActivity$ShareDialogViewHolder_ViewBinding(ShareActivity.ShareDialogViewHolder target,
      View source) {
    super(target, source);

    target.ivAva = ViewFinder.findViewAsType(source, R.id.iv_ava, "field 'ivAva'", ImageView.class);
    target.userName = ViewFinder.findViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvContent = ViewFinder.findViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCridits = ViewFinder.findViewAsType(source, R.id.tv_cridits, "field 'tvCridits'", TextView.class);
    target.tvCorrectDegree = ViewFinder.findViewAsType(source, R.id.tv_correct_degree, "field 'tvCorrectDegree'", TextView.class);
    target.llContent = ViewFinder.findViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvFromRank = ViewFinder.findViewAsType(source, R.id.tv_from_rank, "field 'tvFromRank'", TextView.class);
    target.rlShareContent = ViewFinder.findViewAsType(source, R.id.rl_share_content, "field 'rlShareContent'", RelativeLayout.class);
    target.tvShareTitle = ViewFinder.findViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    target.btnCancel = ViewFinder.findViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    // ivTag receives the badge drawable chosen from the exercise result. Without this lookup,
    // setImageResource in showQuestionResultDialog would act on a null field.
    target.ivTag = ViewFinder.findViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
  }
}
