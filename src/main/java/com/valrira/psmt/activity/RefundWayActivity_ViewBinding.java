/*
 * Binds RefundWayActivity's fields to the views of its refund progress layout by looking each one
 * up by id in the given root. The views form four steps, each with a number, an icon, a status, a
 * time and a talk layout; steps 1, 2 and 4 also have a description. Three connecting lines sit
 * between the steps, and there is a cancel button. unbind does nothing, so the fields keep their
 * references.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import binding.ViewFinder;

public class RefundWayActivity_ViewBinding implements Unbinder {

    @Override
    public void unbind() {

    }

    /**
     * Every field the activity touches in loadRefundDetail and initListener is assigned here. The
     * binding must therefore exist before those run.
     */
    public RefundWayActivity_ViewBinding(RefundWayActivity target, View source) {
        target.topbar = ViewFinder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        // Step 1 group: the application step, whose time and description are filled from the first
        // reason entry.
        target.tvNum1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
        target.imageT1 = ViewFinder.findRequiredViewAsType(source, R.id.image_t1, "field 'imageT1'", ImageView.class);
        target.tvStatus1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
        target.tvTime1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
        target.tvDesc1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
        target.layoutTalk1 = ViewFinder.findRequiredViewAsType(source, R.id.layout_talk1, "field 'layoutTalk1'", RelativeLayout.class);
        // Step 2 group: its status, time and description change with the refund status.
        target.tvNum2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
        // line1 and line3 are found by ids from the support library's R class, while line2 uses
        // the app's own id. All three are bound as plain View, since the activity only changes
        // their visibility.
        target.line1 = ViewFinder.findRequiredView(source, android.support.v4.R.id.line1, "field 'line1'");
        target.imageT2 = ViewFinder.findRequiredViewAsType(source, R.id.image_t2, "field 'imageT2'", ImageView.class);
        target.tvStatus2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
        target.tvTime2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
        target.tvDesc2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
        target.layoutTalk2 = ViewFinder.findRequiredViewAsType(source, R.id.layout_talk2, "field 'layoutTalk2'", RelativeLayout.class);
        // Step 3 group. It has a time but no description view, and is made visible only for status
        // 2.
        target.tvNum3 = ViewFinder.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
        target.line2 = ViewFinder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.imageT3 = ViewFinder.findRequiredViewAsType(source, R.id.image_t3, "field 'imageT3'", ImageView.class);
        target.tvStatus3 = ViewFinder.findRequiredViewAsType(source, R.id.tv_status3, "field 'tvStatus3'", TextView.class);
        target.tvTime3 = ViewFinder.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
        target.layoutTalk3 = ViewFinder.findRequiredViewAsType(source, R.id.layout_talk3, "field 'layoutTalk3'", RelativeLayout.class);
        // Step 4 group. Its description receives the refund-completed text for status 2.
        target.tvNum4 = ViewFinder.findRequiredViewAsType(source, R.id.tv_num4, "field 'tvNum4'", TextView.class);
        target.line3 = ViewFinder.findRequiredView(source, android.support.v4.R.id.line3, "field 'line3'");
        target.imageT4 = ViewFinder.findRequiredViewAsType(source, R.id.image_t4, "field 'imageT4'", ImageView.class);
        target.tvStatus4 = ViewFinder.findRequiredViewAsType(source, R.id.tv_status4, "field 'tvStatus4'", TextView.class);
        target.tvTime4 = ViewFinder.findRequiredViewAsType(source, R.id.tv_time4, "field 'tvTime4'", TextView.class);
        target.tvDesc4 = ViewFinder.findRequiredViewAsType(source, R.id.tv_desc4, "field 'tvDesc4'", TextView.class);
        target.layoutTalk4 = ViewFinder.findRequiredViewAsType(source, R.id.layout_talk4, "field 'layoutTalk4'", RelativeLayout.class);
        // The cancel button; initListener attaches its click handler, which posts the stored
        // refund id.
        target.btnCancel = ViewFinder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    }
}
