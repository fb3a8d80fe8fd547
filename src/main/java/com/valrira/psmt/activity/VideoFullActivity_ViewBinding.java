/*
 * Looks up the views of the full-screen video screen by resource ID in a given root view and
 * stores them in the fields of a VideoFullActivity. Each lookup is required and typed, so the
 * layout must hold every listed ID with a compatible view class, and unbinding leaves the fields
 * set.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.utils.MediaController;
import com.valrira.psmthinking.R;
import com.easefun.polyvsdk.video.PolyvVideoView;

import butterknife.internal.Utils;

public class VideoFullActivity_ViewBinding implements Unbinder {
    /**
     * Runs all lookups in the order shown; the first missing or wrongly typed view throws, and the
     * remaining fields stay unassigned.
     */
    public VideoFullActivity_ViewBinding(VideoFullActivity target, View source) {
        target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", PolyvVideoView.class);
        target.flDanmu = Utils.findRequiredViewAsType(source, R.id.fl_danmu, "field 'flDanmu'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
        target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
        // The same controller ID as on the detail screen is stored here under a different field
        // name, polyvPlayerMediaController.
        target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'polyvPlayerMediaController'", MediaController.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.layoutChange = Utils.findRequiredViewAsType(source, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
        // The back button ID iv_back lands in imageBack, where the detail screen uses ivBack for
        // the same ID.
        target.imageBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imageBack'", ImageView.class);
        target.ivReplay = Utils.findRequiredViewAsType(source, R.id.iv_replay, "field 'ivReplay'", ImageView.class);
        target.ivShareAfterPlay = Utils.findRequiredViewAsType(source, R.id.iv_share_after_play, "field 'ivShareAfterPlay'", ImageView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.rlAfterPlay = Utils.findRequiredViewAsType(source, R.id.rl_after_play, "field 'rlAfterPlay'", RelativeLayout.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    /**
     * Does nothing, so the bound references survive unbind.
     */
    @Override
    public void unbind() {
    }
}
