/*
 * Binds the activity's view fields by looking up each view id in the given root view. Each lookup
 * fails if the view is missing or of the wrong type, so every field is set once construction
 * succeeds. unbind does nothing, so the fields keep their view references after unbinding.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.view.MyListView;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

public class APPShareActivity_ViewBinding implements Unbinder {
    /**
     * Fills the target's public fields directly. The string passed with each lookup names the
     * field in the failure message.
     */
    public APPShareActivity_ViewBinding(APPShareActivity target, View view) {
        target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", TopBar.class);
        target.imageBg = Utils.findRequiredViewAsType(view, R.id.image_bg, "field 'imageBg'", ImageView.class);
        target.tvCodetext = Utils.findRequiredViewAsType(view, R.id.tv_codetext, "field 'tvCodetext'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.btnSms = Utils.findRequiredViewAsType(view, R.id.btn_sms, "field 'btnSms'", Button.class);
        target.btnShare = Utils.findRequiredViewAsType(view, R.id.btn_share, "field 'btnShare'", Button.class);
        target.tvInviteNum = Utils.findRequiredViewAsType(view, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
        target.layoutInviteTitle = Utils.findRequiredViewAsType(view, R.id.layout_invite_title, "field 'layoutInviteTitle'", RelativeLayout.class);
        target.mlvUser = Utils.findRequiredViewAsType(view, R.id.mlv_user, "field 'mlvUser'", MyListView.class);
        target.layoutContent = Utils.findRequiredViewAsType(view, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }
    /**
     * Left empty, so this binding clears no fields and releases no views.
     */
    @Override
    public void unbind() {
    }
}
