/*
 * Renders a file message row. Icon and name come from the attachment's display name, plus one of:
 * the file size, a download state, or a transfer progress bar. bindContentView stores the
 * attachment in a field first, because every show helper reads it. A non-empty local path shows
 * only the size; otherwise the attach status decides what appears. Tapping the row opens the
 * download screen for the message.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.business.session.viewholder.MsgViewHolderBase;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.util.file.FileStore;
import com.jaldavo.stosilkbag.uikit.common.util.file.FileTypeUtils;
import com.jaldavo.stosilkbag.yunxin.activity.FileDownloadActivity;
import com.jaldavo.stosilkbag.yunxin.file.FileIcons;

public class FileViewHolder extends MsgViewHolderBase {

    private ImageView iconImage;

    private TextView nameLabel;

    private TextView statusLabel;

    private ProgressBar progressBar;

    /**
     * Reassigned on each bind; the helpers read it, so they must only run after bindContentView
     * sets it.
     */
    private FileAttachment attachment;

    public FileViewHolder(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_file;
    }

    @Override
    protected void inflateContentView() {
        iconImage = (ImageView) view.findViewById(R.id.message_item_file_icon_image);
        nameLabel = (TextView) view.findViewById(R.id.message_item_file_name_label);
        statusLabel = (TextView) view.findViewById(R.id.message_item_file_status_label);
        progressBar = (ProgressBar) view.findViewById(R.id.message_item_file_transfer_progress_bar);
    }

    @Override
    protected int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }

    @Override
    protected void bindContentView() {
        attachment = (FileAttachment) message.getAttachment();
        final String path = attachment.getPath();

        showIconAndName();
        // A non-empty local path skips the status switch entirely.
        if (!TextUtils.isEmpty(path)) {
            showFileSize();
        } else {
            AttachStatusEnum status = message.getAttachStatus();
            switch (status) {
                // fail, transferred and def all show the size-plus-download text. Only
                // transferring shows the bar.
                case fail:
                    showDownloadState();
                    break;
                case transferred:
                    showDownloadState();
                    break;
                case transferring:
                    statusLabel.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // The progress is scaled by 100 and truncated to an int for the bar, e.g.
                    // 0.457 becomes 45.
                    float progress = getMsgAdapter().getProgress(message);

                    int curProgress = (int) (progress * 100);
                    progressBar.setProgress(curProgress);
                    break;
                case def:
                    showDownloadState();
                    break;
            }
        }
    }

    private void showFileSize() {
        // Also hides the progress bar, so a reused row that was transferring does not keep showing
        // it.
        statusLabel.setVisibility(View.VISIBLE);
        String sizeStr = FileTypeUtils.formatFileSize(attachment.getSize());
        statusLabel.setText("" + sizeStr);
        progressBar.setVisibility(View.GONE);
    }

    private void showIconAndName() {
        // Icon and label both come from the display name, not from the stored path.
        int resIcon = FileIcons.getIconRes(attachment.getDisplayName());
        iconImage.setImageResource(resIcon);
        nameLabel.setText(attachment.getDisplayName());
    }

    /**
     * Text is the formatted size, two spaces, then downloaded or not-downloaded depending on
     * whether a file exists at the attachment's save path.
     */
    private void showDownloadState() {
        statusLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        StringBuilder sb = new StringBuilder();
        sb.append(FileTypeUtils.formatFileSize(attachment.getSize()));
        sb.append("  ");
        if (FileStore.isFileExists(attachment.getPathForSave())) {
            sb.append(context.getString(R.string.file_transfer_state_downloaded));
        } else {
            sb.append(context.getString(R.string.file_transfer_state_undownload));
        }
        statusLabel.setText(sb.toString());
    }

    @Override
    protected void onItemClick() {
        FileDownloadActivity.start(context, message);
    }
}
