/*
 * Shows one category of orders in a pull-to-refresh list, fetched page by page from the server,
 * and runs the actions a user can take on an order. newInstance stores the category in the
 * arguments. initViews reads it back, wires the refresh layout and adapter, picks the empty-list
 * text and shows the loading indicator. Every fetch goes through loadOrders, whose callback
 * replaces or appends the list depending on the shared page counter, which onRefresh resets and
 * onLoadMore advances. Each order action posts one request and, on success, tells the host
 * activity through OrderActionListener, which onAttach takes from that activity.
 */
package com.valrira.psmt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.psmt.activity.ConfirmOrderActivity;
import com.valrira.psmt.adapter.RvOrderAdapter;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.OrderBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;

import java.util.List;

import lazyload.BaseFragment;

import retrofit2.Call;

import callback.OrderActions;

import util.DensityUtil;
import util.DividerDecoration;

/**
 * 订单的fragment
 */
public class OrderFragment extends BaseFragment implements OrderActions, CanRefreshLayout.OnRefreshListener,CanRefreshLayout.OnLoadMoreListener {
    /**
     * These view fields are public because OrderFragment_ViewBinding assigns them from outside;
     * initViews dereferences crlRefresh, rvFragmentOrder and tvBlankDes, so binding has to happen
     * before it runs.
     */
    public RecyclerView rvFragmentOrder;
    public CanRefreshLayout crlRefresh;
    public FrameLayout layoutBlank;
    public TextView tvBlankDes;

    public RvOrderAdapter adapter;
    /**
     * Order category read from the "type" argument; it is sent with every page request, and the
     * values 3 and 4 each choose their own empty-list message.
     */
    public int type;
    /**
     * Becomes true in onStart and is read only by loadOrdersIfStarted.
     */
    public boolean started=false;
    /**
     * One-based page counter shared by the request and its callback: onRefresh sets it to 1,
     * onLoadMore adds 1 before requesting, and a failed later page subtracts 1.
     */
    public int page=1;

    /**
     * Host activity, cast in onAttach; every successful order action reports to it.
     */
    public OrderActionListener listener;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.fragment_order,container,false);
    }

    @Override
    public void initViews(View view) {
        // Without arguments, type stays 0 and takes the default empty-list text.
        Bundle bundle = getArguments();
        if(bundle!=null){
            type=bundle.getInt("type",0);
        }
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        adapter=new RvOrderAdapter(context);
        rvFragmentOrder.setLayoutManager(new LinearLayoutManager(context));
        rvFragmentOrder.addItemDecoration(new DividerDecoration(context,
                1, DensityUtil.dp2px(context,7.5f), ContextCompat.getColor(context,R.color.divider_wide)));
        rvFragmentOrder.setAdapter(adapter);
        // Registers this fragment, in its OrderActions role, with the adapter.
        adapter.setListener(this);
        String blankDes;
        switch (type){
            case 3:blankDes="您没有取消的订单哦";break;
            case 4:blankDes="您没有退款的订单哦";break;
            default:blankDes="居然空空的，快去下单吧";break;
        }
        tvBlankDes.setText(blankDes);
        // The indicator shown here is cleared by the callbacks of loadOrders, or by
        // loadOrdersIfStarted when the fragment has not started yet.
        showLoading("正在加载中...");
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void onStart() {
        super.onStart();
        started=true;
    }

    /**
     * start后加载
     */
    public void loadOrdersIfStarted(){
        // Before onStart nothing is requested; the loading indicator shown by initViews is hidden
        // instead.
        if(started){
            loadOrders();
        }else{
            hideLoading();
        }
    }

    @Override
    public void loadOrders() {
        // Both callbacks read page when they run, not when the request was sent, so whether
        // results replace or append follows the counter's value at that moment.
        apiService.getOrder(page, type).enqueue(new HttpCallback<BaseResponse<List<OrderBean>>>() {
            @Override
            public void onError(int errCode, String errMsg) {
                // A failed later page is asked for again by the next load-more.
                if (page > 1) {
                    page--;
                }
                hideLoading();
                // Both completion calls run whichever gesture started the load, so neither refresh
                // state is left open.
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<OrderBean>>> call, BaseResponse<List<OrderBean>> response) {
                List<OrderBean> orders=response.getData();
                // Page 1 replaces the list, for example after a pull-to-refresh; any later page,
                // such as page 3 after pages 1 and 2, is appended to the rows already shown.
                if (page == 1) {
                    adapter.setData(orders);
                }else{
                    adapter.addData(orders);
                    adapter.notifyDataSetChanged();
                }
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                // Emptiness is judged on the adapter's whole list after merging, so an empty later
                // page leaves the blank view hidden while earlier orders remain.
                if(adapter.getData().size()==0){
                    layoutBlank.setVisibility(View.VISIBLE);
                }else{
                    layoutBlank.setVisibility(View.GONE);
                }
                hideLoading();
            }

        });
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback replace the list rather than append to it.
        page=1;
        loadOrders();
    }

    /**
     * Stores the category under "type", the key initViews reads back.
     */
    public static OrderFragment newInstance(int type){
        OrderFragment fragment=new OrderFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so that loadOrders asks for the next page; on failure the
        // callback steps it back.
        page++;
        loadOrders();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity has to implement OrderActionListener, otherwise this cast throws
        // ClassCastException.
        listener=(OrderActionListener) getActivity();
    }

    @Override
    public void cancelOrder(String orderId) {
        // The error branch hides this indicator and shows the server's message; success shows a
        // toast and hands over to the listener.
        showLoading("正在加载中...");
        apiService.postCancelOrder(orderId).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errCode, String errMsg) {
                hideLoading();
                Toast.makeText(context,errMsg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context,"取消成功",Toast.LENGTH_SHORT).show();
                listener.onOrderCancelled();
            }

        });
    }

    @Override
    public void cancelRefund(String refundOrderId) {
        showLoading("正在加载中...");
        apiService.postCancelRefundOrder(refundOrderId).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errCode, String errMsg) {
                hideLoading();
                Toast.makeText(context,errMsg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                listener.onRefundCancelled();
                Toast.makeText(context,"取消成功",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void buyOrder(final String orderId) {
        showLoading("正在加载中...");
        // orderId must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException before any request is sent.
        apiService.postNewlyBuy(Integer.parseInt(orderId)).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errCode, String errMsg) {
                hideLoading();
                Toast.makeText(context,errMsg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // The confirmation screen receives the original string id under the key "id".
                Intent intent=new Intent(context,ConfirmOrderActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("id",orderId);
                intent.putExtras(bundle);
                // 调用的startActivityForResult
                ((Activity)context).startActivityForResult(intent,5006);
                // Reported only after the confirmation screen has been launched.
                listener.onOrderCreated();
            }

        });
    }


    @Override
    public void deleteOrder(String orderId) {
        showLoading("正在加载中...");
        apiService.postDeleteOrder(orderId).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int errCode, String errMsg) {
                hideLoading();
                Toast.makeText(context,errMsg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                listener.onOrderDeleted();
            }
        });
    }

    /**
     * Callbacks to the host activity, one per order action, each fired only when that action's
     * request succeeds.
     */
    public interface OrderActionListener {
        void onOrderCreated();
        void onOrderDeleted();
        void onOrderCancelled();
        void onRefundCancelled();
    }
}
