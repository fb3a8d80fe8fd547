/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more, and
 * offers a support dialog that links to WeChat or QQ. initView wires the refresh layout and an
 * adapter over a shared list, and loadData fetches page 1. The two refresh callbacks move the page
 * counter before calling loadCashBackList, which replaces the rows on a refresh and appends them
 * on a load-more. It also switches the blank-state and no-more views to match. The support dialog
 * is built once, and a support WeChat id is copied to the clipboard while it is built.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.psmt.adapter.RvCashBackListAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.CashBackListBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmthinking.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import util.AppInstallUtil;
import util.DensityUtil;
import util.DividerDecoration;
import util.SpUtils;
import util.ToastUtil;

public class CashBackListActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    ImageView ivBack;
    ImageView ivCustomService;
    RecyclerView rvCashBackList;
    CanRefreshLayout crlRefresh;
    ImageView ivBlank;
    TextView tvBlank;
    CjktRefreshView canRefreshHeader;
    RotateRefreshView canRefreshFooter;
    TextView tvNoMore;
    /**
     * 1-based page number sent with each request. A refresh resets it to 1, and a load-more raises
     * it before the call.
     */
    private int page = 1;

    private AlertDialog dialog;
    /**
     * Backing list handed to the adapter. After that, rows change only through adapter.setData and
     * adapter.addData.
     */
    private List<CashBackListBean.ListBean> cashBackList;
    private RvCashBackListAdapter adapter;

    @Override
    public int getLayoutId() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.white));
        return R.layout.activity_cash_back_list;
    }

    @Override
    public void loadData() {
        loadCashBackList(false);
    }


    @Override
    public void initListener() {
        // 关闭当前页面
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //弹出联系客服的Dialog
        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showServiceDialog();
            }
        });

    }

    @Override
    public void initView() {

        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        cashBackList = new ArrayList<>();
        adapter = new RvCashBackListAdapter(mContext, cashBackList);
        rvCashBackList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adds a divider 1 dp thick, converted to pixels for the screen density, between rows.
        rvCashBackList.addItemDecoration(new DividerDecoration(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(mContext, 1), Color.parseColor("#F2F2F2")));
        rvCashBackList.setAdapter(adapter);

    }

    @Override
    public void onRefresh() {
        // Example: after three load-mores page is 4, and a pull-down sets it back to 1, whose
        // result replaces every row.
        page = 1;
        loadCashBackList(false);
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request is made, so the error callback has to undo it.
        page++;
        loadCashBackList(true);
    }

    // 加载用户的提现记录列表
    private void loadCashBackList(boolean loadMore) {
        mApiService.getCashBackListInfo(page).enqueue(new HttpCallback<BaseResponse<CashBackListBean>>() {
            @Override
            public void onError(int responeCode, String errorMsg) {
                // 异常处理. A failed load-more keeps the rows shown and asks for the same page next
                // time.
                tvNoMore.setVisibility(View.INVISIBLE);
                // A failed refresh instead hides the list and shows the blank views, even if rows
                // were on screen.
                if (loadMore) {
                    page--;
                } else {
                    crlRefresh.setVisibility(View.GONE);
                    ivBlank.setVisibility(View.VISIBLE);
                    tvBlank.setVisibility(View.VISIBLE);
                }
                // Both completion calls run whichever mode failed, so neither spinner is left
                // running.
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
                hideLoadWindow();
            }

            @Override
            public void onSuccess(Call<BaseResponse<CashBackListBean>> call, BaseResponse<CashBackListBean> response) {
                CashBackListBean body = response.getData();
                List<CashBackListBean.ListBean> list = body.getList();
                if (loadMore) { //true=上拉加载更多
                    // A null or empty page is treated as the end: the no-more label appears, and
                    // the counter keeps its raised value.
                    if (list != null && list.size() != 0) {
                        adapter.addData(body.getList());
                        tvNoMore.setVisibility(View.INVISIBLE);
                    } else {
                        tvNoMore.setVisibility(View.VISIBLE);
                    }
                    crlRefresh.loadMoreComplete();
                } else { //false=下拉刷新
                    tvNoMore.setVisibility(View.INVISIBLE);
                    if (list != null && list.size() != 0) {
                        crlRefresh.setVisibility(View.VISIBLE);
                        ivBlank.setVisibility(View.GONE);
                        tvBlank.setVisibility(View.GONE);
                        // setData replaces the rows, so rows loaded from higher pages are dropped.
                        adapter.setData(body.getList());
                    } else {
                        crlRefresh.setVisibility(View.GONE);
                        ivBlank.setVisibility(View.VISIBLE);
                        tvBlank.setVisibility(View.VISIBLE);
                    }
                    crlRefresh.refreshComplete();
                    // Only the refresh path hides the loading window; the load-more path never
                    // calls it.
                    hideLoadWindow();
                }
            }
        });
    }

    // 弹出联系客服的Dialog
    private void showServiceDialog() {
        if (dialog == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
            ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
            TextView tvWechat = (TextView) contentView.findViewById(R.id.tv_wechat_id);
            String wx_id;
            // A stored value of "0" selects the built-in id. Any other stored value is the one
            // shown and copied.
            if (!SpUtils.getString(mContext, "wx_id").equals("0")) {
                wx_id = SpUtils.getString(mContext, "wx_id");
            } else {
                wx_id = "HELPDESK-002";
            }
            tvWechat.setText("微信号：" + wx_id);
            LinearLayout llJumpQq = (LinearLayout) contentView.findViewById(R.id.ll_jump_qq);
            LinearLayout llJumpWechat = (LinearLayout) contentView.findViewById(R.id.ll_jump_wechat);

            //复制微信号
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("Label", wx_id);
            cmb.setPrimaryClip(data);

            // 关闭对话框
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // 跳转微信
            llJumpWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
                    // Opens the WeChat launcher screen in a new task only when the SDK reports the
                    // app as installed. Otherwise a toast asks the user to install it, and the
                    // dialog stays open.
                    if (api.isWXAppInstalled()) {
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                        dialog.dismiss();
                    } else {
                        ToastUtil.show(CashBackListActivity.this.mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
                    }
                }
            });

            // 跳转QQ
            llJumpQq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Either of two QQ client packages counts as installed. The chat is then
                    // opened through the mqqwpa URI scheme with the account number in the query.
                    if (AppInstallUtil.isInstalled(mContext, "com.tencent.mobileqq") || AppInstallUtil.isInstalled(mContext, "com.tencent.tim")) {
                        String urlQQ = "mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789";
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlQQ)));
                        dialog.dismiss();
                    } else {
                        // 未安装QQ
                        Toast.makeText(mContext, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            MyDailogBuilder builder = new MyDailogBuilder(mContext);
            builder.setView(contentView, true);
            builder.setWidthRatio(0.86f);
            builder.setCancelable(false);
            builder.create();
            // Kept for later taps, which just show it again with the same content and the
            // clipboard left as it is.
            dialog = builder.show();
        } else {
            dialog.show();
        }
    }

}
