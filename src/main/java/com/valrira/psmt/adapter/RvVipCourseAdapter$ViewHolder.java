/*
 * Holds the cover ImageView of one VIP course row; a matching ViewBinding class fills it in.
 */
package com.valrira.psmt.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

public class RvVipCourseAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivCover;

    protected RvVipCourseAdapter$ViewHolder() {
        super(null);
    }
}
