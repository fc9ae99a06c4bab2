/*
 * CheckBox that forwards each check state change to a CompoundButtonListener together with the
 * box's tag, calling onChecked or onUnchecked to match the new state. The forwarding is attached
 * only when setOnStatisticsListener is called.
 */
package com.jaldavo.stosilkbag.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jaldavo.stosilkbag.listener.CompoundButtonListener;

@SuppressLint("AppCompatCustomView")
public class UserSelectCheckBox extends CheckBox {

    private Context context;
    /**
     * While null, check changes are not forwarded.
     */
    private CompoundButtonListener statisticsListener;

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag is passed on as is, so callers identify the box by what they set with
            // setTag.
            Object tag = buttonView.getTag();
            if (statisticsListener != null) {
                if (isChecked) {
                    statisticsListener.onChecked(buttonView, tag);
                } else {
                    statisticsListener.onUnchecked(buttonView, tag);
                }
            }
        }
    };

    public UserSelectCheckBox(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public UserSelectCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public UserSelectCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public UserSelectCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    private void init() {

    }

    public void setOnStatisticsListener(CompoundButtonListener listener) {
        // Replaces any listener set earlier through setOnCheckedChangeListener, and a later call
        // to that method replaces this forwarding in turn.
        setOnCheckedChangeListener(checkedChangeListener);
        this.statisticsListener = listener;
    }
}
