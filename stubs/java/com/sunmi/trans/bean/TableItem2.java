// Stand-in for the Sunmi printer demo bean com.sunmi.trans.bean.TableItem2, written from the app's callers.
package com.sunmi.trans.bean;

/** A receipt row of three columns: number, name (widest) and amount (right-aligned). */
public class TableItem2 {

    private final String[] text;
    private final int[] width = {1, 3, 2};
    private final int[] align = {0, 0, 2};

    public TableItem2(String first, String second, String third) {
        text = new String[]{first, second, third};
    }

    public String[] getText() {
        return text;
    }

    public int[] getWidth() {
        return width;
    }

    public int[] getAlign() {
        return align;
    }
}
