/*
 * Shows one row per CallRecordBean. The first line is "[普通电话]" followed by the date text from
 * formatDate. The second line is the call type in orange when it is exactly "未接", or otherwise the
 * type followed by the formatDuration text in grey. The records list is kept as passed, and a null
 * list yields zero rows.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.retrofit.resp.CallRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CallDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CallRecordBean> records;
    CallItemClickListener itemClickListener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((CallDetailViewHolde) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public CallDetailAdapter(Context context, List<CallRecordBean> records) {
        this.context = context;
        this.records = records;
    }


    public CallDetailViewHolde createHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_call_detail, viewGroup, false);
        return new CallDetailViewHolde(v);
    }

    public void bindHolder(CallDetailViewHolde holde, int position) {

        CallRecordBean callRecordBean = records.get(position);
        String callType;
        if (callRecordBean.getType() != null) {

            callType = callRecordBean.getType();
        } else {

            callType = "";
        }
        String callDate;
        if (formatDate(callRecordBean.getDate()) != null) {
            callDate = formatDate(callRecordBean.getDate());
        } else {
            callDate = "";
        }

        holde.tvDetailTime.setText("[普通电话]" + callDate);
        // Only the exact string "未接" is treated as missed; a null type becomes "" and is shown as
        // a duration row.
        if ("未接".equals(callType)) {//未接来电文字颜色为  FFFE7621
            holde.tvDetailCallTime.setText(callType);
            holde.tvDetailCallTime.setTextColor(context.getResources().getColor(R.color.c_FE7621));

        } else {//已接来电文字颜色为  999999
            long callTime = records.get(position).getDuration();
            holde.tvDetailCallTime.setText(callType + formatDuration(callTime));
            holde.tvDetailCallTime.setTextColor(context.getResources().getColor(R.color.c_999999));
        }
    }


    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    class CallDetailViewHolde extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDetailTime)
        TextView tvDetailTime;
        @BindView(R.id.tvDetailCallTime)
        TextView tvDetailCallTime;

        public CallDetailViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClickListener(CallItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;

    }

    public interface CallItemClickListener {
        /**
         * 处理item点击事件
         *
         * @param position list item position.
         */
        void onItemClick(int position);

    }

    /**
     * Turns a count of seconds into Chinese units. 45 gives "45秒", and 125 gives "2分5秒". For 3725,
     * 3725/60 = 62 is not below 60, so hour = 1, min = (3725-3600)/60 = 2 and seconds = 5, giving
     * "1小时2分5秒". A negative count falls into the first branch.
     */
    public String formatDuration(long sec) {
        String time;

        if (sec < 60) { // 1分钟之内
            time = sec + "秒";

        } else if (sec / 60 < 60) {
            time = (int) (sec / 60) + "分" + (int) (sec % 60) + "秒";
        } else {

            int hour;
            int min;
            hour = (int) (sec / 60 / 60);
            min = (int) (sec - hour * 60 * 60) / 60;
            int seconds = (int) (sec - hour * 60 * 60 - min * 60);
            time = hour + "小时" + min + "分" + seconds + "秒";
        }
        return time;
    }

    //根据需求设置显示时间
    public String formatDate(long date) {

        // A date on the same calendar day shows as "HH:mm", one in the same month as "昨天" or
        // "MM-dd", one in the same year as "MM-dd", and anything older keeps "yyyy-MM-dd". The
        // date is taken as epoch milliseconds and formatted in the device's default time zone.
        String resultStr;
        Date nowTime = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = sdf.format(nowTime);
        SimpleDateFormat resultSdf = new SimpleDateFormat("yyyy-MM-dd");
        Date resultDate = new Date(date);
        resultStr = resultSdf.format(resultDate);

        if (resultStr.equals(currentTime)) {
            resultSdf = new SimpleDateFormat("HH:mm");
            resultStr = resultSdf.format(resultDate);

        } else if (currentTime.contains(resultStr.substring(0, 7))) {
            // The "yyyy-MM" prefix matched, so only day numbers are compared. A call on day 14
            // viewed on day 15 shows "昨天", while a call on the last day of the previous month
            // viewed on day 1 fails this month check and shows "MM-dd".
            SimpleDateFormat sim = new SimpleDateFormat("dd");
            int call_day = Integer.valueOf(sim.format(resultDate));
            int current_day = Integer.valueOf(sim.format(nowTime));

            int d = current_day - call_day;
            if (d == 1) {
                resultStr = "昨天";
            } else {
                resultSdf = new SimpleDateFormat("MM-dd");
                resultStr = resultSdf.format(resultDate);
            }
        } else if (currentTime.contains(resultStr.substring(0, 4))) {

            // Same year but a different month drops the year; earlier years skip this branch and
            // keep the full date.
            resultSdf = new SimpleDateFormat("MM-dd");
            resultStr = resultSdf.format(resultDate);

        }
        return resultStr;
    }
}
