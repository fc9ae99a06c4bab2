/*
 * Builds and immediately shows a forward-confirmation dialog. The dialog previews the message
 * being forwarded, names the recipient (a single person or a group) and lets the user type an
 * accompanying note. Both constructors inflate the same layout, fill the preview text from the
 * message type and wire cancel and confirm. They then size the window to 70% of screen width and
 * show it. The callback field is read only when confirm is tapped, so setCallback can be called
 * after construction as long as it happens before the user taps.
 */
package com.jaldavo.stosilkbag.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.commlibrary.util.ScreenUtils;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.OrganizationUserBean;

/**
 * 转发功能：弹窗中可输入留言
 */
public class ForwardDialog {
    private Context context;
    /**
     * Read at click time; when it is null, confirm just closes the dialog without reporting the
     * note.
     */
    private ConfirmCallback callback;

    /**
     * Person variant: shows the recipient's real name and a short avatar abbreviation taken from
     * it. The dialog is already on screen when this constructor returns.
     */
    public ForwardDialog(Context context,
                         IMMessage msg,
                         OrganizationUserBean user){
        this.context = context;
        final Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.forwarding_dialog_helper, null);
        TextView shortName = view.findViewById(R.id.shortName);
        TextView personalName = view.findViewById(R.id.tvPersonalName);
        final EditText inputEdit = view.findViewById(R.id.etInput);
        TextView cancelButton = view.findViewById(R.id.tvCancel);
        TextView confirmButton = view.findViewById(R.id.tvConfirm);
        TextView content = view.findViewById(R.id.tvContent);
        // A null message leaves the preview text as the layout defines it. Only text messages show
        // their own content; every other type gets a fixed label, with a catch-all label for types
        // not listed.
        if (msg != null) {
            if (msg.getMsgType() == MsgTypeEnum.text) {
                if (TextUtils.isEmpty(msg.getContent())){
                    content.setText("");
                }else {
                    content.setText(msg.getContent());
                }
            }else if (msg.getMsgType() == MsgTypeEnum.file) {
                content.setText("发送文件");
            }else if (msg.getMsgType() == MsgTypeEnum.image) {
                content.setText("发送图片");
            }else if (msg.getMsgType() == MsgTypeEnum.custom) {
                content.setText("发送自定义消息");
            }else if (msg.getMsgType() == MsgTypeEnum.audio) {
                content.setText("发送语音");
            }else if (msg.getMsgType() == MsgTypeEnum.video) {
                content.setText("发送视频");
            } else {
                content.setText("发送其他消息");
            }
        }

        // With an empty or null real name, both name views keep whatever the layout gives them.
        if (!TextUtils.isEmpty(user.getRealName())) {
            personalName.setText(user.getRealName());
            // The abbreviation is the last two characters, or the whole name when it has one
            // character: "ABCD" gives substring(2, 4) = "CD", and "A" gives "A".
            if (user.getRealName().length() == 1) {
                shortName.setText(user.getRealName());
            } else {
                shortName.setText(user.getRealName().substring(user.getRealName().length() - 2, user.getRealName().length()));
            }
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The note is passed as typed, which is an empty string when nothing was
                    // entered; dismissal follows whether or not a callback is set.
                    callback.onConfirm(inputEdit.getText().toString());
                }
                dialog.dismiss();
            }
        });
        // Window changes come after setContentView and before show. The transparent background
        // lets the layout's own shape show through, and the width is 0.7 of the screen width, so a
        // 1080 px wide screen gives (int) 756.0 = 756 px.
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.7);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * Group variant: shows the group icon in place of the name abbreviation and a fixed group
     * label in place of a person's name; preview, buttons and window sizing work as in the person
     * variant.
     */
    public ForwardDialog(Context context,
                         IMMessage msg,
                         String personalMsg,
                         SessionTypeEnum type){
        this.context = context;
        final Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.forwarding_dialog_helper, null);
        ImageView teamIcon = view.findViewById(R.id.teamIcon);
        teamIcon.setVisibility(View.VISIBLE);
        TextView shortName = view.findViewById(R.id.shortName);
        shortName.setVisibility(View.GONE);
        TextView personalName = view.findViewById(R.id.tvPersonalName);
        personalName.setText("群组");
        final EditText inputEdit = view.findViewById(R.id.etInput);
        TextView cancelButton = view.findViewById(R.id.tvCancel);
        TextView confirmButton = view.findViewById(R.id.tvConfirm);
        TextView content = view.findViewById(R.id.tvContent);
        if (msg != null) {
            if (msg.getMsgType() == MsgTypeEnum.text) {
                if (TextUtils.isEmpty(msg.getContent())){
                    content.setText("");
                }else {
                    content.setText(msg.getContent());
                }
            }else if (msg.getMsgType() == MsgTypeEnum.file) {
                content.setText("发送文件");
            }else if (msg.getMsgType() == MsgTypeEnum.image) {
                content.setText("发送图片");
            }else if (msg.getMsgType() == MsgTypeEnum.custom) {
                content.setText("发送自定义消息");
            }else if (msg.getMsgType() == MsgTypeEnum.audio) {
                content.setText("发送语音");
            }else if (msg.getMsgType() == MsgTypeEnum.video) {
                content.setText("发送视频");
            } else {
                content.setText("发送其他消息");
            }
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm(inputEdit.getText().toString());
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.7);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Implemented by the caller to receive the typed note when the user confirms.
     */
    public interface ConfirmCallback {
        void onConfirm(String leaveWord);
    }
}
