/*
 * Fills the public view fields of an order row holder from an inflated row layout, with one lookup
 * per field and nothing kept for later release. Each lookup passes the source view, the layout id,
 * a text naming the target field, and the class the result is typed as.
 */
package com.valrira.psmt.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvOrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  public RvOrderAdapter$OrderViewHolder_ViewBinding(RvOrderAdapter.OrderViewHolder target,
      View source) {
    // The layout must contain every id looked up here. The product list rv_product is typed as a
    // RecyclerView and the button strip ll_btn as a LinearLayout; all the others, including the
    // button fields, are TextViews.
    target.tvOrderid = ViewFinder.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
        target.tvCreattime = ViewFinder.findRequiredViewAsType(source, R.id.tv_creattime, "field 'tvCreattime'", TextView.class);
        target.tvStatus = ViewFinder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rvProduct = ViewFinder.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        target.btnCancelOrder = ViewFinder.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btnCancelOrder'", TextView.class);
        target.btnPay = ViewFinder.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", TextView.class);
        target.btnRefund = ViewFinder.findRequiredViewAsType(source, R.id.btn_refund, "field 'btnRefund'", TextView.class);
        target.btnNewlybuy = ViewFinder.findRequiredViewAsType(source, R.id.btn_newlybuy, "field 'btnNewlybuy'", TextView.class);
        target.btnCancelRefund = ViewFinder.findRequiredViewAsType(source, R.id.btn_cancel_refund, "field 'btnCancelRefund'", TextView.class);
        target.btnRefundway = ViewFinder.findRequiredViewAsType(source, R.id.btn_refundway, "field 'btnRefundway'", TextView.class);
        target.btnDeleteOrder = ViewFinder.findRequiredViewAsType(source, R.id.btn_delete_order, "field 'btnDeleteOrder'", TextView.class);
        target.llBtn = ViewFinder.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        target.tvOrderPrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
  }

  /**
   * No field is cleared, so the holder keeps its view references after this call.
   */
  @Override public void unbind() {
  }
}
