/*
 * Flattens the coupon beans into one list of rows of a single kind and binds each row's name,
 * type, expiry and button. getCoupons drives both the item count and the binding, so positions
 * always line up. A button tap either opens the coupon's detail screen, returns a reduction coupon
 * to the caller through an Activity result, or confirms and then spends an exchange coupon on
 * orderId over the network. The result path casts context to Activity.
 */
package com.valrira.psmt.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import bus.Event;
import bus.EventBus;

import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.UseCouponActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.MyCouponBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmthinking.R;

import event.EventData;

import java.util.ArrayList;
import java.util.List;

import base.BaseRecyclerAdapter;

import retrofit2.Call;

/**
 * 优惠券列表适配器（MyCouponFragment）
 * The data is a list of MyCouponBean; the rows are their reduction coupons (couponType 0) or
 * their exchange coupons (couponType 1).
 * inWay 0: a row opens UseCouponActivity for that coupon.
 * inWay 1 (picking a coupon for orderId): a reduction coupon is handed back to the calling screen
 * (result 16 with "checkedId" and "value"); an exchange coupon is spent on the order after a
 * confirmation.
 */
public class RvMyCouponAdapter extends BaseRecyclerAdapter<MyCouponBean, RvMyCouponAdapter.CouponViewHolder> {

    /**
     * The caller tells a picked coupon apart from other results by this result code.
     */
    public static final int RESULT_CHECKED = 16;

    /**
     * Only the value 1 means picking mode. Any other value makes every row open UseCouponActivity.
     */
    public int inWay;
    /** 0 reduction coupons, 1 exchange coupons. */
    public int couponType;
    /**
     * orderId is used only when an exchange coupon is spent.
     */
    public int orderId;

    public RvMyCouponAdapter(Context context, List<MyCouponBean> list, int inWay, int couponType, int orderId) {
        super(context, list);
        this.inWay = inWay;
        this.couponType = couponType;
        this.orderId = orderId;
    }

    /** The coupons shown, in list order. */
    public List<Object> getCoupons() {
        // A new list is built on every call. Null beans and null parts are skipped, and any
        // couponType other than 1 selects reduction coupons. For example, beans holding 2 and 3
        // reduction coupons give 5 rows, in bean order and then in list order within each bean.
        List<Object> coupons = new ArrayList<>();
        if (dataList != null) {
            for (MyCouponBean bean : dataList) {
                if (bean == null) {
                    continue;
                }
                List<?> part = couponType == 1 ? bean.getConvert() : bean.getReduction();
                if (part != null) {
                    coupons.addAll(part);
                }
            }
        }
        return coupons;
    }

    @Override
    public int getItemCount() {
        // The count is rebuilt from dataList on each call. It therefore always matches what
        // onBindViewHolder indexes, including after dataList changes.
        return getCoupons().size();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(inflater.inflate(R.layout.my_coupon_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        Object coupon = getCoupons().get(position);
        final String id;
        final String value;
        // The row kind comes from the element's runtime type, not from couponType. Any element
        // that is not a ConvertEntity is treated as a reduction coupon.
        if (coupon instanceof MyCouponBean.ConvertEntity) {
            MyCouponBean.ConvertEntity convert = (MyCouponBean.ConvertEntity) coupon;
            id = convert.getId();
            // Exchange coupons carry no value, since only a reduction coupon's value is handed
            // back to the caller.
            value = null;
            holder.tvName.setText(convert.getName());
            holder.tvType.setText(convert.getType_name());
            holder.tvTime.setText("到期时间 " + convert.getExpire_time());
            holder.btnUse.setText("立即兑换");
        } else {
            MyCouponBean.ReductionEntity reduction = (MyCouponBean.ReductionEntity) coupon;
            id = reduction.getId();
            value = reduction.getValue();
            holder.tvName.setText(reduction.getName());
            holder.tvType.setText(reduction.getType_name());
            holder.tvTime.setText("到期时间 " + reduction.getExpire_time());
            holder.btnUse.setText("立即使用");
        }
        final boolean exchange = coupon instanceof MyCouponBean.ConvertEntity;
        holder.btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller is chosen first by inWay and then by coupon kind. Outside picking
                // mode, both kinds open the detail screen with "ticket_id".
                if (inWay != 1) {
                    Intent intent = new Intent(context, UseCouponActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("ticket_id", id);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (exchange) {
                    confirmExchange(id);
                } else {
                    // This path requires context to be an Activity. It sets result 16 with the
                    // coupon's id and value and then finishes, which returns to the screen that
                    // asked for a coupon.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("checkedId", id);
                    bundle.putString("value", value);
                    intent.putExtras(bundle);
                    ((Activity) context).setResult(RESULT_CHECKED, intent);
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * The exchange is sent only from the positive button, and the dialog is dismissed before the
     * request starts.
     */
    public final void confirmExchange(final String ticketId) {
        MyDailogBuilder dialog = new MyDailogBuilder(context, R.style.dialog_center);
        dialog.setContent("确认使用此兑换券兑换?");
        dialog.hideTitle();
        dialog.setPositiveButton("确定", new MyDailogBuilder.OnConfirmListener() {
            @Override
            public void onConfirm(AlertDialog dlg) {
                dlg.dismiss();
                exchange(ticketId);
            }
        }, true);
        dialog.create();
        dialog.show();
    }

    /** Spends the exchange coupon on orderId, then opens the course tab as the coupon screen does. */
    public final void exchange(String ticketId) {
        // ticketId must be a decimal integer string. The session token and CSRF token are read
        // from TokenStore at call time, and the order comes from this adapter's orderId.
        RetrofitClient.getAPIService().exchangeCourse(TokenStore.getTokenStore().getToken(),
                Integer.parseInt(ticketId), orderId, TokenStore.getTokenStore().getCsrfToken())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(context, "兑换成功", Toast.LENGTH_SHORT).show();
                        // The event is posted on the default bus before the main screen is opened,
                        // so listeners hear about the exchange first.
                        EventBus.getDefault().post(new Event<>(new EventData(null, null, true)));
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("TabFragment", 1);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the server's message is shown and the user stays on this
                        // screen.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvType;
        public TextView tvTime;
        public Button btnUse;

        public CouponViewHolder(View view) {
            super(view);
            // The views are looked up once per holder and reused across binds.
            tvName = (TextView) view.findViewById(R.id.tv_rvitem_name);
            tvType = (TextView) view.findViewById(R.id.tv_rvitem_type);
            tvTime = (TextView) view.findViewById(R.id.tv_rvitem_time);
            btnUse = (Button) view.findViewById(R.id.btn_rvitem_use);
        }
    }
}
