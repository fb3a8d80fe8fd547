// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data, v3 API), which no registry
// serves: a pie chart's single data set.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
