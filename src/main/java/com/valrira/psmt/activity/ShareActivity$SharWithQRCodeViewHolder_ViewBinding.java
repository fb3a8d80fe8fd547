/*
 * Fills the fields of a SharWithQRCodeViewHolder from an inflated view. The super call first sets
 * the five share-target rows, then ViewFinder.findViewAsType looks up the card container, QR
 * image, title and close control, each by layout id and expected class.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class ShareActivity$SharWithQRCodeViewHolder_ViewBinding extends ShareActivity$ShareLayoutViewHolder_ViewBinding {
  public ShareActivity$SharWithQRCodeViewHolder_ViewBinding(ShareActivity.SharWithQRCodeViewHolder target,
      View source) {
    super(target, source);

    target.rlShareContent = ViewFinder.findViewAsType(source, R.id.rl_share_content, "field 'rlShareContent'", RelativeLayout.class);
    target.ivQRCode = ViewFinder.findViewAsType(source, R.id.iv_user_qrcode, "field 'ivQRCode'", ImageView.class);
    target.tvShareTitle = ViewFinder.findViewAsType(source, R.id.tv_share_title, "field 'tvShareTitle'", TextView.class);
    // The close control is looked up under R.id.iv_cancel as an ImageView, which matches this
    // holder's btnCancel type; the other two card bindings read R.id.btn_cancel as a TextView.
    target.btnCancel = ViewFinder.findViewAsType(source, R.id.iv_cancel, "field 'btnCancel'", ImageView.class);
  }
}
