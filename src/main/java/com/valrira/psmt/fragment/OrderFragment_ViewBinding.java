/*
 * Fills OrderFragment's four public view fields by looking each one up by resource id in the
 * inflated view, passing the field's name as a label; unbind has an empty body.
 */
package com.valrira.psmt.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class OrderFragment_ViewBinding implements Unbinder {
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    // The RecyclerView is found under the id can_content_view, not under an id named after the
    // field.
    target.rvFragmentOrder = ViewFinder.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvFragmentOrder'", RecyclerView.class);
    target.crlRefresh = ViewFinder.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.layoutBlank = ViewFinder.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    target.tvBlankDes = ViewFinder.findRequiredViewAsType(source, R.id.tv_blank_des, "field 'tvBlankDes'", TextView.class);
  }
  @Override
  public void unbind() {
  }
}
