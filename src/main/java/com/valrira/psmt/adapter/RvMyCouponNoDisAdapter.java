/*
 * Shows a list of coupons, each row with name, type label, expiry time and one action button whose
 * behaviour depends on the coupon type and the adapter mode. In mode 1 an exchange coupon opens a
 * confirmation dialog whose confirm button sends an exchange request for courseId, and any other
 * coupon is returned as the activity result. In every other mode the button opens the coupon-use
 * screen. The dialog is built once and reused, and exchangeTicketId, written before each showing,
 * tells its confirm button which coupon to spend.
 */
package com.valrira.psmt.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import bus.Event;
import bus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.MyCouponNoDisActivity;
import com.valrira.psmt.activity.UseCouponActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.MyCouponNoDisBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmthinking.R;

import event.EventData;

import java.util.List;

import base.BaseRecyclerAdapter;

import retrofit2.Call;

/**
 * 优惠券列表适配器
 * 用法：
 * new RvMyCouponNoDisAdapter（Context,List<MyCouponNoDisBean>,mode,courseId）
 * mode==1：选择优惠券，兑换券则兑换courseId对应的课程
 * 其他：使用优惠券
 * */
public class RvMyCouponNoDisAdapter extends BaseRecyclerAdapter<MyCouponNoDisBean, RvMyCouponNoDisAdapter.MyCouponViewHolder> {
    /**
     * Read on every click rather than at bind time, so a change takes effect without rebinding the
     * rows.
     */
    public int mode;
    /**
     * Sent with every exchange request, whichever exchange coupon in the list is confirmed.
     */
    public int courseId;
    /**
     * Null until the first exchange click builds it; later clicks reuse the same dialog, and
     * exchange dismisses it on success.
     */
    public  AlertDialog exchangeDialog;
    /** The exchange coupon whose button last opened exchangeDialog; its confirm button spends this one. */
    public String exchangeTicketId;
    public RvMyCouponNoDisAdapter(Context context, List<MyCouponNoDisBean> list,int mode,int courseId) {
        super(context, list);
        this.mode=mode;
        this.courseId=courseId;
    }

    @Override
    public void onBindViewHolder(MyCouponViewHolder holder, final int position) {
        MyCouponNoDisBean bean = list.get(position);
        // Worked out on every bind because a recycled row may switch between exchange and ordinary
        // coupons; getType must not return null or the equals call throws.
        int exchangeType;//如果是兑换，这个标志为1
        if (bean.getType().equals("4") || bean.getType().equals("5")) {
            holder.btnUse.setText("立即兑换");
            exchangeType=1;
        } else {
            exchangeType=0;
            holder.btnUse.setText("立即使用");
        }
        holder.tvName.setText(bean.getName());
        holder.tvType.setText(bean.getType_name());
        holder.tvTime.setText("到期时间 " + bean.getExpire_time());
        // A fresh listener per bind captures this row's coupon and flag, so a recycled holder
        // never acts on the coupon it showed before.
        holder.btnUse.setOnClickListener(new CouponClickListener(exchangeType, bean));
    }

    /**
     * Holds only the coupon and flag captured at bind time; mode, the dialog and exchangeTicketId
     * are read from the enclosing adapter when clicked.
     */
    public class CouponClickListener implements View.OnClickListener{
        public final int exchangeType;
        public final MyCouponNoDisBean coupon;
        public CouponClickListener(int exchangeType, MyCouponNoDisBean coupon) {
            this.exchangeType = exchangeType;
            this.coupon = coupon;
        }

        @Override
        public void onClick(View view) {
            if(mode==1){
                if(exchangeType==1){
                    // Must be set before either branch below, because the reused dialog's confirm
                    // listener reads this field at click time.
                    exchangeTicketId = coupon.getId();
                    if(exchangeDialog==null){
                        View  dialogView=LayoutInflater.from(context).inflate(R.layout.exchange_coupon_dialog_layout,null,false);
                        TextView tvCancel=(TextView) dialogView.findViewById(R.id.tv_exchange_course_cancel);
                        TextView tvSure=(TextView) dialogView.findViewById(R.id.tv_exchange_course_sure);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                exchangeDialog.dismiss();
                            }
                        });
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads the adapter field, not this coupon's id, because this
                                // listener stays attached to the dialog after later coupons reuse
                                // it.
                                exchange(exchangeTicketId);
                            }
                        });
                        MyDailogBuilder dialogBuilder=new MyDailogBuilder(context);
                        dialogBuilder.setView(dialogView,true);
                        dialogBuilder.setWidthRatio(0.75f);
                        // Not cancelable, so back presses and outside taps leave it open; only the
                        // cancel text or a successful exchange closes it.
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.build();
                        // show returns the dialog, and storing it sends every later click to the
                        // else branch.
                        exchangeDialog=dialogBuilder.show();
                    }else{
                        exchangeDialog.show();
                    }



                }else{
                    //跳转（选择优惠券时）
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The result carries the coupon id and value under checkedId and value;
                    // context must be a MyCouponNoDisActivity or the casts below throw
                    // ClassCastException.
                    bundle.putString("checkedId",coupon.getId());
                    bundle.putString("value",coupon.getValue());
                    intent.putExtras(bundle);
                    ((MyCouponNoDisActivity)context).setResult(RvMyCouponAdapter.RESULT_CHECKED, intent);
                    ((MyCouponNoDisActivity)context).finish();
                }
            }else{
                //跳转（点击使用优惠券时）
                Intent intent=new Intent(context, UseCouponActivity.class);
                Bundle bundle=new Bundle();
                // Only the coupon id is passed to the use screen, under the key ticket_id.
                bundle.putString("ticket_id",coupon.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        }
    }



    @Override
    public MyCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself while the layout params
        // still come from the parent.
        View itemView = inflater.inflate(R.layout.my_coupon_recycle_item, parent, false);
        return new MyCouponViewHolder(itemView);
    }

    public class MyCouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rvitem_name)
        public TextView tvName;
        @BindView(R.id.tv_rvitem_type)
        public TextView tvType;
        @BindView(R.id.tv_rvitem_time)
        public TextView tvTime;
        @BindView(R.id.btn_rvitem_use)
        public Button btnUse;

        public MyCouponViewHolder(View view) {
            super(view);
            // Fills the four annotated fields by way of the matching view binding class.
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Sends the auth token, the numeric coupon id, courseId and the CSRF token; ticketId must be a
     * decimal integer string or Integer.parseInt throws NumberFormatException before any request
     * is made.
     */
    public final void exchange(String ticketId){
        RetrofitClient.getAPIService().
                exchangeCourse(TokenStore.getTokenStore().getToken(),Integer.parseInt(ticketId)
                        ,courseId, TokenStore.getTokenStore().getCsrfToken()).
         enqueue(new HttpCallback<BaseResponse>() {
             @Override
             public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                 Toast.makeText(context, "兑换成功", Toast.LENGTH_SHORT).show();
                 // Posts an EventData built with two nulls and true on the default bus so
                 // subscribed screens can react to the exchange.
                 Event<EventData> event = new Event<>(new EventData(null,null,true));
                 EventBus.getDefault().post(event);
                 // On success the user is sent to MainActivity with TabFragment 1, and the dialog
                 // is dismissed afterwards; exchangeDialog is non-null here because exchange is
                 // only called from its confirm button.
                 Intent intent=new Intent(context,MainActivity.class);
                 intent.putExtra("TabFragment",1);
                 context.startActivity(intent);
                 exchangeDialog.dismiss();
             }
             @Override
             public void onError(int code, String msg) {
             }
         });

    }
}
