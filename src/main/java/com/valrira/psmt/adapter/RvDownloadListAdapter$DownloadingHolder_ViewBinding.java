/*
 * Fills the eight view fields of an in-progress download row holder, resolving each child of the
 * row through ViewFinder by resource id and expected class. DownloadingHolder's constructor
 * reaches this class through ButterKnife.bind, which looks it up by the holder's binary name plus
 * "_ViewBinding". Renaming either class without the other stops the fields from being filled.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RvDownloadListAdapter$DownloadingHolder_ViewBinding implements Unbinder {
    public RvDownloadListAdapter$DownloadingHolder_ViewBinding(RvDownloadListAdapter.DownloadingHolder downloadingHolder, View view) {
        downloadingHolder.tvTitle = ViewFinder.findViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        downloadingHolder.tvRate = ViewFinder.findViewAsType(view, R.id.tv_rate, "field 'tvRate'", TextView.class);
        downloadingHolder.progressDownload = ViewFinder.findViewAsType(view, R.id.progress_download, "field 'progressDownload'", ProgressBar.class);
        downloadingHolder.btnDownload = ViewFinder.findViewAsType(view, R.id.btn_download, "field 'btnDownload'", Button.class);
        downloadingHolder.iconDelete = ViewFinder.findViewAsType(view, R.id.icon_delete, "field 'iconDelete'", IconTextView.class);
        downloadingHolder.tvTime = ViewFinder.findViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        downloadingHolder.tvQNum = ViewFinder.findViewAsType(view, R.id.tv_q_num, "field 'tvQNum'", TextView.class);
        downloadingHolder.tvSize = ViewFinder.findViewAsType(view, R.id.tv_size, "field 'tvSize'", TextView.class);
    }

    /**
     * Does nothing, so the holder's fields keep referring to the row's views after unbind.
     */
    @Override
    public void unbind() {
    }

}
