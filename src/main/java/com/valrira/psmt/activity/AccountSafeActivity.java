/*
 * Shows whether the account's phone number is bound and opens the screens for changing the phone
 * or the password. initView reads the phoneNum extra, treats numbers starting with 160 as unbound,
 * and shows real numbers masked. It registers for PersonalUpdateEvent so that a phone change made
 * elsewhere updates the shown number and the number sent onward. The registration in initView is
 * paired with the unregister in onDestroy.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bus.Event;
import bus.EventBus;
import bus.EventSubscriber;

import events.PersonalUpdateEvent;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmthinking.R;

import util.FormValidator;

//账户安全
public class AccountSafeActivity extends BaseActivity implements EventSubscriber<PersonalUpdateEvent> {

    public TextView tvBind;
    public TextView tvPhonenum;
    public Button btnBind;
    public RelativeLayout layoutPhone;
    public IconTextView iconChangepaswSet;
    public RelativeLayout layoutChangepasw;


    /**
     * Arrives as the "phoneNum" extra (renewed by onPhoneChanged) and is passed on as "oldPhone" to
     * PhoneSettingActivity.
     */
    public String phoneNum;

    @Override
    public void setListeners() {
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountSafeActivity.this, PhoneSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("oldPhone", phoneNum);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        layoutChangepasw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountSafeActivity.this, PassWordSetting.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // This must stay paired with the unregister in onDestroy, or the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getInstance().register(this, PersonalUpdateEvent.class);

        // The starting intent must carry a phoneNum extra at least three characters long.
        // Otherwise getExtras, getString or substring fails here.
        phoneNum = getIntent().getExtras().getString("phoneNum");
        String subPhone = phoneNum.substring(0, 3);
        boolean isPseudo = subPhone.equals("160");   //是否为伪造手机号【160开头】

        // A number that is neither a valid phone number nor 160-prefixed matches neither branch,
        // so the labels from the layout stay.
        if (FormValidator.getInstance().isPhoneNumber(phoneNum) && !isPseudo) {//真实手机
            tvBind.setText("已绑定");
            // Keeps the first three and last four digits, so 13812345678 becomes 138****5678. Text
            // without eleven digits in a row is left unchanged.
            String maskedPhone = phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

            tvPhonenum.setText(maskedPhone);
            btnBind.setText("更换号码");
        } else if (isPseudo) {
            tvBind.setText("未绑定");   //未绑定手机
            btnBind.setText("绑定手机");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so no event arrives during teardown.
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPhoneChanged(Event<PersonalUpdateEvent> event) {
        // The number text and the number handed to PhoneSettingActivity change here. tvBind and
        // btnBind keep what initView set.
        phoneNum = event.data.getPhone();
        String maskedPhone = event.data.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        tvPhonenum.setText(maskedPhone); //新的手机
    }
}
