/*
 * Holds the container frame and cover image of one taste-course row. The constructor only passes
 * the item view to RecyclerView.ViewHolder and leaves both fields for the binding class.
 */
package com.valrira.psmt.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class RecycleTasteCourseAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout container;
    public ImageView   ivCoursePic;

    protected RecycleTasteCourseAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
