package com.valrira.psmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.PersonalItemView;
import com.valrira.psmthinking.R;

import retrofit2.Call;

import z2.SpUtils;

/**
 * The profile editor (from SettingActivity and from the avatar on the mine tab). It shows the
 * cached profile ("USER_DATA") at once and the server's copy whenever it comes back to the front,
 * and opens the editors the server can save: nick, real name, grade and class, followed subjects.
 * A changed nick is handed back to the caller as result 5023 with extra "nick". Rows the server
 * has no request for (avatar, e-mail, sex, birthday, place, school, third-party binding) say so.
 */
public class UserSettingActivity extends BaseActivity {

    /** Grade labels in grade-code order: code 1001 is the first, 1013 the last. */
    public static final String[] GRADES = {"小一", "小二", "小三", "小四", "小五", "小六", "初一", "初二", "初三",
            "高一", "高二", "高三", "大一"};

    private static final int REQUEST_NICK = 1;

    public ImageView imageAvatar;
    public IconTextView iconAvatarSet;
    public RelativeLayout layoutAvatar;
    public PersonalItemView pivEmail;
    public PersonalItemView pivName;
    public PersonalItemView pivNick;
    public PersonalItemView pivSex;
    public PersonalItemView pivBirthday;
    public PersonalItemView pivGrades;
    public PersonalItemView pivSubject;
    public PersonalItemView pivPlace;
    public PersonalItemView pivSchool;
    public IconTextView iconQq;
    public TextView tvQq;
    public Button btnBindQq;
    public RelativeLayout layoutQq;
    public IconTextView iconWeibo;
    public TextView tvWeibo;
    public Button btnBindWeibo;
    public RelativeLayout layoutWeibo;
    public IconTextView iconWechat;
    public TextView tvWechat;
    public Button btnBindWechat;
    public RelativeLayout layoutWechat;
    public ScrollView scrollview;
    public LinearLayout layoutAll;

    public PersonalBean personal;
    /** The nick set on NickSettingActivity during this visit, or null. */
    public String changedNick;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initView() {
        // The subject row is not in the generated binding, so it is looked up here.
        pivSubject = findViewById(R.id.piv_subject);
        pivSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        showPersonal((PersonalBean) SpUtils.readObject(context, "USER_DATA"));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPersonal();
    }

    public final void loadPersonal() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                if (response.getData() != null) {
                    SpUtils.put(context, "USER_DATA", response.getData());
                    showPersonal(response.getData());
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void showPersonal(PersonalBean data) {
        personal = data;
        if (data == null) {
            return;
        }
        imageLoader.loadImage(data.getAvatar(), imageAvatar, -1);
        pivNick.setTvDescribe(textOrEmpty(data.getNick()));
        pivName.setTvDescribe(textOrEmpty(data.getUsername()));
        pivSubject.setTvDescribe(textOrEmpty(data.getSubjects()));
        String grade = gradeLabel(data.getGrade());
        int cls = parseId(data.getClasses());
        if (!TextUtils.isEmpty(grade) && cls > 0) {
            grade = grade + " " + cls + "班";
        }
        pivGrades.setTvDescribe(grade);
    }

    /** onViewClicked target of every clickable row of the binding (and of the subject row). */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.piv_nick:
                intent = new Intent(context, NickSettingActivity.class);
                startActivityForResult(intent, REQUEST_NICK);
                break;
            case R.id.piv_name:
                startActivity(new Intent(context, NamesettingActivity.class));
                break;
            case R.id.piv_grades:
                intent = new Intent(context, GradeSettingActivity.class);
                intent.putExtra("gradeArray", GRADES);
                intent.putExtra("gradeid", personal == null ? 0 : parseId(personal.getGrade()));
                intent.putExtra("classid", personal == null ? 0 : parseId(personal.getClasses()));
                startActivity(intent);
                break;
            case R.id.piv_subject:
                intent = new Intent(context, SubjectSettingActivity.class);
                String subjects = personal == null ? null : personal.getSubjects();
                intent.putExtra("subject", subjects == null ? "" : subjects);
                startActivity(intent);
                break;
            case R.id.layout_avatar:
                Toast.makeText(context, "暂不支持修改头像", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_bind_qq:
            case R.id.layout_qq:
            case R.id.btn_bind_weibo:
            case R.id.layout_weibo:
            case R.id.btn_bind_wechat:
            case R.id.layout_wechat:
                Toast.makeText(context, "暂不支持绑定第三方账号", Toast.LENGTH_SHORT).show();
                break;
            default:
                // e-mail, sex, birthday, place, school
                Toast.makeText(context, "暂不支持修改该项资料", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NICK && resultCode == 5023 && data != null && data.getExtras() != null) {
            changedNick = data.getExtras().getString("nick");
            pivNick.setTvDescribe(textOrEmpty(changedNick));
        }
    }

    /** Hands a changed nick back to the caller (MineFragment reads result 5023 "nick"). */
    @Override
    public void finish() {
        if (changedNick != null) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("nick", changedNick);
            data.putExtras(bundle);
            setResult(5023, data);
        }
        super.finish();
    }

    private static String textOrEmpty(String text) {
        return text == null || text.equals("null") ? "" : text;
    }

    /** A grade code such as "1003" or a class number such as "3"; 0 when not set. */
    private static int parseId(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String gradeLabel(String gradeCode) {
        int index = parseId(gradeCode) % 1000 - 1;
        return index >= 0 && index < GRADES.length ? GRADES[index] : "";
    }
}
