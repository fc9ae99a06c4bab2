/*
 * Lists app version entries in a RecyclerView. Each row shows the version, the update time and the
 * update text, with a toggle that expands or shortens the text. onBindViewHolder tags each row
 * with its AppVersionItemBean, and the shared itemClickListener reads that tag. It then shows a
 * toast and opens AboutDetailActivity with the bean in a Bundle under "NewVersionInformationBean".
 * Whether a row is expanded is kept in the bean's select flag, which the tvMore listener reads and
 * flips.
 */
package com.jaldavo.stosilkbag.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.commlibrary.util.ActivityUtils;
import com.example.commlibrary.util.MyToastUtils;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.AboutDetailActivity;
import com.jaldavo.stosilkbag.retrofit.resp.AppVersionItemBean;

import java.util.ArrayList;

public class AboutAppAdapter extends RecyclerView.Adapter<AboutAppAdapter.AppViewHolde> {
    private Context context;
    private ArrayList<AppVersionItemBean> versions;
    /**
     * One instance serves every row. It works because onBindViewHolder sets each row's itemView
     * tag to that row's bean.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppVersionItemBean item = (AppVersionItemBean) v.getTag();
            MyToastUtils.showInfoToast("待确定");
            Bundle bundle = new Bundle();
            bundle.putSerializable("NewVersionInformationBean", item);
            ActivityUtils.startActivity(bundle, AboutDetailActivity.class);
        }
    };

    public AboutAppAdapter(Context context, ArrayList<AppVersionItemBean> versions) {
        this.context = context;
        this.versions = versions;
    }

    @Override
    public AppViewHolde onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so item_about's layout params apply
        // while RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_about, parent, false);
        return new AppViewHolde(itemView);
    }

    @Override
    public void onBindViewHolder(final AppViewHolde holder, int position) {
        final AppVersionItemBean item = versions.get(position);
        // A null entry skips all binding, so a recycled row keeps the text, tag and listeners it
        // last had.
        if (item != null) {
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(itemClickListener);
            if (!TextUtils.isEmpty(item.getUpdateContent())) {
                // Shortened rows show at most the first 90 characters. A 120-character text shows
                // characters 0 to 89, and a text of exactly 90 is shown whole.
                if (item.getUpdateContent().length() > 90) {
                    holder.tvContent.setText(toHtml(item.getUpdateContent().substring(0, 90)));
                } else {
                    holder.tvContent.setText(toHtml(item.getUpdateContent()));
                }
            }

            if (!TextUtils.isEmpty(item.getUpdateTime())) {
                holder.tvTime.setText(item.getUpdateTime());
            }
            if (!TextUtils.isEmpty(item.getVersion())) {
                holder.tvVersion.setText("示例"+item.getVersion());
            }

            // A new listener is created on every bind so it captures this row's item and holder.
            holder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // select true means the row is currently expanded. This branch shortens the
                    // text back to 90 characters and clears the flag. The else branch shows the
                    // full text and sets the flag.
                    if (item.isSelect()) {
                        holder.tvMore.setText("更多");
                        // The ternary just inverts the flag, here from true to false.
                        item.setSelect(item.isSelect() ? false : true);
                        if (!TextUtils.isEmpty(item.getUpdateContent())) {
                            if (item.getUpdateContent().length() > 90) {
                                holder.tvContent.setText(toHtml(item.getUpdateContent().substring(0, 90)));
                            } else {
                                holder.tvContent.setText(toHtml(item.getUpdateContent()));
                            }
                        }
                    } else {
                        item.setSelect(item.isSelect() ? false : true);
                        holder.tvMore.setText("收起");
                        if (!TextUtils.isEmpty(item.getUpdateContent())) {
                            holder.tvContent.setText(toHtml(item.getUpdateContent()));
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return versions == null ? 0 : versions.size();
    }

    /**
     * html 换行转换
     */
    private CharSequence toHtml(String html) {
        // Html.fromHtml(String) is deprecated from API 24, so newer devices use the overload that
        // takes flags. Both return a styled Spanned for the TextView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_OPTION_USE_CSS_COLORS);
        } else {
            return Html.fromHtml(html);
        }
    }

    class AppViewHolde extends RecyclerView.ViewHolder {

        @BindView(R.id.tvVersion)
        TextView tvVersion;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvMore)
        TextView tvMore;

        public AppViewHolde(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the generated binding to fill the four view fields, which are
            // null until this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
