// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (chart library, not served
// here).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Gives the text of an axis label.
 */
public abstract class ValueFormatter {
    public String getAxisLabel(float value, AxisBase axis) {
        return String.valueOf(value);
    }
}
