// Stand-in for MPAndroidChart's IndexAxisValueFormatter (com.github.mikephil.charting.formatter, v3
// API), which no registry serves: labels x = 0, 1, 2, ... with the given strings (dates, here).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter implements IAxisValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values == null ? new ArrayList<String>() : new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        // Only exact integers get a label here. The library also labels values such as 2.3, where
        // rounding and truncation both give 2.
        return index >= 0 && index < values.size() && value == index ? values.get(index) : "";
    }
}
