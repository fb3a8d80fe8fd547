// Stand-in for the app's customised CanRefresh header CjktRefreshView
// (com.canyinghao.canrefresh.cjktloading), which no registry serves. The app uses it as the
// pull-to-refresh header (id can_refresh_header) of a CanRefreshLayout. A row with a spinner and a
// text showing the pull state ("下拉刷新" / "释放立即刷新" / "正在刷新..." as a header, the
// load-more texts as a footer).
package com.canyinghao.canrefresh.cjktloading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefresh;

public class CjktRefreshView extends LinearLayout implements CanRefresh {

    private final ProgressBar progress;
    private final TextView text;
    private boolean isHeader = true;
    private boolean armed;

    public CjktRefreshView(Context context) {
        this(context, null);
    }

    public CjktRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CjktRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(14);
        setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        progressParams.rightMargin = dp(8);
        addView(progress, progressParams);
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onReset();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The text on show (read by tests). */
    public CharSequence getStateText() {
        return text.getText();
    }

    @Override
    public void onReset() {
        armed = false;
        progress.setVisibility(View.GONE);
        text.setText(isHeader ? "下拉刷新" : "上拉加载更多");
    }

    @Override
    public void onPrepare() {
        onReset();
    }

    @Override
    public void onRelease() {
        progress.setVisibility(View.VISIBLE);
        text.setText(isHeader ? "正在刷新..." : "正在加载...");
    }

    @Override
    public void onComplete() {
        progress.setVisibility(View.GONE);
        text.setText(isHeader ? "刷新完成" : "加载完成");
    }

    @Override
    public void onPositionChange(float currentPercent) {
        if (progress.getVisibility() == View.VISIBLE) {
            return;
        }
        boolean nowArmed = currentPercent >= 1f;
        if (nowArmed != armed) {
            armed = nowArmed;
            if (isHeader) {
                text.setText(armed ? "释放立即刷新" : "下拉刷新");
            } else {
                text.setText(armed ? "释放立即加载" : "上拉加载更多");
            }
        }
    }

    @Override
    public void setIsHeaderOrFooter(boolean isHeader) {
        this.isHeader = isHeader;
        onReset();
    }
}
