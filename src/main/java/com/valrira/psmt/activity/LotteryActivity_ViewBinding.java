/*
 * Connects each view field of LotteryActivity to the view with the matching id under the given
 * root. Utils.findRequiredViewAsType throws, naming the field in its message, when an id is
 * missing or the view has another type. The fields must be assigned before initView and the
 * listeners touch them. unbind does nothing, so the fields keep their views.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.MyListView;
import com.valrira.psmthinking.R;

public class LotteryActivity_ViewBinding implements Unbinder {
  public LotteryActivity_ViewBinding(LotteryActivity lotteryActivity, View view) {
    lotteryActivity.imageBg = Utils.findRequiredViewAsType(view, R.id.image_bg, "field 'imageBg'", ImageView.class);
    lotteryActivity.iconClose = Utils.findRequiredViewAsType(view, R.id.icon_close, "field 'iconClose'", IconTextView.class);
    lotteryActivity.imagePan = Utils.findRequiredViewAsType(view, R.id.image_pan, "field 'imagePan'", ImageView.class);
    lotteryActivity.imageStart = Utils.findRequiredViewAsType(view, R.id.image_start, "field 'imageStart'", ImageView.class);
    lotteryActivity.layoutPan = Utils.findRequiredViewAsType(view, R.id.layout_pan, "field 'layoutPan'", RelativeLayout.class);
    // The name list is looked up as MyListView, the type LotteryActivity's adapter and height
    // update work with.
    lotteryActivity.ListViewLotteryname = Utils.findRequiredViewAsType(view, R.id.ListView_lotteryname, "field 'ListViewLotteryname'", MyListView.class);
    lotteryActivity.layoutNamelist = Utils.findRequiredViewAsType(view, R.id.layout_namelist, "field 'layoutNamelist'", LinearLayout.class);
    lotteryActivity.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }
  @Override
  public void unbind() {
  }
}
