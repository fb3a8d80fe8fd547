/*
 * Lets the user pick a grade and then a class from one ListView, saving each choice through the
 * profile update API. initView reads an optional grade list and the preselected grade and class
 * ids from the extras, then builds two ChoiceAdapters and starts on grades. A successful grade
 * update swaps in the class adapter, retitles the top bar and replaces the click listener. A
 * successful class update closes the screen.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;
import com.umeng.analytics.MobclickAgent;

import adapters.ChoiceAdapter;

import retrofit2.Call;

public class GradeSettingActivity extends BaseActivity {


    public String[] grades = {"小一", "小二", "小三", "小四", "小五", "小六", "初一","初二","初三","高一", "高二", "高三","大一"};

    public String[] classes = {"1班", "2班", "3班", "4班", "5班", "6班", "7班","8班","9班","10班", "11班", "12班","13班","14班","15班","16班", "17班", "18班","19班","20班","21班","22班","23班","24班","25班","26班","27班","28班","29班","30班"};


    public ChoiceAdapter gradeAdapter;
    public ChoiceAdapter classAdapter;

    public ListView listview;

    public TopBar topBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gradesetting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // getExtras() is used without a check, so this screen needs an extras bundle. getInt
        // returns 0 for a missing classid or gradeid.
        String[] gradeArray = getIntent().getExtras().getStringArray("gradeArray");
        int classid = getIntent().getExtras().getInt("classid");
        int gradeid = getIntent().getExtras().getInt("gradeid");
        // A supplied grade array replaces the default list, while classes stays the built-in list
        // of thirty entries.
        if(gradeArray!=null){
            grades=gradeArray;
        }
        gradeAdapter = new ChoiceAdapter(this, grades,gradeid);
        classAdapter = new ChoiceAdapter(this, classes,classid);
        listview.setAdapter(gradeAdapter);
    }

    @Override
    public void initListeners() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gradeAdapter.setSelectedPosition(position);

                // Grade codes are built from the 1-based position: position 0 gives "1001",
                // position 8 gives "1009", position 9 gives "1010" and position 12 gives "1013".
                String grade = (position+1)<10 ? "100"+(position+1) : "10"+(position+1);
                updateGrade(grade);
            }
        });
    }


    public final void updateClass(final String cls) {

        // Success shows a toast and finishes the screen. Failure shows the message and keeps the
        // class list open for another try.
        apiService.postUpdateProfile(cls, "classes").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(GradeSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(GradeSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    public final void updateGrade(final String grade) {
        apiService.postUpdateProfile(grade, "grade").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Only a successful grade update moves on. The list switches to classes and this
                // listener replaces the grade one, so later taps update the class, not the grade.
                listview.setAdapter(classAdapter);
                topBar.setTitle("选择班级");
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        classAdapter.setSelectedPosition(position);
                        // Class values are plain 1-based numbers, so row 0 sends "1" and row 29
                        // sends "30".
                        updateClass("" + (position + 1));
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(GradeSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onPause() {
        // Page end is reported to analytics before the superclass pause, and onResume mirrors it
        // with page start.
        MobclickAgent.onPageEnd("GradeSettingScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GradeSettingScreen");
        super.onResume();
    }
}
