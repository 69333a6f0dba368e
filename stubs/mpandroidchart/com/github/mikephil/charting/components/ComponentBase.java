// Stand-in for MPAndroidChart (com.github.mikephil.charting), not the library: it is not served on
// Maven Central. It draws no chart; it takes and holds what the app gives it. Only the members the app calls.
package com.github.mikephil.charting.components;

/**
 * What every part of a chart has: whether it shows, its text colour and size.
 */
public abstract class ComponentBase {
    protected boolean enabled = true;
    protected int textColor;
    protected float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }
}
