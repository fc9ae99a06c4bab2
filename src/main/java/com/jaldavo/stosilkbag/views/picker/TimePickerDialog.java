/*
 * A bottom sheet with a cancel/confirm bar above one NumberPicker for each column the builder's
 * type shows. The constructor builds the whole view tree and fills two parallel lists: wheels
 * holds the pickers in screen order, and columns holds each one's index into RANGES.
 * getSelectedValues uses that index to leave the year unpadded. Confirm hands the first four
 * values to the listener and dismisses; cancel only dismisses.
 */
package com.jaldavo.stosilkbag.views.picker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 底部弹出的时间选择框：每个显示的列一个滚轮，确定时按列的顺序回调所选的值（两位数字，年为四位）
 */
public class TimePickerDialog extends Dialog {

    public interface OnTimeSelectListener {
        /**
         * The values of the first four shown columns, in order; "" for a column not there.
         */
        void onTimeSelect(String value1, String value2, String value3, String value4);
    }

    /**
     * Min and max for the six columns in builder order: year, hour, minute, end hour, end minute,
     * second.
     */
    private static final int[][] RANGES = {{1970, 2100}, {0, 23}, {0, 59}, {0, 23}, {0, 59}, {0, 59}};
    private final List<NumberPicker> wheels = new ArrayList<>();
    private final List<Integer> columns = new ArrayList<>();
    private OnTimeSelectListener onTimeSelectListener;

    TimePickerDialog(TimePickerBuilder builder) {
        super(builder.context);
        Calendar now = Calendar.getInstance();
        // The start and end columns both open on the current hour and minute.
        int[] initial = {now.get(Calendar.YEAR), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};

        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(builder.context);
        TextView cancel = button("取消", builder.cancelColor);
        TextView submit = button("确定", builder.submitColor);
        View gap = new View(builder.context);
        bar.addView(cancel);
        // A zero-width gap with weight 1 takes the spare width, pushing cancel to the left and
        // confirm to the right.
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(builder.context);
        row.setGravity(Gravity.CENTER);
        // Three rows of 24dp, scaled by the multiplier: at density 3 and multiplier 1.6, 3 × 72 ×
        // 1.6 = 345.6, truncated to 345px.
        int wheelHeight = (int) (3 * dp(24) * builder.lineSpacingMultiplier);
        for (int i = 0; i < RANGES.length; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            // Added just before the third shown wheel, so only the first two wheels sit before
            // "至".
            if (builder.rangeMode && columns.size() == 2) {
                row.addView(label("至"));
            }
            final boolean year = i == 0;
            NumberPicker wheel = new NumberPicker(builder.context);
            wheel.setMinValue(RANGES[i][0]);
            wheel.setMaxValue(RANGES[i][1]);
            wheel.setValue(initial[i]);
            // Keeps focus away from the picker's inner text field, so values are picked by
            // scrolling rather than typing.
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // The year shows as plain digits and the other columns as two digits, so 7
                    // becomes "07". The fixed locale keeps the digits ASCII.
                    return year ? String.valueOf(value) : String.format(Locale.CHINA, "%02d", value);
                }
            });
            row.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, wheelHeight));
            if (builder.labels != null && i < builder.labels.length && builder.labels[i] != null) {
                row.addView(label(builder.labels[i]));
            }
            // Added in the same step, so index i in wheels and in columns refers to the same
            // wheel.
            wheels.add(wheel);
            columns.add(i);
        }
        root.addView(row);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTimeSelectListener != null) {
                    String[] values = getSelectedValues();
                    // With all six columns shown, the fifth and sixth never reach the listener.
                    // The default type gives, for example, "09","05","18","30".
                    onTimeSelectListener.onTimeSelect(values[0], values[1], values[2], values[3]);
                }
                dismiss();
            }
        });

        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The transparent window background removes the default dialog frame, and MATCH_PARENT
            // width lets the sheet span the screen at the bottom.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.onTimeSelectListener = listener;
    }

    /**
     * The shown columns' values as the listener receives them, padded with "" to four.
     */
    public String[] getSelectedValues() {
        String[] values = {"", "", "", ""};
        // Stops at four, so wheels past the fourth are never read here.
        for (int i = 0; i < wheels.size() && i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            values[i] = columns.get(i) == 0 ? String.valueOf(wheel.getValue()) : String.format(Locale.CHINA, "%02d", wheel.getValue());
        }
        return values;
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        return view;
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setPadding(dp(4), 0, dp(8), 0);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
