/*
 * Fills SubjectSettingActivity's view fields from an inflated layout. The constructor looks up
 * each id and casts the view to its field's type through Utils.findRequiredViewAsType, which fails
 * when a required view is absent or has the wrong type. Each quoted string names its field for
 * that failure message. unbind releases nothing, so the fields keep their views.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmthinking.R;

import butterknife.internal.Utils;

public class SubjectSettingActivity_ViewBinding implements Unbinder {
    public SubjectSettingActivity_ViewBinding(SubjectSettingActivity subjectSettingActivity, View view) {
        subjectSettingActivity.tvChinese = Utils.findRequiredViewAsType(view, R.id.tv_chinese, "field 'tvChinese'",TextView.class);
        subjectSettingActivity.tvMath = Utils.findRequiredViewAsType(view, R.id.tv_math, "field 'tvMath'", TextView.class);
        subjectSettingActivity.tvEnglish = Utils.findRequiredViewAsType(view, R.id.tv_english, "field 'tvEnglish'", TextView.class);
        subjectSettingActivity.linearlayoutChose1 = Utils.findRequiredViewAsType(view, R.id.linearlayout_chose1, "field 'linearlayoutChose1'", LinearLayout.class);
        subjectSettingActivity.tvPhysics = Utils.findRequiredViewAsType(view, R.id.tv_physics, "field 'tvPhysics'", TextView.class);
        subjectSettingActivity.tvChemistry = Utils.findRequiredViewAsType(view, R.id.tv_chemistry, "field 'tvChemistry'", TextView.class);
        subjectSettingActivity.tvHighMath=Utils.findRequiredViewAsType(view,R.id.tv_high_math,"field 'tvHighMath'",TextView.class);
        subjectSettingActivity.linearlayoutChose2 = Utils.findRequiredViewAsType(view, R.id.linearlayout_chose2, "field 'linearlayoutChose2'", LinearLayout.class);
        subjectSettingActivity.tvPrimaryMathOlympiad = Utils.findRequiredViewAsType(view, R.id.tv_primary_math_olympiad, "field 'tvPrimaryMathOlympiad'", TextView.class);
        subjectSettingActivity.linearlayoutChose3 = Utils.findRequiredViewAsType(view, R.id.linearlayout_chose3, "field 'linearlayoutChose3'", LinearLayout.class);
        subjectSettingActivity.btnComplete = Utils.findRequiredViewAsType(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
