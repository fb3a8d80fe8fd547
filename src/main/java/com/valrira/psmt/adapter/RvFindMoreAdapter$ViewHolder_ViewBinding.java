/*
 * Fills the four view fields of a find-more row holder from its inflated row view.
 * ButterKnife.bind in that holder's constructor locates this class by the holder's class name.
 * Each lookup passes a resource id, a label naming the field, and the expected widget class.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvFindMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvFindMoreAdapter$ViewHolder_ViewBinding(RvFindMoreAdapter.ViewHolder target, View view) {

    target.ivIcon = ViewFinder.findViewAsType(view, R.id.item_find_more_icon_iv, "field 'ivIcon'", ImageView.class);
    target.tvTitle = ViewFinder.findViewAsType(view, R.id.item_find_more_title_tv, "field 'tvTitle'", TextView.class);
    target.tvContent = ViewFinder.findViewAsType(view, R.id.item_find_more_content_tv, "field 'tvContent'", TextView.class);
    target.tvDownloadNum = ViewFinder.findViewAsType(view, R.id.item_find_more_download_num_tv, "field 'tvDownloadNum'", TextView.class);
  }
  @Override
  public void unbind() {
  }
}
