/*
 * Lets the user choose which subjects they follow. The screen opens with the subjects named in the
 * "subject" extra already selected, a tap toggles a subject, and the complete button sends the
 * choice to the server as a comma-separated list of numeric ids. The button is disabled and
 * relabelled while the request runs and restored on either outcome; success also closes the
 * screen. Page-view analytics mark the start and end of the time the page is visible.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class SubjectSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_chinese)
    public TextView tvChinese;
    @BindView(R.id.tv_math)
    public TextView tvMath;
    @BindView(R.id.tv_english)
    public TextView tvEnglish;
    @BindView(R.id.linearlayout_chose1)
    public LinearLayout linearlayoutChose1;
    @BindView(R.id.tv_physics)
    public TextView tvPhysics;
    @BindView(R.id.tv_chemistry)
    public TextView tvChemistry;
    @BindView(R.id.tv_high_math)
    public TextView tvHighMath;
    @BindView(R.id.linearlayout_chose2)
    public LinearLayout linearlayoutChose2;
    @BindView(R.id.tv_primary_math_olympiad)
    public TextView tvPrimaryMathOlympiad;
    @BindView(R.id.linearlayout_chose3)
    public LinearLayout linearlayoutChose3;
    @BindView(R.id.btn_complete)
    public Button btnComplete;

    /**
     * Rebuilt on each complete tap and read by updateSubjects.
     */
    public String selectedSubjects;

    @Override
    public void initData() {
    }

    @Override
    public void initViews() { // 页面刚打开，保持科目原来的样子，用之前选择好的科目
        // Precondition: the intent must carry a "subject" string. Names are separated by spaces
        // and matched against each view's label text; unknown names are skipped and repeats simply
        // select again.
        String[] subject_data = getIntent().getExtras().getString("subject").split(" ");
        for (int i = 0; i < subject_data.length; i++) {
            if (subject_data[i].equals(tvChinese.getText().toString()))
                tvChinese.setSelected(true);
            else if (subject_data[i].equals(tvMath.getText().toString()))
                tvMath.setSelected(true);
            else if (subject_data[i].equals(tvEnglish.getText().toString()))
                tvEnglish.setSelected(true);
            else if (subject_data[i].equals(tvPhysics.getText().toString()))
                tvPhysics.setSelected(true);
            else if (subject_data[i].equals(tvChemistry.getText().toString()))
                tvChemistry.setSelected(true);
            else if (subject_data[i].equals(tvHighMath.getText().toString()))
                tvHighMath.setSelected(true);
            else if (subject_data[i].equals(tvPrimaryMathOlympiad.getText().toString()))
                tvPrimaryMathOlympiad.setSelected(true);
        }
    }

    @Override
    public void initListeners() {
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are appended in fixed view order, not tap order, and the ids used here are
                // 1, 2, 3, 4, 5, 7 and 9. Example: with Chinese and English selected this builds
                // "1,3,", which the trim below turns into "1,3".
                selectedSubjects = "";
                if (tvChinese.isSelected()) selectedSubjects += "1" + ",";
                if (tvMath.isSelected()) selectedSubjects += "2" + ",";
                if (tvEnglish.isSelected()) selectedSubjects += "3" + ",";
                if (tvPhysics.isSelected()) selectedSubjects += "4" + ",";
                if (tvChemistry.isSelected()) selectedSubjects += "5" + ",";
                if (tvHighMath.isSelected()) selectedSubjects += "7" + ",";
                if (tvPrimaryMathOlympiad.isSelected()) selectedSubjects += "9" + ",";
                //去掉最后一个逗号
                if (selectedSubjects.endsWith(","))
                    selectedSubjects = selectedSubjects.substring(0, selectedSubjects.length() - 1);
                btnComplete.setText("提交中…");
                // Blocks repeated submits until one of the callbacks restores the button.
                btnComplete.setClickable(false);
                updateSubjects();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case flips the selected state of the tapped subject, which is the state the
        // complete button reads; other view ids change nothing.
        switch (v.getId()) {
            case R.id.tv_chinese:
                if (tvChinese.isSelected()) {
                    tvChinese.setSelected(false);
                } else {
                    tvChinese.setSelected(true);
                }
                break;
            case R.id.tv_math:
                if (tvMath.isSelected()) {
                    tvMath.setSelected(false);
                } else {
                    tvMath.setSelected(true);
                }
                break;
            case R.id.tv_english:
                if (tvEnglish.isSelected()) {
                    tvEnglish.setSelected(false);
                } else {
                    tvEnglish.setSelected(true);
                }
                break;
            case R.id.tv_physics:
                if (tvPhysics.isSelected()) {
                    tvPhysics.setSelected(false);
                } else {
                    tvPhysics.setSelected(true);
                }
                break;
            case R.id.tv_chemistry:
                if (tvChemistry.isSelected()) {
                    tvChemistry.setSelected(false);
                } else {
                    tvChemistry.setSelected(true);
                }
                break;
            case R.id.tv_high_math:
                if (tvHighMath.isSelected()) {
                    tvHighMath.setSelected(false);
                } else {
                    tvHighMath.setSelected(true);
                }
                break;
            case R.id.tv_primary_math_olympiad:
                if (tvPrimaryMathOlympiad.isSelected()) {
                    tvPrimaryMathOlympiad.setSelected(false);
                } else {
                    tvPrimaryMathOlympiad.setSelected(true);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subjectsetting;
    }

    public final void updateSubjects() {
        apiService.postUpdateProfile(selectedSubjects, "subjects").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                // On error the server message is shown and the screen stays open for another try.
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(SubjectSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                btnComplete.setClickable(true);
                btnComplete.setText("完成");
                Toast.makeText(SubjectSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                // The screen closes only on success.
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        // Page end is logged before super.onPause and page start before super.onResume, both under
        // the same page name so the two pair up.
        MobclickAgent.onPageEnd("关注学科设置页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("关注学科设置页面");
        super.onResume();
    }
}
