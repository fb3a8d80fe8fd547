/*
 * Binds the package row's views into the holder: price, title, container, price prefix and the
 * tv_price_tttt label. Each id must be present in the row layout or binding fails.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class RvSelectionTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvSelectionTimeAdapter$ViewHolder_ViewBinding(RvSelectionTimeAdapter.ViewHolder target,
      View source) {
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvPricePre = Utils.findRequiredViewAsType(source, R.id.tv_price_pre, "field 'tvPricePre'", TextView.class);
    target.tv_price_tttt = Utils.findRequiredViewAsType(source, R.id.tv_price_tttt, "field 'tv_price_tttt'", TextView.class);
  }
  @Override
  public void unbind() {
  }
}
