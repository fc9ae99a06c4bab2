/*
 * Grid adapter that shows a list of image Uris followed by one trailing add cell, up to a maximum
 * count. The add cell shows the selected/maximum counter and forwards taps to an AddImgListener;
 * each image cell has a delete control that removes its Uri from the shared list and refreshes the
 * grid. The list is used directly, not copied, so removals here change the caller's list.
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

public class GridAndImgAdapter extends BaseAdapter {

    private Context mContext;
    private List<Uri> mPhotoList;
    private LayoutInflater mInflater;
    /**
     * Defaults to 9 when the two-argument constructor is used.
     */
    private int maxImages = 9;

    public GridAndImgAdapter(Context context, List<Uri> list) {
        mContext = context;
        mPhotoList = list;
        mInflater = LayoutInflater.from(context);
    }

    public GridAndImgAdapter(Context context, List<Uri> list, int maxCount) {
        mContext = context;
        mPhotoList = list;
        mInflater = LayoutInflater.from(context);
        maxImages = maxCount;
    }

    public int getMaxImages(){
        return maxImages;
    }

    public void setMaxImages(int maxCount){
        maxImages = maxCount;
    }

    @Override
    public int getCount() {
        // One extra cell for adding is counted unless that would exceed the maximum, e.g. max 9: 3
        // photos give 4 cells, 9 photos give 10 which is capped to 9, so the add cell disappears.
        // A null list yields just the add cell.
        int count = mPhotoList == null ? 1 : mPhotoList.size() + 1;
        return count > maxImages ? mPhotoList.size() : count;
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter; getView reads the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Recycles cells: a new view is inflated only when none is passed in, and its holder is
        // kept as the view tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.grid_itemcheck, parent, false);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        // Any position past the last photo is the add cell, so the image and delete control are
        // hidden.
        if (mPhotoList == null || position >= mPhotoList.size()) {
            mViewHolder.picDelete.setVisibility(View.GONE);
            mViewHolder.itemImage.setVisibility(View.GONE);
            mViewHolder.noImg.setVisibility(View.VISIBLE);
            mViewHolder.noImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addImgListener != null) {
                        addImgListener.addImg();
                    }

                }
            });
            // Shows the counter as selected/maximum, e.g. 3 photos with max 9 gives "3/9".
            mViewHolder.tvImgNum.setText((mPhotoList == null ? 0 : mPhotoList.size()) + "/" + maxImages);
        } else {
            // The Uri last loaded into this ImageView is kept as a keyed tag, so a recycled cell
            // rebinding the same Uri skips a new Glide load.
            if (!mPhotoList.get(position).equals(mViewHolder.itemImage.getTag(R.id.id_dir_item_name))) {

                Glide.with(mContext).load(mPhotoList.get(position)).into(mViewHolder.itemImage);
                mViewHolder.itemImage.setTag(R.id.id_dir_item_name, mPhotoList.get(position));

            }
            mViewHolder.itemImage.setVisibility(View.VISIBLE);
            mViewHolder.noImg.setVisibility(View.GONE);
            mViewHolder.picDelete.setVisibility(View.VISIBLE);
            final ViewHolder holder = mViewHolder;
            mViewHolder.picDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when the cell was bound; resetting the tag
                    // to an empty string makes the next bind of this view load its image again.
                    mPhotoList.remove(position);
                    holder.itemImage.setTag(R.id.id_dir_item_name, "");
                    notifyDataSetChanged();
                }
            });
        }


        return view;
    }


    /**
     * Optional; when null, taps on the add cell do nothing.
     */
    private AddImgListener addImgListener;

    public interface AddImgListener {
        void addImg();
    }

    public AddImgListener getAddImgListener() {
        return addImgListener;
    }

    public void setAddImgListener(AddImgListener addImgListener) {
        this.addImgListener = addImgListener;
    }

    class ViewHolder {
        ImageView itemImage;
        RelativeLayout picDelete;
        LinearLayout noImg;
        TextView tvImgNum;

        ViewHolder(View view) {
            itemImage = (ImageView) view.findViewById(R.id.item_image);
            picDelete = (RelativeLayout) view.findViewById(R.id.pic_delete);
            noImg = (LinearLayout) view.findViewById(R.id.no_img);
            tvImgNum = (TextView) view.findViewById(R.id.tv_img_num);
        }

    }
}
