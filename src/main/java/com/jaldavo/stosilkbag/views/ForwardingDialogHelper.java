/*
 * Builds and immediately shows a confirmation dialog for forwarding an IMMessage, either to one
 * organization member or to a group. Each constructor inflates the same layout, fills a one-line
 * summary from the message type, wires cancel and confirm buttons, sizes the window to 70% of the
 * screen width and calls show. The confirm button passes the typed note to an optional listener
 * and then always closes the dialog. Because the listener is read only when confirm is tapped,
 * setOnComfirmClickListener can be called after construction, while the dialog is already visible.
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

public class ForwardingDialogHelper {

    private Context mContext;

    /**
     * Member variant: organizationUserBean must be non-null, because its real name is read without
     * a null check.
     */
    public ForwardingDialogHelper(Context context, final IMMessage forwardMessage, OrganizationUserBean organizationUserBean) {
        mContext = context;
        final Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.forwarding_dialog_helper, null);
        TextView shortName = (TextView) view.findViewById(R.id.shortName);
        TextView tvPersonalName = (TextView) view.findViewById(R.id.tvPersonalName);
        final EditText etInput = (EditText) view.findViewById(R.id.etInput);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        // With a null message the summary keeps whatever text the layout gives it; text messages
        // show their own content, and every other type gets a fixed label.
        if (forwardMessage != null) {
            if (forwardMessage.getMsgType() == MsgTypeEnum.text) {
                if (!TextUtils.isEmpty(forwardMessage.getContent())) {
                    tvContent.setText(forwardMessage.getContent());
                } else {
                    tvContent.setText("");
                }
            } else if (forwardMessage.getMsgType() == MsgTypeEnum.file) {
                tvContent.setText("发送文件");
            } else if (forwardMessage.getMsgType() == MsgTypeEnum.image) {
                tvContent.setText("发送图片");
            } else if (forwardMessage.getMsgType() == MsgTypeEnum.custom) {
                tvContent.setText("发送自定义消息");
            } else if (forwardMessage.getMsgType() == MsgTypeEnum.audio) {
                tvContent.setText("发送语音");
            } else if (forwardMessage.getMsgType() == MsgTypeEnum.video) {
                tvContent.setText("发送视频");
            } else {
                tvContent.setText("发送其他消息");
            }
        }
        // An empty or null real name leaves both the name and the avatar text as the layout sets
        // them.
        if (!TextUtils.isEmpty(organizationUserBean.getRealName())) {
            tvPersonalName.setText(organizationUserBean.getRealName());
            // The avatar text is the whole name when it has one character, otherwise its last two
            // characters, e.g. a three-character name shows characters 2 and 3.
            if (organizationUserBean.getRealName().length() == 1) {
                shortName.setText(organizationUserBean.getRealName());
            } else {
                shortName.setText(organizationUserBean.getRealName().substring(organizationUserBean.getRealName().length() - 2, organizationUserBean.getRealName().length()));
            }
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm just closes the dialog and the typed text is
                // dropped.
                if (mOnComfirmClickListener != null) {
                    mOnComfirmClickListener.onclick(etInput.getText().toString());
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);

        // A transparent window background replaces the default dialog frame, so only the inflated
        // layout's own background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Width is 70% of the screen, truncated, e.g. 1080 px gives 756 px; the height keeps the
        // value already in the window attributes.
        p.width = (int) (ScreenUtils.getScreenWidth() * 0.7);    //宽度设置
        dialog.getWindow().setAttributes(p);  //设置生效

        dialog.show();
    }

    /**
     * Read at click time by both constructors' confirm handlers; null means no callback.
     */
    private OnComfirmClickListener mOnComfirmClickListener;

    public void setOnComfirmClickListener(OnComfirmClickListener mOnComfirmClickListener) {
        this.mOnComfirmClickListener = mOnComfirmClickListener;
    }

    /**
     * Receives the current text of the input box when confirm is tapped, possibly an empty string.
     */
    public interface OnComfirmClickListener {
        void onclick(String inputText);
    }

    /**
     * Group variant: shows the group icon in place of the initials and a fixed group label; the
     * session id and type are accepted but not read here.
     */
    public ForwardingDialogHelper(Context context, final IMMessage forwardMessage, String sessionId, SessionTypeEnum sessionTypeEnum) {
        mContext = context;
        final Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.forwarding_dialog_helper, null);
        ImageView teamIcon = (ImageView) view.findViewById(R.id.teamIcon);
        teamIcon.setVisibility(View.VISIBLE);
        TextView shortName = (TextView) view.findViewById(R.id.shortName);
        shortName.setVisibility(View.GONE);
        TextView tvPersonalName = (TextView) view.findViewById(R.id.tvPersonalName);
        tvPersonalName.setText("群组");
        final EditText etInput = (EditText) view.findViewById(R.id.etInput);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        if (forwardMessage != null) {
            if (forwardMessage.getMsgType() == MsgTypeEnum.text) {
                if (!TextUtils.isEmpty(forwardMessage.getContent())) {
                    tvContent.setText(forwardMessage.getContent());
                } else {
                    tvContent.setText("");
                }
            } else if (forwardMessage.getMsgType() == MsgTypeEnum.file) {
                tvContent.setText("发送文件");
            } else if (forwardMessage.getMsgType() == MsgTypeEnum.image) {
                tvContent.setText("发送图片");
            } else if (forwardMessage.getMsgType() == MsgTypeEnum.custom) {
                tvContent.setText("发送自定义消息");
            } else if (forwardMessage.getMsgType() == MsgTypeEnum.audio) {
                tvContent.setText("发送语音");
            } else if (forwardMessage.getMsgType() == MsgTypeEnum.video) {
                tvContent.setText("发送视频");
            } else {
                tvContent.setText("发送其他消息");
            }
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Same confirm flow as the member variant: optional callback with the input text, then
        // dismiss.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnComfirmClickListener != null) {
                    mOnComfirmClickListener.onclick(etInput.getText().toString());
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (ScreenUtils.getScreenWidth() * 0.7);    //宽度设置
        dialog.getWindow().setAttributes(p);  //设置生效

        dialog.show();
    }
}
