// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components, v3 API), which no
// registry serves. The stand-in charts draw no legend; it only keeps whether it is enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
