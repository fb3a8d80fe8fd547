// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts, v3 API), which no
// registry serves. It draws the slices of its PieData in the data set's colors (clockwise from the
// top, a selected slice moved out), the values on the slices and an optional centre hole; a tap
// selects the slice under it. A Highlight's x is the slice index.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Draws only the slices, their values and the hole. The library's PieChart also draws entry
 * labels, centre text and a translucent ring around the hole, which is 55% of the radius by
 * default.
 */
public class PieChart extends Chart<PieData> {

    /**
     * The start angle is fixed here. The library's rotation angle is also 270 by default, but it
     * can be set and can be turned by touch.
     */
    private static final float START_ANGLE = 270f;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private int holeColor = Color.WHITE;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    private PieDataSet dataSet() {
        return data == null ? null : data.getDataSet();
    }

    private float shiftPx(PieDataSet set) {
        return set == null ? 0f : set.getSelectionShift() * density;
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float radius(PieDataSet set) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(w, h) / 2f - shiftPx(set));
    }

    private float total(PieDataSet set) {
        float sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += Math.abs(set.getEntryForIndex(i).getY());
        }
        return sum;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        PieDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForIndex((int) highlight.getX());
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = dataSet();
        if (set == null || set.getEntryCount() == 0) {
            return null;
        }
        float dx = x - centerX();
        float dy = y - centerY();
        if (Math.sqrt(dx * dx + dy * dy) > radius(set) + shiftPx(set)) {
            return null;
        }
        float total = total(set);
        if (total <= 0f) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = ((angle - START_ANGLE) % 360f + 360f) % 360f;
        float acc = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            acc += Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            if (fromStart <= acc) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            }
        }
        int last = set.getEntryCount() - 1;
        return new Highlight(last, set.getEntryForIndex(last).getY(), 0);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = dataSet();
        if (set == null) {
            return;
        }
        float total = total(set);
        if (total <= 0f) {
            return;
        }
        float cx = centerX();
        float cy = centerY();
        float r = radius(set);
        float shift = shiftPx(set);
        float gapDegrees = r > 0 ? (float) Math.toDegrees(set.getSliceSpace() * density / r) : 0f;
        float holeR = drawHole ? r * holeRadiusPercent / 100f : 0f;
        float angle = START_ANGLE;
        slicePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getY()) / total * 360f;
            float mid = (float) Math.toRadians(angle + sweep / 2f);
            float offX = 0f;
            float offY = 0f;
            if (highlighted != null && (int) highlighted.getX() == i && highlighted.getDataSetIndex() == 0) {
                offX = (float) Math.cos(mid) * shift;
                offY = (float) Math.sin(mid) * shift;
            }
            oval.set(cx - r + offX, cy - r + offY, cx + r + offX, cy + r + offY);
            slicePaint.setColor(set.getColor(i));
            float drawSweep = set.getEntryCount() > 1 ? Math.max(0f, sweep - gapDegrees) : sweep;
            canvas.drawArc(oval, angle + (sweep - drawSweep) / 2f, drawSweep, true, slicePaint);
            if (set.isDrawValuesEnabled() && sweep > 0f) {
                float labelR = drawHole ? (r + holeR) / 2f : r * 0.65f;
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextSize(set.getValueTextSize() * density);
                canvas.drawText(formatValue(entry.getY()),
                        cx + offX + (float) Math.cos(mid) * labelR,
                        cy + offY + (float) Math.sin(mid) * labelR + textPaint.getTextSize() / 3f, textPaint);
            }
            angle += sweep;
        }
        if (drawHole && holeR > 0f) {
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeR, slicePaint);
        }
    }
}
