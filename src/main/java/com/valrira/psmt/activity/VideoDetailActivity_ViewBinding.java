/*
 * Looks up each view of the video detail screen by its resource ID in a given root view and stores
 * it in the matching field of a VideoDetailActivity. Every lookup is required, so the layout
 * passed as source must hold all of these IDs with views of the listed types, or construction
 * stops at the first missing or mismatched one. Unbinding does nothing, so the activity keeps all
 * these references after unbind.
 */
package com.valrira.psmt.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.utils.MediaController;
import com.valrira.psmt.view.AttachButton;
import com.valrira.psmt.view.TabLayout.TabLayout;
import com.valrira.psmthinking.R;
import com.easefun.polyvsdk.video.PolyvVideoView;

import butterknife.internal.Utils;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * All binding happens here, in the order shown, so a failure partway leaves the earlier fields
     * set and the later ones null. The quoted string in each call names the field and is what
     * appears in the error when that ID is absent.
     */
    public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
        // The player is typed as the Polyv SDK video view, so the layout element with this ID must
        // be that class or a subclass, otherwise the typed lookup fails.
        target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", PolyvVideoView.class);
        target.flDanmu = Utils.findRequiredViewAsType(source, R.id.fl_danmu, "field 'flDanmu'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
        target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
        // The field name differs from the ID here: the controller is found under the
        // polyv_player_media_controller ID but stored in mediaController, and it must be the app's
        // own MediaController class.
        target.mediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'mediaController'", MediaController.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.layoutChange = Utils.findRequiredViewAsType(source, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivReplay = Utils.findRequiredViewAsType(source, R.id.iv_replay, "field 'ivReplay'", ImageView.class);
        target.llReplay = Utils.findRequiredViewAsType(source, R.id.ll_replay, "field 'llReplay'", LinearLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.tvVideoShare = Utils.findRequiredViewAsType(source, R.id.tv_video_share, "field 'tvVideoShare'", TextView.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        target.tvDoVideoExercise = Utils.findRequiredViewAsType(source, R.id.tv_do_video_exercise, "field 'tvDoVideoExercise'", TextView.class);
        target.llDoExercise = Utils.findRequiredViewAsType(source, R.id.ll_do_exercise, "field 'llDoExercise'", LinearLayout.class);
        target.llVideoContainer = Utils.findRequiredViewAsType(source, R.id.ll_video_container, "field 'llVideoContainer'", LinearLayout.class);
        target.tvWaiteTime = Utils.findRequiredViewAsType(source, R.id.tv_waite_time, "field 'tvWaiteTime'", TextView.class);
        target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
        target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
        target.rlNextVideo = Utils.findRequiredViewAsType(source, R.id.rl_next_video, "field 'rlNextVideo'", RelativeLayout.class);
        target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", RelativeLayout.class);
        target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
        target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
        target.btnOpenVip = Utils.findRequiredViewAsType(source, R.id.btn_open_vip, "field 'btnOpenVip'", Button.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.llOldPrice = Utils.findRequiredViewAsType(source, R.id.ll_old_price, "field 'llOldPrice'", LinearLayout.class);
        target.tvOldPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
        target.flToBuyContainer = Utils.findRequiredViewAsType(source, R.id.fl_to_buy_container, "field 'flToBuyContainer'", FrameLayout.class);
        target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
        // The prefixes and types disagree here: llContainer and rootView are bound as
        // RelativeLayout, so the layout must declare RelativeLayout for ll_container and
        // ll_rootview.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", RelativeLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'rootView'", RelativeLayout.class);
        target.ivToInvite = Utils.findRequiredViewAsType(source, R.id.iv_to_invite, "field 'ivToInvite'", ImageView.class);
        // The contact button's ID is iv_videodetail_contract, and the view must be the app's
        // AttachButton, not an ImageView as the prefix suggests.
        target.ivVideoDetailContract = Utils.findRequiredViewAsType(source, R.id.iv_videodetail_contract, "field 'ivVideoDetailContract'", AttachButton.class);
        // The two mask views use the untyped lookup, so any View subclass satisfies them and only
        // their presence is checked.
        target.viewMaskTop = Utils.findRequiredView(source, R.id.view_mask_top, "field 'viewMaskTop'");
        target.viewMaskMiddle = Utils.findRequiredView(source, R.id.view_mask_middle, "field 'viewMaskMiddle'");
        target.rlMask3 = Utils.findRequiredViewAsType(source, R.id.rl_mask3, "field 'rlMask3'", RelativeLayout.class);
        target.tvMaskConfirm = Utils.findRequiredViewAsType(source, R.id.tv_mask3_confirm, "field 'tvMaskConfirm'", TextView.class);
    }

    /**
     * Clears no fields and removes no listeners; calling it leaves the target's view references in
     * place.
     */
    @Override
    public void unbind() {
    }
}
