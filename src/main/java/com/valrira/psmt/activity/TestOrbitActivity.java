/*
 * Shows a student's practice statistics: a pie chart and a grid of per-module shares with a detail
 * panel, overall totals, and a bar chart of question counts per date label. loadData sends two
 * requests at once. Each callback sets its own flag, and only the one that finishes second ends
 * the pull-to-refresh and hides the loading window. The info response fills the totals and,
 * through refreshSubjectData, the grid and pie; the other response drives buildTestNumChart.
 * Picking a period in the dialog changes timeRange and reloads, while pie selections and grid
 * clicks rewrite the detail panel.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.valrira.psmt.bean.ModuleDoQuestionBean;
import com.valrira.psmt.bean.ModuleQuestionInfoBean;
import com.valrira.psmt.bean.SubjectIndexData;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.view.MyGridView;
import com.valrira.psmthinking.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import adapter.SubjectGridAdapter;
import adapter.TimeOptionAdapter;

import retrofit2.Call;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import util.DateFormatter;
import util.ChartUtil;

public class TestOrbitActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener{
    public CanRefreshLayout crlRefresh;
    public BarChart ccvBgChart;
    public BarChart ccvTestNum;
    public TextView tvTimeChoose;
    public TextView tvPercent;
    public TextView tvSubject;
    public TextView tvCompleteQuestionNum;
    public TextView tvRightRate;
    public TextView tvDoQueationTime;
    public MyGridView gvSubject;
    public TextView tvTotalCompleteQuestionNum;
    public TextView tvTotalTightRate;
    public TextView tvBeatStudentPercent;
    public LinearLayout llCheckLastStudyReport;

    /**
     * timeNames and timePatterns are parallel: the label at index i is shown, and the value at the
     * same index is sent as timeRange.
     */
    public String [] timeNames;
    public String [] timePatterns;
    /**
     * Period sent with the info request; stays "week" until the dialog sets another pattern.
     */
    public String timeRange = "week";
    /**
     * Drawable names resolved at runtime with getIdentifier, indexed by module position like
     * moduleColors, which holds color strings for Color.parseColor.
     */
    public String [] circleBgResIds;
    public String [] moduleColors;

    public PieChart chartTestCountPie;
    /**
     * Set from the info response and read by refreshSubjectData, so that method may only run after
     * the response arrives.
     */
    public ModuleQuestionInfoBean questionInfo;
    /**
     * Completion flags for the two requests of one loadData call; both are set back to false
     * there.
     */
    public boolean infoLoaded = false;
    public boolean doQuestionLoaded = false;
    /**
     * Set from the count response and read by buildTestNumChart.
     */
    public ModuleDoQuestionBean doQuestionData;

    public List<String> dates;
    public List<Integer> barColors;
    public List<Float> testNumValues;
    public List<SubjectIndexData> subjectIndexes;
    /**
     * Maps a pie slice index to the grid position of its module, because a module with zero value
     * gets a grid cell but no slice.
     */
    public List<Integer> moduleIndexes;
    public SubjectGridAdapter subjectAdapter;
    /**
     * Holds only noDataColor; used for the empty pie and the background bar chart.
     */
    public List<Integer> pieColors;
    public int noDataColor;
    /**
     * Largest bar value seen so far; nothing resets it, so the background chart's scale can only
     * grow between loads.
     */
    public float maxValue;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test_orbit;
    }

    @Override
    public void initData() {
        timeNames = getResources().getStringArray(R.array.arrTime);
        timePatterns = getResources().getStringArray(R.array.arrTimePattern);
        circleBgResIds = getResources().getStringArray(R.array.moduleCircleBgResId);
        moduleColors = getResources().getStringArray(R.array.moduleColorStr);
        subjectAdapter = new SubjectGridAdapter(context, subjectIndexes);
        gvSubject.setAdapter(subjectAdapter);
        // First load uses the default weekly period.
        loadData(false);
    }

    /**
     * Sets up the state shown before any data arrives: the pie in the no-data color and a
     * background bar chart with date labels and a zero maximum. The lists created here are reused
     * and cleared on each load.
     */
    @Override
    public void initView() {
        crlRefresh.setOnRefreshListener(this);
        pieColors = new ArrayList<>();
        noDataColor = ContextCompat.getColor(context, R.color.nodata_color);
        pieColors.add(noDataColor);
        ChartUtil.showEmptyPieChart(chartTestCountPie, noDataColor);
        // Date labels come from the request time held by TokenStore; the same call is repeated
        // when the bar data arrives.
        dates = DateFormatter.getDateLabels(
                DateFormatter.convertTime(
                        TokenStore.getTokenStore().getRequestTime()));
        ChartUtil.setBackgroundBarChart(ccvBgChart, dates, pieColors, 0);
        barColors = new ArrayList<>();
        testNumValues = new ArrayList<>();
        subjectIndexes = new ArrayList<>();
        moduleIndexes = new ArrayList<>();
    }

    @Override
    public void setListener() {
        // Stops parent views from intercepting the gesture while the finger is on the pie, so the
        // chart receives all of it; returning false leaves the event for the chart to handle.
        chartTestCountPie.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                chartTestCountPie.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        chartTestCountPie.setOnChartValueSelectedListener(new PieValueSelectedListener());

        gvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Finds the slice whose grid position matches the tapped cell; a zero-value module
                // has no slice, so nothing is highlighted for it. Passing true makes the chart
                // call PieValueSelectedListener, which updates the panel. Example: values [0, 12,
                // 30] give moduleIndexes [1, 2], so tapping cell 2 highlights slice 1.
                int size = moduleIndexes.size();
                for (int i = 0; i < size; i++) {
                    if(moduleIndexes.get(i)==position){   //网格位置对应饼图中的模块下标
                        chartTestCountPie.highlightValue(new Highlight(i,
                                subjectIndexes.get(position).getModuleValue(), 0),true);
                    }
                }
            }
        });
        tvTimeChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeChooseDialog();
            }
        });

        llCheckLastStudyReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,QuestionBankSActivity.class);
                intent.putExtra("subject",9);
                startActivity(intent);
            }
        });
    }
    /**
     * Shows the period picker. The dialog is shown before its content view is set, then resized to
     * 84% of the display width: on a 1080-pixel screen that is (int) 907.2 = 907 pixels.
     */
    public final void showTimeChooseDialog(){
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog_center).create();
        final Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(R.layout.alertdialog_time_choose);

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth()*0.84);
        window.setAttributes(params);

        GridView gvTime = (GridView) window.findViewById(R.id.gv_time);
        // The adapter gets the labels together with the label currently displayed.
        gvTime.setAdapter(new TimeOptionAdapter(context,timeNames,tvTimeChoose.getText().toString()));
        gvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Label and pattern are read at the same index, so both arrays must have the same
                // length and order.
                tvTimeChoose.setText(timeNames[position]);
                timeRange = timePatterns[position];
                dialog.dismiss();
                loadData(false);
            }
        });
    }


    /**
     * 刷新图表和右侧数据
     */
    public void loadData(final boolean refreshable) {
        // Both flags are cleared before the requests go out, so neither callback can close the
        // loading state until the other one of this round has also finished.
        infoLoaded = false;
        doQuestionLoaded = false;
        showLoadWindow("努力加载中...");

        apiService.getModuleQuestionInfoData(463, timeRange).enqueue(new HttpCallback<BaseResponse<ModuleQuestionInfoBean>>() {

            @Override
            public void onError(int errorCode, String message) {
                // The flag is set even on failure so the other callback can still close the
                // loading state; the toast shows the server message.
                infoLoaded = true;
                if(doQuestionLoaded) {
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onSuccess(Call<BaseResponse<ModuleQuestionInfoBean>> call, BaseResponse<ModuleQuestionInfoBean> response) {
                infoLoaded = true;
                questionInfo = response.getData();
                // A count of zero shows "--" for both totals and avoids dividing by zero for the
                // rate.
                int total = questionInfo.getAmount().getCount();
                if(total!=0){
                    tvTotalCompleteQuestionNum.setText(String.valueOf(total));
                    float rightRate = (float)
                            questionInfo.getAmount().getRight() / questionInfo.getAmount().getCount();
                    // getNumberInstance follows the device locale, so the separator may be a
                    // comma. Shown as a percentage with at most two decimals: 3 of 4 gives "75%".
                    NumberFormat percentage = NumberFormat.getNumberInstance();
                    percentage.setMaximumFractionDigits(2);  //最大小数位数2位
                    String percent = percentage.format(rightRate * 100)+"%";
                    SpannableString rateText = new SpannableString(percent);
                    // Only the trailing "%" gets the accent color and a 15 dp size; the digits
                    // keep the view's own style.
                    rateText.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.font_a2)),percent.length()-1,percent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    rateText.setSpan(new AbsoluteSizeSpan(15,true),percent.length()-1,percent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTotalTightRate.setText(rateText);
                } else {
                    tvTotalCompleteQuestionNum.setText("--");
                    tvTotalTightRate.setText("--");
                }
                //打败击败的同学
                final double beatPercent = questionInfo.getAmount().getBeat();
                if (beatPercent!=0) {
                    // The beat value is a double, so concatenation keeps a decimal: 82.5 becomes
                    // "82.5%" and 82 becomes "82.0%". Zero is shown as "--".
                    String percentStr = beatPercent+"%";
                    SpannableString beatText = new SpannableString(percentStr);
                    beatText.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.font_a2)),percentStr.length()-1,percentStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    beatText.setSpan(new AbsoluteSizeSpan(15,true),percentStr.length()-1,percentStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvBeatStudentPercent.setText(beatText);
                } else {
                    tvBeatStudentPercent.setText("--");
                }
                //细分学科
                refreshSubjectData();

                if(doQuestionLoaded) {
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            }
        });

        // This request sends the fixed "week" pattern, not timeRange.
        apiService.getModuleDoQuestionData(463, "week").enqueue(new HttpCallback<BaseResponse<ModuleDoQuestionBean>>() {
            @Override
            public void onError(int errorCode, String message) {
                doQuestionLoaded = true;
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                if(infoLoaded) {
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<ModuleDoQuestionBean>> call, BaseResponse<ModuleDoQuestionBean> response) {
                doQuestionLoaded = true;
                // Labels are recomputed from TokenStore's request time before the chart is
                // rebuilt.
                dates = DateFormatter.getDateLabels(DateFormatter.convertTime(TokenStore.getTokenStore().getRequestTime()));
                doQuestionData = response.getData();
                //刷新图表
                buildTestNumChart();

                if(infoLoaded) {
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            }
        });

    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the current timeRange, and the indicator stops once both
        // callbacks have run.
        loadData(true);
    }

    /**
     * Rebuilds the bar values and colors. A null or empty chart list returns right after clearing,
     * so the charts drawn before stay as they are.
     */
    public final void buildTestNumChart(){
        testNumValues.clear();
        barColors.clear();
        if (doQuestionData.getChart()==null||doQuestionData.getChart().size()==0) {
            return;
        }
        //获得最大值
        Float maxValue = doQuestionData.getChart().get(0).getTotal();
        for (int i = 1; i < doQuestionData.getChart().size(); i++) {
            Float item = doQuestionData.getChart().get(i).getTotal();
            testNumValues.add(item);
            if(item > maxValue){
                maxValue = item;
            }
        }

        // Each bar is colored by which third of the local maximum it falls in. With a maximum of
        // 90, 20 is at most 30 and gets the first color, 50 gets the second, 80 gets the third,
        // and 0 fails both tests and also gets the third.
        for (int i = 0,j=testNumValues.size(); i < j; i++) {
            Float value = testNumValues.get(i);
            //获取柱状图的整体最大值
            if(this.maxValue<testNumValues.get(i)){
                this.maxValue = testNumValues.get(i);
            }
            if(value>0&&value<=maxValue/3){
                barColors.add(Color.parseColor("#A492F1"));
            } else if (value>maxValue/3&&value<=(maxValue*2/3)) {
                barColors.add(Color.parseColor("#9FD4FD"));
            } else {
                barColors.add(Color.parseColor("#AAEFFF"));
            }
        }
        // The background chart is scaled by this.maxValue; the foreground chart gets the values
        // and colors with the same date labels.
        ChartUtil.setBackgroundBarChart(ccvBgChart, dates, pieColors, this.maxValue);
        ChartUtil.setBarChartData(ccvTestNum,dates,testNumValues,0,null,barColors,true,true);
    }

    /**
     * Rebuilds the grid entries, the pie data and the detail panel from questionInfo's module map.
     * Percent strings go through Float.parseFloat, which throws on text that is not a number.
     */
    public void refreshSubjectData(){
        subjectIndexes.clear();
        moduleIndexes.clear();
        List<Float> dataPie = new ArrayList<>();
        List<Integer> colorPie = new ArrayList<>();
        List<ModuleQuestionInfoBean.ModulesBean> moduleBeans = new ArrayList<>();

        Set<Map.Entry<String, ModuleQuestionInfoBean.ModulesBean>> set = questionInfo.getModules().entrySet();
        Iterator it = set.iterator();
        while(it.hasNext()){
            Map.Entry<String,ModuleQuestionInfoBean.ModulesBean> entry =
                    (Map.Entry<String, ModuleQuestionInfoBean.ModulesBean>) it.next();
            ModuleQuestionInfoBean.ModulesBean module = entry.getValue();
            // One module name is shown with a shorter label; every other module uses its own name.
            if(module.getName().equals("趣味思维数学")){
                subjectIndexes.add(new SubjectIndexData(module,"趣味数学",Float.parseFloat(module.getPercent())));
            } else {
                subjectIndexes.add(new SubjectIndexData(module,module.getName(),Float.parseFloat(module.getPercent())));
            }
        }
        // With fewer than seven modules, each module gets the background and color at its own
        // index, so both resource arrays need at least that many entries. With seven or more,
        // every module gets the entries at index 0.
        for (int i = 0,j=set.size(); i < j; i++) {
            if(set.size()<7) {
                subjectIndexes.get(i).setModuleBgResId(getResources().getIdentifier(
                        circleBgResIds[i], "drawable", context.getPackageName()));
                subjectIndexes.get(i).setModuleColor(Color.parseColor(moduleColors[i]));
            } else {
                subjectIndexes.get(i).setModuleBgResId(getResources().getIdentifier(
                        circleBgResIds[0], "drawable", context.getPackageName()));
                subjectIndexes.get(i).setModuleColor(Color.parseColor(moduleColors[0]));
            }

            float moduleValue = subjectIndexes.get(i).getModuleValue();
            //将模块中有作答的数据刷入图表
            if(moduleValue!=0){
                dataPie.add(moduleValue);
                colorPie.add(subjectIndexes.get(i).getModuleColor());
                moduleIndexes.add(i);
                moduleBeans.add(subjectIndexes.get(i).getTestModuleBean());
            }
        }
        //刷新右方栏目
        subjectAdapter.notifyDataSetChanged();
        // The first slice is highlighted without calling the listener, so the panel is filled by
        // hand below from the same module. With no slices, touch is turned off and the empty pie
        // returns.
        if (dataPie.size()!=0) {
            chartTestCountPie.setTouchEnabled(true);
            ChartUtil.setPieChartData(chartTestCountPie, dataPie, colorPie, false,true);
            chartTestCountPie.highlightValue(new Highlight(0, dataPie.get(0), 0));
        } else {
            chartTestCountPie.setTouchEnabled(false);
            ChartUtil.showEmptyPieChart(chartTestCountPie,noDataColor);
        }
        // moduleBeans follows the slices in order, so its first entry belongs to the highlighted
        // first slice.
        if (moduleBeans.size()!=0) {
            //初始化右方标签内容
            ModuleQuestionInfoBean.ModulesBean moduleBean = moduleBeans.get(0);
            tvCompleteQuestionNum.setText(String.valueOf(moduleBean.getCount()));
            tvRightRate.setText(String.valueOf(moduleBean.getRight_percent()));
            // Locale.ENGLISH keeps a dot as the separator, with two decimals: 3.456 becomes
            // "3.46".
            tvDoQueationTime.setText(String.format(Locale.ENGLISH, "%.2f", Float.valueOf(moduleBean.getTimelen())));
            // The percent is rounded to a whole number: "33.6" becomes "34%".
            tvPercent.setText(Math.round(Float.parseFloat(moduleBean.getPercent())) + "%");
            if(moduleBean.getName().equals("趣味思维数学")){
                tvSubject.setText("趣味数学");
            } else {
                tvSubject.setText(moduleBean.getName());
            }
        } else {
            // With no answered module, the counts show zero and the subject is left blank.
            tvCompleteQuestionNum.setText("0");
            tvRightRate.setText("0");
            tvDoQueationTime.setText("0");
            tvPercent.setText("--");
            tvSubject.setText("");
        }
    }

    /**
     * Updates the right panel for the selected slice. The module is found by comparing e.getY() with
     * each module value using ==, so with two equal values the last match in subjectIndexes is
     * shown, and with no match a freshly constructed ModulesBean is used.
     */
    public class PieValueSelectedListener implements OnChartValueSelectedListener {

        @Override
        public void onValueSelected(Entry e, Highlight highlight) {
            ModuleQuestionInfoBean.ModulesBean currentModule = new ModuleQuestionInfoBean.ModulesBean();
            for (SubjectIndexData bean : subjectIndexes) {
                if(e.getY()==bean.getModuleValue()){
                    currentModule=bean.getTestModuleBean();
                }
            }
            // The panel percent comes from the slice value itself, so 33.6 shows as "34%".
            tvCompleteQuestionNum.setText(String.valueOf(currentModule.getCount()));
            tvRightRate.setText(String.valueOf(currentModule.getRight_percent()));
            tvDoQueationTime.setText(String.format(Locale.ENGLISH, "%.2f", Float.valueOf(currentModule.getTimelen())));
            tvPercent.setText(Math.round(e.getY()) +"%");
            if(currentModule.getName().equals("趣味思维数学")){
                tvSubject.setText("趣味数学");
            } else {
                tvSubject.setText(currentModule.getName());
            }
        }

        /**
         * Clearing the selection does nothing, so the panel keeps the last module shown.
         */
        @Override
        public void onNothingSelected() {

        }
    }
}
