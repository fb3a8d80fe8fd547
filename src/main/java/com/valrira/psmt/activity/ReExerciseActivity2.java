/*
 * Runs a question-by-question exercise whose content is drawn by a local HTML page in a WebView,
 * while the header views and the flow are kept in Java. initWebView creates the bridge, registers
 * it with the page and loads the page. When the page has finished loading, loadQuestions fetches
 * the questions for the "vid" extra and pushes the first one to the page through the bridge. Page
 * button calls arrive on the bridge and become Handler messages, so answer checking, moving on,
 * scrolling and closing all run on the main thread. currentIndex is the shared position that every
 * one of these steps reads and advances.
 */
package com.valrira.psmt.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.OnlineExcerciseData;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import utils.JsStringEscaper;

/**
 * JS交互WebView练习页面
 */

public class ReExerciseActivity2 extends BaseActivity {

    public TopBar topbar;
    public TextView tvTitlename;
    public IconTextView iconGrade;
    public TextView tvGrade;
    public TextView tvMaxnum;
    public TextView tvProgress;
    public WebView webviewContent;
    public ScrollView scrollView;
    public ProgressBar progressBar;
    public TextView imageLogo;
    public LinearLayout layoutProgress;
    public FrameLayout layoutLoading;
    public RelativeLayout layoutBuleBg;
    public ImageView imageAnswerResult;
    public TextView tvAnswerResult;
    public RelativeLayout layoutAnswerResult;
    public RelativeLayout LayoutAll;

    /**
     * Filled only by loadQuestions; it starts empty from initData, so the index-based methods
     * assume a successful load has already happened.
     */
    public List<OnlineExcerciseData.QuestionsBean> questions;
    public String videoId;
    public int currentIndex = 0;
    public int totalCount;
    /**
     * Created in initWebView, so loadQuestions and the navigation methods need initWebView to have
     * run first.
     */
    public ExerciseWebBridge jsBridge;

