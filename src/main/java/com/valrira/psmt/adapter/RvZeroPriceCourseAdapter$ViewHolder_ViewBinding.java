/*
 * Binds the zero-price course row's name TextView and state Button from the item view into the
 * holder. Its view ids are prefixed tv_item_ and btn_item_ rather than matching the field names.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class RvZeroPriceCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RvZeroPriceCourseAdapter$ViewHolder_ViewBinding(RvZeroPriceCourseAdapter$ViewHolder viewholder, View source) {
        viewholder.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_item_zero_price_course, "field 'tvCourseName'", TextView.class);
        // The state control must be a Button in the layout; another view type fails the required
        // lookup.
        viewholder.btnCourseState = Utils.findRequiredViewAsType(source, R.id.btn_item_zero_price_course, "field 'btnCourseState'", Button.class);
    }
    @Override
    public void unbind() {
    }
}
