/*
 * Fills the container and index label of a video index holder from the item view by id, casting
 * each to its field type. A missing or mistyped view throws and names the field, and unbind
 * changes nothing.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class RecycleVideoIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RecycleVideoIndexAdapter$ViewHolder_ViewBinding(RecycleVideoIndexAdapter.ViewHolder target, View source) {
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.tvVideoIndex = Utils.findRequiredViewAsType(source, R.id.tv_video_index, "field 'tvVideoIndex'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
