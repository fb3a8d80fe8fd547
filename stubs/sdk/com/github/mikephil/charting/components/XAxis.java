// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components, v3 API), which no
// registry serves: the bar chart's category axis (labels below or above the bars).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * Only two positions exist. The library also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
