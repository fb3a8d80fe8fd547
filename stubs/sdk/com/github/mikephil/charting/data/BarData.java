// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting.data, v3 API), which no registry
// serves: a bar chart's data sets and the bar width (a fraction of the space per x step).
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<BarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
