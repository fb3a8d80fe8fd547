/*
 * Profile editing screen that keeps one PersonalBean in the personal field as the source for every
 * row and bind button. initView paints the cached copy, and each onResume asks the server again,
 * re-caches the reply and repaints. Edits made here go through saveField or a bind call, whose
 * shared reply callback toasts and then calls loadPersonal, so the rows show what the server
 * returned rather than what was sent. Nick and avatar changes are also kept in two fields, which
 * finish turns into the caller's result code.
 */
package com.valrira.psmt.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.PersonalItemView;
import com.valrira.psmthinking.R;
import com.valrira.psmthinking.wxapi.WXAnswerActivity;
import com.valrira.psmthinking.wxapi.WXEntryActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

import util.AppInstallUtil;
import util.DateFormatter;
import util.SpUtils;

/**
 * The profile editor (from SettingActivity and from the avatar on the mine tab). It shows the
 * cached profile ("USER_DATA") at once and the server's copy whenever it comes back to the front,
 * and opens the editors the server can save: nick, real name, grade and class, followed subjects.
 * Sex, birthday, e-mail, place and school are changed in a small dialog on this screen; the avatar
 * is a picture picked with the system's picker and uploaded. QQ and 微博 are bound through Umeng
 * share's login, 微信 through WeChat's (answered at WXEntryActivity). A changed avatar and nick are
 * handed back to the caller as result 5022 ("avatar"), 5023 ("nick") or 5024 (both).
 */
public class UserSettingActivity extends BaseActivity {

    /** Grade labels in grade-code order: code 1001 is the first, 1013 the last. */
    public static final String[] GRADES = {"小一", "小二", "小三", "小四", "小五", "小六", "初一", "初二", "初三",
            "高一", "高二", "高三", "大一"};

    /**
     * Request codes that onActivityResult tells apart: REQUEST_NICK expects result 5023 with a
     * "nick" extra, and REQUEST_AVATAR expects a picture Uri.
     */
    private static final int REQUEST_NICK = 1;
    private static final int REQUEST_AVATAR = 2;
    /**
     * Sex choices in dialog order; the tapped index picks the label, and that label is saved as
     * the sex field.
     */
    private static final String[] SEXES = {"男", "女"};

    /**
     * Views filled from the layout by the binding that onViewClicked serves; showPersonal writes
     * to all the rows, so they must be bound before initView runs.
     */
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

