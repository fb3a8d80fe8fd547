// Stand-in for MPAndroidChart's Chart base view (com.github.mikephil.charting.charts, v3 API), which
// no registry serves. Written from the orbit screens' calls: it keeps the data it is given
// (setData/getData), selects a value when highlightValue(..) is called or a value is tapped (when
// touch is enabled) and tells the OnChartValueSelectedListener, and draws through its subclass.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T data;
    protected Highlight highlighted;
    protected OnChartValueSelectedListener selectionListener;
    protected boolean touchEnabled = true;
    protected final float density;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private float downX;
    private float downY;
    private final int touchSlop;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(T data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    /** Selects the value without telling the listener. */
    public void highlightValue(Highlight highlight) {
        highlightValue(highlight, false);
    }

    /** Selects the value (null or an unknown value clears the selection). */
    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = highlight == null || data == null ? null : getEntryForHighlight(highlight);
        if (entry == null) {
            highlighted = null;
        } else {
            highlighted = highlight;
        }
        invalidate();
        if (callListener && selectionListener != null) {
            if (entry == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(entry, highlight);
            }
        }
    }

    /** The selected values (none or one). */
    public Highlight[] getHighlighted() {
        // Nothing selected gives an empty array here, whereas the real MPAndroidChart returns null
        // in that case.
        return highlighted == null ? new Highlight[0] : new Highlight[]{highlighted};
    }

    protected abstract Entry getEntryForHighlight(Highlight highlight);

    /** The value under the point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract void drawChart(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        // Only a tap that stays within the touch slop is handled; dragging and pinching do nothing
        // here, whereas the real bar-line charts drag and zoom by default.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h != null && h.equalTo(highlighted)) {
                        h = null;  // a second tap on the selected value clears the selection
                    }
                    highlightValue(h, true);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setColor(Color.rgb(247, 189, 51));
                textPaint.setTextSize(12 * density);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        // Only the subclass's drawing follows. The Description and Legend returned by the getters
        // are never drawn, whereas the real chart draws both by default.
        drawChart(canvas);
    }

    protected static String formatValue(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(Math.round(value * 10f) / 10f);
    }
}
