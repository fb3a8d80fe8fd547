/*
 * Binds each order in a list to a row showing its number, creation time, price, status label and a
 * nested list of its products, and picks which action buttons in the row's button strip are
 * visible from the order status and refund status. onBindViewHolder stores the order in
 * currentOrder, and updateButtons and showButtons then read that field, so they must run right
 * after it for the same position. bindListeners attaches click handlers that capture the order
 * itself. Cancel, delete, buy again and cancel refund go to the OrderActionListener set through
 * setListener, while pay, refund and refund way open other screens.
 */
package com.valrira.psmt.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrira.psmt.activity.ConfirmOrderActivity;
import com.valrira.psmt.activity.RefundWayActivity;
import com.valrira.psmt.activity.RequestRefundActivity;
import com.valrira.psmt.bean.OrderBean;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmthinking.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import base.BaseRecyclerAdapter;

import callback.OrderActionListener;

import util.DensityUtil;
import util.HtmlUtils;

public class RvOrderAdapter extends BaseRecyclerAdapter<OrderBean, RvOrderAdapter.OrderViewHolder> {

    /**
     * Holds the row most recently bound. updateButtons and showButtons take only a holder and
     * position, so they read the refund and product data from here.
     */
    public OrderBean currentOrder;

    public RvOrderAdapter(Context context) {
        super(context);
        RetrofitClient.getAPIService();
    }

    /**
     * Must be set through setListener before any cancel, delete, buy-again or cancel-refund click,
     * since those handlers call methods on it directly.
     */
    public OrderActionListener listener;

