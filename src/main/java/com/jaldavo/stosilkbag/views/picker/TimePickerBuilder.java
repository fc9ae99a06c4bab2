/*
 * Collects options for TimePickerDialog, whose constructor reads these package-private fields
 * directly, so setters take effect only before build. By default the hour, minute, end hour and
 * end minute columns are shown, with empty labels.
 */
package com.jaldavo.stosilkbag.views.picker;

import android.content.Context;
import android.graphics.Color;

/**
 * TimePickerDialog 的构建器。列依次为 年、时、分、时、分、秒，setType 决定显示哪些列。
 */
public class TimePickerBuilder {

    Context context;
    TimePickerDialog.OnTimeSelectListener listener;
    boolean rangeMode;
    float lineSpacingMultiplier = 1.6f;
    /**
     * An empty label still adds a label view; only a null entry adds none.
     */
    String[] labels = {"", "", "", "", "", ""};
    boolean[] type = {false, true, true, true, true, false};
    int cancelColor = Color.parseColor("#999999");
    int submitColor = Color.parseColor("#FE7621");

    public TimePickerBuilder(Context context, TimePickerDialog.OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The first two shown columns are the start of a range and the next two its end; "至" is shown
     * between them.
     */
    public TimePickerBuilder setRangeMode() {
        this.rangeMode = true;
        return this;
    }

    /**
     * Row height of the wheels as a multiple of the text height.
     */
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * Units shown after each of the six columns.
     */
    public TimePickerBuilder setLabel(String year, String hour, String minute, String endHour, String endMinute, String second) {
        this.labels = new String[]{year, hour, minute, endHour, endMinute, second};
        return this;
    }

    /**
     * Six flags, one a column, true for the columns shown.
     */
    public TimePickerBuilder setType(boolean[] type) {
        // Kept by reference, so changing the array before build changes the result. A null array,
        // or a missing entry in a shorter one, hides those columns.
        this.type = type;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    /**
     * Each call makes a new dialog with its own wheels and passes it the listener.
     */
    public TimePickerDialog build() {
        TimePickerDialog dialog = new TimePickerDialog(this);
        dialog.setOnTimeSelectListener(listener);
        return dialog;
    }
}
