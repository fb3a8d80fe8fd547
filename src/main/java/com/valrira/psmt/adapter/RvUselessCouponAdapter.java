/*
 * Lists expired coupons: each row shows the entry's name, type name, expiry time and status, with
 * the status as the button text on the my_coupon_rvitem_useless_btn_bg drawable. Entries come from
 * the inherited dataList, and rows are inflated with the inherited inflater.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.psmt.bean.UselessCouponBean;
import com.valrira.psmthinking.R;

import java.util.List;

import base.BaseRecyclerAdapter;

public class RvUselessCouponAdapter extends BaseRecyclerAdapter<UselessCouponBean.ExpiredEntity, RvUselessCouponAdapter.UselessCouponViewHolder> {

    public RvUselessCouponAdapter(Context context, List<UselessCouponBean.ExpiredEntity> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(UselessCouponViewHolder viewHolder, int i) {
        UselessCouponBean.ExpiredEntity expiredEntity = dataList.get(i);
        viewHolder.tvName.setText(expiredEntity.getName());
        viewHolder.tvType.setText(expiredEntity.getType_name());
        // The expiry value is appended after a fixed prefix and a space, with no formatting of its
        // own.
        viewHolder.tvTime.setText("失效时间 " + expiredEntity.getExpire_time());
        // The button only carries text here; this adapter sets no click listener on it, and its
        // background is reset on every bind.
        viewHolder.btnUse.setText(expiredEntity.getStatus());
        //设置背景
        viewHolder.btnUse.setBackground(ContextCompat.getDrawable(context, R.drawable.my_coupon_rvitem_useless_btn_bg));
    }

    @Override
    public UselessCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_coupon_recycle_item, parent, false);
        return new UselessCouponViewHolder(view);
    }

    public static class UselessCouponViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvType;
        public TextView tvTime;
        public Button btnUse;

        public UselessCouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
