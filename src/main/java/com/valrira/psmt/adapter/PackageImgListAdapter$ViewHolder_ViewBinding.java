/*
 * Binds the single image view of a package image row into its holder, looking it up by id and
 * casting it. It throws if the row layout lacks that view.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class PackageImgListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PackageImgListAdapter$ViewHolder_ViewBinding(PackageImgListAdapter.ViewHolder target, View source) {
        target.ivDisplay = Utils.findRequiredViewAsType(source, R.id.iv_display, "field 'ivDisplay'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
