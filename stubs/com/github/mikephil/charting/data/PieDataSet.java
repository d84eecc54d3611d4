// Stand-in for MPAndroidChart 3.0.x's PieDataSet (com.github.mikephil.charting.data): the slices of a pie.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }
}
