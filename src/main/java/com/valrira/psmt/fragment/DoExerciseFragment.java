/*
 * Pages through the user's own answered questions in one subject, one question at a time. Three
 * pickers set rangeIndex, result and timeIndex; every pick calls loadData, which maps them to
 * request values, replaces the questions list and shows the first one through showQuestion.
 * current tracks the shown question, and the previous and next buttons only step it within the
 * list's bounds. mids and names come from newInstance and must be the same length, since range
 * choice i maps to names[i - 1] and mids[i - 1].
 */
package com.valrira.psmt.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.OnlineExcerciseData;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;
import retrofit2.Call;

/**
 * The questions the user has done in a subject (QuestionBankSActivity hosts it), one at a time
 * with 上一题 / 下一题, filtered by range (all modules or one), result (all / right / wrong) and
 * time (arrTime).
 */
public class DoExerciseFragment extends BaseFragment {
    public TextView tvExerciseRange;
    public IconTextView iconExerciseRange;
    public RelativeLayout layoutExerciseRange;
    public TextView tvExerciseResult;
    public IconTextView iconExerciseResult;
    public RelativeLayout layoutExerciseResult;
    public TextView tvExerciseTime;
    public IconTextView iconExerciseTime;
    public RelativeLayout layoutExerciseTime;
    public LinearLayout layoutRangeChose;
    public View viewDivider4;
    public View viewDivider1;
    public TextView tvVideoTitle;
    public View viewDivider2;
    public TextView tvExerciseInfo;
    public WebView webviewContent;
    public ScrollView scrollView;
    public View viewDivider3;
    public Button btnLast;
    public TextView tvExerciseProgress;
    public Button btnNext;
    public RelativeLayout layoutButton;
    public TextView tvBlank;
    public FrameLayout layoutBlank;

    /**
     * Sent as the result index: 0 for all results, 1 for right answers, 2 for wrong ones.
     */
    private static final String[] RESULTS = {"全部结果", "答对的题", "答错的题"};

    private int subject;
    /** Module ids and names of the range choices after "全部题目". */
    private int[] mids;
    private String[] names;
    /** 0 = every module, i = module i - 1. */
    private int rangeIndex;
    /**
     * Starts at 0, so the first load asks for all results.
     */
    private int result;
    /**
     * Indexes both arrTime, for the label, and arrTimePattern, for the request, so those two
     * arrays must list the same choices in the same order.
     */
    private int timeIndex;
    /**
     * Final and only cleared and refilled, never replaced.
     */
    private final List<OnlineExcerciseData.QuestionsBean> questions = new ArrayList<>();
    /**
     * Index of the shown question; showQuestion changes it only after its bounds check.
     */
    private int current;

