// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components, v3 API), which
// no registry serves. The app only turns it off; the stand-in charts draw no description text.
package com.github.mikephil.charting.components;

/**
 * This has no text or position, unlike the library's Description.
 */
public class Description extends ComponentBase {
}
