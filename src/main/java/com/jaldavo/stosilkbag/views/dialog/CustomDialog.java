/*
 * Shows a confirmation dialog with an optional title and two text buttons whose taps go to
 * caller-supplied listeners. Setters can run before the dialog is shown: they store the value, and
 * they update a view only once onCreate has looked it up. onCreate then replays the stored title
 * and button names. The buttons do not dismiss the dialog themselves.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.commlibrary.util.ScreenUtils;
import com.jaldavo.stosilkbag.R;

/**
 * 统一提示框
 */
public class CustomDialog extends Dialog {
    private Context context;
    private String title;
    private TextView titleTextView;
    private TextView tvDelete;
    private TextView tvStick;
    private OnDeleteClickListener onDeleteClickListener;
    private OnTickClickListener onTickClickListener;

    private boolean isTitleVisible = false;

    private String delteName;
    private String tickName;


    public CustomDialog(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after this call, so the lookups below come after it and then apply
        // whatever the setters stored earlier.
        this.setContentView(R.layout.dialog_custom_alert);

        titleTextView = (TextView) this.findViewById(R.id.easy_dialog_title_text_view);
        if (null != titleTextView) {
            this.setTitle1(title);
        }
        tvDelete = (TextView)this.findViewById(R.id.tvDelete);
        if (null != tvDelete) {
            this.setDeleteName(delteName);
        }
        tvStick = (TextView)this.findViewById(R.id.tvStick);
        if (null != tvStick) {
            this.setTickName(tickName);
        }

        // setDeleteClick must have been called before the delete button is tapped, since the
        // listener is invoked without a null check.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClickListener.deleteClick();

            }
        });

        // Likewise, setTickClick must be called before the second button is tapped.
        tvStick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTickClickListener.tickClick();

            }
        });
        //设置窗口大小与屏幕大小的百分比
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width becomes 90 percent of the screen width, truncated to int: a screen width of 1080
        // gives 972.
        p.width = (int) (ScreenUtils.getScreenWidth() *0.9); // 宽度设置为屏幕宽度的90%
        getWindow().setAttributes(p);



    }

    /**
     * Stores the label so onCreate can apply it later; if the view already exists, it is updated
     * at once.
     */
    public void setDeleteName(String delteName) {
        this.delteName= delteName;
        if (tvDelete != null) {
            this.tvDelete.setText(delteName);
        }

    }

    public void setTickName(String tickName) {
        this.tickName= tickName;
        if (tvStick != null) {
            this.tvStick.setText(tickName);
        }

    }

    public void setDeleteClick(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setTickClick(OnTickClickListener onTickClickListener) {
        this.onTickClickListener = onTickClickListener;
    }


    /**
     * 设置title
     * @param title String类型的字符串
     */
    public void setTitle1(String title) {
        this.title = title;
        // A null or empty title hides the title view instead of showing blank text.
        isTitleVisible = !TextUtils.isEmpty(title);
        this.setTitleVisible(isTitleVisible);
        if (isTitleVisible && titleTextView != null) {
            this.titleTextView.setText(title);
        }
    }

     /**
     * 设置title
     * @param resId
     */
    public void setTitle1(int resId) {
        // Resolves the string resource through the constructor's context, then follows the same
        // hide-when-empty rule.
        this.title = context.getString(resId);
        isTitleVisible = !TextUtils.isEmpty(title);

        this.setTitleVisible(isTitleVisible);
        if (isTitleVisible && titleTextView != null) {
            this.titleTextView.setText(title);
        }
    }

    /**
     * 隐藏或者显示标题
     * @param visible
     */
    public void setTitleVisible(boolean visible) {
        // The flag is stored even before onCreate, but onCreate replays setTitle1, so the title
        // text decides visibility when the dialog is created.
        this.isTitleVisible = visible;
        if (titleTextView != null) {
            titleTextView.setVisibility(isTitleVisible ? View.VISIBLE:View.GONE);
        }
    }

    public interface OnDeleteClickListener {
        public void deleteClick();
    }

    public interface OnTickClickListener {
        public void tickClick();
    }

}
