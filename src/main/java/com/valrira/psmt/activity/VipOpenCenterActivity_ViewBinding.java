/*
 * Assigns each required view from source, looked up by its id, to the matching public field of
 * VipOpenCenterActivity, covering every widget that activity declares. findRequiredViewAsType
 * takes the field name along with the id and the expected class, so a lookup failure can name the
 * field involved. initView and the listeners use these fields without null checks, so this
 * constructor has to run before them.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

/**
 * @desc VipOpenCenterActivity的绑定类
 */
public class VipOpenCenterActivity_ViewBinding implements Unbinder {


    /**
     * @desc 绑定VipOpenCenterActivity
     * @param activity 指定的VipOpenCenterActivity
     * @param source 根视图
     */
    public VipOpenCenterActivity_ViewBinding(VipOpenCenterActivity activity, View source) {

        // ivAvatar —— [头像]
        activity.ivAvatar = Utils.findRequiredViewAsType(source,
                R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);

        // tvNick —— [昵称]
        activity.tvNick = Utils.findRequiredViewAsType(source,
                R.id.tv_nick, "field 'tvNick'", TextView.class);

        // tvVipDays —— [天数]
        activity.tvVipDays = Utils.findRequiredViewAsType(source,
                R.id.tv_vip_days, "field 'tvVipDays'", TextView.class);

        // rlVipInfo —— [会员信息]
        activity.rlVipInfo = Utils.findRequiredViewAsType(source,
                R.id.rl_vip_info, "field 'rlVipInfo'", RelativeLayout.class);

        // llPrivilege —— [特权]
        activity.llPrivilege = Utils.findRequiredViewAsType(source,
                R.id.ll_privilege, "field 'llPrivilege'", LinearLayout.class);

        // llFreeclasee —— [免费课程]
        activity.llFreeclasee = Utils.findRequiredViewAsType(source,
                R.id.ll_freeclasee, "field 'llFreeclasee'", LinearLayout.class);

        // llVideoStatics —— [视频统计]
        activity.llVideoStatics = Utils.findRequiredViewAsType(source,
                R.id.ll_video_statics, "field 'llVideoStatics'", LinearLayout.class);

        // llPracticeStatics —— [实践统计]
        activity.llPracticeStatics = Utils.findRequiredViewAsType(source,
                R.id.ll_practice_statics, "field 'llPracticeStatics'", LinearLayout.class);

        // rvVipPackage —— [vip容器]
        activity.rvVipPackage = Utils.findRequiredViewAsType(source,
                R.id.rv_vip_package, "field 'rvVipPackage'", RecyclerView.class);

        // iconWechatpay —— [微信支付图标]
        activity.iconWechatpay = Utils.findRequiredViewAsType(source,
                R.id.icon_wechatpay, "field 'iconWechatpay'", IconTextView.class);

        // iconWechatpayCheck —— [微信图标选中]
        activity.iconWechatpayCheck = Utils.findRequiredViewAsType(source,
                R.id.icon_wechatpay_check, "field 'iconWechatpayCheck'", IconTextView.class);

        // layoutWechatpay —— [微信支付布局]
        activity.layoutWechatpay = Utils.findRequiredViewAsType(source,
                R.id.layout_wechatpay, "field 'layoutWechatpay'", RelativeLayout.class);

        // iconAlipay —— [支付宝支付图标]
        activity.iconAlipay = Utils.findRequiredViewAsType(source,
                R.id.icon_alipay, "field 'iconAlipay'", IconTextView.class);

        // iconAlipayCheck —— [支付宝选中图标]
        activity.iconAlipayCheck = Utils.findRequiredViewAsType(source,
                R.id.icon_alipay_check, "field 'iconAlipayCheck'", IconTextView.class);

        // layoutAlipay —— [支付宝布局]
        activity.layoutAlipay = Utils.findRequiredViewAsType(source,
                R.id.layout_alipay, "field 'layoutAlipay'", RelativeLayout.class);

        // tvOpenVip —— [开通VIP]
        activity.tvOpenVip = Utils.findRequiredViewAsType(source,
                R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    }

    /**
     * Does nothing, so the activity's view fields keep their references after unbinding.
     */
    @Override
    public void unbind() {
        // 未持有需要释放的引用
    }
}
