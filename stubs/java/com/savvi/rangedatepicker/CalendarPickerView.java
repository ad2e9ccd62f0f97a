// Stand-in for the range date picker (com.savvi.rangedatepicker.CalendarPickerView), which no
// registry here serves: a month grid with previous/next month buttons. The user taps a first and a
// last day; getSelectedDates() gives every day between them, inclusive and sorted.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarPickerView extends LinearLayout {

    public enum SelectionMode {
        SINGLE, RANGE
    }

    private static final int COLOR_SELECTED = 0xFF1976D2;
    private static final int COLOR_IN_RANGE = 0xFFBBDEFB;
    private static final int COLOR_DISABLED = 0xFFBDBDBD;

    private final TextView monthTitle;
    private final TextView prevButton;
    private final TextView nextButton;
    private final TextView[] dayCells = new TextView[42];
    private final Date[] cellDates = new Date[42];

    private SelectionMode mode = SelectionMode.SINGLE;
    /** First selectable day (midnight) and the first day past the range (exclusive). */
    private Calendar minDate;
    private Calendar maxDate;
    /** First day of the month on screen. */
    private Calendar shownMonth;
    private Date rangeStart;
    private Date rangeEnd;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        prevButton = cell("<");
        nextButton = cell(">");
        monthTitle = cell("");
        prevButton.setOnClickListener(v -> moveMonth(-1));
        nextButton.setOnClickListener(v -> moveMonth(1));
        header.addView(prevButton, new LayoutParams(0, dp(40), 1));
        header.addView(monthTitle, new LayoutParams(0, dp(40), 5));
        header.addView(nextButton, new LayoutParams(0, dp(40), 1));
        addView(header);

        LinearLayout weekdays = new LinearLayout(context);
        weekdays.setOrientation(HORIZONTAL);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        int firstDay = Calendar.getInstance().getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            TextView name = cell(names[(firstDay - 1 + i) % 7 + 1]);
            name.setTextColor(Color.GRAY);
            weekdays.addView(name, new LayoutParams(0, dp(28), 1));
        }
        addView(weekdays);

        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            week.setOrientation(HORIZONTAL);
            for (int col = 0; col < 7; col++) {
                int index = row * 7 + col;
                TextView day = cell("");
                day.setOnClickListener(v -> onDayTapped(cellDates[index]));
                dayCells[index] = day;
                week.addView(day, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, dp(36), 1));
        }
    }

    /** Days from minDate (inclusive) to maxDate (exclusive) can be picked. */
    public FluentInitializer init(Date minDate, Date maxDate) {
        this.minDate = midnight(minDate);
        this.maxDate = midnight(maxDate);
        this.mode = SelectionMode.SINGLE;
        this.rangeStart = null;
        this.rangeEnd = null;
        Calendar last = (Calendar) this.maxDate.clone();
        last.add(Calendar.DAY_OF_MONTH, -1);
        showMonthOf(last.getTime());
        return new FluentInitializer();
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode selectionMode) {
            mode = selectionMode;
            render();
            return this;
        }

        /** The day picked at the start (ignored when it can't be picked). */
        public FluentInitializer withSelectedDate(Date selectedDate) {
            rangeStart = selectedDate != null && isSelectable(selectedDate) ? midnight(selectedDate).getTime() : null;
            rangeEnd = null;
            if (rangeStart != null) {
                showMonthOf(rangeStart);
            }
            return this;
        }
    }

    /** The picked days in order: for a range every day from first to last, inclusive. */
    public List<Date> getSelectedDates() {
        List<Date> dates = new ArrayList<>();
        if (rangeStart == null) {
            return dates;
        }
        Calendar day = midnight(rangeStart);
        Date last = rangeEnd != null ? rangeEnd : rangeStart;
        while (!day.getTime().after(last)) {
            dates.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    private void onDayTapped(Date day) {
        if (day == null || !isSelectable(day)) {
            return;
        }
        if (mode == SelectionMode.RANGE && rangeStart != null && rangeEnd == null && !day.before(rangeStart)) {
            // Second tap on or after the first day closes the range.
            rangeEnd = day.equals(rangeStart) ? null : day;
        } else {
            // First tap, a tap before the first day, or a tap after a finished range starts anew.
            rangeStart = day;
            rangeEnd = null;
        }
        render();
    }

    private boolean isSelectable(Date date) {
        return minDate != null && !date.before(minDate.getTime()) && date.before(maxDate.getTime());
    }

    private void moveMonth(int delta) {
        Calendar target = (Calendar) shownMonth.clone();
        target.add(Calendar.MONTH, delta);
        Calendar lastDay = (Calendar) target.clone();
        lastDay.add(Calendar.MONTH, 1);
        // Only months holding a selectable day can be shown.
        if (!lastDay.after(minDate) || !target.before(maxDate)) {
            return;
        }
        shownMonth = target;
        render();
    }

    private void showMonthOf(Date date) {
        shownMonth = midnight(date);
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    private void render() {
        if (shownMonth == null) {
            return;
        }
        monthTitle.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(shownMonth.getTime()));
        Calendar day = (Calendar) shownMonth.clone();
        int lead = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -lead);
        int month = shownMonth.get(Calendar.MONTH);
        Date last = rangeEnd != null ? rangeEnd : rangeStart;
        for (int i = 0; i < dayCells.length; i++) {
            TextView cell = dayCells[i];
            Date date = day.getTime();
            boolean inMonth = day.get(Calendar.MONTH) == month;
            cellDates[i] = inMonth ? date : null;
            cell.setText(inMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
            boolean selectable = inMonth && isSelectable(date);
            cell.setEnabled(selectable);
            boolean edge = rangeStart != null && (date.equals(rangeStart) || date.equals(last));
            boolean between = rangeStart != null && date.after(rangeStart) && date.before(last);
            if (inMonth && edge) {
                cell.setBackgroundColor(COLOR_SELECTED);
                cell.setTextColor(Color.WHITE);
            } else if (inMonth && between) {
                cell.setBackgroundColor(COLOR_IN_RANGE);
                cell.setTextColor(Color.BLACK);
            } else {
                cell.setBackgroundColor(Color.TRANSPARENT);
                cell.setTextColor(selectable ? Color.BLACK : COLOR_DISABLED);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setTextColor(Color.BLACK);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static Calendar midnight(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
