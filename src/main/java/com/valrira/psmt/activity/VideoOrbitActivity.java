/*
 * Shows the user's video learning record: totals for completed videos, study time and the share of
 * students beaten; a bar chart of watch time by date; and a pie chart with a subject grid of
 * per-subject shares. initData loads the string arrays, then calls loadData. loadData sends two
 * requests at once, and each callback fills its own part of the screen. Only the callback that
 * finishes second ends the pull-to-refresh and hides the loading dialog. updateSubjectPie rebuilds
 * subjectData and moduleIndexes, which the pie, the grid and the detail text views all read.
 * Picking a time range stores it in timeRange and reloads.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.SubjectIndexData;
import com.valrira.psmt.bean.VideoLearnInfoBean;
import com.valrira.psmt.bean.VideoWatchTimeBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.view.MyGridView;
import com.valrira.psmthinking.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import adapter.SubjectGridAdapter;
import adapter.TimeOptionAdapter;

import retrofit2.Call;

import util.ChartUtil;
import util.DateFormatter;

/**
 * 视频轨迹
 */
public class VideoOrbitActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener {

    public VideoLearnInfoBean learnInfo;
    public VideoWatchTimeBean watchTimeBean;
    public List<SubjectIndexData> subjectData;

    /**
     * Period sent with the learning-summary request. It is replaced by the matching timePatterns
     * entry when a range is picked in the dialog.
     */
    public String timeRange = "week";
    /**
     * Each flag is set by its own request's callback, on success or on error. Whichever callback
     * finds the other flag already set ends the refresh and hides the dialog.
     */
    public boolean learnInfoLoaded = false;
    public boolean watchTimeLoaded = false;
    public SubjectGridAdapter subjectAdapter;
    public String[] timeOptions;
    public String[] timePatterns;
    /**
     * barColors and totals hold one entry per plotted bar and are cleared on every chart update.
     * maxTotal is the largest plotted value and scales the background chart.
     */
    public List<Integer> barColors;
    public List<Float> totals;
    public float maxTotal;
    public List<String> dateLabels;
    /**
     * Holds one no-data colour, used for the background bar chart both before and after data
     * arrives.
     */
    public List<Integer> chartColors;
    /**
     * Positions in subjectData of the subjects with a non-zero share, in pie-slice order, so slice
     * i belongs to subjectData.get(moduleIndexes.get(i)).
     */
    public List<Integer> moduleIndexes;
    public int noDataColor;

