/*
 * Binds the shopping-cart row's views into the holder by id. These are the name and sub-name
 * texts, the selection and cover images, and the course, video and question counts. The rest are
 * the RelativeLayout rl and the price texts, including the original price and the line drawn
 * across it. Every id is required, so the row layout must contain all eleven.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class RvShoppingCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvShoppingCartAdapter$ViewHolder_ViewBinding(RvShoppingCartAdapter.ViewHolder target,
      View source) {
    target.tvNameItemShoppingcart = Utils.findRequiredViewAsType(source, R.id.tv_name_item_shoppingcart, "field 'tvNameItemShoppingcart'", TextView.class);
    target.tvSnameItemShoppingcart = Utils.findRequiredViewAsType(source, R.id.tv_sname_item_shoppingcart, "field 'tvSnameItemShoppingcart'", TextView.class);
    target.ivShoppingcartSelect = Utils.findRequiredViewAsType(source, R.id.iv_shoppingcart_select, "field 'ivShoppingcartSelect'", ImageView.class);
    target.ivItemShoppingcart = Utils.findRequiredViewAsType(source, R.id.iv_item_shoppingcart, "field 'ivItemShoppingcart'", ImageView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYprice = Utils.findRequiredViewAsType(source, R.id.tv_yprice, "field 'tvYprice'", TextView.class);
    target.tvYpriceLine = Utils.findRequiredViewAsType(source, R.id.tv_yprice_line, "field 'tvYpriceLine'", TextView.class);
  }
  @Override
  public void unbind() {
  }
}
