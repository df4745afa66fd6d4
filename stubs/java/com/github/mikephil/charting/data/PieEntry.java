// Stand-in for MPAndroidChart (com.github.mikephil.charting) data.PieEntry, written from the app's callers.
package com.github.mikephil.charting.data;

/** One slice: its value and label. */
public class PieEntry extends Entry {

    private String label;

    public PieEntry(float value) {
        super(0f, value);
    }

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public PieEntry(float value, String label, Object data) {
        this(value, label);
        setData(data);
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
