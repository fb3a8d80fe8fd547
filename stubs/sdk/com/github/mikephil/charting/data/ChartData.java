// Stand-in for MPAndroidChart's ChartData (com.github.mikephil.charting.data, v3 API), which no
// registry serves: the data sets a chart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> dataSets;

    @SafeVarargs
    public ChartData(T... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<T>() : new ArrayList<>(dataSets);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /**
     * This is recomputed on every call. The library caches it and refreshes it in calcMinMax.
     */
    public float getYMax() {
        float max = 0f;
        boolean first = true;
        for (T set : dataSets) {
            if (set.getEntryCount() > 0 && (first || set.getYMax() > max)) {
                max = set.getYMax();
                first = false;
            }
        }
        return max;
    }
}
