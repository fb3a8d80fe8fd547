/*
 * Loads one exercise question by id from the server and fills five text views with its difficulty,
 * text, options, correct answer and explanation. The id is read from the intent before initView
 * finds the views, and initData then sends the request. The callback writes into those views, so
 * both earlier steps must have run first. A loading dialog covers the screen until the reply or an
 * error arrives.
 */
package com.valrira.psmt.activity;

import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.bean.ExerciseBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;

import retrofit2.Call;
import util.HtmlUtils;

/**
 * One question (extra "qid", from a question feedback): its text, options, answer and
 * explanation.
 */
public class ExerciseSingleActivity extends BaseActivity {
    public TextView tvHard;
    public TextView tvQuestion;
    public TextView tvOptions;
    public TextView tvAnswer;
    public TextView tvDescription;

    private int qid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_single;
    }

    @Override
    public void loadIntentExtras() {
        // A missing extra gives 0, and the request is still sent with that id.
        qid = getIntent().getIntExtra("qid", 0);
    }

    @Override
    public void initView() {
        tvHard = (TextView) findViewById(R.id.tv_hard);
        tvQuestion = (TextView) findViewById(R.id.tv_question);
        tvOptions = (TextView) findViewById(R.id.tv_options);
        tvAnswer = (TextView) findViewById(R.id.tv_answer);
        tvDescription = (TextView) findViewById(R.id.tv_description);
    }

    @Override
    public void initData() {
        // Both paths of the callback below call hideLoading, so the dialog never outlives the
        // request.
        showLoading("正在加载中....");
        apiService.getQuestionById(qid).enqueue(new HttpCallback<BaseResponse<ExerciseBean.QuestionBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExerciseBean.QuestionBean>> call,
                                  BaseResponse<ExerciseBean.QuestionBean> response) {
                hideLoading();
                ExerciseBean.QuestionBean question = response.getData();
                tvHard.setText("难度：" + question.getHard());
                tvQuestion.setText(HtmlUtils.parse(question.getQuestion()));
                ExerciseBean.QuestionBean.OptionsBean options = question.getOptions();
                // Without an options object, the options view is left as the layout set it.
                if (options != null) {
                    // The four options are joined with <br/> tags as markup for HtmlUtils.parse,
                    // e.g. A. 3<br/>B. 4<br/>C. 5<br/>D. 6.
                    tvOptions.setText(HtmlUtils.parse("A. " + options.getA() + "<br/>B. " + options.getB()
                            + "<br/>C. " + options.getC() + "<br/>D. " + options.getD()));
                }
                tvAnswer.setText("正确答案：" + question.getAnswer());
                tvDescription.setText(HtmlUtils.parse("解析：" + question.getDescription()));
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
