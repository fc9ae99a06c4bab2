/*
 * Backs an image picker grid in which each picked image gets a cell with a delete button. While
 * the count is below maxCount, one extra trailing cell acts as the add button and shows a used/max
 * counter. The adapter holds the caller's list directly, so deletions made here change that list,
 * and changes made elsewhere show only after notifyDataSetChanged. Taps on the add cell are only
 * forwarded to the AddClickListener; the adapter itself never adds items.
 */
package com.jaldavo.stosilkbag.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaldavo.stosilkbag.R;

import java.util.List;

/**
 * 图片网格适配器，未满上限时末尾显示添加按钮
 */
public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<GridItem> items;
    /**
     * Defaults to 9 unless the three-argument constructor or setMaxCount changes it; it caps the
     * number of cells shown, not the size of the list.
     */
    private int maxCount = 9;
    private AddClickListener addListener;

    public ImageGridAdapter(Context context, List<GridItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }
    public ImageGridAdapter(Context context, List<GridItem> items, int maxCount) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        // One cell per item plus the add cell, and when that total exceeds maxCount the add cell
        // is dropped. With maxCount 9, three items give 4 cells, while nine items give 10, which
        // is cut to 9 cells with no add cell.
        int count = items == null ? 1 : items.size() + 1;
        if (count > maxCount) {
            count = items.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // getView reads the list directly rather than going through getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_itemcheck, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions past the end of the list are the add cell. A recycled view may come from an
        // image cell, so its delete button and image must be hidden again here.
        if (items == null || position >= items.size()) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
            holder.noImageLayout.setVisibility(View.VISIBLE);
            holder.noImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) {
                        addListener.onAddClick();
                    }
                }
            });
            // The counter shows used over maximum, e.g. "3/9" for three items with the default
            // limit.
            holder.imageCountText.setText((items == null ? 0 : items.size()) + "/" + maxCount);
        } else {
            // Type 0 items are loaded from their Uri and the other branch loads the URL. The view
            // tag records which source was last loaded into this image view.
            if (items.get(position).getType() == 0 && !items.get(position).equals(holder.image.getTag(R.id.id_dir_item_name))) {
                Glide.with(context).load(items.get(position).getUri()).into(holder.image);
                holder.image.setTag(R.id.id_dir_item_name, items.get(position).getUri());
            }else {
                Glide.with(context).load(items.get(position).getImageUrl()).into(holder.image);
                holder.image.setTag(R.id.id_dir_item_name, items.get(position).getImageUrl());
            }
            holder.image.setVisibility(View.VISIBLE);
            holder.noImageLayout.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            final ViewHolder finalHolder = holder;
            // position is captured when the cell is bound, and notifyDataSetChanged rebinds every
            // visible cell, so later clicks use fresh positions. Clearing the tag keeps a recycled
            // view from still holding the removed item's source.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.remove(position);
                    finalHolder.image.setTag(R.id.id_dir_item_name, "");
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        RelativeLayout deleteButton;
        LinearLayout noImageLayout;
        TextView imageCountText;

        ViewHolder(View view) {
            image = view.findViewById(R.id.item_image);
            deleteButton = view.findViewById(R.id.pic_delete);
            noImageLayout = view.findViewById(R.id.no_img);
            imageCountText = view.findViewById(R.id.tv_img_num);
        }
    }

    public AddClickListener getAddListener() {
        return addListener;
    }

    public void setAddListener(AddClickListener addListener) {
        this.addListener = addListener;
    }

    /**
     * type is set by the constructor used, 0 for the Uri form and 1 for the URL form. setType can
     * change it afterwards regardless of which fields are actually filled.
     */
    public static class GridItem {
        private String imageUrl;
        private String label;
        private String thumbUrl;
        private Uri uri;
        private int type;

        public GridItem(Uri uri) {
            this.uri = uri;
            type = 0;
        }

        public GridItem(String imageUrl, String label, String thumbUrl) {
            this.imageUrl = imageUrl;
            this.label = label;
            this.thumbUrl = thumbUrl;
            type = 1;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public interface AddClickListener {
        void onAddClick();
    }
}
