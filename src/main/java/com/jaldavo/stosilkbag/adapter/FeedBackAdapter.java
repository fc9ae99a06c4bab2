/*
 * Lists user feedback entries, each with type, time, content, processing status, reply and any
 * attached photos, and lets each row expand or collapse its details. Photos come from one path
 * field, split on "|" into one ImageView per path. Each path gets a URL base from shared
 * preferences and is loaded with Glide. The expanded flag lives in the feedback item, so it
 * survives recycling. Tapping the toggle flips that flag and redraws the whole list. Two static
 * helpers turn a relative path into a full image URL and dp into pixels.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.commlibrary.util.SPUtils;
import com.example.commlibrary.util.Utils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.retrofit.resp.FeedBackListResp;

import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.FeedBackHolder> {
    private Context context;
    /**
     * Kept by reference. Each item's show-details flag is changed in place by the toggle.
     */
    private List<FeedBackListResp.FeedbackList> feedbacks;


    public FeedBackAdapter(Context context, List<FeedBackListResp.FeedbackList> feedbacks) {
        this.context = context;
        this.feedbacks = feedbacks;
    }

    @Override
    public FeedBackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_feedback, parent, false);
        return new FeedBackHolder(inflate);
    }


    @Override
    public void onBindViewHolder(FeedBackHolder holder, final int position) {
        if (!TextUtils.isEmpty(feedbacks.get(position).getFeedbackType())) {
            holder.tvFeedbackType.setText("反馈类型：" + feedbacks.get(position).getFeedbackType());
        } else {
            holder.tvFeedbackType.setText("");
        }

        if (!TextUtils.isEmpty(feedbacks.get(position).getCreateTime())) {
            holder.tvCreateTime.setText(feedbacks.get(position).getCreateTime());
        } else {
            holder.tvCreateTime.setText("");
        }

        if (!TextUtils.isEmpty(feedbacks.get(position).getFeedbackContent())) {
            holder.tvFeedbackContent.setText("反馈内容：" + feedbacks.get(position).getFeedbackContent());
        } else {
            holder.tvFeedbackContent.setText("");
        }

        // Hidden first so a recycled row that showed photos does not keep them for an entry
        // without any.
        holder.photoll.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(feedbacks.get(position).getImgUrls())) {
            holder.photoll.setVisibility(View.VISIBLE);
            // Removes thumbnails left from an earlier binding. Without this, each rebind would
            // append more images.
            holder.photoll.removeAllViewsInLayout();
            // Paths joined by "|" become several thumbnails, e.g. "a.jpg|b.jpg" gives two. A
            // single path skips the split.
            if (feedbacks.get(position).getImgUrls().contains("|")) {
                String[] split = feedbacks.get(position).getImgUrls().split("\\|");
                for ( int i = 0 ; i < split.length; i ++) {
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(dpToPx(72), ViewGroup.LayoutParams.MATCH_PARENT);
                    // The first thumbnail gets no left margin and each later one gets 24dp. Every
                    // thumbnail is 72dp wide and fills the container height.
                    if (0 == i) {
                        params.setMargins(0,0,0,0);
                    } else {
                        params.setMargins( dpToPx(24), 0, 0, 0);
                    }
                    addImageView(params, holder.photoll, buildImageUrl(split[i]));
                }
            } else {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(dpToPx(72), ViewGroup.LayoutParams.MATCH_PARENT);
                addImageView(params, holder.photoll, buildImageUrl(feedbacks.get(position).getImgUrls()));
            }
            // The raw path string is stored on the container under a tag id, so code holding the
            // view can tell which images it shows.
            holder.photoll.setTag(R.id.id_dir_item_name, feedbacks.get(position).getImgUrls());
        }

        // Only "1" and "0" are mapped. Any other value clears the text.
        if ("1".equals(feedbacks.get(position).getIsDispose())) {
            holder.tvDispose.setText("已处理");
        } else if ("0".equals(feedbacks.get(position).getIsDispose())) {
            holder.tvDispose.setText("未处理");
        } else {
            holder.tvDispose.setText("");
        }

        if (!TextUtils.isEmpty(feedbacks.get(position).getReplyContent())) {
            holder.tvReplyContent.setText("处理意见：" + feedbacks.get(position).getReplyContent());
        } else {
            holder.tvReplyContent.setText("");
        }

        // Reading the item's flag here means a rebind keeps whatever state the user last chose.
        if (feedbacks.get(position).isShowDetails()) {
            holder.llShowDetails.setVisibility(View.VISIBLE);
            holder.ivPackUp.setImageResource(R.mipmap.arrow_up);
            holder.tvPackUpDetails.setText("收起详情");
        } else {
            holder.llShowDetails.setVisibility(View.GONE);
            holder.ivPackUp.setImageResource(R.mipmap.arrow_down);
            holder.tvPackUpDetails.setText("查看更多");
        }

        holder.llPackUpDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag of the item at the position captured when this row was bound,
                // then redraws every row.
                feedbacks.get(position).setShowDetails(
                        !feedbacks.get(position).isShowDetails());
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Joins the prefix stored under "fastdfs.url.prefix" in the "cfg_filename" preferences with
     * the given path. When no prefix is stored, the default of an empty prefix is used.
     */
    public static String buildImageUrl(String relativePath) {
        String imageUrlPrefix = SPUtils.getInstance("cfg_filename").getString("fastdfs.url.prefix", "");
        return imageUrlPrefix + relativePath;
    }

    /**
     * Scales by screen density and adds 0.5 before truncating, which rounds to nearest. For
     * example, 72dp at density 2.75 gives 198 + 0.5 = 198.5, returned as 198.
     */
    public static int dpToPx(float dp) {
        Resources r = Utils.getApp().getResources();
        float px = dp * (r.getDisplayMetrics().density) + 0.5f;
        return (int) px;
    }


    /**
     * Creates a thumbnail that fits inside its bounds and appends it to root. Glide loads url into
     * it, tied to the adapter's context.
     */
    private void addImageView(LinearLayout.LayoutParams params, LinearLayout root, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(url).into(imageView);
        root.addView(imageView);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return feedbacks == null ? 0 : feedbacks.size();
    }

    class FeedBackHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvFeedbackType)
        TextView tvFeedbackType;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.tvFeedbackContent)
        TextView tvFeedbackContent;
        @BindView(R.id.llShowDetails)
        LinearLayout llShowDetails;
        @BindView(R.id.tvDispose)
        TextView tvDispose;
        @BindView(R.id.tvReplyContent)
        TextView tvReplyContent;
        @BindView(R.id.llPackUpDetails)
        LinearLayout llPackUpDetails;
        @BindView(R.id.photoll)
        LinearLayout photoll;
        @BindView(R.id.ivPackUp)
        ImageView ivPackUp;
        @BindView(R.id.tvPackUpDetails)
        TextView tvPackUpDetails;

        public FeedBackHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
