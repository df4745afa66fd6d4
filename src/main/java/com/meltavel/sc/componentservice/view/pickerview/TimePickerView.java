/*
 * Keeps the chosen value of each of the six fields in values, indexed from year to second, with
 * month stored as 1-12. refresh walks from one level downward: it works out each field's bounds
 * from the range and the fields above it, clamps the value and rebuilds that wheel's
 * NumberAdapter, while mins records each adapter's first value so a wheel index can be turned back
 * into a value. Turning a wheel stores its value and refreshes only the levels below it; setDate
 * refreshes all of them. onSubmit builds the Date from values with milliseconds cleared.
 */
package com.meltavel.sc.componentservice.view.pickerview;

import android.content.Context;
import android.view.View;

import com.meltavel.sc.componentservice.view.wheelview.adapter.WheelAdapter;
import com.meltavel.sc.componentservice.view.wheelview.listener.OnItemSelectedListener;
import com.meltavel.sc.componentservice.view.wheelview.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker: wheels for year, month, day, hour, minute and second, of which setType
 * chooses the ones shown (hidden fields keep the value of the date set). The choice stays inside
 * the range given with setRangDate (or the years of setRange); days follow the month's length.
 * Submit hands the chosen Date to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {

    /**
     * Calendar fields in level order; MONTH at index 1 is 0-based in Calendar and gets +1 wherever
     * it is read.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final WheelView[] wheels = new WheelView[6];
    /** The values chosen; months are 1-12 here. */
    private final int[] values = new int[6];
    /**
     * First value of each wheel's adapter, so value = mins[level] + wheel index.
     */
    private final int[] mins = new int[6];

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        super(builder);
        this.listener = builder.listener;
        start = Calendar.getInstance();
        end = Calendar.getInstance();
        if (builder.startDate != null) {
            start.setTimeInMillis(builder.startDate.getTimeInMillis());
        } else {
            // Without a range date the start is the first second of startYear; setRangDate takes
            // precedence over setRange.
            start.set(builder.startYear, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (builder.endDate != null) {
            end.setTimeInMillis(builder.endDate.getTimeInMillis());
        } else {
            end.set(builder.endYear, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        for (int i = 0; i < 6; i++) {
            final int level = i;
            // All six wheels share one cyclic setting.
            wheels[i] = addWheel(builder.cyclic);
            wheels[i].setLabel(builder.labels != null ? builder.labels[i] : LABELS[i]);
            if (builder.xOffsets != null) {
                wheels[i].setTextXOffset(builder.xOffsets[i]);
            }
            // A hidden wheel still holds and clamps its value, and that value goes into the
            // submitted date.
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    values[level] = mins[level] + index;
                    // Only the lower levels are rebuilt, e.g. moving the month from January to
                    // April turns a chosen day 31 into 30.
                    refresh(level + 1);
                }
            });
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    /** Moves the wheels to this date (kept inside the range). */
    public void setDate(Calendar date) {
        // A null date means now.
        Calendar c = date == null ? Calendar.getInstance() : date;
        for (int i = 0; i < 6; i++) {
            values[i] = c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        refresh(0);
    }

    /** Rebuilds the wheels from this level down, clamping each value into its bounds. */
    private void refresh(int fromLevel) {
        for (int i = fromLevel; i < 6; i++) {
            int min = lowerBound(i);
            // If the range leaves max below min, max is raised to min, so the wheel keeps one item
            // instead of a negative count.
            int max = Math.max(min, upperBound(i));
            values[i] = Math.max(min, Math.min(max, values[i]));
            mins[i] = min;
            wheels[i].setAdapter(new NumberAdapter(min, max));
            // The clamped value becomes a wheel index, e.g. value 15 with min 3 selects item 12.
            wheels[i].setCurrentItem(values[i] - min);
        }
    }

    /**
     * True when every level above this one matches the calendar, meaning this level is bounded by
     * it; at level 0 nothing is compared, so the year is always bounded by start and end.
     */
    private boolean sameAs(Calendar c, int level) {
        for (int i = 0; i < level; i++) {
            if (values[i] != c.get(FIELDS[i]) + (i == 1 ? 1 : 0)) {
                return false;
            }
        }
        return true;
    }

    private int lowerBound(int level) {
        if (sameAs(start, level)) {
            return start.get(FIELDS[level]) + (level == 1 ? 1 : 0);
        }
        // Otherwise months and days start at 1 and the other fields at 0.
        return level == 1 || level == 2 ? 1 : 0;
    }

    private int upperBound(int level) {
        // E.g. when the chosen year equals the end year, months stop at the end month; in any
        // other year they run to 12.
        if (sameAs(end, level)) {
            return end.get(FIELDS[level]) + (level == 1 ? 1 : 0);
        }
        switch (level) {
            case 1:
                return 12;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                // clear first so leftover time fields cannot shift the date; values[1] - 1 turns
                // the 1-12 month back into Calendar's 0-based month.
                c.set(values[0], values[1] - 1, 1);
                // Length of the chosen month in the chosen year, e.g. 29 for February of a leap
                // year.
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    @Override
    protected void onSubmit(View submitView) {
        if (listener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        // clear resets milliseconds and every other field, so the Date holds exactly the six
        // chosen values.
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        listener.onTimeSelect(c.getTime(), submitView);
    }

    /** Whole numbers from min to max, two digits wide below 100. */
    static class NumberAdapter implements WheelAdapter<String> {
        private final int min;
        private final int max;

        NumberAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            // E.g. min 1 and max 12 give 12 items.
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            int value = min + index;
            // Only 0-9 get a leading zero, e.g. 5 shows as "05"; 12 and negative numbers show as
            // they are.
            return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
        }

        @Override
        public int indexOf(String o) {
            try {
                // Parses the shown text back, so "05" with min 1 gives index 4; text that is not a
                // number gives -1.
                return Integer.parseInt(o) - min;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    public static class Builder extends BaseBuilder<Builder> {
        private final OnTimeSelectListener listener;
        /**
         * By default all six wheels are shown.
         */
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int startYear = 1900;
        private int endYear = 2100;
        private String[] labels;
        private int[] xOffsets;
        private boolean cyclic;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            // Arrays of any other length are ignored, which keeps the previous choice.
            if (type != null && type.length == 6) {
                this.type = type;
            }
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** First and last date that can be chosen; either may be null. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
            this.xOffsets = new int[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
