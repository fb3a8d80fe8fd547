/*
 * Fills the cover image and title of a recommended-course holder from the item view by id, casting
 * each to its field type. A missing or mistyped view throws and names the field.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class RvAIRecommendCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RvAIRecommendCourseAdapter$ViewHolder_ViewBinding(RvAIRecommendCourseAdapter.ViewHolder target, View source) {
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
