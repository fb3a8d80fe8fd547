/*
 * Shows an AI practice report: the chosen subject and module, a comment with its author, and an
 * expandable list of named results with their modules. Each time the screen resumes, it requests
 * the report, fills in the header and comment, and rebuilds a flat list of tree items that the
 * recycler view's adapter renders. The subject and module ids from that response are kept in
 * fields and passed on when the user opens the practice screen or the subject chooser. A child
 * screen that returns result code 5017 closes this screen too.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.psmt.adapter.RvAIReportAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AIPracticeReportBean;
import com.valrira.psmt.bean.ReportListData;
import com.valrira.psmt.bean.TreeItem;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;

import statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;

public class AIStatisticsActivity extends BaseActivity {
    public ImageView ivBack;
    public TextView tvTitle;
    public TextView tvSubjectGrade;
    public LinearLayout llSubjectGrade;
    public RecyclerView rvPracticeStatistic;
    public TextView tvOpenAiStudy;
    public TextView tvComment;
    public TextView tvAuthor;

    /**
     * The adapter is built around this same list object, and populateResultTree mutates it in
     * place. The list must therefore never be replaced by a new instance.
     */
    public RvAIReportAdapter resultAdapter;
    public List<TreeItem<ReportListData>> resultItems;

    /**
     * These stay null until the first report with a module arrives. Until then the click handlers
     * pass null extras.
     */
    public String subjectId, moduleId;

    /**
     * Besides returning the layout, this sets a transparent status bar, so whatever calls it also
     * triggers that side effect.
     */
    @Override
    public int getLayoutId() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        return R.layout.activity_ai_statistics;
    }

    /**
     * This dereferences rvPracticeStatistic, so the view binding must already have assigned it.
     */
    @Override
    public void initView() {
        resultItems = new ArrayList<>();
        resultAdapter = new RvAIReportAdapter(mContext, resultItems);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvPracticeStatistic.setLayoutManager(layoutManager);
        rvPracticeStatistic.setAdapter(resultAdapter);

        // These durations are in milliseconds and apply when the adapter reports inserted,
        // removed, moved or changed rows. They rely on the recycler view still having its default
        // item animator, since getItemAnimator() is used without a check.
        rvPracticeStatistic.getItemAnimator().setAddDuration(100);
        rvPracticeStatistic.getItemAnimator().setRemoveDuration(100);
        rvPracticeStatistic.getItemAnimator().setMoveDuration(200);
        rvPracticeStatistic.getItemAnimator().setChangeDuration(100);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The practice screen gets only the module id. Request code 5014 is never checked in
        // onActivityResult; only the result code is.
        tvOpenAiStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toStudyIn = new Intent(mContext, AIPracticeMatchActivity.class);
                Bundle toStudyBundle = new Bundle();
                toStudyBundle.putString("mid", moduleId);
                toStudyIn.putExtras(toStudyBundle);
                startActivityForResult(toStudyIn, 5014);
            }
        });
        // The chooser gets both ids so it can start from the current selection. This uses request
        // code 5015.
        tvSubjectGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AISubjectChooseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sid", subjectId);
                bundle.putString("mid", moduleId);
                intent.putExtras(bundle);
                startActivityForResult(intent, 5015);
            }
        });
    }

    /**
     * Only resultCode is tested, so whichever child returns 5017 closes this screen, whatever
     * request started it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 5017) {
            finish();
        }
    }

    /**
     * The report is fetched on every resume, not only once in initData. This means returning from
     * the subject chooser shows the new selection.
     */
    @Override
    public void onResume() {
        super.onResume();
        mAPIService.getAIPracticeReport().enqueue(new HttpCallback<BaseResponse<AIPracticeReportBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AIPracticeReportBean>> call, BaseResponse<AIPracticeReportBean> response) {
                // A null payload leaves every view and id as it was.
                AIPracticeReportBean practiceReport = response.getData();

                if (practiceReport != null) {
                    AIPracticeReportBean.ModuleBeanX module = practiceReport.getModule();
                    if (module != null) {
                        // setFlags replaces the whole flag set rather than adding to it, so only
                        // underline and anti-aliasing stay on.
                        tvSubjectGrade.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        // For example, subject "Math" and module "Unit 2" give "【Math Unit 2】".
                        tvSubjectGrade.setText("【" + module.getSubject().getName() + " " + module.getModule().getName() + "】");
                        subjectId = module.getSubject().getId();
                        moduleId = module.getModule().getId();
                    }

                    AIPracticeReportBean.AssessBean assess = practiceReport.getAssess();
                    if (assess != null) {
                        tvComment.setText(assess.getContent());
                        tvAuthor.setText(assess.getAuthor());
                    }

                    List<AIPracticeReportBean.ResultBean> result = practiceReport.getResult();
                    // A missing result list skips the rebuild, so rows from the previous load stay
                    // on screen.
                    if (result != null) {
                        populateResultTree(result);
                    }
                }
            }

            // Failures are ignored, leaving the screen showing its last loaded state.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    // Each result becomes a top-level node; only the first of its modules is shown by default.
    public final void populateResultTree(List<AIPracticeReportBean.ResultBean> resultAll) {
        // Clearing first keeps repeated resumes from piling up duplicate rows.
        resultItems.clear();
        for (AIPracticeReportBean.ResultBean resultBean : resultAll) {
            // A fresh random id is made for every node on every rebuild, so ids never carry over
            // between loads.
            TreeItem<ReportListData> typeTree = new TreeItem<>(1, false, true, 1, UUID.randomUUID().toString());
            resultItems.add(typeTree);
            typeTree.setData(new ReportListData(resultBean.getName()));
            List<AIPracticeReportBean.ResultBean.ModuleBeanXX> levelBeanList = resultBean.getModule();
            // For a result with no modules, or a null list, only the top-level node is added and
            // no children list is set.
            if (levelBeanList != null && levelBeanList.size() != 0) {
                List<TreeItem<ReportListData>> levelList = new ArrayList<>();
                for (int j = 0; j < levelBeanList.size(); j++) {
                    TreeItem<ReportListData> levelTree = new TreeItem<>(2, false, false, 2, UUID.randomUUID().toString());
                    levelTree.setParentBean(typeTree);
                    AIPracticeReportBean.ResultBean.ModuleBeanXX moduleBean = levelBeanList.get(j);
                    levelTree.setData(new ReportListData(moduleBean.getName(), moduleBean.getNumber(), moduleBean.getRate()));
                    // Adding the parent first and then only its first child keeps the flat list in
                    // display order. For modules [A, B, C], the list gains [parent, A], while the
                    // parent's children list holds all of A, B and C.
                    if (j == 0) {
                        levelTree.setVisibleDefault(true);
                        resultItems.add(levelTree);
                    }
                    levelList.add(levelTree);
                }
                typeTree.setChildrenList(levelList);
            }
        }
        // This passes the same list the adapter already holds, so the call serves to refresh the
        // adapter's view of it.
        resultAdapter.updateData(resultItems);
    }

}
