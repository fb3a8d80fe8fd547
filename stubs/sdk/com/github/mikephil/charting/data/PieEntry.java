// Stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting.data, v3 API), which no
// registry serves: one pie slice; its value is the entry's y.
package com.github.mikephil.charting.data;

/**
 * There is no label or getValue(), unlike the library's PieEntry.
 */
public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }
}
