/*
 * Holds the ten views of a hot-course row as public fields: the course image, eight TextView
 * fields and two LinearLayout price containers. RvHotCourseAdapter$ViewHolder_ViewBinding assigns
 * them from the row view.
 */
package com.valrira.psmt.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RvHotCourseAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivCourse;
    public TextView tvSerialized;
    public TextView tvHaveBuy;
    public TextView tvCourseTitle;
    public TextView tvHaveSee;
    public LinearLayout llPriceContainer;
    public TextView tvNowPrice;
    public TextView tvOldPrice;
    public LinearLayout llYpriceContainer;
    public TextView tvOldPriceLine;

    protected RvHotCourseAdapter$ViewHolder() {
        super( null);
    }
}
