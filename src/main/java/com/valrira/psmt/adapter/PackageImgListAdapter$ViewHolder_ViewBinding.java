package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import f0.b_2;

/**
 * Binds the single image view by id. The empty unbind leaves the reference in place.
 */
public class PackageImgListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PackageImgListAdapter$ViewHolder_ViewBinding(PackageImgListAdapter.ViewHolder target, View source) {
        target.ivDisplay = b_2.b(source, R.id.iv_display, "field 'ivDisplay'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
