/*
 * Builds and immediately shows a modal confirmation dialog from the constructor, taking its title
 * and message from one of four type keys and wiring the cancel and confirm buttons to optional
 * callbacks. The dialog is already showing when the constructor returns, so callers register
 * listeners on the helper afterwards. The click handlers read the listener fields only at click
 * time, so a listener set after construction still takes effect. Each button runs its callback, if
 * any, and then dismisses the dialog.
 */
package com.example.commlibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.commlibrary.R;
import com.example.commlibrary.util.ScreenUtils;

public class DialogHelper {

    /**
     * Type keys that the constructor compares with equals; any other value, including null, leaves
     * the layout's default title and message text.
     */
    public static String CHANGE_EMAIL = "change_email";
    public static String CHANGE_STO_EMAIL = "change_sto_email";
    public static String DELETE_BLUETOOTH = "delete_bluetooth";
    public static String BLUETOOTH_NO_OPEN = "bluetooth_no_open";
    private Context mContext;
    private OnComfirmClickListener mOnComfirmClickListener;
    private OnCancelClickListener onCancelClickListener;

    public DialogHelper(Context context, String type) {
        mContext = context;
        // Final so that the anonymous click handlers can dismiss it; the helper keeps no other
        // reference to the dialog.
        final Dialog dialog = new Dialog(context);
        View contentView = View.inflate(context, R.layout.dialog_helper, null);

        TextView tvContent = contentView.findViewById(R.id.tvContent);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        // Only the message and title change per type; the buttons and their behaviour are the same
        // for all four keys.
        if (CHANGE_EMAIL.equals(type)) {
            tvContent.setText("确定更换邮箱么？");
            tvTitle.setText("更换邮箱");
        } else if (CHANGE_STO_EMAIL.equals(type)) {
            tvContent.setText("示例企业邮箱需要进行邮箱验证");
            tvTitle.setText("更换邮箱");
        } else if (DELETE_BLUETOOTH.equals(type)) {
            tvContent.setText("确认删除该设备记录吗？");
            tvTitle.setText("提示");
        } else if (BLUETOOTH_NO_OPEN.equals(type)) {
            tvContent.setText("蓝牙未打开，请先打开蓝牙");
            tvTitle.setText("提示");
        }

        View cancel = contentView.findViewById(R.id.tv_cancel);
        View confirm = contentView.findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, and the dialog is dismissed whether or not one is set.
                if(onCancelClickListener != null){
                    onCancelClickListener.onclick();
                }
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnComfirmClickListener != null) {
                    mOnComfirmClickListener.onclick();
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is 85% of the screen width, truncated to an int; for example, a 1080 px wide
        // screen gives 918 px.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.85);
        dialog.getWindow().setAttributes(params);
        // Touching outside the dialog does not close it, so the user must pick a button or use the
        // back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Can be called after the dialog is already showing, and replaces any earlier listener.
     */
    public void setOnComfirmClickListener(OnComfirmClickListener listener) {
        mOnComfirmClickListener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        onCancelClickListener = listener;
    }

    public interface OnComfirmClickListener {
        void onclick();
    }

    public interface OnCancelClickListener {
        void onclick();
    }
}
