/*
 * Shows the user's recharge history as a paged list, with pull-to-refresh, load-more, and a
 * time-range filter picked from a popup. The rows live in logs, which the adapter shares, and
 * loadHistory appends each fetched page to it. pageIndex and timeFilter record the last page
 * requested and the range in use. Refresh and every filter choice reset to page 1 and clear logs
 * before loading, while load-more asks for the next page with the same filter. initView has to set
 * up the adapter and refresh listeners before loadHistory is called.
 */
package com.valrira.psmt.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.RecharHistoryBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import adapters.RechargeLogAdapter;
import adapters.TimeFilterAdapter;

import retrofit2.Call;

/**
 * 充值历史记录页面
 */

public class RechargeHistoryActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {


    public TopBar topbar;
    public CjktRefreshView canRefreshHeader;
    public RotateRefreshView canRefreshFooter;
    public CanRefreshLayout crlRefresh;
    public ListView lvRechare;
    public FrameLayout layoutBlank;
    public TextView tvBlank;

    public List<RecharHistoryBean.LogsBean> logs;              //Adapter数据源,存储充值历史数据
    /**
     * The last page requested; it goes up before a load-more and comes back down when that request
     * fails.
     */
    public int pageIndex = 1;                                   //网络请求参数
    public RechargeLogAdapter adapter;                          //充值历史ListView的Adapter
    public String[] timeFilterOptions;                          //时间范围筛选条件数组
    /**
     * Built once in initFilterPopup and opened from the top bar's right button.
     */
    public PopupWindow filterPopup;
    /**
     * Takes one of the keys sent by the shown code: "all", "today", "week", "month" or "halfyear".
     */
    public String timeFilter = "all";                           //当前的时间范围筛选条件

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_history;
    }

    @Override
    public void initView() {
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        logs = new ArrayList<>();
        // The adapter is given the same logs list, so appending to logs and then notifying is
        // enough to update the rows.
        adapter = new RechargeLogAdapter(this, logs);
        lvRechare.setAdapter(adapter);
        initFilterPopup();

    }

    @Override
    public void initData() {
        // The loading window is closed by the request callback, whether it succeeds or fails.
        showLoadWindow("正在加载中...");
        loadHistory(1, "all");
    }

    @Override
    public void initListener() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup drops down under the top bar's right text view.
                filterPopup.showAsDropDown(topbar.getTv_right());

            }
        });
    }

    /**
     * Asks for 20 records per page. An empty page 1 shows the blank view, while an empty later
     * page only toasts. Rows are appended, so callers clear logs before requesting page 1 (the
     * list is told at once). The filter is kept for the next page and for a refresh.
     */
    public final void loadHistory(int page, final String filter) {
        timeFilter = filter;
        adapter.notifyDataSetChanged();
        Call<BaseResponse<RecharHistoryBean>> call = apiService.getRecharHistoryInfo(page, 20, filter);
        call.enqueue(new HttpCallback<BaseResponse<RecharHistoryBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RecharHistoryBean>> call, BaseResponse<RecharHistoryBean> response) {
                List<RecharHistoryBean.LogsBean> newlogs = response.getData().getLogs();

                // A null list and an empty list are both treated as no data.
                if (newlogs == null || newlogs.size() == 0) {
                    if (page == 1) {//第一次就没有数据就显示一个空白页
                        layoutBlank.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    layoutBlank.setVisibility(View.GONE);
                    logs.addAll(newlogs);
                    adapter.notifyDataSetChanged();
                }
                // Both completion calls are made whatever started the load, so whichever gesture
                // is running, refresh or load-more, stops.
                crlRefresh.loadMoreComplete();//加载完毕后刷新控件
                crlRefresh.refreshComplete();
                hideLoadWindow();
            }

            // Both paths end the refresh state and close the loading window, so neither stays up
            // after a failed request. A failed later page is asked for again by the next load-more.
            @Override
            public void onError(int code, String msg) {
                // For example, if page 3 fails, pageIndex goes back to 2, so the next load-more
                // asks for 3 again; a failed page 1 leaves pageIndex at 1.
                if (page > 1) {
                    pageIndex--;
                }
                crlRefresh.loadMoreComplete();//加载完毕后刷新控件
                crlRefresh.refreshComplete();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The pre-increment means that from pageIndex 1 this requests page 2 and stores 2.
        loadHistory(++pageIndex, timeFilter);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Cleared before the request because loadHistory only appends.
        logs.clear();
        loadHistory(pageIndex, timeFilter);
    }

    @Override
    public void onResume() {
        // Analytics page start and end are paired across onResume and onPause, so each visible
        // stretch is counted.
        MobclickAgent.onPageStart("充值历史页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("充值历史页面");
        super.onPause();
    }

    /**
     * The labels come from the timeFilter string array, and list positions 0 to 4 map to the keys
     * all, today, week, month and halfyear. A position outside that range only updates the
     * selection and the label, then closes the popup.
     */
    public final void initFilterPopup() {
        View convertView = LayoutInflater.from(RechargeHistoryActivity.this).
                inflate(R.layout.pop_charge_datepick, null);
        ListView listView = (ListView) convertView.findViewById(R.id.listview_date);
        timeFilterOptions = getResources().getStringArray(R.array.timeFilter);

        // This local adapter belongs to the popup and hides the list's adapter field inside this
        // method.
        final TimeFilterAdapter adapter = new TimeFilterAdapter(RechargeHistoryActivity.this, timeFilterOptions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelected(position);
                // The top bar shows the label of the chosen range.
                topbar.setRightText(timeFilterOptions[position]);
                filterPopup.dismiss();//选中之后就消失
                switch (position) {
                    case 0:
                        pageIndex = 1;
                        logs.clear();
                        showLoadWindow("正在加载中...");
                        loadHistory(pageIndex, "all");
                        break;
                    case 1:
                        pageIndex = 1;
                        logs.clear();
                        showLoadWindow("正在加载中...");
                        loadHistory(pageIndex, "today");
                        break;
                    case 2:
                        pageIndex = 1;
                        logs.clear();
                        showLoadWindow("正在加载中...");
                        loadHistory(pageIndex, "week");
                        break;
                    case 3:
                        pageIndex = 1;
                        logs.clear();
                        showLoadWindow("正在加载中...");
                        loadHistory(pageIndex, "month");
                        break;
                    case 4:
                        pageIndex = 1;
                        logs.clear();
                        showLoadWindow("正在加载中...");
                        loadHistory(pageIndex, "halfyear");
                        break;
                }
            }
        });

        // Sized to fit its content and focusable, so it takes input while it is open.
        filterPopup = new PopupWindow(convertView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // An alpha of 0 makes the popup's own background fully transparent.
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
    }
}
