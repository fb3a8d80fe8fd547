/*
 * Runs a practice quiz for one module in three phases: fetch the matched questions, step through
 * them one at a time collecting answers, then submit all answers together. The shared state is the
 * question list, the answer list and the current index. The next button records the checked option
 * and advances, and on the last question it submits instead. A failed fetch closes the screen,
 * while a failed submit lets the user try again.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.AIPracticeResultBean;
import com.valrira.psmt.bean.ExerciseBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import util.HtmlUtils;

/**
 * AI practice of one module (extra "mid"): the server matches a set of questions, the user
 * answers them one by one, and the answers go back in one request. The result opens in
 * AIPracticeResultActivity and 5017 is returned, which closes the caller.
 */
public class AIPracticeMatchActivity extends BaseActivity {
    public TextView tvMatching;
    public LinearLayout llQuestion;
    public TextView tvProgress;
    public TextView tvQuestion;
    public RadioGroup rgOptions;
    public RadioButton rbA;
    public RadioButton rbB;
    public RadioButton rbC;
    public RadioButton rbD;
    public Button btnNext;

    private String mid;
    private final List<ExerciseBean.QuestionBean> questions = new ArrayList<>();
    /**
     * Holds one "id:letter" entry per answered question, in order. A question with id 12 answered
     * B adds "12:B".
     */
    private final List<String> answers = new ArrayList<>();
    private int current;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_practice_match;
    }

    @Override
    public void loadIntentExtras() {
        mid = getIntent().getStringExtra("mid");
    }

    @Override
    public void initView() {
        tvMatching = (TextView) findViewById(R.id.tv_matching);
        llQuestion = (LinearLayout) findViewById(R.id.ll_question);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        tvQuestion = (TextView) findViewById(R.id.tv_question);
        rgOptions = (RadioGroup) findViewById(R.id.rg_options);
        rbA = (RadioButton) findViewById(R.id.rb_a);
        rbB = (RadioButton) findViewById(R.id.rb_b);
        rbC = (RadioButton) findViewById(R.id.rb_c);
        rbD = (RadioButton) findViewById(R.id.rb_d);
        btnNext = (Button) findViewById(R.id.btn_next);
    }

    @Override
    public void initListener() {
        rgOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The next button stays disabled until an option is checked. clearCheck on each
                // new question reports -1 here and disables it again.
                btnNext.setEnabled(checkedId != -1);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is recorded before advancing. After moving to question n the list
                // holds n answers, and the last press adds the final one before submit.
                answers.add(questions.get(current).getId() + ":" + checkedOption());
                if (current + 1 < questions.size()) {
                    showQuestion(current + 1);
                } else {
                    submit();
                }
            }
        });
    }

    private String checkedOption() {
        int id = rgOptions.getCheckedRadioButtonId();
        if (id == R.id.rb_a) {
            return "A";
        } else if (id == R.id.rb_b) {
            return "B";
        } else if (id == R.id.rb_c) {
            return "C";
        }
        // Reached for rb_d, since the button is enabled only while some option is checked.
        return "D";
    }

    @Override
    public void initData() {
        apiService.getAIPracticeQuestion(mid).enqueue(new HttpCallback<BaseResponse<List<ExerciseBean.QuestionBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<ExerciseBean.QuestionBean>>> call,
                                  BaseResponse<List<ExerciseBean.QuestionBean>> response) {
                // A null or empty set leaves nothing to practise, so the screen closes with a
                // toast instead of showing an empty quiz.
                if (response.getData() == null || response.getData().isEmpty()) {
                    Toast.makeText(context, "暂无可练习的题目", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                questions.addAll(response.getData());
                // The matching notice gives way to the question area only once questions exist.
                tvMatching.setVisibility(View.GONE);
                llQuestion.setVisibility(View.VISIBLE);
                showQuestion(0);
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    public final void showQuestion(int index) {
        current = index;
        ExerciseBean.QuestionBean question = questions.get(index);
        // For the first of five questions the header reads 第1/5题, followed by the difficulty.
        tvProgress.setText("第" + (index + 1) + "/" + questions.size() + "题    难度：" + question.getHard());
        tvQuestion.setText(HtmlUtils.parse(question.getQuestion()));
        ExerciseBean.QuestionBean.OptionsBean options = question.getOptions();
        rbA.setText(HtmlUtils.parse("A. " + options.getA()));
        rbB.setText(HtmlUtils.parse("B. " + options.getB()));
        rbC.setText(HtmlUtils.parse("C. " + options.getC()));
        rbD.setText(HtmlUtils.parse("D. " + options.getD()));
        // Clearing the previous choice and disabling the button keep the last answer from carrying
        // over to this question.
        rgOptions.clearCheck();
        btnNext.setEnabled(false);
        // The last question's button reads 提交 (submit) instead of 下一题 (next).
        btnNext.setText(index + 1 < questions.size() ? "下一题" : "提交");
    }

    public final void submit() {
        // Entries are joined with commas in question order, so 12:B and 15:D give 12:B,15:D.
        StringBuilder joined = new StringBuilder();
        for (String answer : answers) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(answer);
        }
        // The button is disabled during the request so a second press cannot submit twice.
        btnNext.setEnabled(false);
        showLoading("正在提交...");
        apiService.postAIPracticeAnswer(mid, joined.toString()).enqueue(new HttpCallback<BaseResponse<AIPracticeResultBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AIPracticeResultBean>> call, BaseResponse<AIPracticeResultBean> response) {
                hideLoading();
                Intent intent = new Intent(context, AIPracticeResultActivity.class);
                intent.putExtra("mid", mid);
                // The result is passed as its Gson JSON string under "result", next to the module
                // id.
                intent.putExtra("result", new Gson().toJson(response.getData()));
                startActivity(intent);
                // Set before finish so the caller sees code 5017 when this screen returns.
                setResult(5017);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // The last answer is given again on the next press.
                answers.remove(answers.size() - 1);
                // The checked option is still set, so re-enabling lets the same choice be sent
                // again with one press.
                btnNext.setEnabled(true);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
