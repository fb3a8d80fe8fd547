/*
 * Builds a settings row in code as a horizontal LinearLayout holding a label, a value text and an
 * arrow glyph. The texts are filled from the layout's title and summary attributes, and the value
 * can be changed later through setTvDescribe. All sizes go through dp, so they scale with screen
 * density.
 */
package com.valrira.psmt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a settings list: a label on the left, a describing value on the right (cache size,
 * version, ...) and an arrow.
 * <p>
 * In a layout the label is given with {@code android:title} and the value with
 * {@code android:summary}.
 */
public class PersonalItemView extends LinearLayout {

    private TextView tvTitle;
    private TextView tvDescribe;

    public PersonalItemView(Context context) {
        this(context, null);
    }

    public PersonalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(50));
        // The default side padding applies only when neither side padding was set; a layout that
        // sets either side keeps its own padding.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(dp(15), getPaddingTop(), dp(15), getPaddingBottom());
        }
        setClickable(true);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setSingleLine(true);
        // Width 0 with weight 1 gives the label all the width left after the value and arrow,
        // which pushes those two to the right edge.
        addView(tvTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        tvDescribe = new TextView(context);
        tvDescribe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvDescribe.setTextColor(0xFF999999);
        tvDescribe.setSingleLine(true);
        tvDescribe.setEllipsize(TextUtils.TruncateAt.END);
        addView(tvDescribe, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvArrow = new TextView(context);
        tvArrow.setText("\u203A");
        tvArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tvArrow.setTextColor(0xFFBBBBBB);
        // The bottom padding shifts the centred arrow glyph slightly upward.
        tvArrow.setPadding(dp(8), 0, 0, dp(2));
        addView(tvArrow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Without attrs, as from the one-argument constructor, both texts start empty.
        if (attrs != null) {
            tvTitle.setText(readString(context, attrs, android.R.attr.title));
            tvDescribe.setText(readString(context, attrs, android.R.attr.summary));
        }
    }

    /**
     * Reads one attribute from the layout; getText returns null when the attribute is absent, and
     * that leaves the TextView empty. The TypedArray is recycled before returning because the
     * framework reuses it.
     */
    private static CharSequence readString(Context context, AttributeSet attrs, int attr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        CharSequence value = a.getText(0);
        a.recycle();
        return value;
    }

    /**
     * Converts dp to pixels and truncates, e.g. 15 dp at density 1.5 is 22.5, giving 22 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Sets the right-hand value of the row. */
    public void setTvDescribe(String describe) {
        tvDescribe.setText(describe);
    }
}
