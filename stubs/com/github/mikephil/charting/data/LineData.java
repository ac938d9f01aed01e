// Stand-in for com.github.mikephil.charting.data.LineData (chart library, not served here).
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {
    private final List<LineDataSet> mDataSets;

    public LineData(List<LineDataSet> dataSets) {
        mDataSets = dataSets;
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }
}
