/*
 * Plays an intro GIF once, then reveals and wobbles a start button, and, when the server reports
 * status 4 with a module, also shows the chosen subject and module. The GIF's completion callback
 * and the network response in onResume can arrive in either order. Each one checks the other's
 * effect, so the subject line appears only after both have happened. The status field decides
 * where the start button leads: to practice with the stored module id, or to the subject chooser.
 * A child screen that returns result code 5017 closes this screen.
 */
package com.valrira.psmt.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.IsChooseSubjectGradeBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

import java.io.IOException;

import retrofit2.Call;

public class AIStudyFirstInActivity extends BaseActivity {
    public ImageView ivForeGif;
    public TextView tvOpenAiStudy;
    public TextView tvSubjectGrade;
    public LinearLayout llSubjectGrade;

    /**
     * This starts at 3 and is overwritten by each successful response. Only the value 4 changes
     * behaviour anywhere in this class.
     */
    public int status = 3;
    public String subjectId, moduleId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_study_first_in;
    }

    @Override
    public void initView() {
        try {
            // If loading the GIF throws, the listener below is never attached, so the reveal and
            // wobble never run.
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.ai_study_first_in_gif);
            // With one loop the GIF plays through once, and then onAnimationCompleted fires.
            gifDrawable.setLoopCount(1);
            gifDrawable.addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    // The subject line is shown here only if the response has already set status
                    // 4. Otherwise onSuccess shows it later, once it sees the button is visible.
                    if (status == 4) {
                        llSubjectGrade.setVisibility(View.VISIBLE);
                    }
                    tvOpenAiStudy.setVisibility(View.VISIBLE);
                    // The rotation keyframes in degrees shrink from ±5 to ±3 to ±1 and return to 0
                    // between each. That gives 13 values, or 12 segments of about 83 ms each over
                    // 1000 ms, and the decelerate interpolator slows the motion toward the end.
                    final ObjectAnimator animator = ObjectAnimator.ofFloat(tvOpenAiStudy, "rotation", 0.0f, 5.0f, 0.0f, -5.0f, 0.0f, 3.0f, 0.0f, -3.0f, 0.0f, 1.0f, 0.0f, -1.0f, 0.0f)
                            .setDuration(1000L);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.start();
                }
            });

            ivForeGif.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListeners() {
        tvOpenAiStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the GIF finishes first, status may still hold its initial 3, so a click
                // before the response arrives goes to the chooser.
                if (status == 4) {
                    Intent toStudyIn = new Intent(mContext, AIPracticeMatchActivity.class);
                    Bundle toStudyBundle = new Bundle();
                    toStudyBundle.putString("mid", moduleId);
                    toStudyIn.putExtras(toStudyBundle);
                    startActivityForResult(toStudyIn, 5014);
                } else {
                    // When there is no status 4, the chooser opens with no extras, so it starts
                    // without a preselected subject or module.
                    startActivityForResult(new Intent(mContext, AISubjectChooseActivity.class), 5015);
                }
            }
        });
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child returning 5017 ends this screen, whichever
        // request code started it.
        if (resultCode == 5017) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so a choice made in the chooser updates the status,
        // label and ids when the user comes back.
        mAPIService.isChooseSubjectGrade().enqueue(new HttpCallback<BaseResponse<IsChooseSubjectGradeBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<IsChooseSubjectGradeBean>> call, BaseResponse<IsChooseSubjectGradeBean> response) {
                IsChooseSubjectGradeBean subjectGradeBean = response.getData();
                if (subjectGradeBean != null) {
                    // Status is stored before the module check, so a status of 4 with no module
                    // still sends the start button to practice with whatever moduleId already
                    // holds.
                    status = subjectGradeBean.getStatus();
                    IsChooseSubjectGradeBean.ModuleBeanX module = subjectGradeBean.getModule();
                    if (status == 4 && module != null) {
                        tvSubjectGrade.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvSubjectGrade.setText("【" + module.getSubject().getName() + " " + module.getModule().getName() + "】");
                        subjectId = module.getSubject().getId();
                        moduleId = module.getModule().getId();
                        // A visible button means the GIF has already finished. Without this check,
                        // the subject line could appear while the intro is still playing.
                        if (tvOpenAiStudy.getVisibility() == View.VISIBLE) {
                            llSubjectGrade.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
