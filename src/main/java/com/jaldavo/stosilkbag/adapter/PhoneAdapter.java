/*
 * Lists call records, one row per CallRecordBean, each showing a name or number, a short avatar
 * text, and a line with the call type and a relative time from formatDate. Taps on a row are
 * passed by position to a CallListener set through setCallListener; with no listener set, taps do
 * nothing. The adapter keeps the caller's list and reads it by position, so changes to it appear
 * only after the adapter is notified.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.retrofit.resp.CallRecordBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PhoneAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CallRecordBean> callRecords;
    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still
     * receives taps.
     */
    CallListener listener;

    public PhoneAdapter(Context context, List<CallRecordBean> list) {
        this.context = context;
        this.callRecords = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is ignored.
        return createMenuViewHolder(parent, viewType);
    }

    public MenuViewHolde createMenuViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_phone, parent, false);
        MenuViewHolde teamHolde = new MenuViewHolde(v);
        return teamHolde;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MenuViewHolde) holder, position);
    }

    /**
     * A row with a name shows the name and its avatar text. Without a name, the matched number is
     * used instead. With neither, both texts are cleared.
     */
    public void bindViewHolder(MenuViewHolde holde, final int position) {
        final CallRecordBean bean = callRecords.get(position);
        if (!TextUtils.isEmpty(bean.getName())) {
            holde.tvName.setText(bean.getName());
            if (bean.getName().length() > 2) {
                holde.tvShortName.setText(bean.getName().substring(bean.getName().length() - 2));
            } else {
                holde.tvShortName.setText(bean.getName());
            }
        } else if (!TextUtils.isEmpty(bean.getMatched_number())) {
            holde.tvName.setText(bean.getMatched_number());
            // Math.max keeps the start index at 0 for a one-character number; "12345" gives "45".
            holde.tvShortName.setText(bean.getMatched_number().substring(Math.max(0, bean.getMatched_number().length() - 2)));

        } else {
            holde.tvName.setText("");
            holde.tvShortName.setText("");
        }
        // The time line is a fixed bracketed prefix followed by the type text and the formatted
        // time, each empty when absent.
        String type = (bean.getType() != null ? bean.getType() : "");
        String date = (formatDate(bean.getDate()) != null ? formatDate(bean.getDate()) : "");
        holde.tvTime.setText("[普通电话]" + type + date);

        // Rows whose type is exactly "未接" get the c_FE7621 color; all others get c_999999.
        if ("未接".equals(type)) {
            holde.tvTime.setTextColor(context.getResources().getColor(R.color.c_FE7621));
        } else {
            holde.tvTime.setTextColor(context.getResources().getColor(R.color.c_999999));
        }
        // The click listener captures the position at bind time; rebinding replaces it, so the
        // reported position follows the current binding.
        holde.alContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemCall(position);
                }
            }
        });
    }

    public void setCallListener(CallListener listener) {
        this.listener = listener;
    }

    class MenuViewHolde extends RecyclerView.ViewHolder {
        @BindView(R.id.tvShortName)
        TextView tvShortName;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivDetail)
        ImageView ivDetail;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.alContent)
        AutoLinearLayout alContent;


        public MenuViewHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Formats a millisecond timestamp relative to today by comparing "yyyy-MM-dd" strings in the
     * default time zone. The same day gives "HH:mm". The same month gives "昨天" when the record's
     * day of month is one less than today's, and "MM-dd" otherwise. The same year gives "MM-dd",
     * and older times keep the full "yyyy-MM-dd".
     */
    public String formatDate(long time) {
        // 获取现在的时间
        Date current = new Date(System.currentTimeMillis());
        String format = new SimpleDateFormat("yyyy-MM-dd").format(current);
        // 将长整型数字转换为日期格式的字符串
        Date dates = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(dates);
        // 这是当天的时间 按照 12:09 的格式显示
        if (date.equals(format)) {
            date = new SimpleDateFormat("HH:mm").format(dates);
            return date;
        } else if (format.contains(date.substring(0, 7))) {
            //同月的时间，前一天显示昨天，其他按 MM-dd 的格式显示
            int oneDay = Integer.valueOf(new SimpleDateFormat("dd").format(dates));
            int twoDay = Integer.valueOf(new SimpleDateFormat("dd").format(current));
            // Only day-of-month numbers are compared: if today is the 12th, a record on the 11th
            // gives "昨天", while one on the 10th gives its "MM-dd" text.
            if (twoDay - oneDay == 1) {
                date = "昨天";
            } else {
                date = new SimpleDateFormat("MM-dd").format(dates);
            }
            return date;
        } else if (format.contains(date.substring(0, 4))) {
            date = new SimpleDateFormat("MM-dd").format(dates);
            return date;
        }
        return date;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of throwing.
        return callRecords == null ? 0 : callRecords.size();
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface CallListener {
        void onItemCall(int position);
    }


}
