// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight, v3 API), which no
// registry serves: a selected value, given by x (a pie's slice index, a bar's x), y and data set.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    /**
     * This compares only x and data set. The library's equalTo also compares stack index and data
     * index.
     */
    public boolean equalTo(Highlight h) {
        return h != null && h.x == x && h.dataSetIndex == dataSetIndex;
    }

    @Override
    public String toString() {
        return "Highlight, x: " + x + ", y: " + y + ", dataSetIndex: " + dataSetIndex;
    }
}
