// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data, v3 API), which no
// registry serves: the bars of one series.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
