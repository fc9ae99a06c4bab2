/*
 * Text view that acts as a resend countdown. start disables it and sends the first tick; each tick
 * shows the seconds left and schedules the next one a second later through tickRunnable, and the
 * tick after the count reaches zero calls reset, which restores the default label and color and
 * makes it clickable. stop pauses without resetting the count, and release drops the handler.
 */
package com.jaldavo.stosilkbag.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jaldavo.stosilkbag.R;

public class TimerButton extends AppCompatTextView {

    private final static int COUNTDOWN_SECONDS = 60;
    private final static int MSG_TICK = 1;

    /**
     * Counts down from 60; a start after stop resumes from the value left here.
     */
    private int countdown = COUNTDOWN_SECONDS;
    private String defaultTips = "重新发送";

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TICK:
                    // Example: ticks show 60s, 59s down to 1s; after 1s the count is 0, so the
                    // next tick resets.
                    if (countdown <= 0) {
                        reset();
                        setClickable(true);
                    } else {
                        setText(countdown + "s");
                        setTextColor(getResources().getColor(R.color.c_999999));
                        countdown --;
                        // The runnable posts MSG_TICK a second later, so stop and reset must
                        // cancel both the pending runnable and any queued message.
                        handler.postDelayed(tickRunnable, 1000);
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(MSG_TICK);
        }
    };

    public TimerButton(Context context) {
        super(context);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void release() {
        // Leaves the handler null, so call this only when the view is finished with; start, stop
        // and reset all use the handler.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    public void start() {
        handler.sendEmptyMessage(MSG_TICK);
        setClickable(false);
    }

    public void stop() {
        // A pending tick may be waiting either as the delayed runnable or as a queued message, so
        // both are removed.
        handler.removeCallbacks(tickRunnable);
        handler.removeMessages(MSG_TICK);
        setClickable(true);
    }

    public void reset() {
        countdown = COUNTDOWN_SECONDS;
        handler.removeCallbacks(tickRunnable);
        handler.removeMessages(MSG_TICK);
        // An empty or null default shows as an empty label.
        setText(TextUtils.isEmpty(defaultTips) ? "" : defaultTips);
        setTextColor(getResources().getColor(R.color.c_fffe7621));
        setClickable(true);
    }

    public void setDefalutTips(String defalutTips) {
        this.defaultTips = defalutTips;
    }

}
