// Stand-in for Android-PickerView (com.bigkoo.pickerview): a date/time picker with one wheel per shown field,
// kept inside the allowed range. Not the vendor's code.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    /** Calendar fields behind the wheels: year, month, day, hours, minutes, seconds. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    private final int startYear;
    /** The date the wheels show; fields without a wheel keep its values. */
    private Calendar shown;

    public TimePickerView(PickerOptions options) {
        super(options);
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        String[] labels = {options.label_year, options.label_month, options.label_day,
                options.label_hours, options.label_minutes, options.label_seconds};
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            // This stub never reads isLunarCalendar, isCenterLabel or the x_offset fields, and
            // always puts each label beside its wheel. Android-PickerView uses them for a lunar
            // calendar, for labels drawn on the centre item only, and for horizontal wheel
            // offsets.
            if (options.type == null || i >= options.type.length || !options.type[i]) continue;
            wheels[i] = addWheel(labels[i], options.cyclic);
            wheels[i].setAdapter(new NumericWheelAdapter(ranges[i][0], ranges[i][1]));
            wheels[i].setOnItemSelectedListener(index -> {
                Calendar date = wheelDate();
                showDate(date);
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(shown.getTime());
                }
            });
        }
        setDate(options.date);
    }

    /** Moves the wheels to date (now when null), kept inside the allowed range. */
    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        showDate(date != null ? (Calendar) date.clone() : Calendar.getInstance());
    }

    private void showDate(Calendar date) {
        if (mPickerOptions.startDate != null && date.before(mPickerOptions.startDate)) {
            date = (Calendar) mPickerOptions.startDate.clone();
        }
        if (mPickerOptions.endDate != null && date.after(mPickerOptions.endDate)) {
            date = (Calendar) mPickerOptions.endDate.clone();
        }
        shown = date;
        if (wheels[2] != null) {
            wheels[2].setAdapter(new NumericWheelAdapter(1, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        int[] items = {date.get(Calendar.YEAR) - startYear, date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH) - 1,
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) wheels[i].setCurrentItem(items[i]);
        }
    }

    /** The date the wheels point at; a day past the month's end becomes its last day. */
    private Calendar wheelDate() {
        Calendar date = (Calendar) shown.clone();
        int day = wheels[2] != null ? wheels[2].getCurrentItem() + 1 : date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        if (wheels[0] != null) date.set(Calendar.YEAR, startYear + wheels[0].getCurrentItem());
        if (wheels[1] != null) date.set(Calendar.MONTH, wheels[1].getCurrentItem());
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            if (wheels[i] != null) date.set(FIELDS[i], wheels[i].getCurrentItem());
        }
        return date;
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            showDate(wheelDate());
            Date date = shown.getTime();
            mPickerOptions.timeSelectListener.onTimeSelect(date, v);
        }
    }
}