    /**
     * The profile last shown. While it is null, the grade and subject editors get 0 or empty
     * values, the edit dialogs start empty, and every bind button counts as unbound.
     */
    public PersonalBean personal;
    /** The nick set on NickSettingActivity during this visit, or null. */
    public String changedNick;
    /** The address of the avatar uploaded during this visit, or null. */
    public String changedAvatar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initView() {
        // The subject row is not in the generated binding, so it is looked up here.
        pivSubject = findViewById(R.id.piv_subject);
        // Routed through onViewClicked so the subject row goes through the same switch as the
        // bound rows.
        pivSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        // Paints the cached profile before any network reply arrives; a missing cache only clears
        // personal and leaves the rows as laid out.
        showPersonal((PersonalBean) SpUtils.readObject(context, "USER_DATA"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every return to the front is what refreshes the rows after the name, grade
        // and subject screens, which are started without a result.
        loadPersonal();
    }

    /**
     * Fetches the server's profile. A reply with no data is ignored, so the cached copy stays on
     * screen; a reply with data replaces the cache and repaints.
     */
    public final void loadPersonal() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                if (response.getData() != null) {
                    // Cached before painting so the next initView starts from this copy.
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
        // Stored first, even when null, because isBound and the click handlers read this field
        // rather than the argument.
        personal = data;
        if (data == null) {
            return;
        }
        imageLoader.loadImage(data.getAvatar(), imageAvatar, -1);
        pivNick.setTvDescribe(textOrEmpty(data.getNick()));
        pivName.setTvDescribe(textOrEmpty(data.getUsername()));
        pivSubject.setTvDescribe(textOrEmpty(data.getSubjects()));
        // Example: grade "1003" with classes "2" shows "小三 2班"; with no class or class 0 it shows
        // only "小三"; an unknown grade code leaves the row empty even if a class is set.
        String grade = gradeLabel(data.getGrade());
        int cls = parseId(data.getClasses());
        if (!TextUtils.isEmpty(grade) && cls > 0) {
            grade = grade + " " + cls + "班";
        }
        pivGrades.setTvDescribe(grade);
        pivSex.setTvDescribe(textOrEmpty(data.getSex()));
        pivBirthday.setTvDescribe(textOrEmpty(data.getBirthday()));
        pivEmail.setTvDescribe(textOrEmpty(data.getEmail()));
        pivPlace.setTvDescribe(textOrEmpty(data.getPlace()));
        pivSchool.setTvDescribe(textOrEmpty(data.getSchool()));
        // Button labels follow the server's bindings, so a bind completed through reloadAfter
        // flips its button to 已绑定 once the reload lands.
        btnBindQq.setText(isBound("qq_app") ? "已绑定" : "绑定");
        btnBindWeibo.setText(isBound("weibo_app") ? "已绑定" : "绑定");
        btnBindWechat.setText(isBound("weixin_app") ? "已绑定" : "绑定");
    }

    private boolean isBound(String type) {
        // False whenever no profile or no bindings are known, so the bind handlers still try to
        // bind in that state.
        return personal != null && personal.getBindings() != null && personal.getBindings().contains(type);
    }

    /** onViewClicked target of every clickable row of the binding (and of the subject row). */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.piv_nick:
                intent = new Intent(context, NickSettingActivity.class);
                // Started for a result so the new nick comes back to onActivityResult and shows
                // without waiting for the reload.
                startActivityForResult(intent, REQUEST_NICK);
                break;
            case R.id.piv_name:
                startActivity(new Intent(context, NamesettingActivity.class));
                break;
            case R.id.piv_grades:
                intent = new Intent(context, GradeSettingActivity.class);
                // The editor gets the label table plus the current codes; gradeid is the full code
                // such as 1003, not an index, and 0 means unset.
                intent.putExtra("gradeArray", GRADES);
                intent.putExtra("gradeid", personal == null ? 0 : parseId(personal.getGrade()));
                intent.putExtra("classid", personal == null ? 0 : parseId(personal.getClasses()));
                startActivity(intent);
                break;
            case R.id.piv_subject:
                intent = new Intent(context, SubjectSettingActivity.class);
                String subjects = personal == null ? null : personal.getSubjects();
                // An empty string instead of null keeps the extra present for the subject editor.
                intent.putExtra("subject", subjects == null ? "" : subjects);
                startActivity(intent);
                break;
            case R.id.layout_avatar:
                try {
                    // Any app that can return an image may answer, and its Uri arrives in
                    // onActivityResult under REQUEST_AVATAR; with no such app a toast is shown
                    // instead of the call failing.
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_AVATAR);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "未检测到可选择图片的应用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.piv_sex:
                new AlertDialog.Builder(context).setTitle("性别").setItems(SEXES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped item index, so tapping the second row saves 女.
                        saveField("sex", SEXES[which]);
                    }
                }).show();
                break;
            case R.id.piv_birthday:
                chooseBirthday();
                break;
            case R.id.piv_email:
                editField("email", "邮箱", personal == null ? null : personal.getEmail());
                break;
            case R.id.piv_place:
                editField("place", "地区", personal == null ? null : personal.getPlace());
                break;
            case R.id.piv_school:
                editField("school", "学校", personal == null ? null : personal.getSchool());
                break;
            case R.id.btn_bind_qq:
            // Both the button and its whole row start the bind; an already bound platform does
            // nothing, because no unbind path exists here.
            case R.id.layout_qq:
                if (!isBound("qq_app")) {
                    // QQ accepts either of two client packages, and either one being installed is
                    // enough.
                    bindWithUmeng(SHARE_MEDIA.QQ, "qq_app", "QQ", "com.tencent.mobileqq", "com.tencent.tim");
                }
                break;
            case R.id.btn_bind_weibo:
            case R.id.layout_weibo:
                if (!isBound("weibo_app")) {
                    bindWithUmeng(SHARE_MEDIA.SINA, "weibo_app", "微博", "com.sina.weibo");
                }
                break;
            case R.id.btn_bind_wechat:
            case R.id.layout_wechat:
                if (!isBound("weixin_app")) {
                    bindWechat();
                }
                break;
        }
    }

    /** Saves one profile field and shows the server's copy of the profile, or the server's refusal. */
    public final void saveField(String field, String value) {
        // The value comes before the field name in postUpdateProfile's argument order.
        apiService.postUpdateProfile(value, field).enqueue(reloadAfter("修改成功"));
    }

    /** A reply that says {@code done} and shows the server's copy of the profile, or shows the server's refusal. */
    private HttpCallback<BaseResponse> reloadAfter(final String done) {
        // Shared by field saves and account binds. On success it reloads the whole profile instead
        // of patching the sent value in, so the rows show what the server stored.
        return new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context, done, Toast.LENGTH_SHORT).show();
                loadPersonal();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /** A one-line input for a text field (e-mail, place, school), saved with 确定. */
    public final void editField(final String field, String title, String value) {
        final EditText edit = new EditText(context);
        edit.setSingleLine(true);
        // Prefilled so the edit starts from the current value; null or the text "null" starts
        // empty.
        edit.setText(textOrEmpty(value));
        new AlertDialog.Builder(context).setTitle(title).setView(edit).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed before saving; an empty entry is still sent to the server.
                        saveField(field, edit.getText().toString().trim());
                    }
                }).show();
    }

    /** A date picker that starts on the birthday shown (else today) and saves the day picked as "yyyy-MM-dd". */
    public final void chooseBirthday() {
        // Starts at the current day; a parse failure, or a null profile or birthday, leaves it
        // there, which is why NullPointerException is caught together with ParseException.
        final Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(personal.getBirthday()));
        } catch (ParseException | NullPointerException e) {
            // today
        }
        // The dialog opens on the Calendar's fields; month is zero-based on both sides, so it
        // passes between Calendar and DatePicker unchanged.
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Reuses the opening Calendar and overwrites only year, month and day, taking the
                // zero-based month as DatePicker delivers it.
                day.set(year, month, dayOfMonth);
                saveField("birthday", DateFormatter.formatDate(day.getTimeInMillis()));
            }
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Sends the picked picture to the server; the profile it answers shows the new avatar. */
    public final void uploadAvatar(Uri picture) {
        // Reads the whole picture into memory in 8 KiB chunks, then sends it as one Base64 string
        // without line breaks.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = getContentResolver().openInputStream(picture)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream; a return of 0 also ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed open or read stops here with a toast, and nothing is sent.
            Toast.makeText(context, "读取图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        String avatar = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        apiService.postUpdateAvatar(avatar).enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                // Unlike saveField, this reply carries the new profile itself, so it is cached and
                // shown directly without another reload; its avatar address is kept for finish.
                changedAvatar = response.getData().getAvatar();
                SpUtils.put(context, "USER_DATA", response.getData());
                showPersonal(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Asks the platform's client (one of {@code packages}), through Umeng share, for its login and binds it. */
    public final void bindWithUmeng(final SHARE_MEDIA platform, final String type, final String name, String... packages) {
        // ORs the check over every package, so one match is enough; with none, a toast asks for
        // the app and no login is tried.
        boolean installed = false;
        for (String p : packages) {
            installed |= AppInstallUtil.isInstalled(context, p);
        }
        if (!installed) {
            Toast.makeText(context, "请先安装" + name, Toast.LENGTH_SHORT).show();
            return;
        }
        // The client's answer comes back through onActivityResult, which passes it to Umeng share
        // so that it reaches this listener.
        UMShareAPI.get(context).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // QQ's user is its openid (as on the login screen), Weibo's its uid.
                String openId = platform == SHARE_MEDIA.QQ ? data.get("openid") : data.get("uid");
                // The platform's user id and access token go to the server under the binding type;
                // the shared reply then reloads the profile so the button shows 已绑定.
                apiService.bindCooperateAccount(type, openId, data.get("access_token"))
                        .enqueue(reloadAfter("绑定成功"));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(context, name + "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(context, name + "授权已取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Asks WeChat for a login; its answer (at WXEntryActivity, by its state) binds it to this account. */
    public final void bindWechat() {
        // The third argument asks the SDK to check the app signature; registerApp has to run
        // before sendReq.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, WXAnswerActivity.WX_APP_ID, true);
        wxApi.registerApp(WXAnswerActivity.WX_APP_ID);
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信应用", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WXEntryActivity tells the answer apart by this state; no listener here receives the
        // reply, so the new binding shows through the onResume reload.
        req.state = WXEntryActivity.STATE_BIND;
        wxApi.sendReq(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 5023 that carries extras counts; the nick is shown at once and kept for
        // finish.
        if (requestCode == REQUEST_NICK && resultCode == 5023 && data != null && data.getExtras() != null) {
            changedNick = data.getExtras().getString("nick");
            pivNick.setTvDescribe(textOrEmpty(changedNick));
        } else if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A cancelled pick carries no Uri and is ignored.
            uploadAvatar(data.getData());
        }
        // The QQ and Weibo clients' answers go on to Umeng share.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /** Hands a changed avatar or nick back to the caller (MineFragment reads results 5022, 5023 and 5024). */
    @Override
    public void finish() {
        // With nothing changed, no result is set. Otherwise an avatar alone gives 5022, a nick
        // alone gives 5023, and both give 5024; the unchanged value goes into the bundle as null.
        if (changedNick != null || changedAvatar != null) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("nick", changedNick);
            bundle.putString("avatar", changedAvatar);
            data.putExtras(bundle);
            setResult(changedAvatar == null ? 5023 : changedNick == null ? 5022 : 5024, data);
        }
        super.finish();
    }

    private static String textOrEmpty(String text) {
        // The text "null" is treated like a missing value, so a reply that writes null as text
        // shows an empty row.
        return text == null || text.equals("null") ? "" : text;
    }

    /** A grade code such as "1003" or a class number such as "3"; 0 when not set. */
    private static int parseId(String value) {
        // Null, empty, non-numeric or overflowing input all yield 0, which callers treat as unset.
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
        // Only the last three digits count: 1001 gives index 0 (小一) and 1013 gives index 12 (大一).
        // A code of 0 or 1000 gives -1 and 1014 gives 13; both are out of range, so the label is
        // empty.
        int index = parseId(gradeCode) % 1000 - 1;
        return index >= 0 && index < GRADES.length ? GRADES[index] : "";
    }
}
