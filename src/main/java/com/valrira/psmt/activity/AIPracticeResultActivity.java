/*
 * Renders a finished AI practice from the JSON carried in the intent. loadIntentExtras parses it
 * once into result and keeps mid; initView then fills every widget from that bean; initListener
 * wires the four ways out. initView reads result, so loadIntentExtras must have run before it. The
 * module id mid is never shown and only travels on to AIPracticeMatchActivity when the user
 * practises again.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrira.psmt.adapter.RvAIRecommendCourseAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.bean.AIPracticeResultBean;
import com.valrira.psmthinking.R;

import java.util.List;

/**
 * The result of an AI practice (extras "result", the AIPracticeResultBean as JSON, and "mid"):
 * marks, level on the five-level ladder, marks and rank per difficulty, the teacher's comment and
 * recommended courses. "再练一次" practises the module again, "返回首页" goes back to the home,
 * "学习报告" opens the AI learning report.
 */
public class AIPracticeResultActivity extends BaseActivity {
    public TextView tvFinalMarks;
    public TextView tvSubject;
    public TextView tvModule;
    public ImageView ivLevel;
    public TextView tvFirstLevel;
    public TextView tvFirstLevelRank;
    public TextView tvSecondLevel;
    public TextView tvSecondLevelRank;
    public TextView tvThirdLevel;
    public TextView tvThirdLevelRank;
    public TextView tvForthLevel;
    public TextView tvForthLevelRank;
    public TextView tvFifthLevel;
    public TextView tvFifthLevelRank;
    public TextView tvEasyMarks;
    public TextView tvSimpleMarks;
    public TextView tvNormalMarks;
    public TextView tvHardMarks;
    public TextView tvInsaneMarks;
    public TextView tvComment;
    public TextView tvAuthor;
    public TextView tvBackHost;
    public TextView tvPracticeAgain;
    public RecyclerView rvRecommendCourse;
    public LinearLayout llLevel;
    public TextView tvSecondFirstLevel;
    public TextView tvSecondSecondLevel;
    public TextView tvSecondThirdLevel;
    public TextView tvSecondForthLevel;
    public TextView tvSecondFifthLevel;
    public LinearLayout llSecondIntoLevel;
    public FrameLayout flQuestionLevel;
    public LinearLayout llMarks;
    public TextView tvEasyRank;
    public TextView tvSimpleRank;
    public TextView tvNormalRank;
    public TextView tvHardRank;
    public TextView tvInsaneRank;
    public ImageView ivBack;
    public TextView tvTitle;
    public LinearLayout llLevelDown;
    public LinearLayout llLevelUp;

    /**
     * Indexed by level - 1, so entry 0 is level 1 and entry 4 is level 5. The clamp in initView
     * keeps the index within 0..4.
     */
    private static final int[] LEVEL_IMAGES = {
            R.drawable.exercise_result0, R.drawable.exercise_result1, R.drawable.exercise_result2,
            R.drawable.exercise_result3, R.drawable.exercise_result4
    };

    /**
     * Handed on unchanged when practising again, and null if the extra is absent.
     */
    private String mid;
    private AIPracticeResultBean result;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_practice_result;
    }

    @Override
    public void loadIntentExtras() {
        mid = getIntent().getStringExtra("mid");
        // A missing "result" extra leaves result null, which initView treats as nothing to show.
        result = new Gson().fromJson(getIntent().getStringExtra("result"), AIPracticeResultBean.class);
    }

    @Override
    public void initView() {
        // Closing at once keeps the null bean from being read below, and nothing else is filled
        // in.
        if (result == null) {
            finish();
            return;
        }
        tvSubject.setText(result.getSubject());
        tvModule.setText(result.getModule());
        // The marks are put in front of the unit, so marks of 86 show as "86分".
        tvFinalMarks.setText(result.getMarks() + "分");

        // Clamps the level onto the ladder: 0 or below shows as level 1 and 7 shows as level 5, so
        // LEVEL_IMAGES[level - 1] stays in bounds.
        int level = Math.max(1, Math.min(5, result.getLevel()));
        ivLevel.setImageResource(LEVEL_IMAGES[level - 1]);
        TextView[] levels = {tvFirstLevel, tvSecondLevel, tvThirdLevel, tvForthLevel, tvFifthLevel};
        TextView[] levelRanks = {tvFirstLevelRank, tvSecondLevelRank, tvThirdLevelRank, tvForthLevelRank, tvFifthLevelRank};
        // Only the row of the current level gets the highlight colour and the "当前" label. Every
        // other row is reset to the plain colour with an empty label, so level 3 marks index 2.
        for (int i = 0; i < levels.length; i++) {
            boolean mine = i == level - 1;
            levels[i].setTextColor(mine ? Color.parseColor("#3993FF") : Color.parseColor("#333333"));
            levelRanks[i].setText(mine ? "当前" : "");
        }
        // The sign of the level change picks the badge: positive shows the up row, negative the
        // down row, and zero hides both.
        llLevelUp.setVisibility(result.getLevel_change() > 0 ? View.VISIBLE : View.GONE);
        llLevelDown.setVisibility(result.getLevel_change() < 0 ? View.VISIBLE : View.GONE);

        TextView[] marks = {tvEasyMarks, tvSimpleMarks, tvNormalMarks, tvHardMarks, tvInsaneMarks};
        TextView[] ranks = {tvEasyRank, tvSimpleRank, tvNormalRank, tvHardRank, tvInsaneRank};
        // Entries map in order to the rows from easy to insane. A null or short list leaves the
        // remaining rows at "-": three entries fill easy, simple and normal and put dashes in hard
        // and insane. Entries past the fifth are ignored.
        List<AIPracticeResultBean.HardBean> hard = result.getHard();
        for (int i = 0; i < marks.length; i++) {
            boolean known = hard != null && i < hard.size();
            marks[i].setText(known ? hard.get(i).getMarks() : "-");
            ranks[i].setText(known ? hard.get(i).getRank() : "-");
        }

        // Without an assessment, the comment and author views keep what the layout gives them.
        if (result.getAssess() != null) {
            tvComment.setText(result.getAssess().getContent());
            tvAuthor.setText(result.getAssess().getAuthor());
        }
        // Recommended courses scroll sideways in a single row.
        rvRecommendCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvRecommendCourse.setAdapter(new RvAIRecommendCourseAdapter(context, result.getSuggest()));
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvBackHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity back to the top and
                // closes the screens above it, instead of stacking a new home.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
        // The report button has no field of its own, so it is looked up by id here.
        findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report on top, and this result screen stays beneath it.
                startActivity(new Intent(context, AIStatisticsActivity.class));
            }
        });
        tvPracticeAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new match for the same module id and closes this result, so back does
                // not return to it.
                Intent intent = new Intent(context, AIPracticeMatchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mid", mid);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
    }
}
