/*
 * Finds the iv_cover view inside a row's root view and stores it in the holder's ivCover field.
 * The unbind method is empty, so the holder keeps that reference after unbinding.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class RvVipCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RvVipCourseAdapter$ViewHolder_ViewBinding(RvVipCourseAdapter$ViewHolder viewholder, View source) {
        // If the layout has no view with this id or type, Butter Knife fails here, and the quoted
        // field name appears in its error message.
        viewholder.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    }
    @Override
    public void unbind() {
    }
}