    public static OrderActionListener getListener(RvOrderAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Maps status code 1 to pending payment, 2 to paid, 3 to refunded and 4 to cancelled; any
     * other code leaves the result null, and a null status makes the switch throw
     * NullPointerException. updateButtons switches on this label, so it also needs a status from 1
     * to 4.
     */
    public String getStatusText(int position) {
        String status_text = null;
        OrderBean entity = getDataList().get(position);
        String status = entity.getStatus();
        switch (status) {
            case "1":
                status_text = "待支付";
                break;
            case "2":
                status_text = "支付成功";
                break;
            case "3":
                status_text = "已退款";
                break;
            case "4":
                status_text = "已取消";
                break;
        }
        return status_text;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Passing true makes the holder run ButterKnife binding, which fills its view fields.
        View view = inflater.inflate(R.layout.item_rv_fragment_order, parent, false);
        return new OrderViewHolder(view, true);
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // Set first because updateButtons and showButtons below read this field.
        currentOrder = getDataList().get(position);
        holder.tvOrderid.setText(String.format("订单号:%s", currentOrder.getOrderid()));
        holder.tvCreattime.setText(String.format("下单时间:%s", currentOrder.getCreate_time()));
        holder.tvOrderPrice.setText(HtmlUtils.colorize(String.format("超级币:%s", currentOrder.getAmount()), context.getResources().
                getColor(R.color.theme_orange), 1f));
        holder.tvStatus.setText(getStatusText(position));
        // A new product adapter is created on every bind, so a recycled row never shows the
        // previous order's products.
        RvOrderItmeProductAdapter adapter = new RvOrderItmeProductAdapter(context);
        holder.rvProduct.setLayoutManager(new LinearLayoutManager(context));
        holder.rvProduct.setAdapter(adapter);
        adapter.setDataList(currentOrder.getProduct());
        adapter.notifyDataSetChanged();

        updateButtons(holder, position);
        bindListeners(holder, currentOrder);
    }

    /**
     * Pending shows pay and cancel. Paid shows refund way when the refund status is 3, hides the
     * whole strip when the first product's is_package is 2, and otherwise shows refund. Refunded
     * shows refund way together with delete for refund status 2, together with cancel refund for
     * status 1, and alone otherwise. Cancelled shows buy again and delete.
     */
    public final void updateButtons(OrderViewHolder holder, int position) {
        String status_text = getStatusText(position);
        switch (status_text) {
            case "待支付":
                showButtons(holder, R.id.btn_pay, R.id.btn_cancel_order);
                break;
            case "支付成功":
                if (currentOrder.getRefund() != null
                        && currentOrder.getRefund().getStatus().equals("3")) {
                    showButtons(holder, R.id.btn_refundway);
                } else {
                    // Reads only the first product, so a paid order needs a non-empty product list
                    // here.
                    String is_package = currentOrder.getProduct().get(0).getIs_package();
                    if (is_package.equals("2")) {
                        // INVISIBLE keeps the strip's height, unlike the GONE used in showButtons.
                        // A later bind of this holder that shows buttons goes through showButtons,
                        // which resets every child first.
                        for (int i = 0; i < holder.llBtn.getChildCount(); i++) {
                            holder.llBtn.getChildAt(i).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        showButtons(holder, R.id.btn_refund);
                    }
                }
                break;
            case "已退款":
                if (currentOrder.getRefund() != null) {
                    if (currentOrder.getRefund().getStatus().equals("2")) {
                        showButtons(holder, R.id.btn_refundway, R.id.btn_delete_order);
                    } else if (currentOrder.getRefund().getStatus().equals("1")) {
                        showButtons(holder, R.id.btn_refundway, R.id.btn_cancel_refund);
                    } else {
                        showButtons(holder, R.id.btn_refundway);
                    }
                } else {
                    showButtons(holder, R.id.btn_refundway);
                }
                break;
            case "已取消":
                showButtons(holder, R.id.btn_newlybuy, R.id.btn_delete_order);
                break;
        }
    }

    //将相应的按钮显示出来
    public void showButtons(OrderViewHolder holder, int... ids) {
        // Hides every child first, because holders are recycled and buttons left from an earlier
        // order would otherwise stay visible.
        for (int i = 0; i < holder.llBtn.getChildCount(); i++) {
            holder.llBtn.getChildAt(i).setVisibility(View.GONE);
        }
        // Children are walked in layout order, so buttons appear in the strip's own order whatever
        // order the ids are passed in; an id not in the strip is ignored.
        for (int j = 0; j < holder.llBtn.getChildCount(); j++) {
            for (int i = 0; i < ids.length; i++) {
                if (holder.llBtn.getChildAt(j).getId() == ids[i]) {
                    // The refund way button gets a 12 dp right margin when the refund status is 1
                    // or 2, since updateButtons then shows a second button with it, and no margin
                    // otherwise. The status must parse as an integer.
                    if (ids[i] == R.id.btn_refundway && currentOrder.getRefund() != null) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.llBtn.getChildAt(j).getLayoutParams();
                        int status = Integer.parseInt(currentOrder.getRefund().getStatus());
                        if (status == 2 || status == 1) {
                            layoutParams.rightMargin = DensityUtil.dpToPx(context, 12f);
                        } else {
                            layoutParams.rightMargin = 0;
                        }
                        holder.llBtn.getChildAt(j).setVisibility(View.VISIBLE);
                    } else {
                        holder.llBtn.getChildAt(j).setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    /**
     * Runs on every bind so each handler captures this row's order rather than reading
     * currentOrder, which by click time may hold another row's order.
     */
    public final void bindListeners(OrderViewHolder holder, final OrderBean order) {
        //取消订单点击事件
        holder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDailogBuilder dialog = new MyDailogBuilder(context, R.style.dialog_center);
                dialog.setContent("确认取消此订单?");
                dialog.hideTitle();
                dialog.setPositiveButton("确定", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void onConfirm(AlertDialog dlg) {
                        getListener(RvOrderAdapter.this).cancelOrder(order.getId());
                        dlg.dismiss();
                    }
                }, true);
                dialog.create();
                dialog.show();
            }
        });
        //立即支付
        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity for the cast below; the result comes back under
                // request code 5005.
                Intent i = new Intent(context, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", order.getId());
                String is_package = order.getProduct().get(0).getIs_package();
                if (is_package.equals("2")) {//如果是点播课程 点击去学习进去我的点播
                    bundle.putString("type", "goOndemandList");
                }
                i.putExtras(bundle);
                ((Activity) context).startActivityForResult(i, 5005);
            }
        });
        //统计退款
        if (order.getPay_time() != null) {
            // The gap since payment is measured at bind time, not click time. The current time is
            // formatted with slashes and the dashes in pay_time are replaced with slashes, so both
            // parse through the deprecated Date(String) constructor, and diff is their difference
            // in milliseconds.
            final String now = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
            String oldTime = order.getPay_time().replaceAll("-", "/");
            Date dateReg = new Date(oldTime);
            final long diff = new Date(now).getTime() - dateReg.getTime();
            //申请退款
            holder.btnRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Amount is compared as text, so only the exact string 0 counts as free.
                    if (order.getAmount().equals("0")) {
                        Toast.makeText(context, "免费课程无法申请退款哟~", Toast.LENGTH_SHORT).show();
                    } else {
                        // The limit is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, so a diff of
                        // 259,200,001 ms is refused. Request code 5004 carries the refund result
                        // back.
                        if (diff > 3 * 24 * 60 * 60 * 1000) {
                            Toast.makeText(context, "该订单已过退款期限：三个工作日，无法退款", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent i = new Intent(context, RequestRefundActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("oid", order.getId());
                            i.putExtras(bundle);
                            ((Activity) context).startActivityForResult(i, 5004);
                        }
                    }
                }
            });
        }
        //重新购买
        holder.btnNewlybuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String courseid = order.getId();
                int id = Integer.parseInt(courseid);
                getListener(RvOrderAdapter.this).buyAgain(order.getId());
            }
        });
        //删除订单
        holder.btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDailogBuilder dialog = new MyDailogBuilder(context, R.style.dialog_center);
                dialog.setContent("确认删除此订单?");
                dialog.hideTitle();
                dialog.setPositiveButton("确定", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void onConfirm(AlertDialog dlg) {
                        getListener(RvOrderAdapter.this).deleteOrder(order.getId());
                        dlg.dismiss();
                    }
                }, true);
                dialog.create();
                dialog.show();
            }
        });
        //退款途径
        holder.btnRefundway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened with startActivity, so unlike pay and refund no result returns to the
                // activity.
                Intent intent = new Intent(context, RefundWayActivity.class);
                // A refunded order may come without its refund record.
                String rid = order.getRefund() != null ? order.getRefund().getId() : "";
                Bundle bundle = new Bundle();
                bundle.putString("rid", rid);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        //撤销退款
        holder.btnCancelRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateButtons shows this button only for refund status 1, so the refund record
                // is present whenever it can be clicked.
                getListener(RvOrderAdapter.this).cancelRefund(order.getRefund().getId());
            }
        });
    }


    /**
     * The fields are public so the binding class can assign them. rvProduct holds the nested
     * product list, and llBtn is the strip whose children are the action buttons.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView tvOrderid;
        public TextView tvCreattime;
        public TextView tvStatus;
        public TextView tvOrderPrice;
        public RecyclerView rvProduct;
        public TextView btnCancelOrder;
        public TextView btnPay;
        public TextView btnRefund;
        public TextView btnNewlybuy;
        public TextView btnCancelRefund;
        public TextView btnRefundway;
        public TextView btnDeleteOrder;
        public LinearLayout llBtn;

        public OrderViewHolder(View view, boolean isItem) {
            super(view);
            // With isItem false no binding runs and every view field stays null.
            if (isItem) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
