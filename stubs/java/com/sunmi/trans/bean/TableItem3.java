// Stand-in for the Sunmi printer demo bean com.sunmi.trans.bean.TableItem3, written from the app's callers.
package com.sunmi.trans.bean;

import java.util.ArrayList;
import java.util.List;

/** A receipt row of three columns (name, middle, amount) with the detail rows printed under it. */
public class TableItem3 {

    private final String[] text;
    private final int[] width = {3, 1, 2};
    private final int[] align = {0, 1, 2};
    private List<TableItem2> list = new ArrayList<>();

    public TableItem3(String first, String second, String third) {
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

    public List<TableItem2> getList() {
        return list;
    }

    public void setList(List<TableItem2> list) {
        this.list = list;
    }
}
