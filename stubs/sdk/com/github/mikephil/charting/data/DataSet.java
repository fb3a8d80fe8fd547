// Stand-in for MPAndroidChart's DataSet (com.github.mikephil.charting.data, v3 API), which no
// registry serves: a labelled list of entries with the colors they are drawn in (colors repeat when
// there are fewer colors than entries).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> values;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 12f;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public int getEntryCount() {
        return values.size();
    }

    /**
     * An out-of-range index gives null here, where the library's list lookup throws.
     */
    public T getEntryForIndex(int index) {
        return index >= 0 && index < values.size() ? values.get(index) : null;
    }

    /** The first entry whose x equals the given x, or null. */
    public T getEntryForXValue(float x) {
        // This matches an exact x only, by linear scan. The library's version also takes
        // closestToY and returns the nearest entry by binary search.
        for (T e : values) {
            if (e.getX() == x) {
                return e;
            }
        }
        return null;
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        if (colors != null) {
            this.colors.addAll(colors);
        }
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    /**
     * An empty color list gives gray here, where the library's modulo by zero throws.
     */
    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** Text size of the drawn values, in dp. */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public float getYMax() {
        float max = 0f;
        boolean first = true;
        for (T e : values) {
            if (first || e.getY() > max) {
                max = e.getY();
                first = false;
            }
        }
        return max;
    }

    public float getXMin() {
        float min = 0f;
        boolean first = true;
        for (T e : values) {
            if (first || e.getX() < min) {
                min = e.getX();
                first = false;
            }
        }
        return min;
    }

    public float getXMax() {
        float max = 0f;
        boolean first = true;
        for (T e : values) {
            if (first || e.getX() > max) {
                max = e.getX();
                first = false;
            }
        }
        return max;
    }
}