    public CanRefreshLayout crlRefresh;
    public BarChart ccvBgChart;
    public BarChart ccvWhatchTime;
    public TextView tvTimeChoose;
    public PieChart chartVideoCountPie;
    public TextView tvPercent;
    public TextView tvSubject;
    public TextView tvWatchedVideoNum;
    public TextView tvNotWatchedVideoNum;
    public TextView tvWatchedVideoTime;
    public MyGridView gvSubject;
    public TextView tvAllWatchedVideoNum;
    public TextView tvAllWatchedVideoTime;
    public TextView tvBeatStudentPercent;
    public LinearLayout llCheckLastStudyReport;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_orbit;
    }

    @Override
    public void initViews() {
        crlRefresh.setOnRefreshListener(this);
        noDataColor = context.getResources().getColor(R.color.nodata_color);
        // The pie shows an empty no-data ring until the first summary response replaces it.
        ChartUtil.showEmptyPie(chartVideoCountPie, noDataColor);

        // 装载颜色
        chartColors = new ArrayList<>();
        chartColors.add(ContextCompat.getColor(context, R.color.nodata_color));
        // 当前日期
        String dateStr = DateFormatter.formatDate(TokenStore.getTokenStore().getRequestTime());
        // 日期标签
        dateLabels = DateFormatter.buildDateLabels(dateStr);
        // 初始化图标无数据时背景
        ChartUtil.setBarBackground(ccvBgChart, dateLabels, chartColors, 0);
        // These lists are made once and later cleared and refilled, never replaced. The grid
        // adapter holds subjectData itself, so it sees each refill.
        barColors = new ArrayList<>();
        totals = new ArrayList<>();
        subjectData = new ArrayList<>();
        moduleIndexes = new ArrayList<>();

    }

    @Override
    public void setListeners() {
        //饼图滑动处理
        chartVideoCountPie.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops an enclosing parent from taking a drag that starts on the pie. Returning
                // false still lets the chart handle the event.
                chartVideoCountPie.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        //饼图点击事件
        chartVideoCountPie.setOnChartValueSelectedListener(new ChartSelectionListener());
        // 学科点击
        gvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps a grid position to its pie slice. Example: shares 50, 0, 50 give
                // moduleIndexes [0, 2], so tapping position 2 matches i = 1 and highlights slice
                // 1. A subject with a zero share has no slice, so nothing is highlighted.
                for (int i = 0, length = moduleIndexes.size(); i < length; i++) {
                    if (moduleIndexes.get(i) == position) {
                        // Passing true fires the chart's value-selected listener, so
                        // ChartSelectionListener refreshes the detail text views.
                        chartVideoCountPie.highlightValue(new Highlight(i, subjectData.get(position).getModuleValue(), 0), true);
                    }
                }
            }
        });

        // 时间窗点击
        tvTimeChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeChooseDialog();
            }
        });

        //查看学习历史
        llCheckLastStudyReport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoHistoryActivity.class);
                startActivity(intent);
            }

        });
    }


    @Override
    public void initData() {
        //初始化时间窗选项值
        this.timeOptions = getResources().getStringArray(R.array.arrTime);
        this.timePatterns = getResources().getStringArray(R.array.arrTimePattern);

        //学科适配
        subjectAdapter = new SubjectGridAdapter(context, subjectData);
        gvSubject.setAdapter(subjectAdapter);

        // These arrays must be loaded before loadData, because updateSubjectPie indexes them by
        // subject position.
        this.moduleBgResIds = getResources().getStringArray(R.array.moduleCircleBgResId);
        this.moduleColors = getResources().getStringArray(R.array.moduleColorStr);
        loadData(false);
    }

    /**
     * Drawable names and colour strings, indexed by subject position.
     */
    public String[] moduleBgResIds, moduleColors;

    @Override
    public void onRefresh() {
        loadData(true);
    }

    public void loadData(boolean isRefresh) {
        // Resetting both flags makes a second load wait for both of its own responses instead of
        // ending early on stale flags.
        this.learnInfoLoaded = false;
        this.watchTimeLoaded = false;

        showLoadingDialog("努力加载中...");
        // 学习汇总数据
        Call<BaseResponse<VideoLearnInfoBean>> callLearn = apiService.getVideoLearnInfoData(463, timeRange);
        callLearn.enqueue(new HttpCallback<BaseResponse<VideoLearnInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoLearnInfoBean>> call, BaseResponse<VideoLearnInfoBean> response) {
                VideoOrbitActivity.this.learnInfoLoaded = true;
                // 获取服务器的学习汇总数据
                learnInfo = response.getData();
                //视频总计完成数量
                int complete = learnInfo.getAmount().getComplete();
                // A zero count is shown as "--" rather than "0".
                if (complete != 0) {
                    tvAllWatchedVideoNum.setText(String.valueOf(complete));
                } else {
                    tvAllWatchedVideoNum.setText("--");
                }

                //视频总学习时长
                String time = learnInfo.getAmount().getTotal();
                // The total arrives as a decimal string and is rounded before splitting. Example:
                // if splitDuration returns {"2", "5"}, the text is "2h5mins"; "h" (index 1) and
                // the trailing "mins" get the accent colour and 15dp size.
                if (!TextUtils.isEmpty(time)) {
                    int progress = Math.round(Float.parseFloat(time));
                    String[] timeArray = DateFormatter.splitDuration(progress);
                    SpannableString ss = null;
                    // With an hour part of "0" only minutes are shown, and the span starts right
                    // after the minute digits.
                    if (!timeArray[0].equals("0")) {
                        ss = new SpannableString(timeArray[0] + "h" + timeArray[1] + "mins");
                        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_a2)), timeArray[0].length(), timeArray[0].length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new AbsoluteSizeSpan(15, true), timeArray[0].length(), timeArray[0].length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_a2)), ss.length() - 4, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new AbsoluteSizeSpan(15, true), ss.length() - 4, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        ss = new SpannableString(timeArray[1] + "mins");
                        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_a2)), timeArray[1].length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new AbsoluteSizeSpan(15, true), timeArray[1].length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // A zero duration ends up as "0mins" and is shown as "--".
                    if (!ss.toString().equals("0mins")) {
                        tvAllWatchedVideoTime.setText(ss);
                    } else {
                        tvAllWatchedVideoTime.setText("--");
                    }
                } else {
                    tvAllWatchedVideoTime.setText("--");
                }

                //超过学生%
                double percent = learnInfo.getAmount().getBeat();
                if (percent != 0) {
                    // Example: 12.5 becomes "12.5%", and only the final "%" is restyled.
                    SpannableString ss = new SpannableString(percent + "%");
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_a2)), ss.length() - 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new AbsoluteSizeSpan(15, true), ss.length() - 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvBeatStudentPercent.setText(ss);
                } else {
                    tvBeatStudentPercent.setText("--");
                }
                //饼图数据
                updateSubjectPie();
                if (VideoOrbitActivity.this.watchTimeLoaded) {
                    crlRefresh.refreshComplete();
                    hideLoadingDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The flag is set on error too, so a failed request still lets the other callback
                // close the dialog.
                VideoOrbitActivity.this.learnInfoLoaded = true;
                if (VideoOrbitActivity.this.watchTimeLoaded) {
                    crlRefresh.refreshComplete();
                    hideLoadingDialog();
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });

        //请求图表数据
        Call<BaseResponse<VideoWatchTimeBean>> callWatchTime = apiService.getVideoWatchTimeData(463, "week");
        callWatchTime.enqueue(new HttpCallback<BaseResponse<VideoWatchTimeBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoWatchTimeBean>> call, BaseResponse<VideoWatchTimeBean> response) {
                VideoOrbitActivity.this.watchTimeLoaded = true;
                //当前日期
                String dateStr = DateFormatter.formatDate(TokenStore.getTokenStore().getRequestTime());
                //日期标签
                dateLabels = DateFormatter.buildDateLabels(dateStr);

                watchTimeBean = response.getData();
                updateWatchTimeChart();
                if (VideoOrbitActivity.this.learnInfoLoaded) {
                    crlRefresh.refreshComplete();
                    hideLoadingDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {
                VideoOrbitActivity.this.watchTimeLoaded = true;
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                if (VideoOrbitActivity.this.learnInfoLoaded) {
                    crlRefresh.refreshComplete();
                    hideLoadingDialog();
                }
            }
        });
    }


    /**
     * Rebuilds the bar values and colours from watchTimeBean. When the chart list is null or
     * empty, the lists are cleared but both charts keep what they last drew.
     */
    public final void updateWatchTimeChart() {
        totals.clear();
        barColors.clear();
        maxTotal = 0;
        if (watchTimeBean.getChart() != null && watchTimeBean.getChart().size() != 0) {
            // The first chart entry only seeds the running maximum "above". It is not added to
            // totals, so it is never plotted.
            Float above = Float.valueOf(watchTimeBean.getChart().get(0).getTotal());
            for (int i = 0, length = watchTimeBean.getChart().size(); i < length; i++) {
                if (i > 0) {
                    Float total = Float.valueOf(watchTimeBean.getChart().get(i).getTotal());
                    totals.add(total);
                    if (total > above) {
                        above = total;
                    }
                }
            }


            for (int i = 0, length = totals.size(); i < length; i++) {
                Float total = totals.get(i);
                if (maxTotal < totals.get(i)) {
                    maxTotal = totals.get(i);
                }
                // Colours bars by thirds of "above". Example: entries 10, 30, 60, 90 plot 30, 60,
                // 90 with above = 90. 30 is at most 30 and gets the first colour; 60 gets the
                // second; 90 gets the third. A total of 0 fails the first test and also gets the
                // third colour.
                if (total > 0 && total <= above / 3) {
                    barColors.add(Color.parseColor("#A492F1"));
                } else if (total > above / 3 && total <= above * 2 / 3) {
                    barColors.add(Color.parseColor("#9FD4FD"));
                } else {
                    barColors.add(Color.parseColor("#AAEFFF"));
                }
            }

            // 设置图表的背景数据
            ChartUtil.setBarBackground(ccvBgChart, dateLabels, chartColors, maxTotal);
            // 设置图表的数据
            ChartUtil.setBarData(ccvWhatchTime, dateLabels, totals, 2, null, barColors, true, true);
        }
    }


    /**
     * 绑定饼图数据
     */
    public void updateSubjectPie() {
        // Needs learnInfo to be set, and needs moduleBgResIds and moduleColors loaded by initData.
        // Rebuilds every subject list before any view reads it.
        subjectData.clear();
        moduleIndexes.clear();
        List<Float> values = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<VideoLearnInfoBean.ModulesBean> listvideoModulesBean = new ArrayList<>();

        // 模组数据  做出 名称等等数据的
        Set<Map.Entry<String, VideoLearnInfoBean.ModulesBean>> modules = learnInfo.getModules().entrySet();
        for (Map.Entry<String, VideoLearnInfoBean.ModulesBean> entry : modules) {
            VideoLearnInfoBean.ModulesBean module = entry.getValue();
            //趣味思维数学 显示为 趣味数学
            if (module.getName().equals("趣味思维数学")) {
                subjectData.add(new SubjectIndexData(module, "趣味数学", Float.parseFloat(module.getPercent())));
            } else {
                subjectData.add(new SubjectIndexData(module, module.getName(), Float.parseFloat(module.getPercent())));
            }
        }

        // 设置背景图片
        for (int i = 0, length = modules.size(); i < length; i++) {
            // With fewer than 7 subjects, each one takes the array entry at its own position.
            // Otherwise every subject uses entry 0 for both drawable and colour.
            if (modules.size() < 7) {
                // 如果模组少于7可以直接取对应的背景图
                this.subjectData.get(i).setModuleBgResId(getResources().getIdentifier(this.moduleBgResIds[i], "drawable", context.getPackageName()));
                this.subjectData.get(i).setModuleColor(Color.parseColor(this.moduleColors[i]));
            } else {
                this.subjectData.get(i).setModuleBgResId(getResources().getIdentifier(this.moduleBgResIds[0], "drawable", context.getPackageName()));
                this.subjectData.get(i).setModuleColor(Color.parseColor(this.moduleColors[0]));
            }
            // 将非零的饼图数据取出
            float percent = subjectData.get(i).getModuleValue();
            // Only non-zero shares become slices. moduleIndexes records where each slice came from
            // in subjectData.
            if (percent != 0) {
                values.add(percent);
                colors.add(subjectData.get(i).getModuleColor());
                moduleIndexes.add(i);
                listvideoModulesBean.add(subjectData.get(i).getVideModulesBean());
            }
        }
        subjectAdapter.notifyDataSetChanged();

        if (values.size() != 0) {
            chartVideoCountPie.setTouchEnabled(true);
            ChartUtil.setPieData(chartVideoCountPie, values, colors, false, true);

            // 设置图表高亮为第一项
            chartVideoCountPie.highlightValue(new Highlight(0, values.get(0), 0));
        } else {
            chartVideoCountPie.setTouchEnabled(false);
            ChartUtil.showEmptyPie(chartVideoCountPie, noDataColor);
        }
        //顶部数据显示
        if (listvideoModulesBean.size() != 0) {
            // The first collected module is the subject of slice 0, which matches the highlight
            // set above.
            VideoLearnInfoBean.ModulesBean moduleBean = listvideoModulesBean.get(0);
            tvWatchedVideoNum.setText(String.valueOf(moduleBean.getLooked()));
            // Unwatched count is total videos minus watched. Example: 20 videos with 12 watched
            // shows 8.
            int notWatchedNum = moduleBean.getVideos() - moduleBean.getLooked();
            tvNotWatchedVideoNum.setText(String.valueOf(notWatchedNum));
            tvWatchedVideoTime.setText(String.format(Locale.ENGLISH, "%.2f", moduleBean.getTimes()));
            tvPercent.setText(Math.round(Float.parseFloat(moduleBean.getPercent())) + "%");
            if (moduleBean.getName().equals("趣味思维数学")) {
                tvSubject.setText("趣味数学");
            } else {
                tvSubject.setText(moduleBean.getName());
            }
        } else {
            tvWatchedVideoNum.setText("0");
            tvNotWatchedVideoNum.setText("0");
            tvWatchedVideoTime.setText("0");
            tvPercent.setText("--");
            tvSubject.setText("");
        }
    }


    /**
     * 模组数据图标点击监听
     */
    public class ChartSelectionListener implements OnChartValueSelectedListener {


        @Override
        public void onValueSelected(Entry e, Highlight h) {

            VideoLearnInfoBean.ModulesBean currentModule = new VideoLearnInfoBean.ModulesBean();
            for (SubjectIndexData bean : subjectData) {
                // Matching is by exact float value. If two subjects share a value, the later one
                // in subjectData wins. If none matches, the fresh ModulesBean made above is used.
                if (e.getY() == bean.getModuleValue()) {
                    currentModule = bean.getVideModulesBean();
                }
            }
            tvWatchedVideoNum.setText(String.valueOf(currentModule.getLooked()));
            int notWatchedNum = currentModule.getVideos() - currentModule.getLooked();
            tvNotWatchedVideoNum.setText(String.valueOf(notWatchedNum));
            tvWatchedVideoTime.setText(String.format(Locale.ENGLISH, "%.2f", currentModule.getTimes()));
            // The percent comes from the slice value itself, rounded. Example: 33.6 shows "34%".
            tvPercent.setText(Math.round(e.getY()) + "%");
            //趣味思维数学 显示为 趣味数学
                if (currentModule.getName().equals("趣味思维数学")){
                    tvSubject.setText("趣味数学");
                }else{
                    tvSubject.setText(currentModule.getName());
                }

        }

        @Override
        public void onNothingSelected() {
        }
    }


    /**
     * Opens a centred dialog with a grid of time-range options. Picking one updates the label and
     * timeRange, then reloads all data.
     */
    public final void showTimeChooseDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_center).create();

        Window window = dialog.getWindow();
        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own layout when shown and would replace content set earlier.
        dialog.show();
        window.setContentView(R.layout.alertdialog_time_choose);

        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();

        // The dialog width is 84% of the screen width. Example: a 1080px-wide display gives 907px.
        params.width = (int) (display.getWidth() * 0.84);
        window.setAttributes(params);

        GridView gvTime = (GridView) window.findViewById(R.id.gv_time);
        // The adapter is given the label currently shown in tvTimeChoose, together with the option
        // texts.
        gvTime.setAdapter(new TimeOptionAdapter(context, timeOptions, tvTimeChoose.getText().toString()));
        gvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvTimeChoose.setText(timeOptions[position]);
                // arrTime and arrTimePattern are read by the same index, so the two arrays must
                // stay the same length and order.
                VideoOrbitActivity.this.timeRange = timePatterns[position];
                dialog.dismiss();
                loadData(false);
            }
        });
    }
}
