// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data, v3 API), which no registry
// serves: one data point (x, y). The app reads getY() of the selected pie slice.
package com.github.mikephil.charting.data;

/**
 * There is no setX or setY, unlike the library's Entry.
 */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
