/*
 * Offers a fluent builder around the picker library's PickerOptions for a date/time wheel picker.
 * The constructor stores the context and the listener that receives the chosen time. Each setter
 * writes one or a few option fields and returns the same helper so calls can be chained, and build
 * hands the accumulated options to a new TimePickerView. Setters may come in any order before
 * build, and a later call overwrites the fields an earlier one wrote; for example, setEndDate
 * after setRangeDate replaces only the end bound.
 */
package com.jaldavo.stosilkbag.views;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerHelper {

    /**
     * The single options object that every setter writes and build passes on.
     */
    private com.bigkoo.pickerview.configure.PickerOptions options;

    public TimePickerHelper(Context context, com.bigkoo.pickerview.listener.OnTimeSelectListener listener) {
        options = new com.bigkoo.pickerview.configure.PickerOptions(2);
        options.context = context;
        options.timeSelectListener = listener;
    }

    /**
     * Sets only the layout; any customListener stored earlier is left in place.
     */
    public TimePickerHelper setLayoutRes(int layoutRes) {
        options.layoutRes = layoutRes;
        return this;
    }

    /**
     * The array is stored exactly as passed, with no check on its length.
     */
    public TimePickerHelper setType(boolean[] type) {
        options.type = type;
        return this;
    }

    public TimePickerHelper setSubmitText(String str) {
        options.textContentConfirm = str;
        return this;
    }

    public TimePickerHelper setCyclic(boolean cyclic) {
        options.cyclic = cyclic;
        return this;
    }

    public TimePickerHelper setCancelText(String str) {
        options.textContentCancel = str;
        return this;
    }

    public TimePickerHelper setTitleText(String str) {
        options.textContentTitle = str;
        return this;
    }

    public TimePickerHelper setSubmitColor(int resColor) {
        options.textColorConfirm = resColor;
        return this;
    }

    public TimePickerHelper setCancelColor(int resColor) {
        options.textColorCancel = resColor;
        return this;
    }

    public TimePickerHelper setDecorView(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    public TimePickerHelper setBgColor(int resColor) {
        options.bgColorWheel = resColor;
        return this;
    }

    public TimePickerHelper setTitleBgColor(int resColor) {
        options.bgColorTitle = resColor;
        return this;
    }

    public TimePickerHelper setButtonTextSize(int textSize) {
        options.textSizeSubmitCancel = textSize;
        return this;
    }

    public TimePickerHelper setTitleTextSize(int textSize) {
        options.textSizeTitle = textSize;
        return this;
    }

    public TimePickerHelper setTextColor(int textColor) {
        options.textColorCenter = textColor;
        return this;
    }

    public TimePickerHelper setTextXOffset(int textXOffset) {
        options.textXOffset = textXOffset;
        return this;
    }

    /**
     * The date the wheels start on.
     */
    public TimePickerHelper setDate(Calendar date) {
        options.date = date;
        return this;
    }

    /**
     * The custom layout and the listener that binds its views are stored together and should be
     * passed as a pair.
     */
    public TimePickerHelper setLayoutRes(int layoutRes, com.bigkoo.pickerview.listener.CustomListener customListener) {
        options.layoutRes = layoutRes;
        options.customListener = customListener;
        return this;
    }

    /**
     * Writes both bounds in one call; each value is stored as given.
     */
    public TimePickerHelper setRangeDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerHelper setEndDate(Calendar endDate) {
        options.endDate = endDate;
        return this;
    }

    /**
     * The end bound is the moment of this call, not of build or of display.
     */
    public TimePickerHelper setEndDateToNow() {
        options.endDate = Calendar.getInstance();
        return this;
    }

    public TimePickerHelper setLineSpacing(float x) {
        options.lineSpacingMultiplier = x;
        return this;
    }

    public  TimePickerHelper setDividerColor(int val) {
        options.dividerColor = val;
        return this;
    }

    public TimePickerHelper setDividerType(WheelView.DividerType lineSpaceMultiplier) {
        options.dividerType = lineSpaceMultiplier;
        return this;
    }

    public TimePickerHelper setDividerWidth(int dividerWidth) {
        options.dividerWidth = dividerWidth;
        return this;
    }

    public TimePickerHelper setBottomTextPadding(int bottomTextPadding) {
        options.bottomTextPadding = bottomTextPadding;
        return this;
    }

    public TimePickerHelper setLabelPadding(int labelPadding) {
        options.labelPadding = labelPadding;
        return this;
    }

    public TimePickerHelper setCancelable(boolean cancelable) {
        options.cancelable = cancelable;
        return this;
    }

    public TimePickerHelper setOutSideCancelable(boolean cancelable) {
        options.cancelable = cancelable;
        return this;
    }

    public TimePickerHelper setCenterLabel(boolean isCenterLabel) {
        options.isCenterLabel = isCenterLabel;
        return this;
    }

    /**
     * Sets the unit labels for all six wheels in one call, in year, month, day, hours, minutes,
     * seconds order.
     */
    public TimePickerHelper setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        options.label_year = year;
        options.label_month = month;
        options.label_day = day;
        options.label_hours = hours;
        options.label_minutes = minutes;
        options.label_seconds = seconds;
        return this;
    }

    /**
     * Offsets follow the same year-to-seconds order as setLabels.
     */
    public TimePickerHelper setLabelXOffsets(int x_offset_year, int x_offset_month, int x_offset_day, int x_offset_hours, int x_offset_minutes, int x_offset_seconds) {
        options.x_offset_year = x_offset_year;
        options.x_offset_month = x_offset_month;
        options.x_offset_day = x_offset_day;
        options.x_offset_hours = x_offset_hours;
        options.x_offset_minutes = x_offset_minutes;
        options.x_offset_seconds = x_offset_seconds;
        return this;
    }

    public TimePickerHelper setDividerVisible(boolean isDividerVisible) {
        options.isDividerVisible = isDividerVisible;
        return this;
    }

    /**
     * Stores a listener for selection changes, separate from the select listener given to the
     * constructor.
     */
    public TimePickerHelper setSelectListener(com.bigkoo.pickerview.listener.OnTimeSelectChangeListener listener) {
        options.timeSelectChangeListener = listener;
        return this;
    }

    /**
     * Each call creates a new view from the same options object the setters wrote.
     */
    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
