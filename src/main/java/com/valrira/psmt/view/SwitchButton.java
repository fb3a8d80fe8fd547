/*
 * Draws an on/off switch on top of CompoundButton, which already supplies the checked state,
 * toggling on click and the change listener. onMeasure asks for 50 by 30 dp plus padding. On every
 * draw, onDraw paints the track and the thumb from isChecked and isEnabled.
 */
package com.valrira.psmt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

/**
 * An on/off switch: a rounded track with a round thumb, green and thumb on the right when
 * checked. A tap toggles it and calls the OnCheckedChangeListener like any CompoundButton.
 */
public class SwitchButton extends CompoundButton {

    private static final int TRACK_ON = 0xFF4CD964;
    private static final int TRACK_OFF = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Removes the default check-box drawable, so only the shapes from onDraw appear.
        setButtonDrawable(null);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the default where the parent allows it, and otherwise takes the
        // parent's exact or maximum size.
        int width = resolveSize(dp(50) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(dp(30) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float h = bottom - top;
        float w = right - left;
        if (h <= 0 || w <= 0) {
            return;
        }
        // Keep the track at most twice as wide as it is high, centred in the view.
        if (w > h * 2) {
            // Example: a content area of 120 by 30 px gives extra 30, so the track runs from x 30
            // to x 90.
            float extra = (w - h * 2) / 2;
            left += extra;
            right -= extra;
        }
        float radius = h / 2;
        track.set(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isChecked() ? TRACK_ON : TRACK_OFF);
        if (!isEnabled()) {
            // Only the track is dimmed, because setColor below resets the alpha to opaque for the
            // thumb, and the next draw's setColor resets it again.
            paint.setAlpha(128);
        }
        canvas.drawRoundRect(track, radius, radius, paint);

        float inset = dp(2);
        // The thumb is drawn 2 dp smaller than the track's end cap, so a rim of track colour shows
        // all around it.
        float thumbRadius = radius - inset;
        // The centre sits one radius in from the track's end, so the thumb is concentric with that
        // end's rounded cap.
        float cx = isChecked() ? right - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
