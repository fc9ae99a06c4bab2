/*
 * Input-panel action that starts an outgoing audio or video call to the session's account. The
 * constructor picks the icon and label from the call type, and onClick starts the call only when
 * the network is reachable, otherwise showing a toast.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import android.widget.Toast;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.business.session.actions.BaseAction;
import com.jaldavo.stosilkbag.uikit.business.user.UserDisplayNames;
import com.jaldavo.stosilkbag.uikit.common.util.net.NetworkUtils2;

public class AvChatAction extends BaseAction {

    private AVChatType callType;

    public AvChatAction(AVChatType callType) {
        // Any type other than AUDIO gets the video icon and label.
        super(callType == AVChatType.AUDIO ? R.drawable.message_plus_audio_chat_selector :
                R.drawable.message_plus_video_chat_selector,
                callType == AVChatType.AUDIO ? R.string.input_panel_audio_call :
                        R.string.input_panel_video_call);

        this.callType = callType;
    }

    @Override
    public void onClick() {
        if (NetworkUtils2.isNetworkAvailable(getActivity())) {
            startCall(callType);
        } else {
            Toast.makeText(getActivity(), R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    public void startCall(final AVChatType callTypeEnum) {
        // Looks up the callee's display name for the call screen and passes the enum's numeric
        // value rather than the enum itself.
        AVChatKit.outgoingCall(getActivity(), getAccount(), UserDisplayNames.getDisplayName(getAccount()), callTypeEnum.getValue(), 1); // 启动拨打界面
    }
}
