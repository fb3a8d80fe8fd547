/*
 * Builds a screen title bar in code as a RelativeLayout with three TextViews: a back arrow aligned
 * left, a centred title and a right-hand text aligned right. The title and right text come from
 * the layout's title and summary attributes and can be changed later through the setters. By
 * default the back arrow walks the Context chain to the hosting Activity and finishes it.
 * setLeftOnClickListener replaces that action, and setRightOnClickListener gives the right text
 * its action.
 */
package com.valrira.psmt.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of a screen: a back button on the left (it finishes the Activity unless a
 * listener is set), a centred title and a text button on the right.
 * <p>
 * In a layout the title is given with {@code android:title} and the right-hand text with
 * {@code android:summary}, e.g.
 * {@code <com.valrira.psmt.view.TopBar android:title="购物车" android:summary="编辑" .../>}.
 */
public class TopBar extends RelativeLayout {

    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // This is only a minimum; a taller layout height still applies, and the side buttons fill
        // it because they match the parent's height.
        setMinimumHeight(dp(48));

        tvLeft = new TextView(context);
        tvLeft.setText("\u2039");
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        tvLeft.setTextColor(0xFF333333);
        tvLeft.setGravity(Gravity.CENTER);
        // The bottom padding shifts the centred arrow glyph slightly upward.
        tvLeft.setPadding(dp(15), 0, dp(15), dp(4));
        tvLeft.setContentDescription("返回");
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(tvLeft, leftParams);
        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Context is read when the click happens; if no Activity is found, for example
                // with an application context, the click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar, not between the buttons. The 70 dp side margins
        // narrow the space a long title can take before it ellipsizes at the end.
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.leftMargin = dp(70);
        titleParams.rightMargin = dp(70);
        addView(tvTitle, titleParams);

        tvRight = new TextView(context);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setTextColor(0xFF333333);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setSingleLine(true);
        tvRight.setPadding(dp(15), 0, dp(15), 0);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(tvRight, rightParams);

        // Without attrs, as from the one-argument constructor, both texts start empty.
        if (attrs != null) {
            tvTitle.setText(readString(context, attrs, android.R.attr.title));
            tvRight.setText(readString(context, attrs, android.R.attr.summary));
        }
    }

    /**
     * A missing attribute gives null, which leaves the text empty. The TypedArray is recycled
     * because the framework reuses it.
     */
    private static CharSequence readString(Context context, AttributeSet attrs, int attr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        CharSequence value = a.getText(0);
        a.recycle();
        return value;
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper around the Activity, until it reaches
     * an Activity. Returns null when the chain ends without one, including for a null Context.
     */
    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Hands callers the view itself, for styling or visibility changes beyond setRightText.
     */
    public TextView getTv_right() {
        return tvRight;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    /** Replaces the default action of the back button (finishing the Activity). */
    public void setLeftOnClickListener(OnClickListener listener) {
        // Replaces the earlier listener rather than adding to it, so the finishing listener set in
        // init no longer runs.
        tvLeft.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        // The right text has no click action until this is called.
        tvRight.setOnClickListener(listener);
    }
}
