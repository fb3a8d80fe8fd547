/*
 * Holds the course name text and the state button of one zero-price course row; its ViewBinding
 * class fills both.
 */
package com.valrira.psmt.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

public class RvZeroPriceCourseAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public TextView tvCourseName;
    public Button btnCourseState;

    protected RvZeroPriceCourseAdapter$ViewHolder() {
        super(null);
    }
}
