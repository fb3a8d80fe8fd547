/*
 * Fills the fields of a ShareRankViewHolder. Super first sets the five share-target rows, and then
 * each card view is assigned from ViewFinder.findViewAsType using the source view, a layout id, a
 * field description and the expected class. The lookups mirror those of the dialog holder's
 * binding, with two differences: this one binds tvRank, and it leaves out tvCorrectDegree and
 * ivTag. The close control is again read as a TextView under R.id.btn_cancel.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class ShareActivity$ShareRankViewHolder_ViewBinding extends ShareActivity$ShareLayoutViewHolder_ViewBinding {
  public ShareActivity$ShareRankViewHolder_ViewBinding(ShareActivity.ShareRankViewHolder target,
      View source) {
    super(target, source);

    target.ivAva = ViewFinder.findViewAsType(source, R.id.iv_ava, "field 'ivAva'", ImageView.class);
    target.userName = ViewFinder.findViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvContent = ViewFinder.findViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCridits = ViewFinder.findViewAsType(source, R.id.tv_cridits, "field 'tvCridits'", TextView.class);
    // tvRank, which the dialog holder lacks, is read from R.id.tv_rank as a TextView.
    target.tvRank = ViewFinder.findViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.llContent = ViewFinder.findViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvFromRank = ViewFinder.findViewAsType(source, R.id.tv_from_rank, "field 'tvFromRank'", TextView.class);
    target.rlShareContent = ViewFinder.findViewAsType(source, R.id.rl_share_content, "field 'rlShareContent'", RelativeLayout.class);
    target.tvShareTitle = ViewFinder.findViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    target.btnCancel = ViewFinder.findViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
  }
}
