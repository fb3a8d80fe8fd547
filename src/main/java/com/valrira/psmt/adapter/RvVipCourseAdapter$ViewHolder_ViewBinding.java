package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import f0.b_2;

public class RvVipCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Assigns ivCover from the view with id iv_cover inside source.
     */
    public RvVipCourseAdapter$ViewHolder_ViewBinding(RvVipCourseAdapter$ViewHolder viewholder, View source) {
        viewholder.ivCover = b_2.b(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    }
}
