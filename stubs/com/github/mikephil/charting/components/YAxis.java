// Stand-in for com.github.mikephil.charting.components.YAxis (chart library, not served here).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
