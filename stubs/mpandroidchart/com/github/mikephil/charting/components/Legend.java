// Stand-in for MPAndroidChart (com.github.mikephil.charting), not the library: it is not served on
// Maven Central. It draws no chart; it takes and holds what the app gives it. Only the members the app calls.
package com.github.mikephil.charting.components;

/**
 * The chart's legend, with the form drawn beside each label.
 */
public class Legend extends ComponentBase {
    public enum LegendForm {NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE}

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
