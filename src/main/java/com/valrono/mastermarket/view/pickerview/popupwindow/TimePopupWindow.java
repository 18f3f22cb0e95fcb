/*
 * The constructor fills the year and month wheels from numeric adapters and sets all three wheels
 * to today. It registers the change listeners only afterwards and calls updateDays directly
 * instead. Year and month share one listener that rebuilds the day adapter. Wheel indexes map to
 * date fields by offset: year index plus START_YEAR, the month index as Calendar's zero-based
 * month, and the day index plus one. onClick turns these back into a Date and closes the popup on
 * either button.
 */
package com.valrono.mastermarket.view.pickerview.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.pickerview.OnWheelChangedListener;
import com.valrono.mastermarket.view.pickerview.WheelView;
import com.valrono.mastermarket.view.pickerview.adapter.NumericWheelAdapter;

import java.util.Calendar;
import java.util.Date;

/**
 * A date popup with year, month and day wheels, starting on today. The day wheel follows the
 * length of the chosen month. Submit reports the chosen day (at 00:00:00) and dismisses.
 */
public class TimePopupWindow extends PopupWindow implements View.OnClickListener {
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /**
     * Year wheel index 0 is this year, and the last index is the current year.
     */
    private static final int START_YEAR = 1950;

    private final View btnCancel;
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    /**
     * Kept because updateDays builds a new day adapter on every year or month change.
     */
    private final String dayLabel;
    private OnTimeSelectListener timeSelectListener;

    public TimePopupWindow(Context context, Type type) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable: a tap outside dismisses the popup and still reaches the screen below.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View rootView = LayoutInflater.from(context).inflate(R.layout.pw_time, null);
        btnCancel = rootView.findViewById(R.id.picker_cancel);
        btnCancel.setOnClickListener(this);
        rootView.findViewById(R.id.picker_submit).setOnClickListener(this);
        wvYear = (WheelView) rootView.findViewById(R.id.year);
        wvMonth = (WheelView) rootView.findViewById(R.id.month);
        wvDay = (WheelView) rootView.findViewById(R.id.day);
        setContentView(rootView);

        Calendar today = Calendar.getInstance();
        int endYear = today.get(Calendar.YEAR);
        dayLabel = context.getString(R.string.pickerview_day);
        wvYear.setAdapter(new NumericWheelAdapter(START_YEAR, endYear, context.getString(R.string.pickerview_year)));
        wvMonth.setAdapter(new NumericWheelAdapter(1, 12, context.getString(R.string.pickerview_month)));
        // Selects the last year item, the current year.
        wvYear.setCurrentItem(endYear - START_YEAR);
        // Calendar.MONTH is zero-based, which matches the month wheel's index for the values 1 to
        // 12.
        wvMonth.setCurrentItem(today.get(Calendar.MONTH));
        // Must run before the day is set, because the day adapter is created there. The day wheel
        // still reads index 0 at this point.
        updateDays();
        // The day of the month minus one is the wheel index.
        wvDay.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);

        OnWheelChangedListener monthChanged = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        // A year change matters too: February's length depends on the year.
        wvYear.addChangingListener(monthChanged);
        wvMonth.addChangingListener(monthChanged);
    }

    /**
     * Gives the day wheel the days of the chosen year and month, keeping the chosen day when it
     * still exists (31 March becomes 30 April).
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time and other fields, so set() gives exactly the 1st of the chosen
        // month and getActualMaximum gives that month's length in days.
        calendar.clear();
        calendar.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // E.g. day index 30, the 31st, in a 30-day month becomes 29, the 30th.
        int day = Math.min(wvDay.getCurrentItem(), days - 1);
        // A new adapter is needed because NumericWheelAdapter's range is fixed. setCurrentItem
        // then notifies day listeners only if the index changed.
        wvDay.setAdapter(new NumericWheelAdapter(1, days, dayLabel));
        wvDay.setCurrentItem(day);
    }

    public void setCenterRectWidth(int width) {
        wvYear.setCenterRectWidth(width);
        wvMonth.setCenterRectWidth(width);
        wvDay.setCenterRectWidth(width);
    }

    public View getCancelView() {
        return btnCancel;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.picker_submit && timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // Year and day need their offsets added back. The month index passes straight through
            // as Calendar's zero-based month.
            calendar.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), wvDay.getCurrentItem() + 1);
            timeSelectListener.onTimeSelect(calendar.getTime());
        }
        // Any click this listener gets closes the popup, cancel included. Only submit with a
        // listener set reports a date.
        dismiss();
    }
}
