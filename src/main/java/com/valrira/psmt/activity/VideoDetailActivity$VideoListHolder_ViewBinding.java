/*
 * Binds the video list section of VideoDetailActivity into a VideoListHolder as required views.
 * These are the episode and update status text, the download-all and share images, the ListView,
 * two mask layouts and a bottom mask view. No listeners are set, and unbind clears nothing.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class VideoDetailActivity$VideoListHolder_ViewBinding implements Unbinder {
  public VideoDetailActivity$VideoListHolder_ViewBinding(VideoDetailActivity.VideoListHolder target,
      View source) {
    target.tvEp = ViewFinder.findRequiredViewAsType(source, R.id.tv_ep, "field 'tvEp'", TextView.class);
    target.tvUpdateStatus = ViewFinder.findRequiredViewAsType(source, R.id.tv_update_status, "field 'tvUpdateStatus'", TextView.class);
    target.ivDownloadAll = ViewFinder.findRequiredViewAsType(source, R.id.iv_download_all, "field 'ivDownloadAll'", ImageView.class);
    // Despite its name, tvVideoShare is bound and typed as an ImageView.
    target.tvVideoShare = ViewFinder.findRequiredViewAsType(source, R.id.tv_video_share, "field 'tvVideoShare'", ImageView.class);
    target.lvVideo = ViewFinder.findRequiredViewAsType(source, R.id.lv_video, "field 'lvVideo'", ListView.class);
    // This view is fetched without a type cast, so maskBg holds a plain View.
    target.maskBg = ViewFinder.findRequiredView(source, R.id.view_mask_bottom, "field 'maskBg'");
    target.rlMask1 = ViewFinder.findRequiredViewAsType(source, R.id.rl_mask1, "field 'rlMask1'", RelativeLayout.class);
    target.rlMask2 = ViewFinder.findRequiredViewAsType(source, R.id.rl_mask2, "field 'rlMask2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
