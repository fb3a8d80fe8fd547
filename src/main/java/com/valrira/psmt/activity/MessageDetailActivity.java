/*
 * Reads everything from the intent and sends no server request. loadIntentExtras must run before
 * initView, which turns type into the title and into the order button's visibility.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

/**
 * One message, from the message lists: extras "message", "date", "type" ("order" or "remind")
 * and, for a refund request, "orderType" 4. An order message offers 查看订单, which opens the
 * orders at the tab of orderType (all orders when absent).
 */
public class MessageDetailActivity extends BaseActivity {

    public TopBar topbar;
    public TextView tvTitle;
    public TextView tvDate;
    public TextView tvContent;
    public TextView tvOrder;

    public String message;
    public String date;
    public String type;
    public int orderType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void loadIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Without extras all four fields stay null or 0, so the screen shows a reminder with empty
        // text and no order button.
        if (bundle != null) {
            message = bundle.getString("message", "");
            date = bundle.getString("date", "");
            // A missing type defaults to remind, so only the exact value order counts as an order
            // message.
            type = bundle.getString("type", "remind");
            orderType = bundle.getInt("orderType", 0);
        }
    }

    @Override
    public void initView() {
        topbar = findViewById(R.id.tb_message_detail);
        tvTitle = findViewById(R.id.tv_message_detail_title);
        tvDate = findViewById(R.id.tv_message_detail_date);
        tvContent = findViewById(R.id.tv_message_detail_content);
        tvOrder = findViewById(R.id.tv_message_detail_order);
        // The constant is compared first so that a null type counts as a reminder.
        boolean order = "order".equals(type);
        tvTitle.setText(order ? "订单消息" : "系统提醒");
        tvDate.setText(date);
        tvContent.setText(message);
        tvOrder.setVisibility(order ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderActivity.class);
                // OrderActivity gets the tab as a String extra: orderType 4 is sent as 4, and a
                // missing one as 0.
                intent.putExtra("type", String.valueOf(orderType));
                startActivity(intent);
            }
        });
    }
}
