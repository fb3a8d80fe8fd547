// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components, v3 API), which no
// registry serves: the bar chart's value axis; its minimum/maximum fix the bar scale.
package com.github.mikephil.charting.components;

/**
 * There is no left or right side and no inversion, unlike the library's YAxis.
 */
public class YAxis extends AxisBase {
}
