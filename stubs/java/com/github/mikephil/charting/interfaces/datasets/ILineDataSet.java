// Stand-in for MPAndroidChart (com.github.mikephil.charting) interfaces.datasets.ILineDataSet, written from the app's callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
