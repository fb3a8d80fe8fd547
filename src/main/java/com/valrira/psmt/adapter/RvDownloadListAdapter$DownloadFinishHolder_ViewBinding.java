/*
 * Fills the seven view fields of a finished-download row holder by looking up each child of the
 * inflated row through ViewFinder, by resource id and expected class. The holder's constructor
 * reaches this class through ButterKnife.bind, which finds it by the holder's binary name plus
 * "_ViewBinding". That is why the name keeps the outer-class "$" form, and why the two names must
 * change together.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvDownloadListAdapter$DownloadFinishHolder_ViewBinding implements Unbinder {
    public RvDownloadListAdapter$DownloadFinishHolder_ViewBinding(RvDownloadListAdapter.DownloadFinishHolder downloadFinishHolder, View view) {
        downloadFinishHolder.tvTitle = ViewFinder.findViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        downloadFinishHolder.tvTime = ViewFinder.findViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        downloadFinishHolder.tvQNum = ViewFinder.findViewAsType(view, R.id.tv_q_num, "field 'tvQNum'", TextView.class);
        downloadFinishHolder.tvSize = ViewFinder.findViewAsType(view, R.id.tv_size, "field 'tvSize'", TextView.class);
        downloadFinishHolder.layoutPlay = ViewFinder.findViewAsType(view, R.id.layout_play, "field 'layoutPlay'", RelativeLayout.class);
        downloadFinishHolder.iconDelete = ViewFinder.findViewAsType(view, R.id.icon_delete, "field 'iconDelete'", IconTextView.class);
        downloadFinishHolder.btnPlay = ViewFinder.findViewAsType(view, R.id.btn_play, "field 'btnPlay'", Button.class);
    }

    /**
     * Empty body, so unbinding leaves the holder's view fields pointing at the row's views.
     */
    @Override
    public void unbind() {
    }

}
