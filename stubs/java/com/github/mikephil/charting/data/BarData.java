// Stand-in for MPAndroidChart (com.github.mikephil.charting) data.BarData, written from the app's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Bars of the same x from several sets can be placed side by side with {@link #groupBars}. */
public class BarData extends ChartData<IBarDataSet> {

    private float barWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Moves the i-th bar of every set into group i, starting at fromX: the sets' bars stand next
     * to each other, barSpace apart, and groups are groupSpace apart.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // This stub groups any number of sets, even one or none, while the library throws a
        // RuntimeException for fewer than two and calls notifyDataChanged when done.
        int sets = mDataSets.size();
        float groupWidth = sets * (barWidth + barSpace) + groupSpace;
        int groups = 0;
        for (IBarDataSet set : mDataSets) {
            groups = Math.max(groups, set.getEntryCount());
        }
        for (int i = 0; i < groups; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                x += barSpace / 2f;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x + barWidth / 2f);
                }
                x += barWidth + barSpace / 2f;
            }
        }
    }
}
