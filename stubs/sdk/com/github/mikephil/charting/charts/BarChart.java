// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts, v3 API), which no
// registry serves. It draws the bars of its BarData in the data sets' colors, scaled between the
// left axis's minimum (default 0) and maximum (default the largest value), the x labels of its XAxis
// and, when enabled, the values; a tap selects the bar under it. A Highlight's x is the bar's x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    private float xMin() {
        if (xAxis.isAxisMinCustom()) {
            return xAxis.getAxisMinimum();
        }
        float min = Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getXMin());
            }
        }
        // Half a unit is always added on each side, so the end bars stay whole. The real BarChart
        // pads by half the bar width only after setFitBars(true); otherwise its end bars are cut
        // at the edges.
        return (min == Float.MAX_VALUE ? 0f : min) - 0.5f;
    }

    private float xMax() {
        if (xAxis.isAxisMaxCustom()) {
            return xAxis.getAxisMaximum();
        }
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getXMax());
            }
        }
        return (max == -Float.MAX_VALUE ? 0f : max) + 0.5f;
    }

    private float yMin() {
        return axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : 0f;
    }

    private float yMax() {
        float max = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : data.getYMax();
        // The tallest bar reaches the top edge here. The real YAxis leaves 10 percent space above
        // the largest value by default.
        return max > yMin() ? max : yMin() + 1f;
    }

    private boolean labelsShown() {
        return xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
    }

    private float labelSpace() {
        return labelsShown() ? xAxis.getTextSize() * density * 1.8f : 0f;
    }

    private float contentTop() {
        float top = getPaddingTop();
        if (labelsShown() && xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            top += labelSpace();
        }
        return top;
    }

    private float contentBottom() {
        float bottom = getHeight() - getPaddingBottom();
        if (labelsShown() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom -= labelSpace();
        }
        return bottom;
    }

    private float toPixelX(float x) {
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return left + (x - xMin()) / (xMax() - xMin()) * width;
    }

    private float toPixelY(float y) {
        float top = contentTop();
        float bottom = contentBottom();
        float clamped = Math.max(yMin(), Math.min(yMax(), y));
        return bottom - (clamped - yMin()) / (yMax() - yMin()) * (bottom - top);
    }

    private float halfBarPx() {
        return (toPixelX(xMin() + data.getBarWidth()) - toPixelX(xMin())) / 2f;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        BarDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(highlight.getX());
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (xMax() <= xMin()) {
            return null;
        }
        float half = halfBarPx();
        for (int s = data.getDataSetCount() - 1; s >= 0; s--) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cx = toPixelX(e.getX());
                if (x >= cx - half && x <= cx + half) {
                    return new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return null;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        // Only bars, values and x labels are drawn. There are no y-axis labels, grid lines or axis
        // lines, which the real chart draws on both sides by default.
        if (xMax() <= xMin()) {
            return;
        }
        float half = halfBarPx();
        float base = toPixelY(Math.max(yMin(), 0f));
        barPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cx = toPixelX(e.getX());
                float top = toPixelY(e.getY());
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(cx - half, Math.min(top, base), cx + half, Math.max(top, base), barPaint);
                if (highlighted != null && highlighted.getDataSetIndex() == s && highlighted.getX() == e.getX()) {
                    barPaint.setColor(Color.argb(70, 0, 0, 0));
                    canvas.drawRect(cx - half, Math.min(top, base), cx + half, Math.max(top, base), barPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextSize(set.getValueTextSize() * density);
                    canvas.drawText(formatValue(e.getY()), cx, Math.min(top, base) - 2 * density, textPaint);
                }
            }
        }
        if (labelsShown()) {
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextSize(xAxis.getTextSize() * density);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? contentBottom() + textPaint.getTextSize() * 1.3f
                    : getPaddingTop() + textPaint.getTextSize() * 1.1f;
            for (int x = (int) Math.ceil(xMin()); x <= xMax(); x++) {
                canvas.drawText(xAxis.getFormattedLabel(x), toPixelX(x), y, textPaint);
            }
        }
    }
}
