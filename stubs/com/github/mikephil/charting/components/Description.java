// Stand-in for com.github.mikephil.charting.components.Description (chart library, not served here).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
