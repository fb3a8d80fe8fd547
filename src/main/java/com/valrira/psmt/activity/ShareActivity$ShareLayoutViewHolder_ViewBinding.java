/*
 * Sets the five share-target rows that every share holder inherits, each found in the source view
 * by layout id as a LinearLayout. The three card-specific binding classes call this constructor
 * through super before their own lookups. As a result, the rows are already set when any card
 * field is assigned and when bindShareButtons later attaches listeners.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class ShareActivity$ShareLayoutViewHolder_ViewBinding implements Unbinder {
  public ShareActivity$ShareLayoutViewHolder_ViewBinding(ShareActivity.ShareLayoutViewHolder target,
      View source) {
    target.layoutWechat = ViewFinder.findViewAsType(source, R.id.layout_wechat, "field 'layoutWechat'", LinearLayout.class);
    target.layoutMoment = ViewFinder.findViewAsType(source, R.id.layout_moment, "field 'layoutMoment'", LinearLayout.class);
    target.layoutQq = ViewFinder.findViewAsType(source, R.id.layout_qq, "field 'layoutQq'", LinearLayout.class);
    target.layoutQonze = ViewFinder.findViewAsType(source, R.id.layout_qonze, "field 'layoutQonze'", LinearLayout.class);
    target.layoutWeibo = ViewFinder.findViewAsType(source, R.id.layout_weibo, "field 'layoutWeibo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
