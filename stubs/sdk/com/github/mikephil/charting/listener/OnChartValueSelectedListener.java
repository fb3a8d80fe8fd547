// Stand-in for MPAndroidChart's OnChartValueSelectedListener (com.github.mikephil.charting.listener,
// v3 API), which no registry serves. The orbit screens implement it to show the tapped pie slice.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