    /** mid: the module shown first, one of mids (0 for all of them). */
    public static DoExerciseFragment newInstance(int subject, int mid, int[] mids, String[] names) {
        DoExerciseFragment fragment = new DoExerciseFragment();
        Bundle args = new Bundle();
        args.putInt("subject", subject);
        args.putInt("mid", mid);
        args.putIntArray("mids", mids);
        args.putStringArray("names", names);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_do_exercise, container, false);
    }

    @Override
    public void initView(View view) {
        // Assumes the fragment came from newInstance; without arguments or without mids these
        // reads fail.
        Bundle args = getArguments();
        subject = args.getInt("subject");
        mids = args.getIntArray("mids");
        names = args.getStringArray("names");
        int mid = args.getInt("mid");
        // Finds mid's position among mids; with mids {12, 15} and mid 15, rangeIndex becomes 2. A
        // mid of 0, or one not in mids, leaves rangeIndex at 0, all modules; with duplicates the
        // last match wins.
        for (int i = 0; i < mids.length; i++) {
            if (mids[i] == mid) {
                rangeIndex = i + 1;
            }
        }
        String[] times = getResources().getStringArray(R.array.arrTime);
        // "全部" is the last time choice.
        timeIndex = times.length - 1;
        // rangeNames puts 全部题目 at 0, so rangeIndex indexes it directly.
        tvExerciseRange.setText(rangeNames()[rangeIndex]);
        tvExerciseResult.setText(RESULTS[result]);
        tvExerciseTime.setText(times[timeIndex]);
    }

    @Override
    public void initListener() {
        layoutExerciseRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on each tap so that which matches rangeIndex's meaning: 0 is all
                // modules, i is mids[i - 1].
                final String[] ranges = rangeNames();
                choose(ranges, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rangeIndex = which;
                        tvExerciseRange.setText(ranges[which]);
                        // Every change reloads at once and the new list starts at its first
                        // question.
                        loadData();
                    }
                });
            }
        });
        layoutExerciseResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(RESULTS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result = which;
                        tvExerciseResult.setText(RESULTS[which]);
                        loadData();
                    }
                });
            }
        });
        layoutExerciseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again in the same order as in initView, so which is a valid timeIndex for
                // both time arrays.
                final String[] times = getResources().getStringArray(R.array.arrTime);
                choose(times, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        timeIndex = which;
                        tvExerciseTime.setText(times[which]);
                        loadData();
                    }
                });
            }
        });
        btnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the first or last question showQuestion ignores the out-of-range index, so an
                // extra tap does nothing.
                showQuestion(current - 1);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestion(current + 1);
            }
        });
    }

    /** "全部题目", then the module names. */
    private String[] rangeNames() {
        // One slot longer than names: names {"函数", "数列"} gives {"全部题目", "函数", "数列"}.
        String[] ranges = new String[names.length + 1];
        ranges[0] = "全部题目";
        System.arraycopy(names, 0, ranges, 1, names.length);
        return ranges;
    }

    private void choose(String[] items, DialogInterface.OnClickListener listener) {
        // setItems dismisses the dialog when an item is picked, and the listener's which is the
        // picked item's index.
        new AlertDialog.Builder(context).setItems(items, listener).show();
    }

    @Override
    public void loadData() {
        // With mids {12, 15}: rangeIndex 0 sends 0, rangeIndex 2 sends 15.
        int mid = rangeIndex == 0 ? 0 : mids[rangeIndex - 1];
        String timeRange = getResources().getStringArray(R.array.arrTimePattern)[timeIndex];
        // Both callbacks call hideLoading, so the indicator never stays up after a reply.
        showLoading("正在加载中....");
        apiService.getMyQuestionList(subject, mid, result, timeRange)
                .enqueue(new HttpCallback<BaseResponse<OnlineExcerciseData>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<OnlineExcerciseData>> call,
                                          BaseResponse<OnlineExcerciseData> response) {
                        hideLoading();
                        // Cleared before the null check, so a reply with no questions empties the
                        // list instead of keeping the previous filter's questions.
                        questions.clear();
                        if (response.getData().getQuestions() != null) {
                            questions.addAll(response.getData().getQuestions());
                        }
                        boolean empty = questions.isEmpty();
                        // An empty result shows the blank layout and hides the buttons.
                        layoutBlank.setVisibility(empty ? View.VISIBLE : View.GONE);
                        layoutButton.setVisibility(empty ? View.GONE : View.VISIBLE);
                        // On an empty list current keeps its old value, but with the buttons
                        // hidden nothing can step from it.
                        if (!empty) {
                            showQuestion(0);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On error the previous questions and position are kept; only a toast
                        // reports it.
                        hideLoading();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public final void showQuestion(int index) {
        // Out-of-range indexes, including any on an empty list, return before anything changes.
        if (index < 0 || index >= questions.size()) {
            return;
        }
        current = index;
        OnlineExcerciseData.QuestionsBean question = questions.get(index);
        tvVideoTitle.setText(question.getVideo_title());
        // Plain text line of difficulty, the user's answer and the right answer, shown above the
        // question.
        tvExerciseInfo.setText("难度：" + question.getHard() + "    你的答案：" + question.getMy_answer()
                + "    正确答案：" + question.getAnswer());
        // The question text is inserted as HTML, so markup in it renders as markup.
        StringBuilder html = new StringBuilder("<html><body style=\"color:#333333;font-size:15px\">");
        html.append(question.getQuestion());
        OnlineExcerciseData.QuestionsBean.OptionsBean options = question.getOptions();
        // Without options no A to D lines are drawn; the question and its explanation still show.
        if (options != null) {
            html.append("<p>A. ").append(options.getA()).append("</p><p>B. ").append(options.getB())
                    .append("</p><p>C. ").append(options.getC()).append("</p><p>D. ").append(options.getD())
                    .append("</p>");
        }
        // The explanation follows in blue and closes the page.
        html.append("<p style=\"color:#3993FF\">解析：").append(question.getDescription()).append("</p></body></html>");
        // A null base URL loads the page from the built string alone.
        webviewContent.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        // One-based for display: index 0 of 5 questions shows 1/5.
        tvExerciseProgress.setText((index + 1) + "/" + questions.size());
        // With a single question both buttons end up disabled.
        btnLast.setEnabled(index > 0);
        btnNext.setEnabled(index < questions.size() - 1);
        // Each new question starts at the top of the scroll view.
        scrollView.scrollTo(0, 0);
    }
}
