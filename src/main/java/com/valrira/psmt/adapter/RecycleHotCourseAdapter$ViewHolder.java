/*
 * Holds the view references of one hot-course row: cover image, name, counts, container, and the
 * current and old price views. Its binding class fills these fields from the row layout.
 */
package com.valrira.psmt.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecycleHotCourseAdapter$ViewHolder {
    public ImageView     ivCoursePic;
    public TextView      tvCourseName;
    public TextView      tvVideoNum;
    public TextView      tvExerciseNum;
    public LinearLayout  llContainer;
    public TextView      tvWathchedNum;
    public TextView      tvNowPrice;
    public TextView      tvOldPrice;
    public TextView      tvOldPriceLine;
    public FrameLayout   flOldPrice;
}
