/*
 * Holds the course image and three text views of a free-course row;
 * RvFreeCourseAdapter$ViewHolder_ViewBinding fills these public fields.
 */
package com.valrira.psmt.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

public class RvFreeCourseAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivCourse;
    public TextView tvHaveBuy;
    public TextView tvCourseTitle;
    public TextView tvHaveSee;

    protected RvFreeCourseAdapter$ViewHolder() {
        super( null);
    }
}
