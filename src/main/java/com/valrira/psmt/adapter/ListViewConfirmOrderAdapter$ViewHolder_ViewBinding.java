/*
 * Binds the twenty view fields of a confirm-order row holder by id lookup in the given row view.
 * These are the picture, the name, price and count labels, layout containers, an icon text view
 * and a nested ListView for chapters. Each lookup asks for the class that the holder field is
 * declared with. Unbind nulls every field and then the target, so the holder fields are set only
 * between construction and that call.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class ListViewConfirmOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  protected ListViewConfirmOrderAdapter.ViewHolder target;

  public ListViewConfirmOrderAdapter$ViewHolder_ViewBinding(ListViewConfirmOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = ViewFinder.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ttvVideo = ViewFinder.findRequiredViewAsType(source, R.id.ttv_video, "field 'ttvVideo'", TextView.class);
    target.tvVideoNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_videoNum, "field 'tvVideoNum'", TextView.class);
    target.tvTest = ViewFinder.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    target.tvTestNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_testNum, "field 'tvTestNum'", TextView.class);
    target.llInfoContainer = ViewFinder.findRequiredViewAsType(source, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);
    target.tvSub = ViewFinder.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.llSubInfo = ViewFinder.findRequiredViewAsType(source, R.id.ll_sub_info, "field 'llSubInfo'", LinearLayout.class);
    target.tvValidity = ViewFinder.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.tvPrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The original price and the line drawn with it are separate views; the adapter sizes the line
    // from the price's measured width.
    target.tvYprice = ViewFinder.findRequiredViewAsType(source, R.id.tv_yprice, "field 'tvYprice'", TextView.class);
    target.tvYpriceLine = ViewFinder.findRequiredViewAsType(source, R.id.tv_yprice_line, "field 'tvYpriceLine'", TextView.class);
    target.rlYprice = ViewFinder.findRequiredViewAsType(source, R.id.rl_yprice, "field 'rlYprice'", RelativeLayout.class);
    target.rlContent = ViewFinder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvCourse = ViewFinder.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvCourseNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_courseNum, "field 'tvCourseNum'", TextView.class);
    // The icon beside the chapter count is requested as IconTextView, the only custom view type in
    // this row.
    target.tvCourseIcon = ViewFinder.findRequiredViewAsType(source, R.id.tv_courseIcon, "field 'tvCourseIcon'", IconTextView.class);
    target.rlCourse = ViewFinder.findRequiredViewAsType(source, R.id.rl_course, "field 'rlCourse'", RelativeLayout.class);
    // The nested chapter list, which the adapter fills and toggles only for package rows.
    target.lvCourse = ViewFinder.findRequiredViewAsType(source, R.id.lv_course, "field 'lvCourse'", ListView.class);
  }

  @Override
  public void unbind() {
    ListViewConfirmOrderAdapter.ViewHolder target = this.target;
    // Because target is nulled last, a second unbind reaches this check with null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvName = null;
    target.ttvVideo = null;
    target.tvVideoNum = null;
    target.tvTest = null;
    target.tvTestNum = null;
    target.llInfoContainer = null;
    target.tvSub = null;
    target.llSubInfo = null;
    target.tvValidity = null;
    target.tvPrice = null;
    target.tvYprice = null;
    target.tvYpriceLine = null;
    target.rlYprice = null;
    target.rlContent = null;
    target.tvCourse = null;
    target.tvCourseNum = null;
    target.tvCourseIcon = null;
    target.rlCourse = null;
    target.lvCourse = null;

    // Dropping the reference also marks this binding as used, for the check above.
    this.target = null;
  }
}
