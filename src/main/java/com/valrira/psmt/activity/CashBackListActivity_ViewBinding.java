/*
 * Looks up each of CashBackListActivity's views once in the constructor and assigns it straight
 * into the activity's fields, so they are usable as soon as the binding exists. Every lookup is
 * required and type-checked: a missing id or a view of another class makes findRequiredViewAsType
 * throw, and the message names the field. The lookups are independent, so their order does not
 * matter.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.psmthinking.R;

/**
 * Fills the nine view fields of CashBackListActivity from layout activity_cash_back_list. The
 * list is the refresh layout's content, so it is bound to the id can_content_view, not to an id
 * named after the field.
 */
public class CashBackListActivity_ViewBinding implements Unbinder {
  public CashBackListActivity_ViewBinding(CashBackListActivity target, View source) {
    // The quoted field text appears only in the error message when a lookup fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
    target.rvCashBackList = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvCashBackList'", RecyclerView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ivBlank = Utils.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    // Header and footer must be views of exactly these classes, or a subclass of them, or binding
    // throws.
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", RotateRefreshView.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
