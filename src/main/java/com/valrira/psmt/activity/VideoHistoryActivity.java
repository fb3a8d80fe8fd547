/*
 * Shows the user's watched videos as a paged vertical list with pull-to-refresh and load-more.
 * Every request for the current pageIndex goes through loadVideoHistory, and its callback appends
 * results to videoList, feeds the adapter and stops both refresh indicators. onRefresh and
 * onLoadMore set pageIndex before calling it. The click handler reads videoList by adapter
 * position, so videoList has to stay in the same order as the adapter's rows.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.psmt.adapter.RvVideoHistoryAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.VideoHistoryData;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import listener.ItemClickListener;

/**
 * Paged video history list. onRefresh reloads from page 1, and onLoadMore() fetches the next page.
 */
public class VideoHistoryActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    /**
     * Assigned by the view binding; initView dereferences these, so binding must happen before it
     * runs.
     */
    public CanRefreshLayout crlRefresh;
    public RecyclerView rvVideoHistory;
    public FrameLayout flNoRecord;

    public RvVideoHistoryAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Accumulates every loaded page, and is also handed to the adapter when it is constructed.
     */
    public List<VideoHistoryData> videoList = new ArrayList<>();
    /**
     * One-based page to request next; load-more raises it before the call and an error lowers it
     * back.
     */
    public int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_history;
    }

    @Override
    public void initView() {
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        adapter = new RvVideoHistoryAdapter(context, videoList);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvVideoHistory.setAdapter(adapter);
        rvVideoHistory.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        loadVideoHistory();
    }

    @Override
    public void initListeners() {
        rvVideoHistory.addOnItemTouchListener(new HistoryItemClickListener(rvVideoHistory));
    }

    public final void loadVideoHistory() {
        Call<BaseResponse<List<VideoHistoryData>>> hisCall = apiService.getVideoHistory(463, pageIndex);
        hisCall.enqueue(new HttpCallback<BaseResponse<List<VideoHistoryData>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<VideoHistoryData>>> call, BaseResponse<List<VideoHistoryData>> response) {
                List<VideoHistoryData> list = response.getData();
                if (list != null && list.size() > 0) {
                    videoList.addAll(list);
                    flNoRecord.setVisibility(View.GONE);
                    // Page 1 replaces the adapter's rows, while later pages are appended and the
                    // whole list is redrawn.
                    if (pageIndex == 1) {
                        adapter.refreshData(list);
                    } else {
                        adapter.addData(list);
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // An empty page after the first only shows a toast and keeps the rows already
                    // loaded. An empty first page shows the blank view instead, with no rows.
                    if (pageIndex != 1)
                        Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    else {
                        flNoRecord.setVisibility(View.VISIBLE);
                        adapter.refreshData(list);
                    }
                }
                // Both indicators are stopped on every response, since the callback does not know
                // whether a pull or a load-more started the request.
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed refresh keeps the rows shown, and videoList in step with them. A failed
                // later page is asked for again by the next load-more.
                if (pageIndex == 1) {
                    // onRefresh cleared videoList before this request, so copying the adapter rows
                    // back refills it.
                    videoList.addAll(adapter.getData());
                } else {
                    pageIndex--;
                }
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Example: with pages 1 and 2 loaded, this asks for page 3. If that fails, onError sets
        // pageIndex back to 2; if it returns empty, pageIndex stays at 3, so the next load-more
        // asks for page 4.
        pageIndex++;
        loadVideoHistory();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Cleared before the request so the page-1 result is not appended after the old rows.
        videoList.clear();
        loadVideoHistory();
    }

    private class HistoryItemClickListener extends ItemClickListener {
        public HistoryItemClickListener(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public void onItemClick(RecyclerView.ViewHolder holder) {
            // Indexes videoList by adapter position, which relies on both holding the same rows in
            // the same order.
            VideoHistoryData data = videoList.get(holder.getAdapterPosition());
            Intent intent = new Intent(context, VideoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cid", data.getCid());
            bundle.putString("vid", data.getId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
