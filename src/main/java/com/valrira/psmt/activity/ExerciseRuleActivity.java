/*
 * Shows the rules page for the video exercises from its layout alone; it loads no data and has no
 * listeners.
 */
package com.valrira.psmt.activity;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmthinking.R;

/**
 * The rules of the video exercises, opened from ExerciseOnlineActivity's top bar.
 */
public class ExerciseRuleActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_rule;
    }
}
