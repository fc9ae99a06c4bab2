/*
 * Input-panel action that opens a file browser for a result, then sends the chosen file as a file
 * message to the current session. The file's own name is used as its display name.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import android.content.Intent;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.business.session.actions.BaseAction;
import com.jaldavo.stosilkbag.yunxin.activity.FileBrowserActivity;

import java.io.File;

public class FileAction extends BaseAction {
    public FileAction() {
        super(R.drawable.message_plus_file_selector, R.string.input_panel_file);
    }

    private void openFileBrowser() {
        // The request code built from 3 here is the one onActivityResult checks for.
        FileBrowserActivity.startForResult(getActivity(), makeRequestCode(3));
    }

    @Override
    public void onClick() {
        openFileBrowser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            // The browser returns the chosen path under the EXTRA_DATA_PATH extra, and the File is
            // built from that path directly.
            String path = data.getStringExtra("EXTRA_DATA_PATH");
            File file = new File(path);
            final IMMessage message = MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName());
            sendMessage(message);
        }
    }
}
