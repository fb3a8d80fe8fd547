/*
 * Runs one online exercise session for a video: it fetches questions one at a time, shows each in
 * a bundled HTML page inside a WebView, times the answer, submits it, and finally shows a summary
 * dialog. Question data and the page load arrive independently, and bindQuestion runs only once
 * both are ready, from whichever callback finishes second. The Next button drives a three-state
 * cycle held in answerState: skip, submit, then move on. The summary dialog opens from End, or by
 * itself after a submission that fills the credits, levels up or completes, and a second dialog
 * reports a problem with the current question.
 */
package com.valrira.psmt.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.psmt.adapter.SimpleRvAdapter;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.ExcersizeResultBean;
import com.valrira.psmt.bean.ExerciseBean;
import com.valrira.psmt.bean.SubmitAnswerData;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import java.util.Arrays;

import retrofit2.Call;

import web.QuestionWebBridge;

import listener.SelectionListener;

import util.AppUtil;
import util.ElapsedTimer;
import util.HtmlUtils;
import util.PrefUtils;
import util.RewardHelper;
import util.UrlFilter;

public class ExerciseOnlineActivity extends ShareActivity {
    @BindView(R.id.iconTime)
    public IconTextView iconTime;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.iconHard)
    public IconTextView iconHard;
    @BindView(R.id.tvHard)
    public TextView tvHard;
    @BindView(R.id.iconCridits)
    public IconTextView iconCridits;
    @BindView(R.id.tvCredits)
    public TextView tvCredits;
    @BindView(R.id.iconRightrate)
    public IconTextView iconRightrate;
    @BindView(R.id.tvCorrectDegree)
    public TextView tvCorrectDegree;
    @BindView(R.id.btnNext)
    public Button btnNext;
    @BindView(R.id.rlBuleBg)
    public RelativeLayout rlBuleBg;
    @BindView(R.id.btnEnd)
    public Button btnEnd;
    @BindView(R.id.webviewQuestion)
    public WebView webviewExercise;
    @BindView(R.id.tvAnswerResult)
    public TextView tvAnswerResult;
    @BindView(R.id.ivAnswerResult)
    public ImageView ivAnswerResult;
    @BindView(R.id.tv)
    public TopBar tb;
    @BindView(R.id.rlMultiple)
    public RelativeLayout rlMultiple;
    @BindView(R.id.ivMultiple)
    public ImageView ivMultiple;
    @BindView(R.id.tvMultiple)
    public TextView tvMultiple;
    @BindView(R.id.rlAnswerResult)
    public RelativeLayout rlAnswerResult;

    /**
     * Measures the time spent on each question; bindQuestion starts it, submitAnswer reads and
     * stops it, and its text is shown in tvTime in the format set in initViews.
     */
    private ElapsedTimer timer;

    /**
     * Holds one of the three STATE_ constants below, and the Next button reads it to decide
     * whether to skip, submit or move on.
     */
    private int answerState;
    private static final int STATE_BEFORE_ANSWER = 0;
    private static final int STATE_ANSWERD = 1;
    private static final int STATE_ANSWER_RESULT = 2;

    private int videoId;
    /**
     * Id of the question on screen, set in bindQuestion; it is 0 until the first question is
     * bound, and it is sent when fetching, submitting and reporting.
     */
    private int questionId;
    private ExerciseBean exerciseBean;
    /**
     * Option label last reported by the page through onOptionSelected; this is the answer sent by
     * submitAnswer.
     */
    private String selectedAnswer;
    private String fromSource;

    /**
     * Lottery chances from the last summary fetch; it must be set before showResultDialog runs,
     * because that method enables the lottery button from it.
     */
    private int lotteryCount;
    private AlertDialog resultDialog;
    private ResultDialogViewHolder resultHolder;
    /**
     * Becomes true once the question page has finished loading; loadQuestion binds new data at
     * once only when this is already true.
     */
    private boolean pageLoaded;
    /**
     * Problem type picked in the feedback dialog, stored as list position plus one; -1 means
     * nothing has been picked yet.
     */
    private int feedbackType = -1;
    private AlertDialog feedbackDialog;
    private FeedBackViewHolder feedbackHolder;
    /**
     * Created in initWebView and exposed to the page's JavaScript under the name android;
     * bindListeners and bindQuestion both use it, so initWebView has to run before either of them.
     */
    private QuestionWebBridge webBridge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_online;
    }

    @Override
    public void bindListeners() {
        tb.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳到规则页面
                Intent i = new Intent(context, ExerciseRuleActivity.class);
                startActivity(i);
            }
        });

        // The page reports back through the bridge: picking an option arms the Next button to
        // confirm, a feedback request opens the report dialog, and a close does nothing.
        webBridge.setJsCallback(new QuestionWebBridge.JsCallback() {
            @Override
            public void onClosed() {

            }

            @Override
            public void onOptionSelected(String label) {
                // Each pick, including a second one, overwrites the stored label and sets the
                // answered state, so the last choice is the one submitted.
                selectedAnswer = label;
                answerState = STATE_ANSWERD;
                btnNext.setText("确定");
            }

            @Override
            public void onFeedbackRequested() {
                showFeedbackDialog();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: right after a question is bound the state is 0, so Next fetches another
                // question without submitting. Once an option is picked the state is 1, so Next
                // reveals the correct answer in the page and submits. After the reply the state is
                // 2, and Next fetches again.
                switch (answerState) {
                    case STATE_BEFORE_ANSWER:
                        loadQuestion();
                        break;
                    case STATE_ANSWERD:
                        // With no question loaded the tap is ignored, because both revealing the
                        // answer and submitting need exerciseBean.
                        if (exerciseBean != null) {
                            webBridge.showResult(exerciseBean.getQuestion().getAnswer());
                            submitAnswer();
                        }
                        break;
                    case STATE_ANSWER_RESULT:
                        loadQuestion();
                        break;
                }
            }
        });

        btnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadExerciseResult();
            }
        });
    }


    @Override
    public void initData() {
        // Stores 4 under APP_SHARE_KEY for as long as this screen lives; onDestroy removes the
        // key.
        PrefUtils.putInt(this, "APP_SHARE_KEY", 4);

        Intent intent = getIntent();
        // A missing vid extra gives 0. The first question is requested right away and is bound
        // once the page has also loaded.
        videoId = intent.getIntExtra("vid", 0);
        fromSource = intent.getStringExtra("from");
        loadQuestion();
    }

    @Override
    public void initViews() {
        timer = new ElapsedTimer(context);
        timer.setup("mm:ss:S", tvTime);
    }

    /**
     * Fetches the video's exercise summary and fills a newly built result dialog with the defeat
     * percentage, credits, accuracy and a status picture.
     */
    private void loadExerciseResult() {
        Call<BaseResponse<ExcersizeResultBean>> call =
                apiService.getExcersizeResult(videoId);
        call.enqueue(new HttpCallback<BaseResponse<ExcersizeResultBean>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ExcersizeResultBean>> call,
                                  BaseResponse<ExcersizeResultBean> response) {
                final ExcersizeResultBean excersizeResultBean = response.getData();
                // Stored before the dialog is built, because showResultDialog enables the lottery
                // button from this count.
                lotteryCount = excersizeResultBean.getIslottery();
                showResultDialog(excersizeResultBean.getComplete());
                String beat = excersizeResultBean.getDefeat() + "%";
                String content = "你击败了全球" + beat + "的人";
                // Only the percentage is coloured. With a defeat of 35, beat is 35%, which starts
                // at index 6 of the sentence, so the span covers characters 6 to 9.
                int startIndex = content.indexOf(beat);
                int lenth = beat.length();
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                ForegroundColorSpan colorSpan =
                        new ForegroundColorSpan(getResources().getColor(R.color.theme_orange));
                builder.setSpan(colorSpan, startIndex, startIndex + lenth,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                resultHolder.tvBeat.setText(builder);
                resultHolder.tvCridits.setText(excersizeResultBean.getCredits());
                resultHolder.tvRightrate.setText(excersizeResultBean.getCorrect_rate() + "%");
                int[] exArray = {
                        R.drawable.exercise_result0, R.drawable.exercise_result1,
                        R.drawable.exercise_result2, R.drawable.exercise_result3,
                        R.drawable.exercise_result4
                };
                // ex picks one of the five result pictures, so only values 0 to 4 index the array;
                // the loader is also given a fixed colour.
                int ex = excersizeResultBean.getEx();
                imageLoader.display(exArray[ex], resultHolder.imageStatus, Color.parseColor("#ffccd7e1"));

                // The share button is wired here rather than in showResultDialog because sharing
                // needs the summary bean from this reply.
                resultHolder.btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showQuestionResultDialog(context, false, excersizeResultBean, fromSource);
                    }
                });
            }
        });
    }

    /**
     * Requests a question for the video, passing the current questionId and 0. On success the data
     * is kept, and it is bound at once only if the page is ready; otherwise onPageFinished binds
     * it.
     */
    public void loadQuestion() {
        Call<BaseResponse<ExerciseBean>> call =
                apiService.getVideoQuestion(videoId, questionId, 0);
        call.enqueue(new HttpCallback<BaseResponse<ExerciseBean>>() {
            @Override
            public void onError(int code, String msg) {
                // Error code 40001 also turns the Next button off, so it can no longer fetch or
                // submit; other errors only show the message.
                if (code == 40001) {
                    btnNext.setEnabled(false);
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ExerciseBean>> call,
                                  BaseResponse<ExerciseBean> response) {
                exerciseBean = response.getData();
                if (pageLoaded) {
                    bindQuestion();
                }
            }
        });
    }

    /**
     * Sets up the WebView, its JavaScript bridge and request filtering, then loads the bundled
     * question page; it creates webBridge, so it has to run before bindListeners.
     */
    public void initWebView() {
        webBridge = new QuestionWebBridge(context, webviewExercise);

        webviewExercise.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The flag is set first so that a question arriving later binds from loadQuestion,
                // while a question fetched earlier binds here.
                pageLoaded = true;
                if (exerciseBean != null) {
                    bindQuestion();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The URL is lower-cased before the check, and the lower-cased form is the one
                // loaded; a blocked URL gets an empty response with no MIME type, encoding or
                // body.
                String lowerUrl = url.toLowerCase();
                if (!UrlFilter.isBlocked(context, lowerUrl)) {
                    return super.shouldInterceptRequest(view, lowerUrl);
                }
                return new WebResourceResponse(null, null, null);
            }

            // From API 21 the request-object form forwards to the string form, so both paths go
            // through the same filter.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return shouldInterceptRequest(view, request.getUrl().toString());
            }
        });

        String ua = webviewExercise.getSettings().getUserAgentString();
        webviewExercise.getSettings().setUserAgentString(ua + HtmlUtils.randomSuffix(500));

        webviewExercise.getSettings().setJavaScriptEnabled(true);
        webviewExercise.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webviewExercise.addJavascriptInterface(webBridge, "android");
        if (Build.VERSION.SDK_INT >= 19) {
            webviewExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webviewExercise.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webviewExercise.setWebChromeClient(new WebChromeClient());
        webviewExercise.loadUrl("file:///android_asset/questionWeb/onlineExercise.html");
    }

    /**
     * Sends the chosen answer with the time taken, then updates accuracy, credits, the answer
     * overlay and the button state from the reply.
     */
    public void submitAnswer() {
        showLoading("正在提交...");
        // Time is read before the timer stops and is truncated to whole seconds: 65,432 ms gives
        // 65.
        int timeSec = (int) (timer.elapsedMillis() / 1000);
        timer.stop();
        Call<BaseResponse<SubmitAnswerData>> call =
                apiService.postSubmitAnswer(questionId, selectedAnswer, timeSec);
        call.enqueue(new HttpCallback<BaseResponse<SubmitAnswerData>>() {
            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SubmitAnswerData>> call,
                                  BaseResponse<SubmitAnswerData> response) {
                // Result 5020 tells the caller that at least one answer was submitted.
                setResult(5020);
                hideLoading();

                SubmitAnswerData data = response.getData();
                int credits = data.getCredits();
                int levelUp = data.getLevel_up();
                int isComplete = data.getComplete();
                int isTrue = data.getIstrue();
                int multiple = data.getMultiple();
                String correctRate = data.getCorrect_rate();

                tvCorrectDegree.setText("准确率" + correctRate + "%");
                // Credits are added to the local total instead of being fetched again. With 18 of
                // 20 already earned and 2 more now, the total reaches 20/20 and meets the
                // full-credits check below.
                exerciseBean.setAnswered_credits(
                        exerciseBean.getAnswered_credits() + credits);
                int answeredCredits = exerciseBean.getAnswered_credits();
                int totalCredits = exerciseBean.getTotal_credits();

                // 积分已满、升级或完成时显示练习结果
                if (answeredCredits == totalCredits || levelUp == 1 || isComplete == 1) {
                    // The summary is requested in the background while this method goes on, so the
                    // answer overlay and the state change still happen.
                    loadExerciseResult();
                }

                rlAnswerResult.setVisibility(View.VISIBLE);
                imageLoader.display(
                        isTrue > 0 ? R.drawable.answer_result_happy : R.drawable.answer_result_cry,
                        ivAnswerResult);
                tvAnswerResult.setText(isTrue > 0 ? "恭喜你~回答正确" : "啊哦~回答错了哟");

                // The right/wrong overlay hides itself 700 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlAnswerResult.setVisibility(View.GONE);
                    }
                }, 700);

                answerState = STATE_ANSWER_RESULT;
                btnNext.setText("下一题");
                // The reward popup and the refreshed credits label appear only for a correct
                // answer.
                if (isTrue > 0) {
                    RewardHelper.showReward(context, credits, multiple);
                    tvCredits.setText(answeredCredits + "/" + totalCredits);
                }
            }
        });
    }

    /**
     * Shows the loaded question: it fills the header figures, starts the timer, passes the text,
     * options and analysis to the page, and resets the Next button to skipping.
     */
    private void bindQuestion() {
        if (exerciseBean != null) {
            ExerciseBean.QuestionBean questionBean = exerciseBean.getQuestion();
            questionId = questionBean.getId();
            ExerciseBean.QuestionBean.OptionsBean options = questionBean.getOptions();

            String[] iconHardArr = getResources().getStringArray(R.array.arrIconExerciseHard);
            String[] stringHardArr = getResources().getStringArray(R.array.arrExerciseHard);
            String rawHard = questionBean.getHard();
            // The two difficulty arrays are parallel: the raw difficulty text is looked up in
            // arrExerciseHard and its position selects the icon. The text must match one of that
            // array's entries, or indexOf returns -1 and the array access throws.
            String iconHard = iconHardArr[Arrays.asList(stringHardArr).indexOf(rawHard)];

            this.iconHard.setText(iconHard);
            tvHard.setText(rawHard);
            tvCredits.setText(exerciseBean.getAnswered_credits() + "/" + exerciseBean.getTotal_credits());
            // The timer is started for every bound question, and submitAnswer stops it.
            timer.start();
            tvCorrectDegree.setText("正确率" + exerciseBean.getCorrect_rate() + "%");

            String question = questionBean.getQuestion();
            String optionA = options.getA();
            String optionB = options.getB();
            String optionC = options.getC();
            String optionD = options.getD();
            String analysis = questionBean.getDescription();

            webBridge.setContent(question, optionA, optionB, optionC, optionD, analysis);
            tvCount.setText(exerciseBean.getCurrent() + "/" + exerciseBean.getTotal());

            // 重置UI
            answerState = STATE_BEFORE_ANSWER;
            btnNext.setText("下一题");
        }
    }

    /**
     * Builds a new feedback dialog on every call; the user picks a problem type from a
     * three-column grid and writes a description before submitting.
     */
    private void showFeedbackDialog() {
        final String[] questionTypes = getResources().getStringArray(R.array.arrExerciseFeedback);
        final String[] descHints = getResources().getStringArray(R.array.arrExerciseFeedbackHint);

        View root = LayoutInflater.from(context).inflate(R.layout.alertdialog_question_feedback, null, false);
        MyDailogBuilder builder = new MyDailogBuilder(context);
        builder.setView(root, true);
        builder.setWidthRatio(0.84f);
        builder.apply();
        feedbackDialog = builder.build();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the dialog's text field.
        feedbackDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        feedbackHolder = new FeedBackViewHolder(feedbackDialog);
        feedbackHolder.rvQuestionType.setAdapter(
                new SimpleRvAdapter(context, R.layout.item_question_feedback_rv, questionTypes));
        feedbackHolder.rvQuestionType.setLayoutManager(new GridLayoutManager(context, 3));
        feedbackHolder.rvQuestionType.addOnItemTouchListener(new SelectionListener(feedbackHolder.rvQuestionType) {
            // 选中问题类型后记录类型并更新描述提示
            @Override
            public void onItemSelected(RecyclerView.ViewHolder holder) {
                super.onItemSelected(holder);
                // Positions start at 0, so the first type is sent as 1; the hint array needs an
                // entry for every position in the type list.
                feedbackType = selectedPosition + 1;
                feedbackHolder.editDesc.setHint(descHints[selectedPosition]);
            }
        });
        feedbackHolder.iconFeedbackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackDialog.dismiss();
            }
        });

        // 提交反馈
        feedbackType = -1;
        // feedbackType is reset above so that a choice from an earlier dialog does not carry over.
        feedbackHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing picked the value is -1 and is refused; picking position 2 gives 3,
                // which passes, while a value of 6 or more is refused.
                if (feedbackType < 0 || feedbackType >= 6) {
                    Toast.makeText(context, "请选择问题类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The description must be longer than 10 characters: 10 is refused and 11 is sent.
                if (feedbackHolder.editDesc.getText().toString().length() > 10) {
                    postFeedback(questionId, feedbackType);
                } else {
                    Toast.makeText(context, "请输入问题描述，且内容不低于10个字符", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Appends the platform and the app channel to the user's text and posts it with the chosen
     * type and a fixed 3. The dialog closes only on success, so after an error the typed text is
     * still there to send again.
     */
    private void postFeedback(int question_id, int type) {
        String appChannel = AppUtil.getAppChannel(this);
        String desc = feedbackHolder.editDesc.getText().toString() + "\n 来源:android \n" + appChannel;
        RetrofitClient.getAPIService()
                .postExcerciseFeedback(question_id, type, 3, desc)
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(context, "问题已提交成功，我们会尽快核查解决，谢谢您的帮助与支持", Toast.LENGTH_SHORT).show();
                        feedbackDialog.dismiss();
                    }
                });
    }

    /**
     * Holds the views of the summary dialog and binds them from the dialog, so it is created only
     * after the dialog has been built.
     */
    public static class ResultDialogViewHolder {
        @BindView(R.id.image_status)
        public ImageView imageStatus;
        @BindView(R.id.tv_beat)
        public TextView tvBeat;
        @BindView(R.id.tv_cridits)
        public TextView tvCridits;
        @BindView(R.id.tv_rightrate)
        public TextView tvRightrate;
        @BindView(R.id.ll_content)
        public LinearLayout llContent;
        @BindView(R.id.btn_go_on)
        public Button btnGoOn;
        @BindView(R.id.btn_share)
        public Button btnShare;
        @BindView(R.id.btn_next)
        public Button btnNext;
        @BindView(R.id.btn_lottery)
        public Button btnLottery;
        @BindView(R.id.itv_cancel)
        public IconTextView ivCancel;

        public ResultDialogViewHolder(Dialog dialog) {
            ButterKnife.bind(this, dialog);
        }
    }

    /**
     * Holds the views of the feedback dialog and binds them from the dialog, so it is created only
     * after the dialog has been built.
     */
    public static class FeedBackViewHolder {
        @BindView(R.id.icon_feedback_close)
        public TextView iconFeedbackClose;
        @BindView(R.id.rv_question_type)
        public RecyclerView rvQuestionType;
        @BindView(R.id.edit_desc)
        public EditText editDesc;
        @BindView(R.id.tv_sure)
        public TextView tvSure;

        public FeedBackViewHolder(Dialog feedbackDialog) {
            ButterKnife.bind(this, feedbackDialog);
        }
    }

    /**
     * Builds a new dialog on every call. When isComplete is 1, the go-on button becomes 重新练习 (the
     * video's questions again in ReExerciseActivity2) and the dialog cannot be cancelled, but the
     * close icon still dismisses it.
     */
    private void showResultDialog(int isComplete) {
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_exercise_result, null, false);
        MyDailogBuilder builder = new MyDailogBuilder(context,R.style.dialog_common);
        builder.setView(view, true);
        builder.setWidthRatio(0.84f);
        builder.apply();
        resultDialog = builder.build();
        resultHolder = new ResultDialogViewHolder(resultDialog);
        final boolean isContinue = isComplete != 1;
        if (!isContinue) {
            resultHolder.btnGoOn.setText("重新练习");
        }
        resultDialog.setCancelable(isContinue);
        // Depends on lotteryCount having already been set from the summary reply.
        resultHolder.btnLottery.setEnabled(lotteryCount > 0);

        resultHolder.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the intent this screen was started with, under result 5021, and closes
                // the screen.
                setResult(5021, getIntent());
                finish();
            }
        });
        resultHolder.btnLottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, LotteryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("hasLotteryCount", lotteryCount);
                bundle.putString("vid", "" + videoId);
                i.putExtras(bundle);
                // Request code 5009 is matched in onActivityResult, which disables this button
                // once the lottery screen returns.
                startActivityForResult(i, 5009);
            }
        });
        resultHolder.btnGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
                if (!isContinue) {
                    startActivity(new Intent(context, ReExerciseActivity2.class).putExtra("vid", "" + videoId));
                }
            }
        });
        resultHolder.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lottery button is turned off whatever result comes back; resultHolder is set by
        // then, because the lottery can only be opened from the result dialog.
        if (requestCode == 5009) {
            resultHolder.btnLottery.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the preference stored in initData.
        PrefUtils.remove(this, "APP_SHARE_KEY");
    }
}
