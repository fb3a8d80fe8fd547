/*
 * Builds MPAndroidChart data for the statistics screens. Pies go through setUpPie; the two stacked
 * bar charts both go through setUpBars with the same labels, so their slots coincide. The
 * background call should receive the data chart's top (its highest rounded value, or 1) as max, so
 * the grey bars reach exactly the top of the data scale. Each public method configures the chart
 * before calling setData.
 */
package util;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The learning-statistics charts: a pie of modules, and a week of bars drawn over a "background" bar chart whose
 * full-height grey bars show each day's slot. Both bar charts are set up alike so that their bars line up.
 * (Each function also has the name one of the two statistics screens calls it by.)
 */
public final class ChartUtil {

    /**
     * Both bar charts use the same width, so background and data bars overlap exactly.
     */
    private static final float BAR_WIDTH = 0.45f;
    private static final float VALUE_TEXT_SIZE = 10f;
    private static final int LABEL_COLOR = Color.parseColor("#999999");

    private ChartUtil() {
    }

    /** A whole pie in {@code color}: no data yet. */
    public static void showEmptyPie(PieChart chart, int color) {
        List<PieEntry> entries = new ArrayList<>();
        // A single entry of any value fills the whole circle.
        entries.add(new PieEntry(1f));
        PieDataSet set = new PieDataSet(entries, "");
        set.setColor(color);
        set.setDrawValues(false);
        // No gap and no enlargement on tap, so the placeholder stays a plain disc.
        set.setSliceSpace(0f);
        set.setSelectionShift(0f);
        setUpPie(chart, true);
        chart.setData(new PieData(set));
    }

    public static void showEmptyPieChart(PieChart chart, int color) {
        showEmptyPie(chart, color);
    }

    /**
     * One slice per value, coloured by {@code colors} in order; the values are written on the slices when
     * {@code drawValues}; {@code drawHole} makes it a ring.
     */
    public static void setPieData(PieChart chart, List<Float> values, List<Integer> colors, boolean drawValues,
                                  boolean drawHole) {
        List<PieEntry> entries = new ArrayList<>();
        for (Float value : values) {
            // A null value becomes a zero slice, so entries stay aligned with colors.
            entries.add(new PieEntry(value == null ? 0f : value));
        }
        PieDataSet set = new PieDataSet(entries, "");
        set.setColors(colors);
        set.setDrawValues(drawValues);
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(VALUE_TEXT_SIZE);
        set.setSliceSpace(1f);
        set.setSelectionShift(5f);
        setUpPie(chart, drawHole);
        chart.setData(new PieData(set));
    }

    public static void setPieChartData(PieChart chart, List<Float> values, List<Integer> colors, boolean drawValues,
                                       boolean drawHole) {
        setPieData(chart, values, colors, drawValues, drawHole);
    }