    /**
     * Created without a Looper argument, so it is tied to the thread that builds the activity; the
     * bridge's JavaScript callbacks post here so that UI work happens on that thread. Codes: 2
     * scroll to top, 3 check an answer, 4 skip, 5 next, 6 back; 0 is accepted and ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 2:
                    scrollView.scrollTo(0, 0);  //界面加载完成自动回到页面顶部
                    break;
                case 3:
                    // Opens the loading window that showAnswerResult closes as its last step.
                    showLoadWindow("正在提交");
                    String answerStr = msg.getData().getString("answerStr");
                    showAnswerResult(answerStr);
                    break;
                case 4:
                    advanceQuestion();
                    break;
                case 5:
                    showNextQuestion();
                    break;
                case 6:
                    onBackPressed();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_reexercise2;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The id sent to the question request; questions starts empty and is filled on load.
        videoId = getIntent().getExtras().getString("vid");
        questions = new ArrayList<>();
    }

    @Override
    public void initListener() {

    }

    /**
     * Only started from onPageFinished, so the page's setContent function exists by the time the
     * first question is pushed.
     */
    public final void loadQuestions() {
        Call<BaseResponse<OnlineExcerciseData>> call = apiService.getQuestion(videoId);
        call.enqueue(new HttpCallback<BaseResponse<OnlineExcerciseData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<OnlineExcerciseData>> call, BaseResponse<OnlineExcerciseData> response) {
                OnlineExcerciseData responseData = response.getData();
                // The fetched questions are appended, and totalCount is taken from the list
                // afterwards.
                questions.addAll(responseData.getQuestions());
                totalCount = questions.size();
                tvTitlename.setText("当前练习：" + responseData.getTitle());
                tvMaxnum.setText("/" + totalCount);
                // The addition happens before the concatenation, so with currentIndex 0 the label
                // reads "1", not "01".
                tvProgress.setText(currentIndex + 1 + "");
                tvGrade.setText(questions.get(0).getHard());
                // Sends the first question, its four options and its analysis text to the page.
                jsBridge.setContent(questions.get(0).getQuestion(), questions.get(0).getOptions().getA(), questions.get(0).getOptions().getB(), questions.get(0).getOptions().getC(), questions.get(0).getOptions().getD(), questions.get(0).getDescription());
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void initWebView() {
        jsBridge = new ExerciseWebBridge(this);
        //必须写这行否则不会调用onPageFinished
        webviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadQuestions();
            }
        });
        webviewContent.getSettings().setJavaScriptEnabled(true);
        webviewContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes the bridge's @JavascriptInterface methods to page scripts under the name
        // "android".
        webviewContent.addJavascriptInterface(jsBridge, "android");
        // TEXT_AUTOSIZING is only used from API 19 onward; older devices get NORMAL layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webviewContent.setWebChromeClient(new WebChromeClient());
        webviewContent.loadUrl("file:///android_asset/questionWeb/reExercise.html");
    }

    /**
     * Used for the page's "next" button. It moves to the next question if there is one and
     * otherwise toasts and finishes; for example, with 5 questions and currentIndex 4, 5 > 5
     * fails, so the activity closes. In both cases the result overlay is hidden.
     */
    public final void showNextQuestion() {
        if (questions.size() > currentIndex + 1) {
            currentIndex++;
            tvGrade.setText(questions.get(currentIndex).getHard());
            tvProgress.setText(currentIndex + 1 + "");
            jsBridge.setContent(questions.get(currentIndex).getQuestion(),
                    questions.get(currentIndex).getOptions().getA(),
                    questions.get(currentIndex).getOptions().getB(),
                    questions.get(currentIndex).getOptions().getC(),
                    questions.get(currentIndex).getOptions().getD(),
                    questions.get(currentIndex).getDescription());
        } else {
            Toast.makeText(this, "没有题目啦，请进行下一节的学习吧", Toast.LENGTH_SHORT).show();
            finish();
        }
        layoutAnswerResult.setVisibility(View.GONE);
    }

    /**
     * Used for the page's "skip" button. It follows the same steps as showNextQuestion but leaves
     * the result overlay as it is.
     */
    public final void advanceQuestion() {
        if (questions.size() > currentIndex + 1) {
            currentIndex++;
            tvGrade.setText(questions.get(currentIndex).getHard());
            tvProgress.setText(currentIndex + 1 + "");
            jsBridge.setContent(questions.get(currentIndex).getQuestion(),
                    questions.get(currentIndex).getOptions().getA(),
                    questions.get(currentIndex).getOptions().getB(),
                    questions.get(currentIndex).getOptions().getC(),
                    questions.get(currentIndex).getOptions().getD(),
                    questions.get(currentIndex).getDescription());
        } else {
            Toast.makeText(this, "没有题目啦，请进行下一节的学习吧", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * The page highlights the correct answer, and the overlay shows whether answerStr matches it;
     * the overlay hides itself after 2000 ms.
     */
    public final void showAnswerResult(String answerStr) {
        if (questions.size() >= currentIndex + 1) {
            tvProgress.setText(currentIndex + 1 + "");
            jsBridge.showResult(questions.get(currentIndex).getAnswer());
            layoutAnswerResult.setVisibility(View.VISIBLE);
            // The comparison ignores case, so "b" from the page matches a stored "B".
            if (questions.get(currentIndex).getAnswer().equalsIgnoreCase(answerStr)) {
                imageAnswerResult.setImageBitmap(BitmapHelper.readBitmap(this, R.drawable.answer_result_happy));
                tvAnswerResult.setText("恭喜你~回答正确");
            } else {
                imageAnswerResult.setImageBitmap(BitmapHelper.readBitmap(this, R.drawable.answer_result_cry));
                tvAnswerResult.setText("啊哦~回答错了哟");
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutAnswerResult.setVisibility(View.GONE);
                }
            }, 2000);
        }
        // Runs on every path, so the window opened by message 3 is always closed.
        hideLoadWindow();
    }

    /**
     * Called in both directions: Java calls setContent and showResult, and page scripts call the
     * click and lifecycle methods. Those calls come off the main thread, which is why each method
     * posts to the WebView or to handler instead of touching views directly.
     */
    public class ExerciseWebBridge {

        /**
         * The context argument is not stored or used.
         */
        public ExerciseWebBridge(Context context) {
        }

        @JavascriptInterface
        public void setContent(final String question, final String optionA, final String optionB, final String optionC, final String optionD, final String answerAnalyze) {
            // Posted to the WebView's thread because this method can also be reached from page
            // scripts, and WebView calls have to run on its own thread.
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    // Each value is escaped before it is placed inside the single-quoted arguments
                    // of the page's setContent call.
                    webviewContent.loadUrl("javascript: setContent('" + JsStringEscaper.escape(question, true) + "','" + JsStringEscaper.escape(optionA, true) + "','" + JsStringEscaper.escape(optionB, true) + "','" + JsStringEscaper.escape(optionC, true) + "','" + JsStringEscaper.escape(optionD, true) + "','" + JsStringEscaper.escape(answerAnalyze, true) + "')");
                }
            });
        }

        @JavascriptInterface
        public void showResult(final String answer) {
            webviewContent.post(new Runnable() {
                @Override
                public void run() {
                    webviewContent.loadUrl("javascript: showResult('" + JsStringEscaper.escape(answer, true) + "')");
                }
            });
        }

        @JavascriptInterface
        public void confirmClick(final String answerStr) {
            // The chosen answer travels in the message Bundle under "answerStr", which handler
            // case 3 reads back.
            Message msg = new Message();
            msg.what = 3;
            Bundle bundle = new Bundle();
            bundle.putString("answerStr", answerStr);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void skipClick() {
            Message msg = new Message();
            msg.what = 4;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void nextClick() {
            Message msg = new Message();
            msg.what = 5;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void paintComplete() {
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void exerciseEnd() {
            Message msg = new Message();
            msg.what = 6;
            handler.sendMessage(msg);
        }
    }

}
