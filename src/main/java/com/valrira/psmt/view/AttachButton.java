/*
 * Lets the user drag an image button inside its parent and, when released, animates it sideways to
 * the left or right edge. A touch that never leaves the touch slop is passed on to ImageView and
 * acts as a click. onTouchEvent keeps the press point and the last pointer point in fields across
 * one gesture. On the first move beyond the slop it marks the gesture as a drag, then moves the
 * view by pointer deltas and finally snaps it.
 */
package com.valrira.psmt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A floating image button that the user can drag around its parent. When released it slides to
 * the nearer side edge. A tap without dragging is an ordinary click.
 */
public class AttachButton extends ImageView {

    /**
     * Screen coordinates of ACTION_DOWN; the slop test always measures from here, not from the
     * previous move.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Screen coordinates of the previous event, so each move adds only the delta since then. Raw
     * values are used because local coordinates shift as the view itself moves.
     */
    private float lastRawX;
    private float lastRawY;
    /**
     * Set once per gesture, when the slop is exceeded; while true, moves and the release skip
     * ImageView, so no click fires.
     */
    private boolean dragging;
    private final int touchSlop;

    public AttachButton(Context context) {
        this(context, null);
    }

    public AttachButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                dragging = false;
                // Stops a running snap animation, so a new drag starts from where the view is now.
                animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(event.getRawX() - downRawX) > touchSlop
                        || Math.abs(event.getRawY() - downRawY) > touchSlop)) {
                    dragging = true;
                    setPressed(false);
                    if (getParent() != null) {
                        // Keeps a scrolling parent from taking over the gesture once it has become
                        // a drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging && parent != null) {
                    float x = getX() + event.getRawX() - lastRawX;
                    float y = getY() + event.getRawY() - lastRawY;
                    setX(clamp(x, 0, parent.getWidth() - getWidth()));
                    setY(clamp(y, 0, parent.getHeight() - getHeight()));
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (dragging) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setPressed(false);
                    if (parent != null) {
                        float centre = getX() + getWidth() / 2f;
                        // Example: parent 1080 px wide and button 150 px; a centre at 400 goes to
                        // x 0 and a centre at 700 goes to x 930. Only x is animated; y stays where
                        // the view was dropped.
                        float targetX = centre < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                        animate().x(targetX).setDuration(200).start();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Limits value to [min, max]. When the view is larger than the parent, max is negative and the
     * result is min, which pins the view at 0.
     */
    private static float clamp(float value, float min, float max) {
        if (max < min) {
            return min;
        }
        return Math.max(min, Math.min(max, value));
    }
}
