package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import f0.b_2;

/**
 * Fills every MyViewHolder field in one constructor. Renaming a field in MyViewHolder or an id in
 * the layout means changing the matching line here.
 */
public class RvOrderMessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public RvOrderMessageAdapter$MyViewHolder_ViewBinding(RvOrderMessageAdapter.MyViewHolder target,
      View source) {
    target.negative = b_2.b(source, R.id.negative, "field 'negative'", IconTextView.class);
    target.positive = b_2.b(source, R.id.positive, "field 'positive'", TextView.class);
    // cbViewBlank is a plain View, so unlike the other lines no class is passed.
    target.cbViewBlank = b_2.a(source, R.id.cb_view_blank, "field 'cbViewBlank'");
    target.tvIcon = b_2.b(source, R.id.tv_icon, "field 'tvIcon'", ImageView.class);
    target.tvTitle = b_2.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = b_2.b(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = b_2.b(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.contentView = b_2.b(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.cbItem = b_2.b(source, R.id.cb_item, "field 'cbItem'", CheckBox.class);
  }
}