    /**
     * The background: one bar per label, each as tall as {@code max} (the top of the data chart's scale), in
     * {@code colors} (the first colour repeats when there are fewer colours than labels). A max of 0 or less gives
     * bars of height 1 on a 0..1 scale.
     */
    public static void setBarBackground(BarChart chart, List<String> labels, List<Integer> colors, float max) {
        // A max of 0 or below falls back to 1, so the scale never has zero height.
        float top = max > 0 ? max : 1f;
        List<BarEntry> entries = new ArrayList<>();
        List<Integer> barColors = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            entries.add(new BarEntry(i, top));
            // Past the end of colors, the last colour is reused. For example, 7 labels and 3
            // colours give colors.get(2) for bars 3 to 6. With no colours, every bar is
            // LABEL_COLOR.
            barColors.add(colors.isEmpty() ? LABEL_COLOR : colors.get(Math.min(i, colors.size() - 1)));
        }
        BarDataSet set = new BarDataSet(entries, "");
        set.setColors(barColors);
        set.setDrawValues(false);
        // Labels are always drawn here, with no axis formatter; the data chart decides its own
        // labels separately.
        setUpBars(chart, labels, top, true, null);
        // The background only marks slots, so it ignores taps and drags.
        chart.setTouchEnabled(false);
        BarData data = new BarData(set);
        data.setBarWidth(BAR_WIDTH);
        chart.setData(data);
    }

    public static void setBackgroundBarChart(BarChart chart, List<String> labels, List<Integer> colors, float max) {
        setBarBackground(chart, labels, colors, max);
    }

    /**
     * The bars: {@code values.get(i)} above {@code labels.get(i)}, rounded to {@code decimals} places, coloured by
     * {@code colors}. {@code axisFormatter} (may be null) labels the value axis; {@code drawValues} writes each value
     * above its bar and {@code drawLabels} writes the day labels.
     */
    public static void setBarData(BarChart chart, List<String> labels, List<Float> values, int decimals,
                                  IAxisValueFormatter axisFormatter, List<Integer> colors, boolean drawValues,
                                  boolean drawLabels) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            Float value = values.get(i);
            // Values are rounded before the scale is found, so the drawn heights, the value labels
            // and the top all use the same numbers.
            entries.add(new BarEntry(i, round(value == null ? 0f : value, decimals)));
        }
        BarDataSet set = new BarDataSet(entries, "");
        set.setColors(colors);
        set.setDrawValues(drawValues);
        set.setValueTextColor(LABEL_COLOR);
        set.setValueTextSize(VALUE_TEXT_SIZE);
        // Starting at 0, negative values never lower the top; when all values are 0 or less, the
        // top falls back to 1.
        float top = 0f;
        for (BarEntry entry : entries) {
            top = Math.max(top, entry.getY());
        }
        setUpBars(chart, labels, top > 0 ? top : 1f, drawLabels, axisFormatter);
        BarData data = new BarData(set);
        data.setBarWidth(BAR_WIDTH);
        chart.setData(data);
    }

    public static void setBarChartData(BarChart chart, List<String> labels, List<Float> values, int decimals,
                                       IAxisValueFormatter axisFormatter, List<Integer> colors, boolean drawValues,
                                       boolean drawLabels) {
        setBarData(chart, labels, values, decimals, axisFormatter, colors, drawValues, drawLabels);
    }

    private static void setUpPie(PieChart chart, boolean drawHole) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText("");
        chart.setDrawHoleEnabled(drawHole);
        chart.setHoleRadius(60f);
        chart.setHoleColor(Color.WHITE);
    }

    /** Shared by the background and the data chart, so their bars sit at the same places. */
    private static void setUpBars(BarChart chart, List<String> labels, float top, boolean drawLabels,
                                  IAxisValueFormatter axisFormatter) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText("");
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        // hidden labels keep their row (drawn transparent) so both charts keep the same bar area
        xAxis.setTextColor(drawLabels ? LABEL_COLOR : Color.TRANSPARENT);
        // IndexAxisValueFormatter labels x = i with labels.get(i), matching the x positions given
        // to the entries.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels == null ? Collections.<String>emptyList() : labels));
        xAxis.setAxisMinimum(-0.5f);
        // Adds half a slot of margin on each side. Seven labels give -0.5..6.5, with bar i centred
        // on i; an empty list still gets -0.5..0.5.
        xAxis.setAxisMaximum(Math.max(1, labels == null ? 0 : labels.size()) - 0.5f);
        // The left axis is hidden, but its min and max still fix the vertical scale at 0..top,
        // which keeps the two charts' heights comparable.
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setAxisMaximum(top);
        if (axisFormatter != null) {
            chart.getAxisLeft().setValueFormatter(axisFormatter);
        }
        chart.getAxisRight().setEnabled(false);
    }

    private static float round(float value, int decimals) {
        // Negative decimals mean no rounding. NaN and infinity are returned as they are because
        // BigDecimal cannot hold them.
        if (decimals < 0 || Float.isNaN(value) || Float.isInfinite(value)) {
            return value;
        }
        // Going through Float.toString rounds the shown decimal form: 2.675f becomes "2.675",
        // which rounds HALF_UP to 2.68 at two places.
        return new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP).floatValue();
    }
}
