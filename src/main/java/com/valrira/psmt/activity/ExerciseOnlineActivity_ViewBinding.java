/*
 * Assigns each of ExerciseOnlineActivity's view fields in the constructor through a required,
 * type-checked lookup in the inflated layout. A missing id or a view of the wrong class throws at
 * bind time, and the message names the field. Some field names differ from their ids, so renaming
 * either side must keep each pair matched.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

/**
 * Binds the 20 @BindView fields of ExerciseOnlineActivity from the inflated
 * activity_exercise_online layout. The ids are camelCase; the top bar is under id "tv".
 */
public class ExerciseOnlineActivity_ViewBinding implements Unbinder {
    public ExerciseOnlineActivity_ViewBinding(ExerciseOnlineActivity target, View source) {
        // The class passed last must be the layout view's class or a superclass of it, or the
        // lookup throws.
        target.iconTime = Utils.findRequiredViewAsType(source, R.id.iconTime, "field 'iconTime'", IconTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.iconHard = Utils.findRequiredViewAsType(source, R.id.iconHard, "field 'iconHard'", IconTextView.class);
        target.tvHard = Utils.findRequiredViewAsType(source, R.id.tvHard, "field 'tvHard'", TextView.class);
        target.iconCridits = Utils.findRequiredViewAsType(source, R.id.iconCridits, "field 'iconCridits'", IconTextView.class);
        target.tvCredits = Utils.findRequiredViewAsType(source, R.id.tvCredits, "field 'tvCredits'", TextView.class);
        target.iconRightrate = Utils.findRequiredViewAsType(source, R.id.iconRightrate, "field 'iconRightrate'", IconTextView.class);
        target.tvCorrectDegree = Utils.findRequiredViewAsType(source, R.id.tvCorrectDegree, "field 'tvCorrectDegree'", TextView.class);
        // The next and end controls are bound as Button, so the layout must use Button or a
        // subclass there.
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
        target.rlBuleBg = Utils.findRequiredViewAsType(source, R.id.rlBuleBg, "field 'rlBuleBg'", RelativeLayout.class);
        target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btnEnd, "field 'btnEnd'", Button.class);
        // Field webviewExercise is bound to id webviewQuestion.
        target.webviewExercise = Utils.findRequiredViewAsType(source, R.id.webviewQuestion, "field 'webviewExercise'", WebView.class);
        target.tvAnswerResult = Utils.findRequiredViewAsType(source, R.id.tvAnswerResult, "field 'tvAnswerResult'", TextView.class);
        target.ivAnswerResult = Utils.findRequiredViewAsType(source, R.id.ivAnswerResult, "field 'ivAnswerResult'", ImageView.class);
        target.tb = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tb'", TopBar.class);
        target.rlMultiple = Utils.findRequiredViewAsType(source, R.id.rlMultiple, "field 'rlMultiple'", RelativeLayout.class);
        target.ivMultiple = Utils.findRequiredViewAsType(source, R.id.ivMultiple, "field 'ivMultiple'", ImageView.class);
        target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tvMultiple, "field 'tvMultiple'", TextView.class);
        target.rlAnswerResult = Utils.findRequiredViewAsType(source, R.id.rlAnswerResult, "field 'rlAnswerResult'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
