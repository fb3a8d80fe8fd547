/*
 * Shows the user's courses, with a blank placeholder when there are none, pull-to-refresh, and
 * buttons for back, downloads and video history. loadData and onRefresh call the same chapter
 * endpoint with the fixed 463 and "android" arguments. loadData passes -1 and shows a loading
 * indicator, while onRefresh passes chapterId and ends the pull gesture. On success, both replace
 * the courses field with the response list and push it into the adapter. A ChapterEvent from the
 * bus, or a result code of 5020, triggers a reload through loadData. The bus registration made in
 * initView is undone in onDestroy.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import bus.Event;
import bus.EventBus;
import bus.EventSubscriber;

import eventdata.ChapterEvent;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.psmt.adapter.RvMyCourseAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.MyChapterBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyCourseActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        EventSubscriber<ChapterEvent> {

    public ImageView ivHistory;
    public ImageView ivDownload;
    public CjktRefreshView canRefreshHeader;
    public RecyclerView rvCourse;
    public CanRefreshLayout crlRefresh;
    public ImageView ivBlank;
    public RelativeLayout layoutBlank;
    public IconTextView itevBack;

    /**
     * Nothing in this file changes the value, so onRefresh sends the same -1 that loadData does.
     */
    public int chapterId = -1;
    /**
     * Starts as an empty list handed to the adapter; each successful response replaces this
     * reference, and the adapter only sees the new list through updateData.
     */
    public List<MyChapterBean.CourseBean> courses = new ArrayList<>();
    public RvMyCourseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_course;
    }

    @Override
    public void setListeners() {
        itevBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DownloadListActivity.class));
            }
        });
        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, VideoHistoryActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void loadData() {
        // Both callbacks hide this indicator.
        showLoading("正在加载中....");
        apiService
                        .getMyChapter(463, -1, "android")
                        .enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {

                            @Override
                            public void onSuccess(Call<BaseResponse<MyChapterBean>> call,
                                                  BaseResponse<MyChapterBean> response) {
                                hideLoading();
                                MyChapterBean myCourseBean = response.getData();
                                courses = myCourseBean.getCourse();
                                // A null or empty course list shows the blank layout and skips
                                // updateData, so the adapter keeps whatever items it already had.
                                if (courses == null || courses.size() == 0) {
                                    layoutBlank.setVisibility(View.VISIBLE);
                                } else {
                                    layoutBlank.setVisibility(View.GONE);
                                    adapter.updateData(courses);
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                // On error the placeholder is shown and the adapter's data is left
                                // untouched.
                                layoutBlank.setVisibility(View.VISIBLE);
                                hideLoading();
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(MyCourseActivity.this, ContextCompat.getColor(context, R.color.theme_yellow));
        // Paired with the unregister call in onDestroy; while registered, each ChapterEvent
        // reaches onEventReceived.
        EventBus.getInstance().register(this, ChapterEvent.class);
        crlRefresh.setOnRefreshListener(this);
        adapter = new RvMyCourseAdapter(context, courses);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvCourse.setLayoutManager(layoutManager);
        rvCourse.setAdapter(adapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 5020 triggers a reload; requestCode is not checked.
        if (resultCode == 5020) {
            loadData();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onRefresh() {
        apiService
                        .getMyChapter(463, chapterId, "android")
                        .enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
                            @Override
                            public void onSuccess(Call<BaseResponse<MyChapterBean>> call,
                                                  BaseResponse<MyChapterBean> response) {
                                MyChapterBean myCourseBean = response.getData();
                                courses = myCourseBean.getCourse();
                                if (courses == null || courses.size() == 0) {
                                    layoutBlank.setVisibility(View.VISIBLE);
                                } else {
                                    layoutBlank.setVisibility(View.GONE);
                                    adapter.updateData(courses);
                                }
                                // Called on both success and error, so the pull gesture always
                                // ends.
                                crlRefresh.refreshComplete();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                crlRefresh.refreshComplete();
                            }
                        });
    }

    @Override
    public void onEventReceived(Event<ChapterEvent> event) {
        // The event's content is ignored; any ChapterEvent triggers a full reload with the loading
        // indicator.
        loadData();
    }
}
