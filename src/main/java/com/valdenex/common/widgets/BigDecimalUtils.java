package com.valdenex.common.widgets;

import java.math.BigDecimal;

/**
 * Exact money arithmetic on doubles: each value is taken by its decimal string, so 0.1 + 0.2
 * gives 0.3 and 12.7 × 3 gives 38.1, where plain double arithmetic leaves binary rounding errors.
 */
public class BigDecimalUtils {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double multiply(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
