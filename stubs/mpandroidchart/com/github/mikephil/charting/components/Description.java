// Stand-in for MPAndroidChart (com.github.mikephil.charting), not the library: it is not served on
// Maven Central. It draws no chart; it takes and holds what the app gives it. Only the members the app calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description text.
 */
public class Description extends ComponentBase {
}
