/*
 * Shows a popup menu anchored at the top right of the window, built through the nested Builder.
 * The Builder collects MenuItem entries into a MenuParams. create() builds the dialog, whose
 * constructor already inflated the RecyclerView, then attaches a BaseRecyclerAdapter that binds
 * each item. Tapping a row dismisses the dialog, then calls that item's listener if it has one.
 * create() binds name, icon and text colour only for the STYLE_TOP_ITEMS layout.
 */
package com.jaldavo.stosilkbag.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.jaldavo.stosilkbag.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class RightTopMenuDialog extends Dialog {

    /**
     * Style values compared against MenuParams.style in create(), which checks only
     * STYLE_TOP_ITEMS.
     */
    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_TOP_ITEMS = 2;
    public static final int STYLE_COMPACT = 3;


    private RecyclerView recyclerView;

    /**
     * Only Builder.create calls this. Inflating the layout here ensures recyclerView exists before
     * create attaches the adapter.
     */
    private RightTopMenuDialog(Context context) {
        super(context, R.style.comm_bottomDialog);
        setContentView(R.layout.dialog_right_theme_layout);
        setupViews(context);
    }

    private void setupViews(Context context) {
        recyclerView = findViewById(R.id.dataView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = getWindow();
        // With RIGHT|TOP gravity, the x and y offsets below are measured inward from the right and
        // top edges.
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        window.setWindowAnimations(R.style.scale_dialog_anim);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.drawable.shape_radius4_ffffff);

        window.getAttributes().y = DensityUtil.dp2px(50);
        window.getAttributes().x = DensityUtil.dp2px(12);
    }

    /**
     * One menu row. Constructors without an icon leave iconRes at 0. Constructors without a
     * background use R.drawable.item_back.
     */
    private static class MenuItem {
        /**
         * 标题
         */
        private String text;
        /**
         * 标题文字色
         */
        private int textColor;
        /**
         * 图标（id）
         */
        @DrawableRes
        private int iconRes;

        @DrawableRes
        private int backgroundRes;

        private OnMenuItemSelectedListener listener;

        public MenuItem() {
        }

        /**
         * With no colour given, the text defaults to dark grey #333333.
         */
        MenuItem(String itemName, OnMenuItemSelectedListener itemSelectedListener) {
            text = itemName;
            textColor = Color.parseColor("#333333");
            backgroundRes = R.drawable.item_back;
            listener = itemSelectedListener;
        }

        MenuItem(String text, int textColor, OnMenuItemSelectedListener listener) {
            this.text = text;
            this.textColor = textColor;
            backgroundRes = R.drawable.item_back;
            this.listener = listener;
        }

        MenuItem(String text, int textColor, @DrawableRes int backgroundRes, OnMenuItemSelectedListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundRes = backgroundRes;
            this.listener = listener;
        }

        MenuItem(String text, int textColor, @DrawableRes int iconRes, @DrawableRes int backgroundRes, OnMenuItemSelectedListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.iconRes = iconRes;
            this.backgroundRes = backgroundRes;
            this.listener = listener;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }

        public void setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
        }

        public OnMenuItemSelectedListener getListener() {
            return listener;
        }

        public void setListener(OnMenuItemSelectedListener listener) {
            this.listener = listener;
        }
    }


    private static class MenuParams{

        int textSize = 14;  //标题文字大小

        /**
         * 菜单项样式
         */
        int style = STYLE_TOP_ITEMS;

        /**
         * 菜单项
         */
        List<MenuItem> items = new ArrayList<>();
    }


    public interface OnMenuItemSelectedListener{
        /**
         * 菜单被点击的回调函数
         */
        void onItemSelected();
    }


    /**
     * 内部builder类，提供菜单参数设计
     */
    public static class Builder{
        /**
         * Used only to construct the dialog in create().
         */
        private Context context;
        private MenuParams params = new MenuParams();


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 更改标题文字大小，默认14
         */
        public Builder setTextSize(int textSize) {
            params.textSize = textSize;
            return this;
        }

        /**
         * 向菜单中添加菜单项
         *
         * @return 构造器
         */
        public Builder addItem(String itemName, OnMenuItemSelectedListener onIconItemSelectedListener) {
            // Items are appended, so rows appear in the order addItem is called.
            params.items.add(new MenuItem(itemName, onIconItemSelectedListener));
            return this;
        }

        public Builder addItem(String text, int textColor, OnMenuItemSelectedListener onIconItemSelectedListener) {
            params.items.add(new MenuItem(text, textColor, onIconItemSelectedListener));
            return this;
        }

        public Builder addItem(String text, int textColor, @DrawableRes int backgroundRes, OnMenuItemSelectedListener onIconItemSelectedListener) {
            params.items.add(new MenuItem(text, textColor, backgroundRes, onIconItemSelectedListener));
            return this;
        }

        public Builder addItem(String text, int textColor, @DrawableRes int iconRes, @DrawableRes int backgroundRes, OnMenuItemSelectedListener onIconItemSelectedListener) {
            params.items.add(new MenuItem(text, textColor, iconRes, backgroundRes, onIconItemSelectedListener));
            return this;
        }

        /**
         * With no items, the dialog is returned without an adapter.
         */
        public RightTopMenuDialog create() {
            RightTopMenuDialog dialog = new RightTopMenuDialog(context);

            if (!params.items.isEmpty()) {
                int itemLayout = 0;
                if (params.style == STYLE_TOP_ITEMS) {
                    itemLayout = R.layout.right_top_item_view;
                }
                // The copy gives the anonymous adapter an effectively final value to capture,
                // because itemLayout is reassigned above.
                int itemLayoutRes = itemLayout;
                BaseRecyclerAdapter<MenuItem, RecyclerViewHolder> baseRecyclerAdapter = new BaseRecyclerAdapter<MenuItem, RecyclerViewHolder>(dialog.recyclerView, itemLayout, params.items) {
                    @Override
                    protected void convert(RecyclerViewHolder recyclerViewHolder, MenuItem item, int position, boolean isScrolling) {

                        // Each row uses its own background drawable, which is bound regardless of
                        // style.
                        recyclerViewHolder.itemView.setBackgroundResource(item.getBackgroundRes());
                        recyclerViewHolder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The menu closes before the callback runs. An item without a
                                // listener just closes the menu.
                                dialog.dismiss();
                                if (item.getListener() != null) {
                                    item.getListener().onItemSelected();
                                }
                            }
                        });
                        if (itemLayoutRes == R.layout.right_top_item_view) {
                            recyclerViewHolder.setText(R.id.item_name, item.getText());
                            recyclerViewHolder.setImageResource(R.id.item_icon, item.iconRes);
                            recyclerViewHolder.setTextColor(R.id.item_name, item.textColor);
                        }
                    }
                };

                // Rows come from params.items, in the order they were added.
                dialog.recyclerView.setAdapter(baseRecyclerAdapter);
            }

            return dialog;
        }
    }

}
