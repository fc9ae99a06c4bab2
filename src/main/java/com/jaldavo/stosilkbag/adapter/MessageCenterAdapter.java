/*
 * Lists message-center entries. Each row shows a title, an HTML-rendered content text, a creation
 * time and an optional image, and a tap opens LoadTextWebViewActivity with the whole
 * MessageBeanResp.ListBean passed under "KEY_TEXT". The image height is set once for each created
 * holder, from the device width. onBindViewHolder stores the bean as the row tag so the shared
 * itemClickListener can read it back.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.SPUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.web.LoadTextWebViewActivity;
import com.jaldavo.stosilkbag.retrofit.resp.MessageBeanResp;
import com.jaldavo.stosilkbag.utils.AppUtil;
import com.jaldavo.stosilkbag.utils.ViewUtils;
import com.jaldavo.stosilkbag.utils.glide.BitmapUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.MessageCenterHolder> {


    private Context context;
    private List<MessageBeanResp.ListBean> messages;

    public MessageCenterAdapter(Context context, List<MessageBeanResp.ListBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public MessageCenterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_message_center, parent, false);
        android.view.ViewGroup.LayoutParams layoutParams = ((ImageView) rootView.findViewById(R.id.imageView)).getLayoutParams();
        // The image height is the screen width less 32 dp of margin, divided by 2.5. If 32 dp
        // converts to 96 px, a 1080 px wide device gives (1080 - 96) / 2.5 = 393.6, which the cast
        // cuts to 393 px. The height is set on the inflated layout params before the holder is
        // built, so recycled holders keep it.
        layoutParams.height = (int) ((AppUtil.getDeviceWidth(context) - ViewUtils.Dp2Px(context, 32)) / 2.5);
        MessageCenterHolder viewHolde = new MessageCenterHolder(rootView);
        return viewHolde;
    }


    @Override
    public void onBindViewHolder(MessageCenterHolder holde, int position) {
        final MessageBeanResp.ListBean bean = messages.get(position);
        // Each field is written from its value when non-empty. An empty value clears the view, so
        // no content from a recycled row remains.
        if (!TextUtils.isEmpty(bean.getTheme())) {
            holde.tvTitle.setText(bean.getTheme());
        } else {
            holde.tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(bean.getNewsContent())) {
            // Html.fromHtml renders the markup in the content, so its tags show as formatting
            // rather than as raw text.
            holde.tvContent.setText(TextUtils.isEmpty(bean.getNewsContent()) ? "" : Html.fromHtml(messages.get(position).getNewsContent()));
        } else {
            holde.tvContent.setText("");
        }
        if (!TextUtils.isEmpty(bean.getCreateTime())) {
            holde.tvTime.setText(bean.getCreateTime());
        } else {
            holde.tvTime.setText("");
        }
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.pensonal_titlepicture)
                    .error(R.mipmap.pensonal_titlepicture)
                    .override(48, 48);//图片大小
            // The stored image path is relative. It is appended to the prefix kept under
            // "fastdfs.url.prefix" in the "cfg_filename" preferences, and a built-in default is
            // used when none is stored.
            String urlPrefix = SPUtils.getInstance("cfg_filename").getString("fastdfs.url.prefix", "http://files.example:8080/");
            BitmapUtils.disPlayImgCenterCrop(holde.imageView, urlPrefix + bean.getImgUrl());
        } else {
            // With no image, any pending Glide load into this view is cleared and the drawable
            // removed, so a recycled row does not show the previous message's picture.
            Glide.with(context).clear(holde.imageView);
            holde.imageView.setImageDrawable(null);
        }
        holde.itemView.setTag(bean);
        holde.itemView.setOnClickListener(itemClickListener);

    }

    OnItemClickListener itemListener;

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the bean set in onBindViewHolder; a view without one is ignored.
            MessageBeanResp.ListBean tag = (MessageBeanResp.ListBean) v.getTag();
            if (tag != null) {
                Intent intent = new Intent(context, LoadTextWebViewActivity.class);
                // putExtra accepts the bean only as a Serializable or Parcelable, so ListBean must
                // stay one of these for this call to compile.
                intent.putExtra("KEY_TEXT", tag);
                ActivityUtils.startActivity(intent);
            }
        }
    };


    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    class MessageCenterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.llContent)
        AutoLinearLayout llContent;

        public MessageCenterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
