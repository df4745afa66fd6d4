package com.meltavel.sc.componentservice.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Month calendar: a row of week-day names over the days of the month shown, weeks starting on
 * Sunday. Marked days (setSchemeDate) are drawn on a disc of their scheme colour. Tapping a day
 * selects it (unless dates are not clickable, or the day is after today when that is barred) and
 * tells the OnDateSelectedListener; a swipe or scrollToPre/scrollToNext changes the month within
 * the range, selects its first day (or today) and tells the OnDateChangeListener.
 */
public class AccessCalendarView extends View {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar);
    }

    public interface OnDateChangeListener {
        void onDateChange(Calendar calendar);

        /** The month shown moved into another year. */
        default void onYearChange(int year) {
        }
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final GestureDetector gestureDetector;
    private final int curYear;
    private final int curMonth;
    private final int curDay;

    private int shownYear;
    private int shownMonth;
    private final Calendar selected = new Calendar();
    private List<Calendar> schemes = new ArrayList<>();
    private int minYear = 1971;
    private int minMonth = 1;
    private int maxYear = 2055;
    private int maxMonth = 12;
    private boolean dateClickable = true;
    private boolean afterTodayNotClick;
    private boolean isFirst;
    /** Text colours of today's number and of the other days. */
    protected int todayTextColor = Color.parseColor("#397DE8");
    protected int monthTextColor = Color.parseColor("#333333");
    private OnDateSelectedListener onDateSelectedListener;
    private OnDateChangeListener onDateChangeListener;

    public AccessCalendarView(Context context) {
        this(context, null);
    }

    public AccessCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        selectPaint.setColor(Color.parseColor("#397DE8"));
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        setSelected(curYear, curMonth, curDay);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tapAt(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0) {
                        scrollToNext();
                    } else {
                        scrollToPre();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.onDateChangeListener = listener;
    }

    /** Months that can be shown, from minYear-minMonth to maxYear-maxMonth. */
    public void setRange(int minYear, int minMonth, int maxYear, int maxMonth) {
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
    }

    /** Months that can be shown end with the current one. */
    public void setRange() {
        setRange(minYear, minMonth, curYear, curMonth);
    }

    /**
     * Text colours: today's day, the other days of the month; the other-month and lunar colours
     * are taken for callers that pass them, this calendar draws neither.
     */
    public void setTextColor(int curDayTextColor, int curMonthTextColor, int otherMonthTextColor,
                             int curMonthLunarTextColor, int otherMonthLunarTextColor) {
        this.todayTextColor = curDayTextColor;
        this.monthTextColor = curMonthTextColor;
    }

    /** Draws again after colours or marks changed. */
    public void update() {
        invalidate();
    }

    public void setSchemeDate(List<Calendar> schemeDates) {
        schemes = schemeDates == null ? new ArrayList<Calendar>() : schemeDates;
        invalidate();
    }

    public void setIsDateClickable(Context context, boolean clickable) {
        this.dateClickable = clickable;
    }

    public void setAfterTodayNotClick(boolean afterTodayNotClick) {
        this.afterTodayNotClick = afterTodayNotClick;
    }

    /**
     * Marks that the next selection is the screen's own (opening on today) rather than a day the
     * user tapped; a tap clears the mark before the listener hears of it.
     */
    public void setIsFirst(Context context, boolean isFirst) {
        this.isFirst = isFirst;
    }

    public boolean getIsFirst() {
        return isFirst;
    }

    public void scrollToCurrent() {
        scrollToCalendar(curYear, curMonth, curDay);
    }

    public void scrollToPre() {
        int y = shownMonth == 1 ? shownYear - 1 : shownYear;
        int m = shownMonth == 1 ? 12 : shownMonth - 1;
        if (y * 12 + m < minYear * 12 + minMonth) {
            return;
        }
        showMonth(y, m);
    }

    public void scrollToNext() {
        int y = shownMonth == 12 ? shownYear + 1 : shownYear;
        int m = shownMonth == 12 ? 1 : shownMonth + 1;
        if (y * 12 + m > maxYear * 12 + maxMonth) {
            return;
        }
        showMonth(y, m);
    }

    /** Shows the month of that day and selects the day. */
    public void scrollToCalendar(int year, int month, int day) {
        boolean monthChanged = year != shownYear || month != shownMonth;
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        setSelected(year, month, Math.min(day, daysIn(year, month)));
        invalidate();
        if (monthChanged && onDateChangeListener != null) {
            onDateChangeListener.onDateChange(selected);
            if (yearChanged) {
                onDateChangeListener.onYearChange(year);
            }
        }
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(selected);
        }
    }

    private void showMonth(int year, int month) {
        int day = year == curYear && month == curMonth ? curDay : 1;
        scrollToCalendar(year, month, day);
    }

    private void setSelected(int year, int month, int day) {
        selected.setYear(year);
        selected.setMonth(month);
        selected.setDay(day);
    }

    private static int daysIn(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private int firstWeekDay() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    private float rowHeight() {
        return 44 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * 7) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void tapAt(float x, float y) {
        int row = (int) ((y - getPaddingTop()) / rowHeight()) - 1;
        int col = (int) ((x - getPaddingLeft()) / cellWidth());
        if (row < 0 || col < 0 || col > 6) {
            performClick();
            return;
        }
        int day = row * 7 + col - firstWeekDay() + 1;
        if (day < 1 || day > daysIn(shownYear, shownMonth) || !dateClickable) {
            return;
        }
        boolean afterToday = shownYear * 10000 + shownMonth * 100 + day > curYear * 10000 + curMonth * 100 + curDay;
        if (afterTodayNotClick && afterToday) {
            return;
        }
        isFirst = false;
        setSelected(shownYear, shownMonth, day);
        invalidate();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(selected);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Calendar schemeOf(int day) {
        for (Calendar c : schemes) {
            if (c != null && c.sameDay(shownYear, shownMonth, day)) {
                return c;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = cellWidth();
        float rh = rowHeight();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2;
        textPaint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], left + cw * i + cw / 2, top + rh / 2 + textOffset, textPaint);
        }
        int first = firstWeekDay();
        int days = daysIn(shownYear, shownMonth);
        for (int day = 1; day <= days; day++) {
            int index = first + day - 1;
            float cx = left + cw * (index % 7) + cw / 2;
            float cy = top + rh * (index / 7 + 1) + rh / 2;
            boolean isSelected = selected.sameDay(shownYear, shownMonth, day);
            if (isSelected) {
                canvas.drawCircle(cx, cy, Math.min(cw, rh) / 2 - 2 * density, selectPaint);
            }
            Calendar scheme = schemeOf(day);
            if (scheme != null) {
                schemePaint.setColor(scheme.getSchemeColor() == 0 ? Color.parseColor("#FF9900") : scheme.getSchemeColor());
                if (!isSelected) {
                    canvas.drawCircle(cx, cy, Math.min(cw, rh) / 2 - 2 * density, schemePaint);
                }
            }
            boolean isToday = shownYear == curYear && shownMonth == curMonth && day == curDay;
            textPaint.setColor(isSelected ? Color.WHITE : isToday ? todayTextColor : monthTextColor);
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, textPaint);
        }
    }
}
