/*
 * Lets the user pick a date range in a full-screen dimmed popup and reports it to a
 * TimeOnClickListener. initPopup sets up the calendar from midnight today: the range runs from two
 * years earlier through today, with today selected. Cancel only closes. Confirm reads the selected
 * dates, closes, and passes the first and last as yyyy-MM-dd together with the confirm button's
 * id. With nothing selected it closes without calling the listener.
 */
package com.lanvavia.uhmcsapp.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.databinding.PopupwindowTimeBinding;
import com.savvi.rangedatepicker.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Full-screen date range picker: days from two years back up to today. Confirm hands the first
 * and last picked day (yyyy-MM-dd) to the listener; a single picked day is both start and end.
 */
public class TimePopupWindow {

    private PopupwindowTimeBinding binding;
    private PopupWindow popupWindow;
    private Activity context;
    private PopupWindowOnClickListener.TimeOnClickListener listener;

    public TimePopupWindow(Activity context, PopupWindowOnClickListener.TimeOnClickListener listener) {
        this.context = context;
        this.listener = listener;
        initPopup();
    }

    private void initPopup() {
        binding = PopupwindowTimeBinding.inflate(LayoutInflater.from(context), null, false);
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        binding.getRoot().setBackgroundColor(context.getColor(R.color.black60));
        popupWindow.setOutsideTouchable(true);

        // Clearing the time to midnight puts the selected date and both bounds on day boundaries.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Date selected = today.getTime();
        // The max date is exclusive, so tomorrow keeps today selectable.
        Calendar max = (Calendar) today.clone();
        max.add(Calendar.DAY_OF_MONTH, 1);
        Calendar min = (Calendar) today.clone();
        // The earliest selectable day is the same calendar day two years earlier.
        min.add(Calendar.YEAR, -2);
        // RANGE mode allows a start and an end day; today starts selected, so confirming at once
        // reports today as both start and end.
        binding.calendarView.init(min.getTime(), max.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDate(selected);

        binding.btnQuxiao.setOnClickListener(v -> popupWindow.dismiss());
        binding.btnQueren.setOnClickListener(v -> {
            List<Date> dates = binding.calendarView.getSelectedDates();
            // Nothing picked: confirm just closes and the listener is not called.
            if (dates == null || dates.isEmpty()) {
                popupWindow.dismiss();
                return;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String start = format.format(dates.get(0));
            // Only the first and last entries are used; with one day picked both are that same
            // day.
            String end = format.format(dates.get(dates.size() - 1));
            popupWindow.dismiss();
            // v.getId() passes the confirm button's id as viewId.
            listener.onClick(v.getId(), start, end);
        });
    }

    public void show() {
        View view = context.getWindow().getDecorView();
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }
}
