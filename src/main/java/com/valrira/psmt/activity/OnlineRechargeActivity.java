/*
 * Recharge screen where the user picks a preset amount from a three-column grid or types their
 * own, then pays. The chosen amount lives in the static rechargeMoney. The adapter's onSelect
 * callback writes a preset from moneyOptions, the text watcher writes a typed value, and both
 * update the total and coin labels. The pay button passes a positive amount to PayActivity as
 * payMoney and shows a toast when the amount is zero.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.adapter.RvRechargeMoneyAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import util.DividerDecoration;

import util.HtmlUtils;

/**
 * 充值中心页
 */
public class OnlineRechargeActivity extends BaseActivity implements RvRechargeMoneyAdapter.RechargeSelectListener {
    //可选金额预设数组
    public static final int[] moneyOptions = {100, 300, 500, 1000, 2000, 3000, 4000, 5000, 6000};
    //充值金额，如果输入了自定义金额，则在editText监听里面对其赋值
    public static int rechargeMoney;

    public TopBar topbar;
    public View line;
    public Button btnPay;
    public TextView tv;
    public TextView tvTotalmoney;
    public TextView tvSupermoney;
    public RelativeLayout paybar;
    public ImageView ivOnlineRecharge;
    public TextView tvIntroduction;
    public RecyclerView rvRechargeMoney;
    public EditText etRecharge;
    public ScrollView scrollView;

    /**
     * Created in initData; the text watcher reaches it through getAdapter.
     */
    public RvRechargeMoneyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_onlinerecharge;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // A negative amount matches neither branch, so the click does nothing.
                if (getRechargeMoney() > 0) {
                    Intent intent = new Intent(OnlineRechargeActivity.this, PayActivity.class);
                    intent.putExtra("payMoney", getRechargeMoney());
                    startActivity(intent);
                } else if (getRechargeMoney() == 0) {
                    Toast.makeText(context, "请选择或输入金额", Toast.LENGTH_SHORT).show();
                }
            }
        });
        etRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit passes -1 to the adapter's selection, so typing replaces a picked
                // preset.
                getAdapter(OnlineRechargeActivity.this).setSelectedPosition(-1);
                if (!HtmlUtils.isEmpty(etRecharge.getText().toString())) {
                    // Typing 250 sets the amount to 250 and the labels to 250元 and (250超级币); text
                    // that does not parse as an int makes parseInt throw a NumberFormatException.
                    setRechargeMoney(Integer.parseInt(String.valueOf(etRecharge.getText())));
                    tvTotalmoney.setText(etRecharge.getText() + "元");
                    tvSupermoney.setText(String.format("(%s超级币)", etRecharge.getText()));

                } else {
                    // An emptied box resets the amount to zero, which the pay button reports with
                    // a toast.
                    setRechargeMoney(0);
                    tvTotalmoney.setText("");
                    tvSupermoney.setText("");

                }
            }
        });
    }

    @Override
    public void initData() {
        rvRechargeMoney.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new RvRechargeMoneyAdapter(context);
        adapter.setListener(this);
        rvRechargeMoney.setAdapter(adapter);
        rvRechargeMoney.addItemDecoration(new DividerDecoration(context));
        // The screen starts with no preset selected and no amount (the static field keeps the last visit's).
        adapter.setSelectedPosition(-1);
        setRechargeMoney(0);
    }

    @Override
    public void onSelect(int index, int position) {
        // Clearing the box fires the text watcher, so the preset and labels must be written after
        // this line, or the watcher's output would replace them.
        etRecharge.setText(null);
        // For position 3 this reads moneyOptions[3] = 1000 and shows 1000元; the position must fall
        // within the nine presets.
        rechargeMoney = moneyOptions[position];
        tvTotalmoney.setText(rechargeMoney + "元");
        tvSupermoney.setText(String.format("(%s超级币)", rechargeMoney));
    }

    /**
     * Static accessors used by the click handler and the watcher in place of the field itself.
     */
    public static int getRechargeMoney() {
        return rechargeMoney;
    }

    public static int setRechargeMoney(int rechargeMoney) {
        OnlineRechargeActivity.rechargeMoney = rechargeMoney;
        return rechargeMoney;
    }

    public static RvRechargeMoneyAdapter getAdapter(OnlineRechargeActivity activity) {
        return activity.adapter;
    }
}
