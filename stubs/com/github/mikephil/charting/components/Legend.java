// Stand-in for com.github.mikephil.charting.components.Legend (chart library, not served here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
