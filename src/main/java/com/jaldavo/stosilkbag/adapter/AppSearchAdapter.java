/*
 * RecyclerView adapter for a mixed list in which String entries are group headers and AppMenuBean
 * entries are app rows. Both kinds share one holder layout, and bindHolder toggles which part of
 * it is visible. titleType picks title1 or title2 for headers, and a non-empty searchKeyword makes
 * app names and descriptions highlight every case-insensitive match in orange. Row taps go to
 * ItemClickListener with the clicked view, whose tag holds the AppMenuBean. The constructor keeps
 * the caller's list itself, so callers that change it must notify the adapter.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.module.AppMenuBean;
import com.jaldavo.stosilkbag.utils.DensityUtil;
import com.jaldavo.stosilkbag.utils.glide.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppSearchAdapter extends RecyclerView.Adapter {

    /**
     * Must hold only String headers and AppMenuBean rows, because bindHolder casts every
     * non-String entry to AppMenuBean.
     */
    private List<Object> items = new ArrayList<>();// 本来应该使用 onCreateViewHolder(ViewGroup parent, int viewType) 方法的viewType参数来创建不同的viewholder进行显示
    public Context context;
    private ItemClickListener itemClickListener;
    private String searchKeyword;// 模糊搜索的关键字
    /**
     * getItemViewType returns these so RecyclerView recycles headers and rows in separate pools,
     * even though both get the same holder class.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    /**
     * Headers use title1 only when this equals TYPE_TITLE1; any other value, null included, puts
     * them in title2.
     */
    private String titleType; //是显示的标题文字类型
    public final static String TYPE_TITLE1 = "title1"; //显示的标题文字类型
    public final static String TYPE_TITLE2 = "title2"; //显示的标题文字类型

    public AppSearchAdapter(Context context, List<Object> items, String titleType) {
        this.context = context;
        this.items = items;
        this.titleType = titleType;
    }


    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /**
     * The int parameter receives the view type from onCreateViewHolder, not a position, and does
     * not change the result; every row gets the same holder.
     */
    @NonNull
    public AppSearchHolder createHolder(@NonNull ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_app_search_layout, viewGroup, false);
        return new AppSearchHolder(v);
    }

    public void bindHolder(@NonNull AppSearchHolder holder, int position) {

        if (items != null) {
            Object object = items.get(position);
            // Because one holder layout serves both kinds, each branch sets the visibility of all
            // three sections; otherwise a recycled row would keep the other kind's parts visible.
            if (object instanceof String) {
                // 分组标题布局

                holder.contentLayout.setVisibility(View.GONE);
                holder.title1.setVisibility(View.GONE);
                holder.title2.setVisibility(View.GONE);
                if (TYPE_TITLE1.equals(titleType)) {
                    holder.title1.setVisibility(View.VISIBLE);
                    holder.title1.setText(object.toString());
                } else {
                    holder.title2.setVisibility(View.VISIBLE);
                    holder.title2.setText(object.toString());
                }

            } else {
                // 应用布局
                holder.title1.setVisibility(View.GONE);
                holder.title2.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.VISIBLE);

                AppMenuBean appMenuBean = (AppMenuBean) object;

                if (appMenuBean != null) {
                    // An empty or null keyword shows plain text; otherwise both texts are rebuilt
                    // as spans. The placeholder "暂无描述" is highlighted too if it contains the
                    // keyword.
                    if (TextUtils.isEmpty(getSearchKeyword())) {
                        holder.appName.setText(TextUtils.isEmpty(appMenuBean.getAppName()) ? "" : appMenuBean.getAppName());// 设置app 名字
                        holder.appDesc.setText(TextUtils.isEmpty(appMenuBean.getAppDesc()) ? "暂无描述" : appMenuBean.getAppDesc());//设置app 描述
                    } else {// 需要根据模糊搜索关键字来高亮显示app名字和描述文字
                        holder.appName.setText(highlightKeyword(
                                Color.parseColor("#FE7621")
                                , TextUtils.isEmpty(appMenuBean.getAppName()) ? "" : appMenuBean.getAppName()//设置app 名字
                                , getSearchKeyword()));
                        holder.appDesc.setText(highlightKeyword(
                                Color.parseColor("#FE7621")
                                , TextUtils.isEmpty(appMenuBean.getAppDesc()) ? "暂无描述" : appMenuBean.getAppDesc()//设置app 描述
                                , getSearchKeyword()));
                    }


                    // Visibility follows the raw description, so a missing description hides
                    // appDesc even though the placeholder was set into it above. The name's top
                    // margin of 8dp when alone or 4dp above a description is written into its
                    // existing layout params.
                    if (TextUtils.isEmpty(appMenuBean.getAppDesc())) {
                        holder.appDesc.setVisibility(View.GONE);// 无描述时app名字上边距为dp8
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.appName.getLayoutParams();
                        layoutParams.topMargin = DensityUtil.dp2px(8);
                    } else {
                        holder.appDesc.setVisibility(View.VISIBLE);// 有描述时app名字上边距为dp4
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.appName.getLayoutParams();
                        layoutParams.topMargin = DensityUtil.dp2px(4);
                    }

                    BitmapUtils.disPlayImgByAppMenu(holder.appIcon, appMenuBean.getIcoUrl());//加载app 的图标

                    // Without permission the shade and tip are shown, but the click listener below
                    // is still attached, so the listener receives taps for rows without permission
                    // as well.
                    if (appMenuBean.isHasPremis()) {
                        holder.appIconShade.setVisibility(View.GONE);// 有权限，正常
                        holder.noPremisTip.setVisibility(View.GONE);
                    } else {//无权限，置灰以及悬浮文字提示
                        holder.appIconShade.setVisibility(View.VISIBLE);
                        holder.noPremisTip.setVisibility(View.VISIBLE);
                    }

                    // The bean rides on the row's tag so the listener can tell which app was
                    // tapped. The listener is looked up at click time, so one set after binding
                    // still takes effect.
                    holder.itemView.setTag(appMenuBean);
                    holder.itemView.setOnClickListener(view -> {
                        if (view.getTag() != null && getItemClickListener() != null) {
                            getItemClickListener().onItemClick(view);
                        }
                    });

                }


            }
        }
    }


    @Override
    public int getItemViewType(int position) {

        if (items.get(position) instanceof String) {
            // Any String entry is a header and everything else is an app row, matching the
            // instanceof test in bindHolder.
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public interface ItemClickListener {
        void onItemClick(View view);
    }

    static class AppSearchHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title1)
        TextView title1;
        @BindView(R.id.title2)
        TextView title2;
        @BindView(R.id.appIcon)
        ImageView appIcon;
        @BindView(R.id.appIconShade)
        ImageView appIconShade;
        @BindView(R.id.appName)
        TextView appName;
        @BindView(R.id.noPremis_tip)
        TextView noPremisTip;
        @BindView(R.id.appDesc)
        TextView appDesc;
        @BindView(R.id.bottom_line)
        ImageView bottomLine;
        @BindView(R.id.content_layout)
        RelativeLayout contentLayout;

        private AppSearchHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast always holds because onCreateViewHolder only ever builds AppSearchHolder.
        bindHolder((AppSearchHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    /**
     * 关键字高亮显示
     */
    private SpannableString highlightKeyword(int color, String target, String keyword) {
        // Both strings are lower-cased so matching ignores case. The keyword is quoted so
        // characters such as "." or "+" match literally. Spans are then laid on the original-case
        // text at the match offsets: for target "Mail Box" and keyword "box", the match at 5..8
        // colours "Box". The keyword must be non-null.
        String lowerTargetStr = target.toLowerCase();
        String lowerKeyword = keyword.toLowerCase();

        // 关键字按普通文本匹配
        Pattern pattern = Pattern.compile(Pattern.quote(lowerKeyword));

        Matcher matcher = pattern.matcher(lowerTargetStr);
        SpannableString spannableString = new SpannableString(target);

        // Each search resumes after the previous match, so overlapping occurrences are not all
        // marked: in "aaa" with keyword "aa" only 0..2 is coloured.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

}
