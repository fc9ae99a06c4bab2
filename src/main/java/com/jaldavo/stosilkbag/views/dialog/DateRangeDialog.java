/*
 * Lets the user pick a start and end date for a query, using one shared set of year/month/day
 * wheels. The wheels edit whichever endpoint startSelected points at. The constructor parses the
 * start, end and upper-limit dates. Switching endpoints rebuilds the wheel ranges: the start may
 * not pass the end, and the end may not pass the maximum. Each wheel change writes back into the
 * int fields, pulls the start back so it never follows the end, and recolours the tip according to
 * whether the span fits within maxDays. On confirm, the listener receives both dates as
 * zero-padded strings.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DateRangeDialog extends Dialog implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_ok;
    private TextView tv_start_time;
    private TextView tv_start_year;
    private TextView tv_end_time;
    private TextView tv_end_year;
    private TextView tv_tip;
    private LinearLayout ll_end;
    private LinearLayout ll_start;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;

    /**
     * Largest allowed span in calendar days, counting both endpoints. It is used by isRangeValid
     * and the tip text.
     */
    private int maxDays = 7;
    /**
     * Year shown at wheel index 0. Every year index is converted with +minYear or -minYear.
     */
    private int minYear = 1993;

    private int startYear, startMonth, startDay;
    private int endYear, endMonth, endDay;
    /**
     * 最大时间
     */
    private int maxYear, maxMonth, maxDay;

    /**
     * True while the wheels edit the start date, false while they edit the end date.
     */
    private boolean startSelected = true;
    /**
     * Month numbers are stored as strings, so setupDayWheel looks them up with
     * String.valueOf(month). February is in neither list.
     */
    private List<String> longMonthList;
    private List<String> shortMonthList;

    private OnDateRangeSelectedListener listener;

    private DateRangeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initDialog() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok = findViewById(R.id.tv_ok);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_start_year = findViewById(R.id.tv_start_year);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_end_year = findViewById(R.id.tv_end_year);
        tv_tip = findViewById(R.id.tv_tip);
        ll_end = findViewById(R.id.ll_end);
        ll_start = findViewById(R.id.ll_start);
        wv_year = findViewById(R.id.wv_year);
        wv_month = findViewById(R.id.wv_month);
        wv_day = findViewById(R.id.wv_day);
    }

    /**
     * Each argument is split on "-" into year, month and day. parseInt drops leading zeros, so a
     * month part "08" becomes 8. A part that is missing or not numeric throws here.
     */
    public DateRangeDialog(Context context, String startTime, String endTime, String maxTime) {
        this(context, R.style.MMTheme_AnimTranslateDialog);

        String[] startDateList = startTime.split("-");
        startYear = Integer.parseInt(startDateList[0]);
        startMonth = Integer.parseInt(startDateList[1]);
        startDay = Integer.parseInt(startDateList[2]);

        String[] endDateList = endTime.split("-");
        endYear = Integer.parseInt(endDateList[0]);
        endMonth = Integer.parseInt(endDateList[1]);
        endDay = Integer.parseInt(endDateList[2]);

        String[] maxDateLsit = maxTime.split("-");
        maxYear = Integer.parseInt(maxDateLsit[0]);
        maxMonth = Integer.parseInt(maxDateLsit[1]);
        maxDay = Integer.parseInt(maxDateLsit[2]);

        String[] longMonth = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String[] shortMonth = new String[]{"4", "6", "9", "11"};
        longMonthList = Arrays.asList(longMonth);
        shortMonthList = Arrays.asList(shortMonth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_time);

        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // Anchors the dialog at the bottom. setLayout then stretches it to full width with content
        // height.
        attr.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(attr);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initentView();
        initEvent();
    }

    private void initentView() {

        initDialog();
        tv_tip.setText("因数据量过大，仅支持查询时间跨度" + maxDays + "天的数据量。");

        wv_year.setCyclic(false);
        wv_year.setTextSize(16);
        wv_month.setCyclic(false);
        wv_month.setTextSize(16);
        wv_day.setCyclic(false);
        wv_day.setTextSize(16);

        // Builds the wheel ranges for the start date, scrolls them to it, and fills the start
        // labels.
        switchSelection(true);



        // Needed because switchSelection(true) fills only the start labels.
        updateEndText();
    }

    private void updateStartText() {
        tv_start_time.setText(startMonth + "月" + startDay + "日");
        tv_start_year.setText(startYear + "年");
    }

    private void updateEndText() {
        tv_end_time.setText(endMonth + "月" + endDay + "日");
        tv_end_year.setText(endYear + "年");
    }

    public void setMaxDays(int maxDays) {
        this.maxDays = maxDays;
        if (tv_tip != null) {
            tv_tip.setText("因数据量过大，仅支持查询时间跨度" + maxDays + "天的数据量。");
        }
    }

    /**
     * Order matters: the month range depends on the year fields, and the day wheel reads the month
     * and year wheels' current items. A value outside the new range leaves that wheel at its
     * current position.
     */
    private void scrollToDate(int year, int month, int day) {
        int maxYear = setupYearWheel();
        if (year >= minYear && year <= maxYear) {
            wv_year.setCurrentItem(year - minYear);
        }

        int maxMonth = setupMonthWheel();
        if (month >= 1 && month <= maxMonth) {
            wv_month.setCurrentItem(month - 1);
        }

        int maxDay = setupDayWheel();
        if (day >= 1 && day <= maxDay) {
            wv_day.setCurrentItem(day - 1);
        }
    }

    /**
     * The start year is capped at endYear, so the start cannot pass the end. The end year is
     * capped at maxYear. The upper bound is returned for range checks.
     */
    private int setupYearWheel() {
        int maxYear = 0;
        if (startSelected) {
            wv_year.setAdapter(new com.bigkoo.pickerview.adapter.NumericWheelAdapter(minYear, endYear));
            maxYear = endYear;
        } else {
            wv_year.setAdapter(new com.bigkoo.pickerview.adapter.NumericWheelAdapter(minYear, this.maxYear));
            maxYear = this.maxYear;
        }
        return maxYear;
    }

    /**
     * The month is capped only when the stored year equals the limiting year. For example, editing
     * the start with startYear == endYear and endMonth 4 gives a 1..4 wheel and returns 4. In
     * every other case it returns 12.
     */
    private int setupMonthWheel() {
        int monthNum = 12;
        if (startSelected) {
            if (startYear == endYear) {
                wv_month.setAdapter(new com.bigkoo.pickerview.adapter.NumericWheelAdapter(1, endMonth));
                monthNum = endMonth;
            } else {
                wv_month.setAdapter(new com.bigkoo.pickerview.adapter.NumericWheelAdapter(1, 12));
            }
        } else {
            if (endYear == this.maxYear) {
                wv_month.setAdapter(new com.bigkoo.pickerview.adapter.NumericWheelAdapter(1, this.maxMonth));
                monthNum = this.maxMonth;
            } else {
                wv_month.setAdapter(new com.bigkoo.pickerview.adapter.NumericWheelAdapter(1, 12));
            }
        }
        return monthNum;
    }

    /**
     * 重置天
     */
    private int setupDayWheel() {
        int dayNum = 0;
        int month = wv_month.getCurrentItem() + 1;
        int year = wv_year.getCurrentItem() + minYear;
        if (longMonthList.contains(String.valueOf(month))) {
            dayNum = 31;
        } else if (shortMonthList.contains(String.valueOf(month))) {
            dayNum = 30;
        } else {
            if (isLeapYear(year)) {
                dayNum = 29;
            } else {
                dayNum = 28;
            }
        }

        if (startSelected) {
            if (startYear == endYear && startMonth == endMonth) {
                wv_day.setAdapter(new com.bigkoo.pickerview.adapter.NumericWheelAdapter(1, endDay));
                dayNum = endDay;
            } else {
                wv_day.setAdapter(new com.bigkoo.pickerview.adapter.NumericWheelAdapter(1, dayNum));

            }
        } else {
            if (endYear == maxYear && endMonth == maxMonth) {
                wv_day.setAdapter(new com.bigkoo.pickerview.adapter.NumericWheelAdapter(1, maxDay));
                dayNum = maxDay;
            } else {
                wv_day.setAdapter(new com.bigkoo.pickerview.adapter.NumericWheelAdapter(1, dayNum));
            }
        }
        return dayNum;
    }

    private boolean isLeapYear(int year) {
        // && binds tighter than ||, so this reads as (divisible by 4 and not by 100) or divisible
        // by 400.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * Used by isRangeValid, which appends fixed times to unpadded year-month-day parts.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private void initEvent() {
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

        ll_start.setOnClickListener(this);
        ll_end.setOnClickListener(this);

        // onDateChanged runs first so that setupMonthWheel sees the new year in the fields. The
        // month is clamped and stored again before setupDayWheel reads it. For example, if the end
        // month is 12 and the year moves to maxYear with maxMonth 3, the month wheel becomes 1..3
        // and index 11 is clamped to 2.
        wv_year.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                onDateChanged();

                int maxMonth = setupMonthWheel();
                if (wv_month.getCurrentItem() > maxMonth - 1) {
                    wv_month.setCurrentItem(maxMonth - 1);
                    onDateChanged();
                }

                int maxDay = setupDayWheel();
                if (wv_day.getCurrentItem() > maxDay - 1) {
                    wv_day.setCurrentItem(maxDay - 1);
                }

                onDateChanged();
            }
        });
        // Same reasoning: store the month first, then rebuild the day range and clamp the day
        // index to the new month length.
        wv_month.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                onDateChanged();

                int maxDay = setupDayWheel();
                if (wv_day.getCurrentItem() > maxDay - 1) {
                    wv_day.setCurrentItem(maxDay - 1);
                }

                onDateChanged();
            }
        });

        wv_day.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                onDateChanged();
            }
        });
    }

    /**
     * Copies the wheel positions into the active endpoint. Editing the start needs no check
     * because its wheels are already capped at the end date. Editing the end pulls the start back
     * field by field. For example, a start on day 5 with the end moved to day 2 of the same month
     * sets startDay to 2.
     */
    private void onDateChanged() {
        if (startSelected) {
            startYear = wv_year.getCurrentItem() + minYear;
            startMonth = wv_month.getCurrentItem() + 1;
            startDay = wv_day.getCurrentItem() + 1;
        } else {
            endYear = wv_year.getCurrentItem() + minYear;

            if (startYear > endYear) {
                startYear = endYear;
            }

            endMonth = wv_month.getCurrentItem() + 1;

            if (startYear == endYear && startMonth > endMonth) {
                startMonth = endMonth;
            }

            endDay = wv_day.getCurrentItem() + 1;

            if (startYear == endYear && startMonth == endMonth && startDay > endDay) {
                startDay = endDay;
            }
        }

        updateStartText();
        updateEndText();
        boolean isSuccess = isRangeValid();
        // Grey while the span fits within maxDays, red when it is too long.
        tv_tip.setTextColor(isSuccess ? Color.parseColor("#666666") : Color.parseColor("#FF6868"));
    }

    /**
     * 判断选中的跨度是否在最大查询天数范围内
     */
    private boolean isRangeValid() {
        boolean isSuccess = false;

        String start = startYear + "-" + (startMonth) + "-" + startDay + " 00:00:00";
        String end = endYear + "-" + (endMonth) + "-" + endDay + " 23:59:59";

        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
        Date startTime = null;
        Date endTime = null;
        try {
            startTime = format.parse(start);
            endTime = format.parse(end);

            long second = (endTime.getTime() - startTime.getTime()) / 1000;//根据毫秒差转换成 秒单位的差
            isSuccess = second < (maxDays * 24 * 60 * 60);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // The selection is not returned and the dialog stays open while the span is too
                // long.
                if (!isRangeValid()) {
                    MyToastUtils.showErrorToast("选择时间范围超过了3天，请缩小时间范围后重试");
                    return;
                }
                if (listener != null) {
                    // Months and days below 10 get a leading zero, so month 3 becomes "03". Years
                    // are passed unchanged.
                    listener.onDateRangeSelected(startYear + "-" + (startMonth < 10 ? "0" + startMonth : "" + startMonth) + "-" + (startDay < 10 ? "0" + startDay : "" + startDay), endYear + "-" + (endMonth < 10 ? "0" + endMonth : "" + endMonth) + "-" + (endDay < 10 ? "0" + endDay : "" + endDay));
                }
                dismiss();
                break;
            case R.id.ll_start:
                switchSelection(true);
                break;
            case R.id.ll_end:
                switchSelection(false);
                break;
        }
    }

    /**
     * Highlights the active endpoint in blue, then rebuilds the wheels with that endpoint's limits
     * and scrolls them to its stored date.
     */
    public void switchSelection(boolean startSelected) {
        this.startSelected = startSelected;
        tv_start_time.setTextColor(startSelected ? Color.parseColor("#0077ff") : Color.parseColor("#333333"));
        tv_end_time.setTextColor(startSelected ? Color.parseColor("#333333") : Color.parseColor("#0077ff"));

        if (startSelected) {
            updateStartText();
            scrollToDate(startYear, startMonth, startDay);
        } else {
            updateEndText();
            scrollToDate(endYear, endMonth, endDay);
        }
    }

    public void setListener(OnDateRangeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateRangeSelectedListener {
        void onDateRangeSelected(String start, String end);
    }
}
