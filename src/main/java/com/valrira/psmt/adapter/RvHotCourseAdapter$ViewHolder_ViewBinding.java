/*
 * Assigns all ten view fields of a hot-course row holder from the row view given to the
 * constructor, one lookup per field by resource id. Each lookup names its field in the label and
 * states the widget class. The two price containers therefore come back as LinearLayout, the image
 * as ImageView and the rest as TextView.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvHotCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvHotCourseAdapter$ViewHolder_ViewBinding(RvHotCourseAdapter$ViewHolder target,
      View view) {

    // The ids iv_course, tv_have_buy, tv_course_title and tv_have_see are also looked up by the
    // free-course row binding.
    target.ivCourse = ViewFinder.findViewAsType(view, R.id.iv_course, "field 'ivCourse'", ImageView.class);
    target.tvSerialized = ViewFinder.findViewAsType(view, R.id.tv_serialized, "field 'tvSerialized'", TextView.class);
    target.tvHaveBuy = ViewFinder.findViewAsType(view, R.id.tv_have_buy, "field 'tvHaveBuy'", TextView.class);
    target.tvCourseTitle = ViewFinder.findViewAsType(view, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvHaveSee = ViewFinder.findViewAsType(view, R.id.tv_have_see, "field 'tvHaveSee'", TextView.class);
    target.llPriceContainer = ViewFinder.findViewAsType(view, R.id.ll_price_container, "field 'llPriceContainer'", LinearLayout.class);
    target.tvNowPrice = ViewFinder.findViewAsType(view, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = ViewFinder.findViewAsType(view, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.llYpriceContainer = ViewFinder.findViewAsType(view, R.id.ll_yprice_container, "field 'llYpriceContainer'", LinearLayout.class);
    target.tvOldPriceLine = ViewFinder.findViewAsType(view, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
  }
  /**
   * Releases nothing; every field stays set after unbind.
   */
  @Override
  public void unbind() {
  }
}
