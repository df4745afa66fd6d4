/*
 * Always creates three wheels; setPicker supplies the lists, and fillWheels shows or hides each
 * wheel depending on whether a list exists for the current positions. The three positions are
 * shared state: the builder gives starting values, wheel listeners and setSelectOptions change
 * them, and every fill clamps them into range before they reach onSubmit. Nested lists are indexed
 * by the positions before them, so the second wheel shows options2Items[option1] and the third
 * options3Items[option1][option2].
 */
package com.meltavel.sc.componentservice.view.pickerview;

import android.content.Context;
import android.view.View;

import com.meltavel.sc.componentservice.view.wheelview.listener.OnItemSelectedListener;
import com.meltavel.sc.componentservice.view.wheelview.view.WheelView;

import java.util.List;

/**
 * Picker of one to three option lists. With the second and third lists given per item of the one
 * before (setPicker with nested lists), turning a wheel refills the wheels after it. Submit hands
 * the three positions (0 for wheels not in use) to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    /**
     * When true, turning a wheel resets the positions after it to 0; when false they are kept and
     * only clamped to the new lists.
     */
    private final boolean linkage;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int option1;
    private int option2;
    private int option3;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder builder) {
        super(builder);
        this.listener = builder.listener;
        this.linkage = builder.linkage;
        wheel1 = addWheel(builder.cyclic1);
        wheel2 = addWheel(builder.cyclic2);
        wheel3 = addWheel(builder.cyclic3);
        // Starting positions from the builder; until setPicker runs the wheels have no adapter and
        // these are not yet clamped.
        option1 = builder.option1;
        option2 = builder.option2;
        option3 = builder.option3;
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                option1 = index;
                if (linkage) {
                    option2 = 0;
                    option3 = 0;
                }
                // Refills every wheel, including the one just turned, because the later wheels
                // need the lists chosen by the new position.
                fillWheels();
            }
        });
        wheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                option2 = index;
                if (linkage) {
                    option3 = 0;
                }
                fillWheels();
            }
        });
        wheel3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The last wheel has no dependents, so only its position is stored.
                option3 = index;
            }
        });
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        // Lists are used as given, not copied; a null second or third list hides that wheel.
        fillWheels();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        // Positions beyond the lists are clamped by fillWheels, e.g. option1 5 over 3 items
        // becomes 2.
        fillWheels();
    }

    private void fillWheels() {
        // Each level is filled before the next is looked up, so the sub-lists are picked with
        // already clamped positions.
        option1 = fill(wheel1, options1Items, option1);
        // at() gives null for an out-of-range position, which hides the wheel below.
        List<T> second = options2Items == null ? null : at(options2Items, option1);
        option2 = fill(wheel2, second, option2);
        List<List<T>> thirdGroup = options3Items == null ? null : at(options3Items, option1);
        List<T> third = thirdGroup == null ? null : at(thirdGroup, option2);
        option3 = fill(wheel3, third, option3);
    }

    private static <E> E at(List<E> list, int index) {
        // A bounds check instead of a bare get, so a missing nested entry means no wheel rather
        // than an exception.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Shows the items on the wheel (hidden when there are none); returns the position kept. */
    private int fill(WheelView wheel, List<T> items, int selected) {
        if (items == null) {
            wheel.setVisibility(View.GONE);
            return 0;
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setAdapter(new ListWheelAdapter<>(items));
        // Clamps into 0..size-1, e.g. selected 7 over 4 items gives 3 and -2 gives 0; an empty
        // list shows an empty wheel at position 0.
        int position = items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, selected));
        wheel.setCurrentItem(position);
        return position;
    }

    @Override
    protected void onSubmit(View submitView) {
        // With a null listener, submit only closes the sheet.
        if (listener != null) {
            listener.onOptionsSelect(option1, option2, option3, submitView);
        }
    }

    public static class Builder extends BaseBuilder<Builder> {
        private final OnOptionsSelectListener listener;
        private boolean cyclic1;
        private boolean cyclic2;
        private boolean cyclic3;
        /**
         * Linkage is on unless turned off.
         */
        private boolean linkage = true;
        private int option1;
        private int option2;
        private int option3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            this.cyclic3 = cyclic3;
            return this;
        }

        /** true: the second and third lists depend on the positions before them. */
        public Builder setLinkage(boolean linkage) {
            this.linkage = linkage;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        /**
         * T is fixed at the call site, e.g. builder.<String>build(), because the builder itself is
         * not generic.
         */
        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
