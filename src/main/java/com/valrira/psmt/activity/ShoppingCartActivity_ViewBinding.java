/*
 * Finds each view of the cart layout by its resource id inside source and stores it in the
 * matching public field of ShoppingCartActivity, passing a field description with each lookup and,
 * for typed lookups, the expected class. The constructor has to run before initViews or
 * setListeners use those fields, since they are read without further lookup.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Only textViewShoppingcartLine2 goes through the untyped findView, because its field is a plain
   * View; every other field is looked up with findViewAsType and its own class.
   */
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    target.topbar = ViewFinder.findViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.textViewShoppingcartLine2 = ViewFinder.findView(source, R.id.textView_shoppingcart_line2, "field 'textViewShoppingcartLine2'");
    target.ivSelectall = ViewFinder.findViewAsType(source, R.id.iv_selectall, "field 'ivSelectall'", ImageView.class);
    target.tvSelectall = ViewFinder.findViewAsType(source, R.id.tv_selectall, "field 'tvSelectall'", TextView.class);
    target.relativelayoutShoppingcartSelectAll = ViewFinder.findViewAsType(source, R.id.relativelayout_shoppingcart_selectAll, "field 'relativelayoutShoppingcartSelectAll'", RelativeLayout.class);
    target.tvAccounts = ViewFinder.findViewAsType(source, R.id.tv_accounts, "field 'tvAccounts'", TextView.class);
    target.tvPrice = ViewFinder.findViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDelete = ViewFinder.findViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.relativelayoutShoppingcartBottomBar = ViewFinder.findViewAsType(source, R.id.relativelayout_shoppingcart_bottomBar, "field 'relativelayoutShoppingcartBottomBar'", RelativeLayout.class);
    target.rvActivityShoppingcart = ViewFinder.findViewAsType(source, R.id.rv_activity_shoppingcart, "field 'rvActivityShoppingcart'", RecyclerView.class);
    target.tvBlank = ViewFinder.findViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.frameLayoutShoppingcartNoCourse = ViewFinder.findViewAsType(source, R.id.frameLayout_shoppingcart_noCourse, "field 'frameLayoutShoppingcartNoCourse'", FrameLayout.class);
    target.activityMshopingCart = ViewFinder.findViewAsType(source, R.id.activity_mshoping_cart, "field 'activityMshopingCart'", RelativeLayout.class);
  }

  /**
   * The body is empty, so after unbinding the activity's fields keep their view references.
   */
  @Override
  public void unbind() {
  }
}
