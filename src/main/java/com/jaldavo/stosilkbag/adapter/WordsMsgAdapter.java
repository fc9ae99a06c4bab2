/*
 * Renders a message thread in a RecyclerView from one mixed list. A MessageBean becomes a detail
 * card with an optional photo grid. A ContentBean becomes a chat bubble, placed on the right when
 * its creating site matches siteId and on the left otherwise. Any other entry is bound as a String
 * time label. getItemViewType picks the row kind, onCreateViewHolder picks the layout and holder,
 * and onBindViewHolder tests the item's class again to fill that holder. Image taps in both
 * bubbles and the grid go to one static OnFilePathClickListener, and text rows copy their content
 * to the clipboard.
 */
package com.jaldavo.stosilkbag.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.example.commlibrary.util.MyToastUtils;
import com.example.commlibrary.util.Utils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.words.MsgDetailBean;
import com.jaldavo.stosilkbag.module.words.MsgFileBean;
import com.jaldavo.stosilkbag.utils.DensityUtil;
import com.jaldavo.stosilkbag.utils.ViewUtils;

import java.util.List;

/**
 * 留言 Adapter
 */

public class WordsMsgAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Holds MessageBean, ContentBean and String entries in display order; the adapter reads the
     * list but never changes it.
     */
    private List<Object> items;
    /**
     * These are the view types; TYPE_MESSAGE and TYPE_TIME share the center layout and holder.
     */
    private static final int TYPE_MESSAGE = 1;
    private static final int TYPE_TIME = 2;
    private static final int TYPE_LEFT = 3;
    private static final int TYPE_RIGHT = 4;
    private RequestManager requestManager;
    /**
     * This site id is compared with each ContentBean's creating site to choose the right-hand
     * layout.
     */
    private String siteId;

    public WordsMsgAdapter(Context context, List<Object> items, RequestManager requestManager, String siteId) {
        this.items = items;
        this.context = context;
        this.requestManager = requestManager;
        this.siteId = siteId;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof MsgDetailBean.MessageBean) {
            return TYPE_MESSAGE;
        } else if (items.get(position) instanceof MsgDetailBean.ContentBean) {
            MsgDetailBean.ContentBean contentBean = (MsgDetailBean.ContentBean) items.get(position);
            // For example, with siteId "A", a bean created at site "A" is TYPE_RIGHT and one from
            // site "B" is TYPE_LEFT.
            if (contentBean.getCreateSiteId().equals(siteId)) {
                return TYPE_RIGHT;
            } else {
                return TYPE_LEFT;
            }
        } else if (items.get(position) instanceof String) {
            return TYPE_TIME;
        } else {
            return TYPE_TIME;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_LEFT:
                view = LayoutInflater.from(context).inflate(R.layout.item_left_wrods, parent, false);
                holder = new WordsViewHolder(view);
                break;
            case TYPE_RIGHT:
                view = LayoutInflater.from(context).inflate(R.layout.item_right_words, parent, false);
                holder = new WordsViewHolder(view);
                break;
            // TYPE_MESSAGE and TYPE_TIME both land here, so one CenterViewHolder may be recycled
            // between a detail card and a time label.
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_center_words, parent, false);
                holder = new CenterViewHolder(view);
                break;
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding repeats the class tests of getItemViewType, so each cast matches the holder
        // created for that position's type.
        if (items.get(position) instanceof MsgDetailBean.MessageBean) {
            final MsgDetailBean.MessageBean bean = (MsgDetailBean.MessageBean) items.get(position);
            CenterViewHolder holder1 = (CenterViewHolder) holder;
            // Both visibilities are set in each center branch, because the same holder may come
            // back from a time row.
            holder1.wordsDetailLayout.setVisibility(View.VISIBLE);
            holder1.tvWordsTime.setVisibility(View.GONE);
            holder1.tvSendPerson.setText("发起人：" + bean.getCreateBy());
            holder1.tvSendNet.setText("发起网点：" + bean.getCreateSite());
            holder1.tvReciverNet.setText("接收网点：" + bean.getDealSite());
            holder1.tvWordsType.setText("类型：" + bean.getMessageType());
            holder1.tvWordsTheme.setText("主题：" + bean.getTheme());
            holder1.tvWordsContent.setText("留言内容：" + bean.getDescribe());
            // Clicking the card copies all six labelled fields, one per line.
            holder1.wordsDetailLayout.setOnClickListener(view -> copyToClipboard("发起人：" + bean.getCreateBy() +
                    "\n发起网点：" + bean.getCreateSite() + "\n接收网点：" + bean.getDealSite() + "\n类型：" + bean.getMessageType() +
                    "\n主题：" + bean.getTheme() + "\n留言内容：" + bean.getDescribe()));
            // The grid adapter and grid height are set only when the message has files.
            if (bean.getFiles() != null && !bean.getFiles().isEmpty()) {
                List<MsgFileBean> files = bean.getFiles();
                MsgFileGridAdapter gridAdapter = new MsgFileGridAdapter(context, requestManager, files);
                holder1.photoGrid.setAdapter(gridAdapter);
                adjustGridHeight(files, holder1.photoGrid);
            }
        } else if (items.get(position) instanceof MsgDetailBean.ContentBean) {
            final MsgDetailBean.ContentBean bean = (MsgDetailBean.ContentBean) items.get(position);
            WordsViewHolder holder1 = (WordsViewHolder) holder;
            String createBy = bean.getCreateBy();
            // The head badge keeps the last two characters of the creator, so "ABCD" shows "CD";
            // names of two characters or fewer are shown whole.
            holder1.tvHead.setText(createBy.length() > 2 ? createBy.substring(createBy.length() - 2, createBy.length()) : createBy);
            holder1.tvEmployName.setText(bean.getCreateSite() + "—" + bean.getCreateBy());
            // 聊天留言图片
            if (bean.getFiles() != null && !bean.getFiles().isEmpty()) {
                // A bubble with files shows only its first file, as an image, and hides the text.
                holder1.ivWordsImg.setVisibility(View.VISIBLE);
                holder1.tvWordsContent.setVisibility(View.GONE);
                final String filePath = bean.getFiles().get(0).getFilePath();
                if (!filePath.equals(holder1.ivWordsImg.getTag())) {
                    // Glide loads the path into the image view, and the path is then stored under
                    // the id_item_img tag key.
                    requestManager.load(filePath).apply(buildImageOptions()).into(holder1.ivWordsImg);
                    holder1.ivWordsImg.setTag(R.id.id_item_img, filePath);
                }
                // The lambda reads the static callback at click time, so a callback set after
                // binding is still used.
                holder1.ivWordsImg.setOnClickListener(view -> {
                    if (getCallback() != null) {
                        getCallback().onFilePathClick(filePath);
                    }
                });
            } else {
                holder1.ivWordsImg.setVisibility(View.GONE);
                holder1.tvWordsContent.setVisibility(View.VISIBLE);
                holder1.tvWordsContent.setText(bean.getContent());
                // After copying, returning false leaves the long press unconsumed.
                holder1.tvWordsContent.setOnLongClickListener(view -> {
                    copyToClipboard(((TextView) view).getText().toString());
                    return false;
                });
            }
            // The upload-failure marker shows whenever the bean reports that it was not uploaded.
            if (!bean.isIfUpload()) {
                holder1.ivUploadFail.setVisibility(View.VISIBLE);
            } else {
                holder1.ivUploadFail.setVisibility(View.GONE);
            }
        } else {
            // This branch is reached for time rows, and the entries here are expected to be
            // Strings.
            String time = (String) items.get(position);
            CenterViewHolder holder1 = (CenterViewHolder) holder;
            holder1.wordsDetailLayout.setVisibility(View.GONE);
            holder1.tvWordsTime.setVisibility(View.VISIBLE);
            holder1.tvWordsTime.setText(time);
        }
    }

    /**
     * Each call builds new options: center crop, the default image while loading, the failure
     * image on error, and a size fixed at 80 by 130 dp converted to pixels.
     */
    private static RequestOptions buildImageOptions() {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.nim_default_img)
                .error(R.drawable.nim_default_img_failed)
                .override(DensityUtil.dp2px(80), DensityUtil.dp2px(130))
                .centerCrop();
        return options;
    }

    /**
     * The callback is static, so every adapter instance and every grid adapter share one callback;
     * setting it through any instance replaces it for all.
     */
    private static OnFilePathClickListener callback;

    public void setCallback(OnFilePathClickListener callback) {
        WordsMsgAdapter.callback = callback;
    }

    private static OnFilePathClickListener getCallback() {
        return callback;
    }

    public interface OnFilePathClickListener {
        void onFilePathClick(String filePath);
    }

    /**
     * The height is 80 dp per row, counting rows of three files and rounding up, then converted to
     * pixels. For example, 4 files give 2 rows and 160 dp, and 3 files give 1 row and 80 dp.
     */
    private void adjustGridHeight(List files, GridView photoGrid) {
        int rows = files.size() / 3 + 1;
        if (files.size() == 0) {
            rows = 1;
        } else if (files.size() % 3 == 0) {
            rows = files.size() / 3;
        }

        int adjustedRows = rows;
        if (files.size() % 3 != 0) {
            adjustedRows = files.size() / 3 + 1;
        }
        // The grid's params are cast to LinearLayout.LayoutParams, so the grid must sit inside a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) photoGrid.getLayoutParams();
        // px
        params.height = ViewUtils.Dp2Px(context, 80f * adjustedRows);
        photoGrid.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    private void copyToClipboard(String string) {
        // The clipboard is reached through the app-wide context from Utils.getApp(). If the
        // service is unavailable, nothing is copied and no toast is shown.
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            ClipData labelData = ClipData.newPlainText("Label", string);
            cm.setPrimaryClip(labelData);
            MyToastUtils.showSucessToast("已复制消息");
        }
    }

    static class CenterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_wordsTime)
        TextView tvWordsTime;
        @BindView(R.id.tv_sendPerson)
        TextView tvSendPerson;
        @BindView(R.id.tv_sendNet)
        TextView tvSendNet;
        @BindView(R.id.tv_reciverNet)
        TextView tvReciverNet;
        @BindView(R.id.tv_wordsType)
        TextView tvWordsType;
        @BindView(R.id.tv_wordsTheme)
        TextView tvWordsTheme;
        @BindView(R.id.tv_wordsContent)
        TextView tvWordsContent;
        @BindView(R.id.photoGrid)
        GridView photoGrid;
        @BindView(R.id.wordsImg_layout)
        LinearLayout wordsImgLayout;
        @BindView(R.id.wordsDetail_layout)
        LinearLayout wordsDetailLayout;

        public CenterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder serves both left and right bubbles, so both layouts must contain all five ids.
     */
    static class WordsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_head)
        TextView tvHead;
        @BindView(R.id.tv_employName)
        TextView tvEmployName;
        @BindView(R.id.tv_wordsContent)
        TextView tvWordsContent;
        @BindView(R.id.iv_wordsImg)
        ImageView ivWordsImg;
        @BindView(R.id.iv_uploadFail)
        ImageView ivUploadFail;

        public WordsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A display-only grid of a message's attached images; tapping an image reports its path
     * through the adapter's static callback.
     */
    static class MsgFileGridAdapter extends BaseAdapter {
        private List<MsgFileBean> files;
        private Context context;
        private LayoutInflater inflater;
        private RequestManager requestManager;

        public MsgFileGridAdapter(Context context, RequestManager requestManager, List<MsgFileBean> files) {
            this.context = context;
            this.files = files;
            this.requestManager = requestManager;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // files must not be null here; the bind code creates this adapter only for a non-empty
            // list.
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object or id is exposed, so cells are addressed only by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemHolder holder;
            // A new cell inflates and caches a GridItemHolder in its tag, and a recycled cell
            // reuses it.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.grid_itemcheck, parent, false);
                holder = new GridItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.image.getLayoutParams();
            // The top margin is written into the image's existing layout params object.
            layoutParams.topMargin = DensityUtil.dp2px(8);
            // The shared cell layout's empty-slot and delete controls are hidden, because this
            // grid only displays images.
            holder.noImageLayout.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            // A position beyond the list leaves the cell with no new image and no click handler.
            if (files != null && position < files.size()) {
                final String path = files.get(position).getFilePath();
                if (!path.equals(holder.image.getTag())) {
                    requestManager.load(path).apply(buildImageOptions()).into(holder.image);
                    holder.image.setTag(R.id.id_item_img, path);
                }
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getCallback() != null) {
                            getCallback().onFilePathClick(path);
                        }
                    }
                });
            }

            return convertView;
        }

        /**
         * A plain findViewById holder for the grid cell layout, built once per inflated cell.
         */
        static class GridItemHolder {
            ImageView image;
            RelativeLayout deleteButton;
            LinearLayout noImageLayout;

            GridItemHolder(View rootView) {
                image = rootView.findViewById(R.id.item_image);
                deleteButton = rootView.findViewById(R.id.pic_delete);
                noImageLayout = rootView.findViewById(R.id.no_img);
            }
        }
    }
}
