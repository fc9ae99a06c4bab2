package com.jaldavo.stosilkbag.views;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.f.c;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Fluent builder for the picker. Each setter writes one field of options and returns this for
 * chaining. build hands the options object to the picker.
 */
public class TimePickerHelper {

    private com.bigkoo.pickerview.c.a_2 options;

    public TimePickerHelper(Context context, com.bigkoo.pickerview.d.g listener) {
        // The constructor stores the context and listener before any setter runs.
        options = new com.bigkoo.pickerview.c.a_2(2);
        options.R_2 = context;
        options.d = listener;
    }

    public TimePickerHelper setLayoutRes(int layoutRes) {
        options.Q = layoutRes;
        return this;
    }

    public TimePickerHelper setType(boolean[] type) {
        options.u = type;
        return this;
    }

    public TimePickerHelper setSubmitText(String str) {
        options.S = str;
        return this;
    }

    public TimePickerHelper setCyclic(boolean cyclic) {
        options.ai = cyclic;
        return this;
    }

    public TimePickerHelper setCancelText(String str) {
        options.T = str;
        return this;
    }

    public TimePickerHelper setTitleText(String str) {
        options.U = str;
        return this;
    }

    public TimePickerHelper setSubmitColor(int resColor) {
        options.V = resColor;
        return this;
    }

    public TimePickerHelper setCancelColor(int resColor) {
        options.W = resColor;
        return this;
    }

    public TimePickerHelper setDecorView(ViewGroup decorView) {
        options.P = decorView;
        return this;
    }

    public TimePickerHelper setBgColor(int resColor) {
        options.Y = resColor;
        return this;
    }

    public TimePickerHelper setTitleBgColor(int resColor) {
        options.Z = resColor;
        return this;
    }

    public TimePickerHelper setButtonTextSize(int textSize) {
        options.X = textSize;
        return this;
    }

    public TimePickerHelper setTitleTextSize(int textSize) {
        options.aa = textSize;
        return this;
    }

    public TimePickerHelper setTextColor(int textColor) {
        options.ab = textColor;
        return this;
    }

    public TimePickerHelper setTextXOffset(int textXOffset) {
        options.ac = textXOffset;
        return this;
    }

    public TimePickerHelper setDate(Calendar date) {
        options.v = date;
        return this;
    }

    /**
     * The type and listener are stored together and should be passed as a pair.
     */
    public TimePickerHelper setTimeSelectChangeListener(int type, com.bigkoo.pickerview.d.a_2 timeSelectChangeListener) {
        options.O = type;
        options.g = timeSelectChangeListener;
        return this;
    }

    /**
     * Writes the same end field as setEndDate and setEndDateToNow, so whichever of these is called
     * last wins.
     */
    public TimePickerHelper setRangeDate(Calendar startDate, Calendar endDate) {
        options.w = startDate;
        options.x = endDate;
        return this;
    }

    public TimePickerHelper setEndDate(Calendar endDate) {
        options.x = endDate;
        return this;
    }

    public TimePickerHelper setEndDateToNow() {
        // Captures the current time when this is called, not when the picker is shown.
        options.x = Calendar.getInstance();
        return this;
    }

    public TimePickerHelper setLineSpacing(float x) {
        options.ah = x;
        return this;
    }

    public  TimePickerHelper setDividerColor(int val) {
        options.af = val;
        return this;
    }

    public TimePickerHelper setDividerType(WheelView.b_2 lineSpaceMultiplier) {
        options.am = lineSpaceMultiplier;
        return this;
    }

    public TimePickerHelper setDividerWidth(int dividerWidth) {
        options.ag = dividerWidth;
        return this;
    }

    public TimePickerHelper setBottomTextPadding(int bottomTextPadding) {
        options.ae = bottomTextPadding;
        return this;
    }

    public TimePickerHelper setLabelPadding(int labelPadding) {
        options.ad = labelPadding;
        return this;
    }

    public TimePickerHelper setCancelable(boolean cancelable) {
        options.A = cancelable;
        return this;
    }

    public TimePickerHelper setOutSideCancelable(boolean cancelable) {
        options.aj = cancelable;
        return this;
    }

    public TimePickerHelper setCenterLabel(boolean isCenterLabel) {
        options.B = isCenterLabel;
        return this;
    }

    /**
     * Six labels, in order from year to seconds.
     */
    public TimePickerHelper setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        options.C = year;
        options.D = month;
        options.E = day;
        options.F = hours;
        options.G = minutes;
        options.H = seconds;
        return this;
    }

    /**
     * Six offsets, in the same year-to-seconds order as setLabels.
     */
    public TimePickerHelper setLabelXOffsets(int x_offset_year, int x_offset_month, int x_offset_day, int x_offset_hours, int x_offset_minutes, int x_offset_seconds) {
        options.I = x_offset_year;
        options.J = x_offset_month;
        options.K = x_offset_day;
        options.L = x_offset_hours;
        options.M = x_offset_minutes;
        options.N = x_offset_seconds;
        return this;
    }

    public TimePickerHelper setDividerVisible(boolean isDividerVisible) {
        options.ak = isDividerVisible;
        return this;
    }

    public TimePickerHelper setSelectListener(com.bigkoo.pickerview.d.f listener) {
        options.e = listener;
        return this;
    }

    /**
     * Setters called before build are included. Setters called after build still write into the
     * options object already passed to the picker.
     */
    public c build() {
        return new c(options);
    }
}
